/*
 * Opens the Map tab and reads the plain text views its MapView lays out. Child 0 is a status line
 * with the camera target, the zoom and the my-location state. Each child after it is one marker,
 * in the order the markers were added.
 */
package com.lannodor.orientation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/** The map's markers, camera and my-location, read off the Maps stand-in's view. */
public class MapFragmentTest extends AppTest {
    /**
     * The map reaches the fragment through a posted getMapAsync callback. The idle in selectTab
     * runs that callback, so the markers and camera are in place when this returns.
     */
    private ViewGroup showMap() {
        selectTab(R.id.navigation_map);
        return shownMap();
    }

    private static String text(ViewGroup map, int index) {
        return ((TextView) map.getChildAt(index)).getText().toString();
    }

    @Test
    public void placesEighteenMarkersInOrderAndMovesToTheFirst() {
        ViewGroup map = showMap();
        // The camera sits on the first marker's coordinates at zoom 16.0. My location stays off
        // because no location permission was granted.
        assertEquals("Camera: 43.665176, -79.395647 at zoom 16.0\nMy location: off", text(map, 0));
        // One status line plus 18 markers gives 19 children.
        assertEquals(1 + 18, map.getChildCount());
        assertEquals("Trinity College\n6 Hoskin Ave, Toronto, ON M5S 1H8\n43.665176, -79.395647", text(map, 1));
        assertEquals("Sky Zone Trampoline Park\n45 Esandar Dr #1a, Toronto, ON M4G 4C5\n43.706662, -79.356843",
                text(map, 6));
        assertEquals("Bed Bath & Beyond Yonge\n382 Yonge St, Toronto, ON M5B 1S8\n43.659279, -79.382812",
                text(map, 18));
    }

    @Test
    public void myLocationIsOnOnlyWithFineLocationGranted() {
        // The permission is granted before the tab opens, so it is already in place when the
        // fragment sets up the map.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals("Camera: 43.665176, -79.395647 at zoom 16.0\nMy location: on, button shown",
                text(showMap(), 0));
    }
}
