/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
 * serves. Only the members the app calls, under their public Firebase names. Phone sign-in: a
 * verification sends no SMS; it makes a six-digit code, which PhoneAuthProvider.sentCode(id) tells,
 * and only that code signs in. Google sign-in: any Google credential signs in a user named by it.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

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
            user = new FirebaseUser("phone:" + phoneNumber, "phone", null, null, phoneNumber);
        } else {
            GoogleAuthProvider.Credential google = (GoogleAuthProvider.Credential) credential;
            user = new FirebaseUser("google:" + Integer.toHexString(String.valueOf(google.idToken).hashCode()), "google.com", null, null, null);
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
