// Stand-in for Play services' OnMapReadyCallback (com.google.android.gms.maps.e).
package com.google.android.gms.maps;

public interface e {

    void a(c map);
}
