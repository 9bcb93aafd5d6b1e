/* Stand-in for com.google.firebase.storage.FirebaseStorage (com.google.firebase:firebase-storage).
   The code only gets the instance (TecherAddVideoinListActivity) and stores nothing in it. */
package com.google.firebase.storage;

/** The file store; nothing in the app puts or gets a file through it. */
public class FirebaseStorage {

    private static final FirebaseStorage instance = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return instance;
    }
}
