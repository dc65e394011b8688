/*
 * Stand-in for the Google Maps library (see README.md). Shows the map's state as plain text views
 * in its MapView: a status line (camera target and zoom, my-location), then one view per marker
 * with its title, snippet and position.
 */
package com.google.android.gms.maps;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    private final ViewGroup view;
    private final TextView status;
    private final UiSettings uiSettings = new UiSettings(this);
    private boolean myLocationEnabled;
    private CameraPosition camera;

    GoogleMap(ViewGroup view) {
        this.view = view;
        status = new TextView(view.getContext());
        view.addView(status);
        showStatus();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        showStatus();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void addMarker(MarkerOptions options) {
        TextView marker = new TextView(view.getContext());
        LatLng position = options.getPosition();
        marker.setText(options.getTitle() + "\n" + options.getSnippet() + "\n" + position.latitude + ", " + position.longitude);
        view.addView(marker);
    }

    public void animateCamera(CameraUpdate update) {
        camera = update.position;
        showStatus();
    }

    void showStatus() {
        String text = camera == null ? "Camera: not moved"
                : "Camera: " + camera.target.latitude + ", " + camera.target.longitude + " at zoom " + camera.zoom;
        text += "\nMy location: " + (myLocationEnabled ? "on" : "off");
        if (uiSettings.myLocationButtonEnabled) {
            text += ", button shown";
        }
        status.setText(text);
    }
}
