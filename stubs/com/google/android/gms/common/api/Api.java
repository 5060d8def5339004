// Stand-in for Play services' Api token (named here: the app only reads it from o.c and g.a and hands it to c.a_2.a).
package com.google.android.gms.common.api;

public final class Api {
}
