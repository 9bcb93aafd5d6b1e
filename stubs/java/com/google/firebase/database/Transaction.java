/* Stand-in for com.google.firebase.database.Transaction (com.google.firebase:firebase-database). */
package com.google.firebase.database;

/** A read-modify-write of one node, run by {@link DatabaseReference#runTransaction}. */
public class Transaction {

    private Transaction() {
    }

    public interface Handler {

        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    /** What a transaction asks to write. */
    public static class Result {

        final MutableData data;

        private Result(MutableData data) {
            this.data = data;
        }
    }

    public static Result success(MutableData resultData) {
        return new Result(resultData);
    }
}
