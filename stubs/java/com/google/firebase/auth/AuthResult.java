/* Stand-in for com.google.firebase.auth.AuthResult (com.google.firebase:firebase-auth). */
package com.google.firebase.auth;

/** The result of a successful create or sign-in; the signed-in user is {@link FirebaseAuth#getCurrentUser()}. */
public interface AuthResult {
}
