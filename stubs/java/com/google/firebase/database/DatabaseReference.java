// Local stand-in for the Firebase realtime database's DatabaseReference (served by no reachable
// registry): setValue stores in memory; a single-value listener gets, from the main looper, a
// snapshot of what is stored then, unless it was removed before.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseReference {
    private final String key;
    private final List<ValueEventListener> pending = new ArrayList<>();

    DatabaseReference(String key) {
        this.key = key;
    }

    /**
     * Keeps the object as given and returns void; Firebase returns a Task and stores custom
     * objects as field maps.
     */
    public void setValue(Object value) {
        FirebaseDatabase.STORE.put(key, value);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        pending.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (pending.remove(listener)) listener.onDataChange(new DataSnapshot(FirebaseDatabase.STORE.get(key)));
            }
        });
    }

    public void removeEventListener(ValueEventListener listener) {
        pending.remove(listener);
    }
}
