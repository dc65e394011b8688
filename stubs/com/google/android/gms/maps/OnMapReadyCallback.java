/*
 * Stand-in for the Google Maps library (see README.md).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
