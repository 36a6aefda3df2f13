// Stand-in for Firebase Auth (not served): an auth error with its Firebase error code
// (e.g. "ERROR_INVALID_VERIFICATION_CODE").
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
