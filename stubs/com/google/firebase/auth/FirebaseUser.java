/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which no registry here
 * serves. Only the members the app calls, under their public Firebase names. Phone sign-in: a
 * verification sends no SMS; it makes a six-digit code, which PhoneAuthProvider.sentCode(id) tells,
 * and only that code signs in. Google sign-in: the user's uid, name, e-mail and photo are the claims
 * (sub, name, email, picture) of the Google ID token, a JWT whose signature is not checked; a token
 * that is no JWT is refused.
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;

public class FirebaseUser {
    private final String uid, providerId, displayName, email, phoneNumber, photoUrl;
    private final FirebaseUserMetadata metadata = new FirebaseUserMetadata(System.currentTimeMillis());

    FirebaseUser(String uid, String providerId, String displayName, String email, String phoneNumber, String photoUrl) {
        this.uid = uid;
        this.providerId = providerId;
        this.displayName = displayName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.photoUrl = photoUrl;
    }

    public String getUid() { return uid; }
    public String getProviderId() { return providerId; }
    public String getDisplayName() { return displayName; }
    public String getEmail() { return email; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getTenantId() { return null; }
    public Uri getPhotoUrl() { return photoUrl == null ? null : Uri.parse(photoUrl); }
    public List<String> getProviderData() { return Collections.singletonList(providerId); }
    public FirebaseUserMetadata getMetadata() { return metadata; }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("stand-in-id-token-" + uid));
    }
}
