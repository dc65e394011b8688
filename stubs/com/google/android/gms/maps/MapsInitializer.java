/*
 * Stand-in for the Google Maps library (see README.md): the real one loads Google Play services'
 * map code; this map needs nothing loaded.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
