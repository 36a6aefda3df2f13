// Stand-in for Google Sign-In (not served): an account handle; nothing is read from it.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    GoogleSignInAccount() {
    }
}
