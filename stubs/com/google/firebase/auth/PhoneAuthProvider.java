// Stand-in for Firebase Auth (not served): phone number verification. A code is "sent" (logged,
// see FirebaseAuth.getLastSmsCode()) and reported through onCodeSent; more than five codes for one
// number within an hour fail with FirebaseTooManyRequestsException, as Firebase throttles.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneAuthProvider {

    private static final Map<String, List<Long>> SENT = new HashMap<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        OnVerificationStateChangedCallbacks cb = options.callbacks;
        String number = options.phoneNumber;
        if (number == null || !number.matches("\\+[1-9][0-9]{6,14}")) {
            main.post(() -> cb.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.")));
            return;
        }
        long now = System.currentTimeMillis();
        synchronized (SENT) {
            List<Long> times = SENT.get(number);
            if (times == null) {
                SENT.put(number, times = new ArrayList<>());
            }
            while (!times.isEmpty() && now - times.get(0) > 3600000L) {
                times.remove(0);
            }
            if (times.size() >= 5) {
                main.post(() -> cb.onVerificationFailed(new FirebaseTooManyRequestsException(
                        "We have blocked all requests from this device due to unusual activity. Try again later.")));
                return;
            }
            times.add(now);
        }
        // This stub never calls onVerificationCompleted. Firebase may call it when it verifies the
        // number instantly or reads the SMS itself.
        String verificationId = FirebaseAuth.getInstance().newPhoneCode(number);
        main.post(() -> cb.onCodeSent(verificationId, new ForceResendingToken()));
        // No SMS is read automatically, so auto-retrieval always times out.
        main.postDelayed(() -> {
            if (options.activity == null || !options.activity.isDestroyed()) {
                cb.onCodeAutoRetrievalTimeOut(verificationId);
            }
        }, options.timeoutMillis);
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }
}
