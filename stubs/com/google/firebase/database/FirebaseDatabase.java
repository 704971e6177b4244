/*
 * Stand-in for the Firebase Realtime Database, which is not served here: an in-memory JSON tree that
 * starts from firebase.json (in stubs/, on the class path). A listener is called with its node's value
 * when it is added and again after each setValue on that node; a single-value listener only when it is added.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final JsonObject root;
    private final List<String> listenedPaths = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    private FirebaseDatabase() {
        root = JsonParser.parseReader(new InputStreamReader(
                FirebaseDatabase.class.getResourceAsStream("/firebase.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    void listen(String path, ValueEventListener listener) {
        listenedPaths.add(path);
        listeners.add(listener);
        listener.onDataChange(new DataSnapshot(get(path)));
    }

    void set(String path, JsonElement value) {
        String[] keys = path.split("/");
        JsonObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!node.has(keys[i]) || !node.get(keys[i]).isJsonObject()) {
                node.add(keys[i], new JsonObject());
            }
            node = node.getAsJsonObject(keys[i]);
        }
        node.add(keys[keys.length - 1], value);
        for (int i = 0; i < listeners.size(); i++) {
            if (listenedPaths.get(i).equals(path)) {
                listeners.get(i).onDataChange(new DataSnapshot(value));
            }
        }
    }

    JsonElement get(String path) {
        JsonElement node = root;
        for (String key : path.split("/")) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }
}
