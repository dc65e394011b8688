/*
 * Hosts a bottom navigation bar that swaps one of three fragments into the fragment container,
 * starting with the schedule. The three fragments are created once along with the activity and
 * reused, so switching tabs reattaches the same instance together with any field values it still
 * holds.
 */
package com.lannodor.orientation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class MainActivity extends AppCompatActivity {
    final FragmentManager fragmentManager = getSupportFragmentManager();
    final ListFragment contactsFragment = new ContactsFragment();
    final Fragment mapFragment = new MapFragment();
    final Fragment scheduleFragment = new ScheduleFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Uses replace rather than add, so each launch or recreation of the activity shows the
        // schedule tab no matter what the container held before.
        fragmentManager.beginTransaction().replace(R.id.fragment, scheduleFragment).commit();
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Each known tab id maps to one fragment; a new tab needs both a case here
                        // and a matching item id in the navigation menu.
                        switch (item.getItemId()) {
                            case R.id.navigation_schedule:
                                fragmentManager.beginTransaction().replace(R.id.fragment, scheduleFragment).commit();
                                return true;
                            case R.id.navigation_map:
                                fragmentManager.beginTransaction().replace(R.id.fragment, mapFragment).commit();
                                return true;
                            case R.id.navigation_contacts:
                                fragmentManager.beginTransaction().replace(R.id.fragment, contactsFragment).commit();
                                return true;
                        }
                        // Returning false for an unknown item leaves the bar's selection where it
                        // was, while returning true marks the tapped item as selected.
                        return false;
                    }
                });
    }
}
