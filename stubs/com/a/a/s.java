// Stand-in for the HTTP library's VolleyLog: b switches the debug log.
package com.a.a;

public class s {

    public static boolean b;
}
