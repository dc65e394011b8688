/*
 * Covers the Map tab's options menu and the list of places it opens in place of the map. The
 * list's dialog starts a geo: intent, and Up returns to the map with no back-stack entry left.
 * Switching views tears down the old MapView's content and builds a new one on return.
 */
package com.lannodor.orientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

/** The map's links and the list of its places. */
public class MapListFragmentTest extends AppTest {
    /**
     * Reaches the list only through the map's menu item, as a user would, and returns the list
     * view found under android.R.id.list.
     */
    private ListView openList() {
        selectTab(R.id.navigation_map);
        clickMenuItem(R.id.map_list);
        return activity.findViewById(android.R.id.list);
    }

    @Test
    public void listShowsThePlacesOpensOneInMapsAndGoesBackUp() {
        ListView places = openList();
        assertTrue(shownTab() instanceof MapListFragment);
        // Home-as-up is one bit of the display options, so it is masked out and checked for
        // nonzero.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(18, places.getCount());
        assertEquals("Trinity College", places.getItemAtPosition(0));

        // Position 3 is the fourth place, ROM.
        places.performItemClick(null, 3, 3);
        idle();
        AlertDialog dialog = latestDialog();
        assertEquals("Location: ROM\n\nAddress: 100 Queens Park, Toronto, ON M5S 2C6", message(dialog));
        Intent maps = press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The address goes into q percent-encoded, with each space as %20 and each comma as %2C,
        // after a fixed 0,0 point.
        assertEquals("geo:0,0?q=100%20Queens%20Park%2C%20Toronto%2C%20ON%20M5S%202C6", maps.getDataString());

        clickMenuItem(android.R.id.home);
        assertTrue(shownTab() instanceof MapFragment);
        // Up leaves no back-stack entry behind, as well as showing the map again.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void leavingTheMapForTheListDestroysItsMapView() {
        selectTab(R.id.navigation_map);
        ViewGroup oldMap = shownMap();
        clickMenuItem(R.id.map_list);
        // The MapView's onDestroy clears its content, so zero children here shows the map was
        // destroyed when the list replaced it.
        assertEquals(0, oldMap.getChildCount());
        clickMenuItem(android.R.id.home);
        // Coming back builds a new map with its status line and all 18 markers.
        assertEquals(1 + 18, shownMap().getChildCount());
    }

    @Test
    public void listMenuHidesTheListItemAndKeepsTheLinks() {
        openList();
        Menu menu = new RoboMenu(activity);
        // Fills a fresh menu through the activity, so item visibility reflects the menu the list
        // tab sets up.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertFalse(menu.findItem(R.id.map_list).isVisible());
        assertTrue(menu.findItem(R.id.map_uoft).isVisible());
        // A map link still starts its page from the list.
        assertEquals("http://map.university.example/", clickMenuItem(R.id.map_uoft).getDataString());
    }

    @Test
    public void mapMenuLinksOpenTheirPages() {
        selectTab(R.id.navigation_map);
        Intent college = clickMenuItem(R.id.map_trin);
        assertEquals(Intent.ACTION_VIEW, college.getAction());
        assertEquals("http://www.college.example/about/contact_us/maps.html", college.getDataString());
    }
}
