// Stand-in for the routing library's RoutingListener.
package com.c.a;

import java.util.ArrayList;

public interface f {
    /** Routing failed. */
    void a(d failure);

    /** The routes found and the index of the shortest. */
    void a(ArrayList<c> routes, int shortestIndex);

    /** Routing started. */
    void h_();

    /** Routing was cancelled. */
    void i_();
}
