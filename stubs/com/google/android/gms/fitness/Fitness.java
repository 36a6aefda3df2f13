// Stand-in for Google Fit (play-services-fitness, not served). utils/GoogleFitUtils only has to
// compile (nothing calls it): there is no Fit service, so every request fails.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Fitness {

    private Fitness() {
    }

    public static Client getSessionsClient(Context context, GoogleSignInAccount account) {
        return new Client();
    }

    public static Client getHistoryClient(Context context, GoogleSignInAccount account) {
        return new Client();
    }

    public static class Client {

        public Task<Void> insertSession(SessionInsertRequest request) {
            return Tasks.forException(new IllegalStateException("Google Fit is not available"));
        }

        public Task<DataReadResponse> readData(DataReadRequest request) {
            return Tasks.forException(new IllegalStateException("Google Fit is not available"));
        }
    }
}
