// Stand-in for Firebase Auth (not served): the signed-in account. Its ID token names the account
// as "email:<address>" or "phone:<number>", which is how the server stand-in identifies the user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String email;
    private final String phoneNumber;

    FirebaseUser(String email, String phoneNumber) {
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(email != null ? "email:" + email : "phone:" + phoneNumber));
    }

    /** Email-link and phone accounts carry no display name. */
    public String getDisplayName() {
        return null;
    }

    public String getEmail() {
        return email;
    }
}
