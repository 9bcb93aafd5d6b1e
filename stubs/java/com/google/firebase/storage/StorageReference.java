/* Stand-in for com.google.firebase.storage.StorageReference (com.google.firebase:firebase-storage).
   The code only declares a field of this type (TecherAddVideoinListActivity). */
package com.google.firebase.storage;

/** A file's place in {@link FirebaseStorage}; the app never makes one. */
public class StorageReference {

    private StorageReference() {
    }
}
