// Local stand-in for the Firebase realtime database's ValueEventListener (served by no reachable registry).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
