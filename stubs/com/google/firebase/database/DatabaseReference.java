/* Stand-in for a Firebase Realtime Database reference: a path into FirebaseDatabase's in-memory tree. */
package com.google.firebase.database;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(database, path + "/" + key);
    }

    public void addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(database.get(path)));
    }

    /**
     * setValue returns nothing in this stub, unlike Firebase's, which returns a Task that tracks
     * the write.
     */
    public void setValue(Object value) {
        database.set(path, new Gson().toJsonTree(value));
    }
}
