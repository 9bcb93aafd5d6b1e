/* Stand-in for com.google.firebase.auth.FirebaseAuth (com.google.firebase:firebase-auth):
   email and password accounts, here kept in memory in this process. */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The process's accounts and its signed-in user. Each call does its work on the main thread; a
 * create or sign-in sets the user and tells the AuthStateListeners before its task completes.
 */
public class FirebaseAuth {

    /** Hears when the user signs in, and once when added. */
    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }

    private static final FirebaseAuth instance = new FirebaseAuth();

    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(@NonNull final AuthStateListener listener) {
        listeners.add(listener);
        post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onAuthStateChanged(FirebaseAuth.this);
                }
            }
        });
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** Makes an account and signs it in; fails when the email already has one. */
    public Task<AuthResult> createUserWithEmailAndPassword(final String email, final String password) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        post(new Runnable() {
            @Override
            public void run() {
                if (users.containsKey(email)) {
                    source.setException(new Exception("The email address is already in use by another account."));
                    return;
                }
                users.put(email, new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), email));
                passwords.put(email, password);
                signIn(users.get(email), source);
            }
        });
        return source.getTask();
    }

    /** Signs in; fails for an unknown email or a wrong password. */
    public Task<AuthResult> signInWithEmailAndPassword(final String email, final String password) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        post(new Runnable() {
            @Override
            public void run() {
                if (!users.containsKey(email)) {
                    source.setException(new Exception("There is no user record corresponding to this identifier."));
                } else if (!passwords.get(email).equals(password)) {
                    source.setException(new Exception("The password is invalid."));
                } else {
                    signIn(users.get(email), source);
                }
            }
        });
        return source.getTask();
    }

    /** Succeeds for an email that has an account (no mail leaves this process), fails otherwise. */
    public Task<Void> sendPasswordResetEmail(final String email) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        post(new Runnable() {
            @Override
            public void run() {
                if (users.containsKey(email)) {
                    source.setResult(null);
                } else {
                    source.setException(new Exception("There is no user record corresponding to this identifier."));
                }
            }
        });
        return source.getTask();
    }

    private void signIn(FirebaseUser user, TaskCompletionSource<AuthResult> source) {
        currentUser = user;
        for (AuthStateListener listener : new ArrayList<>(listeners)) {
            listener.onAuthStateChanged(this);
        }
        source.setResult(new AuthResult() {
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
