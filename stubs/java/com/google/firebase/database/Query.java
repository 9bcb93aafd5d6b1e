/* Stand-in for com.google.firebase.database.Query (com.google.firebase:firebase-database). */
package com.google.firebase.database;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * A place in the database, optionally narrowed to the children whose child {@code orderByChild}
 * equals {@code equalTo}; the matching children come in key order.
 */
public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final Object equalTo;

    Query(FirebaseDatabase database, List<String> path, String orderBy, Object equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, null);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    /**
     * Removes this listener from every query it was added to, unlike the library, where
     * removeEventListener detaches it only from this query's location.
     */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(listener, snapshot(select()));
    }

    /** The tree value this query sees now. */
    @SuppressWarnings("unchecked")
    Object select() {
        Object node = database.read(path);
        if (orderBy == null || equalTo == null) {
            return node;
        }
        if (!(node instanceof Map)) {
            return null;
        }
        TreeMap<String, Object> matches = new TreeMap<>(Values.KEY_ORDER);
        for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) {
            Object value = child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderBy) : null;
            if (Objects.equals(value, equalTo)) {
                matches.put(child.getKey(), child.getValue());
            }
        }
        return matches.isEmpty() ? null : Collections.unmodifiableSortedMap(matches);
    }

    DataSnapshot snapshot(Object value) {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value);
    }
}
