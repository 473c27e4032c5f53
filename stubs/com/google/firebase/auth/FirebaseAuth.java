/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
 * serves. Only the members the app calls, under their public Firebase names. Phone sign-in: a
 * verification sends no SMS; it makes a six-digit code, which PhoneAuthProvider.sentCode(id) tells,
 * and only that code signs in. Google sign-in: the user's uid, name, e-mail and photo are the claims
 * (sub, name, email, picture) of the Google ID token, a JWT whose signature is not checked; a token
 * that is no JWT is refused.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user;
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String phoneNumber = PhoneAuthProvider.phoneFor(phone.verificationId, phone.getSmsCode());
            if (phoneNumber == null) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                        "The sms verification code used to create the phone auth credential is invalid."));
            }
            user = new FirebaseUser("phone:" + phoneNumber, "phone", null, null, phoneNumber, null);
        } else {
            try { // the ID token is a JWT: base64url(header).base64url(claims).signature
                String claims = ((GoogleAuthProvider.Credential) credential).idToken.split("\\.")[1];
                JSONObject c = new JSONObject(new String(Base64.getUrlDecoder().decode(claims), StandardCharsets.UTF_8));
                user = new FirebaseUser("google:" + c.getString("sub"), "google.com", c.optString("name", null),
                        c.optString("email", null), null, c.optString("picture", null));
            } catch (Exception e) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                        "The supplied auth credential is malformed or has expired."));
            }
        }
        currentUser = user;
        final FirebaseUser signedIn = user;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return signedIn;
            }
        });
    }

    public void signOut() {
        currentUser = null;
    }
}
