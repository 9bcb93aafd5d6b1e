/* Stand-in for com.google.firebase.database.DatabaseReference (com.google.firebase:firebase-database). */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/** A node of the database by its path; writes to it apply at once and their tasks are complete. */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    /** The node at a path below this one; the path may hold several keys split by '/'. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** A new child under a unique key that sorts after the keys pushed before it. */
    public DatabaseReference push() {
        return child(database.nextPushKey());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Replaces the node with a string, number, boolean, map or bean (by its getters and public fields). */
    public Task<Void> setValue(Object value) {
        database.write(path, Values.toTree(value));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        database.write(path, null);
        return Tasks.forResult(null);
    }

    /**
     * On the main thread: hands the node's current data (null when absent) to the handler, writes
     * what it returns, and reports the commit with the written data.
     */
    public void runTransaction(final Transaction.Handler handler) {
        database.post(new Runnable() {
            @Override
            public void run() {
                DataSnapshot committed;
                synchronized (database) {
                    Transaction.Result result = handler.doTransaction(new MutableData(database.read(path)));
                    database.write(path, result.data.tree());
                    committed = snapshot(database.read(path));
                }
                handler.onComplete(null, true, committed);
            }
        });
    }
}
