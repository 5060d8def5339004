// Stand-in for Play services' ResultCallback (com.google.android.gms.common.api.h).
package com.google.android.gms.common.api;

public interface h<R> {

    void a(R result);
}
