// Stand-in for the routing library's AbstractRouting; only its travel-mode enum is used.
package com.c.a;

public final class a_2 {

    public enum b {
        DRIVING
    }
}
