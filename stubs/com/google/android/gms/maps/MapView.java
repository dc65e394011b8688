/*
 * Stand-in for the Google Maps library (see README.md): the real MapView draws nothing without the
 * Google Play services app, which no machine here has. This one shows what its GoogleMap is given
 * as plain text views, one under another.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class MapView extends ScrollView {
    private final LinearLayout content;
    private GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(content);
    }

    /**
     * Like the real one, hands the map over later, once the view is attached, not inside this call.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    // This map loads no tiles and tracks no location, so there is nothing to resume, pause or trim;
    // destroying it removes what it shows.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        content.removeAllViews();
    }
}
