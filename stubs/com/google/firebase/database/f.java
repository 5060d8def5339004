// Stand-in for Firebase's FirebaseDatabase (com.google.firebase.database.f); the data is the JSON tree in firebase.database.file.
package com.google.firebase.database;

public class f {

    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    /** Offline persistence: the tree is a local file already, so this changes nothing. */
    public void a(boolean enabled) {
    }

    /** The root of the tree. */
    public d b() {
        return new d(new String[0]);
    }
}
