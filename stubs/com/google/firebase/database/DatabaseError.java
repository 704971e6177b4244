/* Stand-in for a Firebase Realtime Database error; the in-memory FirebaseDatabase never raises one. */
package com.google.firebase.database;

public class DatabaseError {
}
