// Stand-in for the routing library's RouteException.
package com.c.a;

public class d extends Exception {

    public d(String message) {
        super(message);
    }
}
