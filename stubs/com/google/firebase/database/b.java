// Stand-in for Firebase's DatabaseError (com.google.firebase.database.b).
package com.google.firebase.database;

/**
 * Carries no code or message, unlike the real DatabaseError.
 */
public class b {
}
