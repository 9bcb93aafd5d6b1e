/* Stand-in for com.google.firebase.database.DatabaseError (com.google.firebase:firebase-database). */
package com.google.firebase.database;

/** A failed read or write; the in-memory database never fails, so none is ever made. */
public class DatabaseError {

    private DatabaseError() {
    }
}
