// Stand-in for Play services' OnCompleteListener (com.google.android.gms.d.a_2).
package com.google.android.gms.d;

public interface a_2<T> {

    void a(e<T> task);
}
