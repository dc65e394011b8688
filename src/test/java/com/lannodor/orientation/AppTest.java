package com.lannodor.orientation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts MainActivity as the app does, and reads what it shows and starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    void selectTab(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
        idle();
    }

    Fragment shownTab() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** What the Maps stand-in's MapView shows: its status line, then one view per marker. */
    ViewGroup shownMap() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.mapView)).getChildAt(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a dialog button and returns the intent it started, if any. */
    Intent press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    Intent clickMenuItem(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
