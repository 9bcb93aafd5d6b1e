/* Stand-in for com.google.firebase.auth.FirebaseUser (com.google.firebase:firebase-auth). */
package com.google.firebase.auth;

/** An account of {@link FirebaseAuth}: its unique id and email. */
public class FirebaseUser {

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
