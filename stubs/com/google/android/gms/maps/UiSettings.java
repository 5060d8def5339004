// Stand-in for Play services' UiSettings (named here): the map's control switch the app turns off.
package com.google.android.gms.maps;

public final class UiSettings {

    public boolean controlsEnabled = true;

    public void a(boolean enabled) {
        controlsEnabled = enabled;
    }
}
