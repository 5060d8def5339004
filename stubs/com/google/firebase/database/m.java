// Stand-in for Firebase's ValueEventListener (com.google.firebase.database.m).
package com.google.firebase.database;

public interface m {

    void a(a_2 snapshot);

    void a(b error);
}
