/*
 * Stand-in for Firebase Authentication, which is not served here: one user is always signed in,
 * with the email of the system property firebase.user.email.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return new FirebaseUser(System.getProperty("firebase.user.email", "player@example.com"));
    }
}
