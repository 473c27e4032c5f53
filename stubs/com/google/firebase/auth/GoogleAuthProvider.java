/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
 * serves. Only the members the app calls, under their public Firebase names. Phone sign-in: a
 * verification sends no SMS; it makes a six-digit code, which PhoneAuthProvider.sentCode(id) tells,
 * and only that code signs in. Google sign-in: any Google credential signs in a user named by it.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new Credential(idToken);
    }

    static final class Credential extends AuthCredential {
        final String idToken;

        Credential(String idToken) {
            this.idToken = idToken;
        }

        @Override
        public String getProvider() { return "google.com"; }
    }
}
