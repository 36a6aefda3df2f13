// Stand-in for Firebase Auth (com.google.firebase.auth, not served). No mail or SMS goes out: the
// email link and the SMS code are logged (tag "FirebaseAuth") and kept for the host or a test,
// which reads them with getLastEmailLink() / getLastSmsCode() and hands them back as a user would.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseAuth {

    static final String TAG = "FirebaseAuth";
    static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static String lastEmailLink;
    private static String lastSmsCode;

    /** oobCode -> email for links not used yet. */
    private final Map<String, String> emailLinks = new HashMap<>();
    /** verification id -> {phone number, code}. */
    private final Map<String, String[]> phoneCodes = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static synchronized String getLastEmailLink() {
        return lastEmailLink;
    }

    public static synchronized String getLastSmsCode() {
        return lastSmsCode;
    }

    /**
     * Each call overwrites lastEmailLink. Codes from earlier calls stay in emailLinks and still
     * work until they are used.
     */
    public synchronized Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        if (email == null || !EMAIL.matcher(email).matches()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
                    "The email address is badly formatted."));
        }
        String code = Long.toString(Math.abs(RANDOM.nextLong()), 36);
        emailLinks.put(code, email);
        String url = settings.url == null ? "https://localhost/" : settings.url;
        lastEmailLink = url + (url.contains("?") ? "&" : "?") + "mode=signIn&oobCode=" + code;
        Log.i(TAG, "Sign-in link for " + email + ": " + lastEmailLink);
        return Tasks.forResult(null);
    }

    public boolean isSignInWithEmailLink(String link) {
        Uri uri = Uri.parse(link);
        return uri.isHierarchical() && "signIn".equals(uri.getQueryParameter("mode"))
                && uri.getQueryParameter("oobCode") != null;
    }

    /** A link works once, and only with the address it was sent to. */
    public synchronized Task<AuthResult> signInWithEmailLink(String email, String link) {
        String code = isSignInWithEmailLink(link) ? Uri.parse(link).getQueryParameter("oobCode") : null;
        String sentTo = code == null ? null : emailLinks.get(code);
        if (sentTo == null || !sentTo.equalsIgnoreCase(email)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_ACTION_CODE",
                    "The action code is invalid. This can happen if the code is malformed, expired, or has already been used."));
        }
        emailLinks.remove(code);
        // The user is kept only in memory. Firebase keeps the signed-in user across app restarts,
        // and this stub does not.
        currentUser = new FirebaseUser(sentTo, null);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    synchronized String newPhoneCode(String phoneNumber) {
        String verificationId = Long.toString(Math.abs(RANDOM.nextLong()), 36);
        lastSmsCode = String.format("%06d", RANDOM.nextInt(1000000));
        phoneCodes.put(verificationId, new String[]{phoneNumber, lastSmsCode});
        Log.i(TAG, "SMS to " + phoneNumber + ": " + lastSmsCode + " is your verification code.");
        return verificationId;
    }

    public synchronized Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String[] sent = phoneCodes.get(credential.verificationId);
        if (sent == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID",
                    "The verification ID used to create the phone auth credential is invalid."));
        }
        if (!sent[1].equals(credential.smsCode)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        phoneCodes.remove(credential.verificationId);
        currentUser = new FirebaseUser(null, sent[0]);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
