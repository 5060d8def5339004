// Stand-in for Firebase's sign-in service (com.google.firebase.auth.FirebaseAuth): anonymous sign-in always succeeds.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.d.e;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<a_2> listeners = new ArrayList<>();
    private h user;

    public static FirebaseAuth a() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public h b() {
        return user;
    }

    /** Signs in anonymously as a new user; listeners hear the change. */
    public e<Object> c() {
        // Always makes a new user and never fails, whereas the real signInAnonymously hands back
        // an anonymous user who is already signed in, and can fail.
        user = new h(UUID.randomUUID().toString().replace("-", ""), true);
        for (a_2 listener : listeners) {
            tell(listener);
        }
        return new e<>(null);
    }

    /** Adds a state listener; it hears the current state at once (posted) and every change. */
    public void a(a_2 listener) {
        listeners.add(listener);
        tell(listener);
    }

    public void b(a_2 listener) {
        listeners.remove(listener);
    }

    /** Tells the listener on the main thread, unless it was removed meanwhile. */
    private void tell(final a_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.a(FirebaseAuth.this);
                }
            }
        });
    }

    /** Sign-in state listener. */
    public interface a_2 {

        void a(FirebaseAuth auth);
    }
}
