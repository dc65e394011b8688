/*
 * Shows a week of events as an expandable list, one group per day label and one child per event,
 * and opens a detail dialog when an event is tapped. Four parallel 2-D arrays hold the schedule:
 * the row index picks the day and the column index picks the event, so times, events, locations
 * and addresses must keep the same shape as each other and as the day labels. The inner adapter
 * reads these arrays to build list rows, and the child-click listener reads them again to build
 * the dialog text and the map and SMS intents. The options menu opens two external web pages.
 */
package com.lannodor.orientation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.Locale;

public class ScheduleFragment extends Fragment {

    /**
     * Day labels, one per group; their count sets the group count and must equal the row count of
     * the four arrays below.
     */
    private String[] groups = {"Sun 3/9", "Mon 4/9", "Tues 5/9", "Wed 6/9", "Thurs 7/9", "Fri 8/9", "Sat 9/9"};

    /**
     * Start and end time of each event, indexed [day][event]; each row has as many entries as the
     * matching events row, e.g. row 5 holds three times for three events.
     */
    private String[][] times = new String[][]{
            {"09:00am-12:30pm", "11:00am-12:30pm", "12:30pm-01:30pm", "01:30pm-02:30pm", "02:30pm-04:00pm",
                    "04:00pm-05:00pm", "04:00pm-05:00pm", "05:00pm-06:00pm", "06:00pm-07:30pm", "08:30pm-11:00pm", "10:00pm-12:00am"},
            {"08:00am-08:35am", "08:35am-09:00am", "09:00am-03:30pm", "04:00pm-05:00pm", "06:00pm-07:00pm",
                    "07:00pm-08:00pm", "08:00pm-09:00pm", "09:30pm-01:00am", "09:30pm-01:00am"},
            {"08:00am-09:45am", "09:45am-10:00am", "10:00am-12:00pm", "10:00am-12:00pm", "01:00pm-02:00pm",
                    "02:00pm-05:00pm", "02:00pm-05:00pm", "05:00pm-06:00pm", "06:00pm-09:30pm", "06:00pm-09:30pm", "06:00pm-09:30pm"},
            {"08:00am-08:50am", "08:50am-09:00am", "09:00am-10:30am", "11:00am-03:00pm", "03:00pm-05:00pm",
                    "05:00pm-06:30pm", "06:30pm-10:00pm", "09:30pm-11:00pm", "10:00pm-12:00am"},
            {"02:00pm-05:00pm", "04:00pm-05:00pm", "05:00pm-06:00pm", "07:00pm-09:00pm", "07:00pm-09:00pm",
                    "07:00pm-10:00pm", "09:00pm-11:00pm"},
            {"06:00pm-07:00pm", "06:30pm-09:30pm", "06:30pm-09:30pm"},
            {"10:30am-12:00pm", "12:00pm-04:00pm", "12:00pm-04:00pm", "05:00pm-06:00pm", "06:00pm-07:00pm",
                    "08:00pm-11:00pm", "09:30pm-01:30am"}
    };
    /**
     * Event names indexed [day][event]; each row's length is used as that day's child count, so
     * the other three arrays need at least as many entries per row.
     */
    private String[][] events = new String[][]{
            {"Registration & Move In", "Commuter Registration", "Awkward Lunch", "Icebreakers", "College Tours",
                    "Commuter Info Session", "International Info Session", "Mixers/Dons Info Session", "Dinner",
                    "Lights, Trin, Action", "Drive-In Movie"},
            {"Breakfast", "Group Meetup", "Trinema Studies: Academic & Student Life Orientation", "Campus Tours",
                    "Meet & Greet: Student Leaders", "Provost's Dinner", "TCES Presents: Treat Yo Self", "City of Stars",
                    "Musical Game Night"},
            {"Breakfast", "Group Meetup", "A Day at the Museum", "Yoga in the Quad", "Lunch + Lit Debate",
                    "DaTrinci Code", "Confessions of a Shopaholic", "Dinner + Mock TCM", "Trinterstellar Trampoling",
                    "Board Game Café", "Trinity x Woodsworth x Daniels Presents: Block Party"},
            {"Breakfast", "Group Meetup", "Trin Clubs Fair", "Parade", "UTSU Clubs Carnival", "Dinner",
                    "Matriculation", "Chatime", "The LIT Presents: Ghostbusters"},
            {"Gelato with Student Services", "Dazed & Confused", "BBQ Dinner", "Food Outing: Froyo",
                    "Food Outing: Krispy Kreme", "Ripley's", "Foreign Films Night"},
            {"Salterrae Dinner", "Moneyball", "TIFF"},
            {"The Breakfast Club: Brunch", "Beach Day", "Trin Athletics Presents: Water Sports",
                    "Trin Goes To... Toga Supplies", "Dinner", "Olympics", "TOGA"},
    };
    /**
     * Venue text shown in the dialog; some entries embed blank lines and a dress-code note, which
     * appear as written in the message.
     */
    private String[][] locations = new String[][]{
            {"Buttery", "Buttery", "Kirkwood Meadows", "Backfield", "Strachan Hall, Common Rooms, Quad, JCR, " +
                    "Melinda Seamen, Green Roof, Abbott, TC22, TC24, Seeley", "Buttery", "JCR", "Quad", "Quad",
                    "Backfield", "GIT"},
            {"Buttery", "Quad", "Varies by group: Strachan Hall, Seeley, TC22, TC24, GIT, Cartwright",
                    "Varies by group: UofT", "Melinda Seaman Quad", "Strachan Hall\n\nRecommended Dress Code: Semi-formal",
                    "Adams Room", "Cartwright Hall, Melinda Seaman, Rigby Room\n\nRecommended Dress Code: Semi-formal", "JCR"},
            {"Strachan Hall", "Quad", "ROM", "Quad", "Backfield", "Toronto (multiple locations)", "Toronto Eaton Centre",
                    "Backfield", "Sky Zone Trampoline Park", "Snakes & Lattes Bloor", "Devonshire Place"},
            {"Strachan Hall", "Backfield", "Cartwright Hall/Melinda Seaman", "UofT", "King's College Circle", "Buttery",
                    "Faculty of Music Building + Quad\n\nRecommended Dress Code: Semi-formal", "ChaTime Bloor", "Trinity & St. Hilda's College"},
            {"Kirkwood Meadows", "Quad", "Backfield", "Yogurty's Bloor", "Krispy Kreme McCaul", "Ripley's Aquarium", "Common Rooms"},
            {"Strachan Hall", "Rogers Centre", "Scotiabank Theatre (tentative)"},
            {"Strachan Hall", "Woodbine Beach", "Backfield/Quidditch Pitch", "Bed Bath & Beyond Yonge", "Strachan Hall", "Melinda Seaman Hall",
                    "Quad"}
    };
    /**
     * Street address used for the map search; an empty entry means the dialog shows no Map button
     * for that event.
     */
    private String[][] addresses = new String[][]{
            {"15 Devonshire Pl, Toronto, ON M5S 1H8", "15 Devonshire Pl, Toronto, ON M5S 1H8", "", "", "",
            "15 Devonshire Pl, Toronto, ON M5S 1H8", "", "", "", "", ""},
            {"15 Devonshire Pl, Toronto, ON M5S 1H8", "", "", "", "", "", "", "", ""},
            {"", "", "100 Queens Park, Toronto, ON M5S 2C6", "", "", "", "220 Yonge St, Toronto, ON M5B 2H1",
            "", "45 Esandar Dr #1a, Toronto, ON M4G 4C5", "600 Bloor St W, Toronto, ON M6G 1K4", "90 Devonshire Pl, Toronto, ON M5S 1H8"},
            {"", "", "", "", "15 King's College Cir, Toronto, ON M5S 3H7", "15 Devonshire Pl, Toronto, ON M5S 1H8",
            "80 Queens Park, Toronto, ON M5S 2C5", "337 Bloor St W, Toronto, ON M5S 1W7", "6 Hoskin Ave, Toronto, ON M5S 1H8"},
            {"", "", "", "527 Bloor St W, Toronto, ON M5S 1Y5", "164 McCaul St, Toronto, ON M5T 1W3",
            "288 Bremner Blvd, Toronto, ON M5V 3L9", ""},
            {"", "1 Blue Jays Way, Toronto, ON M5V 1J1", "259 Richmond St W, Toronto, ON M5V 3M6"},
            {"", "1675 Lake Shore Blvd E, Toronto, ON M4L 3W6", "", "444 Yonge St, Toronto, ON M5B 2H4", "", "", ""}
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment returns an unattached view for the host to
        // add.
        View rootView = inflater.inflate(R.layout.saved_tabs, null);
        // get the ExpandableListView
        ExpandableListView elv = rootView.findViewById(R.id.list);

        // use the custom adapter for the ExpandableList
        elv.setAdapter(new SavedTabsListAdapter());

        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, so the toolbar would lack this schedule's menu items.
        setHasOptionsMenu(true);
        // groupPosition and childPosition index the same [day][event] cell in every array, so the
        // dialog and its buttons describe the tapped row.
        elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                // For day 5, event 0 the message starts "Event: Salterrae Dinner", then a blank
                // line and "Time: 06:00pm-07:00pm", then the location after another blank line.
                String message = "Event: " + events[groupPosition][childPosition] + "\n\n" + "Time: "
                        + times[groupPosition][childPosition] + "\n\n" + "Location: " + locations[groupPosition][childPosition];
                alert.setMessage(message);
                // Use maps when location is tagged
                if(addresses[groupPosition][childPosition].length() != 0){
                    // Added only for non-empty addresses, so untagged events offer just Contact
                    // and Cancel.
                    alert.setPositiveButton("Map", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Builds a geo URI with 0,0 coordinates and the address as a search
                            // query; Uri.encode escapes spaces and commas so the query survives
                            // parsing, and Locale.ENGLISH keeps the formatting independent of the
                            // device locale.
                            String map = String.format(Locale.ENGLISH, "geo:0,0?q=%s", Uri.encode(addresses[groupPosition][childPosition]));
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
                            // Hands the intent to whichever installed app handles geo URIs.
                            startActivity(mapIntent);
                        }
                    });
                }
                alert.setNegativeButton("Contact", new DialogInterface.OnClickListener() {public void onClick
                        (DialogInterface dialog, int which) {
                    // Opens the messaging app through an sms: URI; the number is also put in the
                    // address extra, which some messaging apps read instead of the URI.
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                    smsIntent.setData(Uri.parse("sms:" + "5550100123"));
                    smsIntent.putExtra("address", "5550100123");
                    // split(" ")[0] keeps only the first word of the contact label for the
                    // greeting, and the event name is appended so the recipient knows which event
                    // is meant.
                    String staffMessage = "Hey " + "Jordan Lee (Events)".split(" ")[0] + "! I had a question about the "
                            + events[groupPosition][childPosition] + " event. ";
                    smsIntent.putExtra("sms_body", staffMessage);
                    startActivity(smsIntent);
                    }
                });
                // The empty listener still shows the button; tapping any dialog button dismisses
                // the dialog.
                alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {public void onClick
                        (DialogInterface dialog, int which) {
                    }
                });
                alert.show();
                // Returning false reports the click as unhandled, leaving the list's default
                // handling in place.
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds this fragment's menu items to the activity's menu before the base behaviour runs.
        inflater.inflate(R.menu.schedule_menu, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so both handled items report the event as consumed; only unknown ids take
        // the superclass result.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.alert_icon:
                // Both menu items open a web page with ACTION_VIEW, leaving the choice of browser
                // to the system.
                String alerts = "https://docs.google.com/document/d/" +
                        "DOCUMENT_ID/edit?usp=sharing";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alerts));
                startActivity(intent);
                break;
            case R.id.schedule_oweek:
                String events_url = "http://www.orientation.example/eventspge/";
                Intent events_page = new Intent(Intent.ACTION_VIEW, Uri.parse(events_url));
                startActivity(events_page);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Exposes the fragment's arrays to the list: a group per day label and a child per event, with
     * the child text built from time and event name.
     */
    public class SavedTabsListAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return groups.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Uses the events row length; the click handler indexes times, locations and addresses
            // with the same positions, so those rows must be at least this long.
            return events[groupPosition].length;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups[groupPosition];
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Joins time and event with a space, e.g. "06:00pm-07:00pm Salterrae Dinner" for day
            // 5, event 0.
            return times[groupPosition][childPosition] + " " + events[groupPosition][childPosition];
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions serve as ids: group ids are unique, while child ids repeat across groups
            // and are unique only within one group.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions and the arrays are not reassigned in this class, so a given id
            // keeps pointing at the same row.
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            String headerTitle = (String) getGroup(groupPosition);
            // A recycled view is reused as is; a new one is inflated only when the list has none
            // to offer.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_group, null);
            }

            // The title is set on every call because a recycled header may still show another day.
            TextView lblListHeader = convertView
                    .findViewById(R.id.lblListHeader);
            lblListHeader.setText(headerTitle);

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            String childText = (String) getChild(groupPosition, childPosition);

            // Same recycling rule as the group view, using the child row layout.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item, null);
            }

            TextView txtListChild = convertView
                    .findViewById(R.id.lblListItem);

            // Text is reset on each call since a recycled row keeps its previous event.
            txtListChild.setText(childText);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Must return true, or the child-click listener set in onCreateView would not fire.
            return true;
        }
    }
}
