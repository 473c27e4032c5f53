/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
 * serves. Only the members the app calls, under their public Firebase names. Phone sign-in: a
 * verification sends no SMS; it makes a six-digit code, which PhoneAuthProvider.sentCode(id) tells,
 * and only that code signs in. Google sign-in: the user's uid, name, e-mail and photo are the claims
 * (sub, name, email, picture) of the Google ID token, a JWT whose signature is not checked; a token
 * that is no JWT is refused.
 */
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
