/*
 * Checks MainActivity just after setup: the action bar is showing, and the bottom navigation reads
 * Schedule, Map, Contacts in that order. The Schedule fragment fills the container at start, and
 * selecting each item then puts its own fragment there.
 */
package com.lannodor.orientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.view.Menu;

import org.junit.Test;

/** The start, and switching tabs. */
public class MainActivityTest extends AppTest {
    @Test
    public void startsWithActionBarNavigationAndSchedule() {
        assertTrue(activity.getSupportActionBar().isShowing());
        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getMenu();
        assertEquals("Schedule", tabs.getItem(0).getTitle());
        assertEquals("Map", tabs.getItem(1).getTitle());
        assertEquals("Contacts", tabs.getItem(2).getTitle());
        assertTrue(shownTab() instanceof ScheduleFragment);
    }

    @Test
    public void eachNavigationItemPutsItsTabInTheContainer() {
        // selectTab idles the main looper, so the fragment transaction has run before shownTab
        // reads the container.
        selectTab(R.id.navigation_map);
        assertTrue(shownTab() instanceof MapFragment);
        selectTab(R.id.navigation_contacts);
        assertTrue(shownTab() instanceof ContactsFragment);
        selectTab(R.id.navigation_schedule);
        assertTrue(shownTab() instanceof ScheduleFragment);
    }
}
