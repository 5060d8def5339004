// Stand-in for the HTTP library's VolleyError.
package com.a.a;

public class r extends Exception {

    public r(String message, Throwable cause) {
        super(message, cause);
    }
}
