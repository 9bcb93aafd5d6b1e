/* Stand-in for com.google.firebase.database.MutableData (com.google.firebase:firebase-database). */
package com.google.firebase.database;

/** The data of a node inside a transaction, to read and replace. */
public class MutableData {

    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    /** The data as the given type; null when the node is absent. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) Values.convert(value, valueType);
    }

    public void setValue(Object value) {
        this.value = Values.toTree(value);
    }

    Object tree() {
        return value;
    }
}
