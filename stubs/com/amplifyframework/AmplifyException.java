// Stand-in for AWS Amplify Android (com.amplifyframework, not served): base of Amplify errors.
package com.amplifyframework;

public class AmplifyException extends Exception {
    public AmplifyException(String message, Throwable cause) {
        super(message, cause);
    }
}
