/*
 * Maps a FirebaseAuthException onto a fixed set of constants, so callers can switch on the error
 * instead of comparing code strings.
 */
package com.garsavel.bloodoxygen.oximeter.component.login;

import com.google.firebase.auth.FirebaseAuthException;

/**
 * Firebase Auth error codes seen on the phone sign-in path, named as getErrorCode() returns them.
 */
public enum FirebaseAuthError {
    ERROR_INVALID_CREDENTIAL,
    ERROR_INVALID_PHONE_NUMBER,
    ERROR_MISSING_PHONE_NUMBER,
    ERROR_INVALID_VERIFICATION_CODE,
    ERROR_MISSING_VERIFICATION_CODE,
    ERROR_INVALID_VERIFICATION_ID,
    ERROR_MISSING_VERIFICATION_ID,
    ERROR_SESSION_EXPIRED,
    ERROR_RETRY_PHONE_AUTH,
    ERROR_QUOTA_EXCEEDED,
    ERROR_TOO_MANY_REQUESTS,
    ERROR_USER_DISABLED,
    ERROR_OPERATION_NOT_ALLOWED,
    ERROR_UNKNOWN;

    /**
     * valueOf throws IllegalArgumentException for a code that has no constant here and
     * NullPointerException for a null code. Both become ERROR_UNKNOWN. For example,
     * "ERROR_WEAK_PASSWORD" maps to ERROR_UNKNOWN.
     */
    public static FirebaseAuthError fromException(FirebaseAuthException e) {
        try {
            return valueOf(e.getErrorCode());
        } catch (IllegalArgumentException | NullPointerException ex) {
            return ERROR_UNKNOWN;
        }
    }
}
