// Local stand-in for the Firebase realtime database's DataSnapshot (served by no reachable registry).
package com.google.firebase.database;

public final class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The stored value, null when nothing is stored. */
    public Object getValue() {
        return value;
    }
}
