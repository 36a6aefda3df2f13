// Stand-in for the Facebook SDK (facebook-login, not served): the app never logs in with Facebook.
package com.facebook;

public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
