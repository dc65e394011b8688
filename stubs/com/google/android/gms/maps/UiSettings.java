/*
 * Stand-in for the Google Maps library (see README.md): the map's controls, shown in its status line.
 */
package com.google.android.gms.maps;

public class UiSettings {
    private final GoogleMap map;
    boolean myLocationButtonEnabled;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        map.showStatus();
    }
}
