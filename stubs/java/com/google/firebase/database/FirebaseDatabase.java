// Local stand-in for the Firebase realtime database (served by no reachable registry): values are
// kept in memory per database URL and path, with no network.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseDatabase {
    static final Map<String, Object> STORE = new HashMap<>();
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance(String url) {
        // New object per call, unlike Firebase's one per URL; STORE is shared.
        return new FirebaseDatabase(url);
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url + "/" + path);
    }

    /** Forgets every stored value (for tests). */
    public static void reset() {
        STORE.clear();
    }
}
