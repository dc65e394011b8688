/*
 * Drives the Contacts tab through the activity. Tapping a row of its nine-row list opens a contact
 * dialog, and the tests press that dialog's buttons to check the dial and SMS intents it starts.
 * Options-menu clicks check the link intents the tab starts. Every step idles the main looper
 * first, so each dialog or intent is read after the app has handled the tap.
 */
package com.lannodor.orientation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

/** The contacts, their call and text dialog, and the contacts' links. */
public class ContactsFragmentTest extends AppTest {
    /**
     * Reselects the tab on each call, so a second dialog can be opened after the first one's
     * button was pressed. Checking the count of nine first means a wrong position fails here, not
     * as a missing dialog.
     */
    private AlertDialog tapContact(int position) {
        selectTab(R.id.navigation_contacts);
        ListView contacts = activity.findViewById(android.R.id.list);
        assertEquals(9, contacts.getCount());
        // No row view is passed, and the position doubles as the row id.
        contacts.performItemClick(null, position, position);
        idle();
        return latestDialog();
    }

    @Test
    public void tappingAContactOffersCallAndText() {
        AlertDialog dialog = tapContact(1);
        assertEquals("Would you like to contact Alex Martin (Co-Chair)?", message(dialog));
        Intent call = press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // Calling and texting both use the same digits, with a tel: or sms: scheme in front.
        assertEquals("tel:5555550101", call.getDataString());

        // Opens a fresh dialog for the second button rather than reusing the one already pressed.
        Intent sms = press(tapContact(1), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:5555550101", sms.getDataString());
        assertEquals("5555550101", sms.getStringExtra("address"));
        // The body holds only the first name of "Alex Martin (Co-Chair)" and ends in a space.
        assertEquals("Hey Alex! ", sms.getStringExtra("sms_body"));
    }

    @Test
    public void theLodgeCanBeCalledButNotTexted() {
        AlertDialog dialog = tapContact(0);
        assertEquals("Would you like to contact Porter's Lodge?", message(dialog));
        // The Lodge dialog hides its text button, but its call button works as for the other
        // contacts.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals("tel:5555550100", press(dialog, AlertDialog.BUTTON_POSITIVE).getDataString());
    }

    @Test
    public void instagramFallsBackToTheBrowserWithoutItsApp() {
        selectTab(R.id.navigation_contacts);
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/example.orientation"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, browser);
        // From here startActivity throws unless something resolves the intent. Only the browser
        // entry above is registered, for the plain page intent.
        shadowOf(activity.getApplication()).checkActivities(true);

        Intent opened = clickMenuItem(R.id.contacts_instagram);
        assertEquals(page.getDataString(), opened.getDataString());
        // No package is named on the started intent, so it is not tied to any one app.
        assertNull(opened.getPackage());
    }

    @Test
    public void emailOpensAChooserToTheOrientationAddress() {
        selectTab(R.id.navigation_contacts);
        Intent chooser = clickMenuItem(R.id.contacts_oweek_email);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as its EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[]{"orientation@orientation.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
