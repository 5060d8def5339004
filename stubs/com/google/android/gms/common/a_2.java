// Stand-in for Play services' ConnectionResult (com.google.android.gms.common.a_2); the stand-in client never fails to connect.
package com.google.android.gms.common;

public class a_2 {
}
