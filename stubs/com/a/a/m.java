// Stand-in for the HTTP library's Response (Volley); only its two listener types are used.
package com.a.a;

public final class m {

    /** Hears a request's body. */
    public interface b<T> {
        void a(T response);
    }

    /** Hears a request's failure. */
    public interface a_2 {
        void a(r error);
    }
}
