/*
 * Drives the Schedule tab's expandable list of seven days, whose child rows read "time-range
 * title". Tapping a child opens an event dialog. The positive button starts a geo: intent for the
 * event's address, and the negative one starts an SMS to its contact. Menu links start plain page
 * intents.
 */
package com.lannodor.orientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;

/** The day list, the event dialog and the schedule's links. */
public class ScheduleFragmentTest extends AppTest {
    /**
     * The app's own R.id.list, not android.R.id.list as in the contacts and places lists.
     */
    private ExpandableListView days() {
        return activity.findViewById(R.id.list);
    }

    /**
     * Expands the day first, because a collapsed child has no flat position. Groups stay expanded
     * across calls, and getFlatListPosition counts their rows. For example, with nothing expanded,
     * tapEvent(0, 2) puts day 0 at flat row 0 and its third event at flat row 3.
     */
    private AlertDialog tapEvent(int day, int event) {
        ExpandableListView days = days();
        days.expandGroup(day);
        int position = days.getFlatListPosition(ExpandableListView.getPackedPositionForChild(day, event));
        days.performItemClick(null, position, event);
        idle();
        return latestDialog();
    }

    @Test
    public void tappingAnEventOffersItsMapAndContact() {
        ExpandableListAdapter adapter = days().getExpandableListAdapter();
        assertEquals(7, adapter.getGroupCount());
        assertEquals("Sun 3/9", adapter.getGroup(0));
        assertEquals("Sat 9/9", adapter.getGroup(6));
        // Each child row is the time range, one space, then the event title.
        assertEquals("08:00am-08:35am Breakfast", adapter.getChild(1, 0));

        AlertDialog dialog = tapEvent(2, 8);
        assertEquals("Event: Trinterstellar Trampoling\n\nTime: 06:00pm-09:30pm\n\nLocation: Sky Zone Trampoline Park",
                message(dialog));
        Intent map = press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The # in "#1a" is encoded as %23, alongside %20 for spaces and %2C for commas.
        assertEquals("geo:0,0?q=45%20Esandar%20Dr%20%231a%2C%20Toronto%2C%20ON%20M4G%204C5", map.getDataString());

        Intent sms = press(tapEvent(2, 8), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:5550100123", sms.getDataString());
        assertEquals("5550100123", sms.getStringExtra("address"));
        // The body names the contact's first name and the event title, and ends in a space.
        assertEquals("Hey Jordan! I had a question about the Trinterstellar Trampoling event. ",
                sms.getStringExtra("sms_body"));
    }

    @Test
    public void anEventWithNoAddressHasNoMapButton() {
        AlertDialog dialog = tapEvent(0, 2);
        assertTrue(message(dialog).startsWith("Event: Awkward Lunch\n\n"));
        // With no address, the map button is hidden, and the contact button still reads "Contact".
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals("Contact", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
    }

    @Test
    public void everyEventOfEveryDayOpensItsDialog() {
        ExpandableListAdapter adapter = days().getExpandableListAdapter();
        for (int day = 0; day < adapter.getGroupCount(); day++) {
            for (int event = 0; event < adapter.getChildrenCount(day); event++) {
                String row = (String) adapter.getChild(day, event);
                String message = message(tapEvent(day, event));
                // The expected message is rebuilt from the row by splitting at the first space.
                // For "08:00am-08:35am Breakfast", that gives the event "Breakfast" and the time
                // "08:00am-08:35am". The row is the failure message, so a failure names the event.
                assertTrue(row, message.startsWith("Event: " + row.substring(row.indexOf(' ') + 1) + "\n\nTime: "
                        + row.substring(0, row.indexOf(' ')) + "\n\nLocation: "));
                // Closes each dialog before the next tap, so at most one event dialog is open at a
                // time.
                latestDialog().dismiss();
            }
        }
    }

    @Test
    public void menuLinksOpenTheirPages() {
        Intent events = clickMenuItem(R.id.schedule_oweek);
        assertEquals(Intent.ACTION_VIEW, events.getAction());
        assertEquals("http://www.orientation.example/eventspge/", events.getDataString());
    }
}
