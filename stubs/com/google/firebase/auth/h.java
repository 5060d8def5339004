// Stand-in for Firebase's FirebaseUser (com.google.firebase.auth.h).
package com.google.firebase.auth;

public class h {

    private final String uid;
    private final boolean anonymous;

    h(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    /** Whether the user signed in anonymously. */
    public boolean a() {
        return anonymous;
    }

    public String e() {
        return uid;
    }
}
