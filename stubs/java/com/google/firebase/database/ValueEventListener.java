/* Stand-in for com.google.firebase.database.ValueEventListener (com.google.firebase:firebase-database). */
package com.google.firebase.database;

/** Hears the data of a node or query, on the main thread. */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
