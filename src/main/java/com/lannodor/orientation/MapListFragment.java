/*
 * Lists the same orientation locations as the map screen. A tap shows the place's name and
 * address, with a button that opens the address in a maps app. The screen is reached from the map
 * through the back stack, so it turns on the up button and pops the back stack when up is pressed.
 * Its menu is the map screen's menu with the list item hidden, and its outside links open the same
 * pages.
 */
package com.lannodor.orientation;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.Locale;

public class MapListFragment extends ListFragment implements AdapterView.OnItemClickListener {
    /**
     * Row labels. Index i must match addresses[i], and both arrays copy those in MapFragment, so
     * an edit to one place must be made in all of them.
     */
    String[] locations = new String[]{
            "Trinity College",
            "St. Hilda's College",
            "Buttery (Gerald Larkin Building)",
            "ROM",
            "Toronto Eaton Centre",
            "Sky Zone Trampoline Park",
            "Snakes & Lattes Annex",
            "Devonshire Place",
            "King's College Circle",
            "Faculty of Music Building",
            "Chatime",
            "Yogurty's",
            "Krispy Kreme",
            "Ripley's Aquarium",
            "Rogers Centre",
            "Scotiabank Theatre",
            "Woodbine Beach",
            "Bed Bath & Beyond Yonge"
    };
    String[] addresses = new String[]{
            "6 Hoskin Ave, Toronto, ON M5S 1H8",
            "44 Devonshire Pl, Toronto, ON M5S 1H8",
            "15 Devonshire Pl, Toronto, ON M5S 1H8",
            "100 Queens Park, Toronto, ON M5S 2C6",
            "220 Yonge St, Toronto, ON M5B 2H1",
            "45 Esandar Dr #1a, Toronto, ON M4G 4C5",
            "600 Bloor St W, Toronto, ON M6G 1K4",
            "90 Devonshire Pl, Toronto, ON M5S 1H8",
            "15 King's College Cir, Toronto, ON M5S 3H7",
            "80 Queens Park, Toronto, ON M5S 2C5",
            "337 Bloor St W, Toronto, ON M5S 1W7",
            "527 Bloor St W, Toronto, ON M5S 1Y5",
            "164 McCaul St, Toronto, ON M5T 1W3",
            "288 Bremner Blvd, Toronto, ON M5V 3L9",
            "1 Blue Jays Way, Toronto, ON M5V 1J1",
            "259 Richmond St W, Toronto, ON M5V 3M6",
            "1675 Lake Shore Blvd E, Toronto, ON M4L 3W6",
            "382 Yonge St, Toronto, ON M5B 1S8"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_map_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed for this fragment's menu to be created. The home and up buttons are turned on
        // because this screen sits on the back stack above the map.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each name becomes the text of the view with id list_item_map in one list_map row, so the
        // row position equals the array index used in onItemClick.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.list_map, R.id.list_item_map, locations);
        setListAdapter(adapter);
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.map_menu, menu);
        // The list entry is hidden because this fragment already is the list. map_menu must keep
        // an item with this id, since findItem returning null would make this call fail.
        menu.findItem(R.id.map_list).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Popping the back stack reverses the transaction MapFragment added and puts the
                // map back. The map and contacts fragments switch the up button off again when
                // they start.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.map_trin:
                String map_url1 = "http://www.college.example/about/contact_us/maps.html";
                Intent map_trin = new Intent(Intent.ACTION_VIEW, Uri.parse(map_url1));
                startActivity(map_trin);
                break;
            case R.id.map_uoft:
                String map_url2 = "http://map.university.example/";
                Intent map_uoft = new Intent(Intent.ACTION_VIEW, Uri.parse(map_url2));
                startActivity(map_uoft);
                break;
            case R.id.alert_icon:
                String alert_url = "https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing";
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alert_url));
                startActivity(intent);
                break;
            default:
                // Unhandled items go to the default handling, and handled ones return true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        // The dialog text joins the name and address at the same index, separated by a blank line.
        alert.setMessage("Location: " + locations[position] + "\n\nAddress: " + addresses[position]);
        alert.setPositiveButton("Open Maps", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // The geo URI with coordinates 0,0 and a q parameter asks the maps app to search
                // for the address text. Uri.encode escapes the spaces, commas and '#' in it.
                String map =
                        String.format(Locale.ENGLISH,
                                "geo:0,0?q=%s", Uri.encode(addresses[position]));
                // Any installed app that handles geo URIs can take this intent. For an address
                // such as "1 A St, City", the URI becomes geo:0,0?q=1%20A%20St%2C%20City.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
                startActivity(intent);
            }
        });
        // Cancel has an empty listener; the dialog closes itself when any of its buttons is
        // pressed.
        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Each tap builds and shows a new dialog; nothing keeps a reference to it afterwards.
        alert.show();
    }
}
