// Stand-in for Google Sign-In (play-services-auth, not served): no Google account is signed in;
// the app only signs out and builds the Fit account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.fitness.FitnessOptions;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getAccountForExtension(Context context, FitnessOptions options) {
        return new GoogleSignInAccount();
    }
}
