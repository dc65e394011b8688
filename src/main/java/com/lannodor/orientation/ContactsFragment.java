/*
 * Shows a fixed list of orientation contacts and, on a tap, opens a dialog that passes the chosen
 * contact's number to the dialer or, for every entry but the first, to a messaging app. The names
 * and numbers sit in two lists matched by index, so the tapped row's position selects both. The
 * options menu adds links to social pages, websites, an email chooser and an alert document. Each
 * link works by firing an intent at whatever app handles it.
 */
package com.lannodor.orientation;

import android.content.ActivityNotFoundException;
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

import java.util.Arrays;
import java.util.List;

public class ContactsFragment extends ListFragment implements AdapterView.OnItemClickListener {
    /**
     * Row labels shown in the list. Position n here must be the same person as position n in
     * phoneNumbers, so when either list is edited both need nine entries in the same order.
     */
    List<String> contacts = Arrays.asList("Porter's Lodge", "Alex Martin (Co-Chair)", "Sam Lee (Co-Chair)",
            "Jordan Park (Co-Chair)", "Taylor Reed (Registration)", "Morgan Hale (Logistics)",
            "Casey Dunn (First Aid)", "Riley Shaw (Events)", "Jamie Cole (Commuter)");
    /**
     * Dial and SMS targets, looked up by the tapped row's position. A missing entry throws
     * IndexOutOfBoundsException only when that row's Call or Text button is pressed, not when the
     * list is shown.
     */
    List<String> phoneNumbers = Arrays.asList("5555550100", "5555550101", "5555550102",
            "5555550103", "5555550104", "5555550105",
            "5555550106", "5555550107", "5555550108");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed so onCreateOptionsMenu runs for this fragment. The home and up buttons are
        // switched off because this is a top-level tab, which undoes what the map list screen
        // turns on.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Each string in contacts becomes the text of the view with id list_item_contact inside
        // one inflated list_contact row, so row position equals list index.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.list_contact, R.id.list_item_contact, contacts);
        setListAdapter(adapter);
        // Clicks come back to onItemClick below, and the position it receives is the index into
        // both lists.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.contacts_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        Intent oweek_web;
        Intent trin_web;
        switch (item.getItemId()) {
            case R.id.contacts_facebook:
                String contacts_url1 = "http://facebook.com/example.orientation";
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contacts_url1));
                startActivity(intent);
                break;
            case R.id.contacts_instagram:
                String contacts_url2 = "http://instagram.com/example.orientation";
                Intent insta = new Intent(Intent.ACTION_VIEW, Uri.parse(contacts_url2));
                // Restricting the intent to one app package makes the page open in that app. If
                // that app isn't installed, startActivity throws, and the catch retries the same
                // page without a package so any browser can show it.
                insta.setPackage("com.instagram.android");
                try {
                    startActivity(insta);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/example.orientation")));
                }
                break;
            case R.id.contacts_oweek_website:
                String contacts_url3 = "http://www.orientation.example/exec/#the-executive-team";
                oweek_web = new Intent(Intent.ACTION_VIEW, Uri.parse(contacts_url3));
                startActivity(oweek_web);
                break;
            case R.id.contacts_trin_website:
                String contacts_url4 = "http://www.college.example/about/contact_us/main_contact_information.html";
                trin_web = new Intent(Intent.ACTION_VIEW, Uri.parse(contacts_url4));
                startActivity(trin_web);
                break;
            case R.id.contacts_oweek_email:
                Intent i = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type narrows the handlers to apps that send mail. The chooser
                // makes the user pick one every time, and EXTRA_EMAIL expects an array of
                // recipient addresses.
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"orientation@orientation.example"});

                startActivity(Intent.createChooser(i, "Send email..."));
                break;
            case R.id.alert_icon:
                String alert_url = "https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing";
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(alert_url));
                startActivity(intent);
                break;
            default:
                // Items this fragment doesn't own go to the default handling. Every handled case
                // breaks out to return true, which marks the click as consumed.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage("Would you like to contact " + contacts.get(position) + "?");
        alert.setPositiveButton("Call", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Uri number = Uri.parse("tel:" + phoneNumbers.get(position));
                // ACTION_DIAL only fills the number into the dialer, and the user still has to
                // press call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                startActivity(callIntent);
            }
        });
        // The first entry (the lodge) can only be called, not texted
        if(position!=0) {
            alert.setNegativeButton("Text", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW);

                    smsIntent.setData(Uri.parse("sms:" + phoneNumbers.get(position)));
                    smsIntent.putExtra("address", phoneNumbers.get(position));
                    // Pre-fills a greeting with the text before the first space of the label, so
                    // an entry such as "A B (Role)" gives "Hey A! ".
                    smsIntent.putExtra("sms_body", "Hey " + contacts.get(position).split(" ")[0] +"! ");

                    startActivity(smsIntent);
                }
            });
        }
        // The listener does nothing; pressing the button just lets the dialog dismiss itself.
        alert.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alert.show();
    }
}
