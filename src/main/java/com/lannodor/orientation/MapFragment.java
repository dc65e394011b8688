/*
 * Shows an embedded map with a marker for each of eighteen orientation locations, plus an options
 * menu that switches to a list of the same places or opens outside pages. Three arrays hold the
 * name, address and coordinates of each place, matched by index, and are read once the map is
 * ready. The MapView does not follow the fragment's lifecycle by itself, so this fragment passes
 * its create, resume, pause, destroy and low-memory events on to it.
 */
package com.lannodor.orientation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapFragment extends Fragment {
    MapView mMapView;
    private GoogleMap googleMap;

    /**
     * Marker titles. Entry i names the place at lats_longs[i] and must stay in the same order as
     * addresses and as the copy of this list in MapListFragment.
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
    /**
     * Marker snippets, shown under the title when a marker is tapped, and indexed the same way as
     * locations.
     */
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
    /**
     * Marker positions as latitude then longitude in degrees. The first entry is also where the
     * camera is centred when the map loads.
     */
    LatLng[] lats_longs = new LatLng[]{
            new LatLng(43.665176, -79.395647),
            new LatLng(43.665730, -79.397858),
            new LatLng(43.665647, -79.396937),
            new LatLng(43.668131, -79.395247),
            new LatLng(43.654440, -79.380699),
            new LatLng(43.706662, -79.356843),
            new LatLng(43.664789, -79.413167),
            new LatLng(43.666783, -79.397896),
            new LatLng(43.661704, -79.395149),
            new LatLng(43.666462, -79.394676),
            new LatLng(43.667100, -79.400623),
            new LatLng(43.665364, -79.409365),
            new LatLng(43.655711, -79.392127),
            new LatLng(43.642465, -79.386863),
            new LatLng(43.641438, -79.389339),
            new LatLng(43.648911, -79.391235),
            new LatLng(43.661731, -79.307810),
            new LatLng(43.659279, -79.382812)
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.location_fragment, container, false);
        setHasOptionsMenu(true);
        mMapView = rootView.findViewById(R.id.mapView);
        // The MapView must receive onCreate with the saved state before getMapAsync or any other
        // use.
        mMapView.onCreate(savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Resumed straight away so the map starts drawing before the fragment's own onResume runs;
        // onResume below calls it again.
        mMapView.onResume();

        try {
            // Exceptions from initialising the map library are printed and the view is still
            // returned, so a failure shows up as an empty map rather than a crash.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback runs later, once the map has loaded, so googleMap stays null until then.
        // Nothing else in this class reads that field.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;

                // Show the user's own location only if the permission was granted
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Enabling the location layer without the fine location permission would throw
                    // a SecurityException, which is why it sits behind the check. Without the
                    // permission the map shows only the markers.
                    googleMap.setMyLocationEnabled(true);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                }
                // i walks locations and addresses in step with the for-each over lats_longs, so
                // the three arrays must have the same length. A shorter locations or addresses
                // array would throw ArrayIndexOutOfBoundsException.
                int i = 0;
                for (LatLng lat_long : lats_longs) {
                    googleMap.addMarker(new MarkerOptions().position(lat_long).title(locations[i]).snippet(addresses[i]));
                    i++;
                }

                // For zooming automatically to the location of the marker
                CameraPosition cameraPosition = new CameraPosition.Builder().target(lats_longs[0]).zoom(16).build();
                // Animates from the default view to zoom level 16, centred on the first entry,
                // rather than jumping there.
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view, and the MapView inside it, is torn down whenever MainActivity swaps this
        // fragment out. That is why the map is destroyed here rather than in onDestroy.
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.map_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.map_list:
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // Adding the transaction to the back stack lets Back, or the list's up button, pop
                // the list and bring this map fragment back.
                ft.replace(R.id.fragment, new MapListFragment(), "MapListFragment").addToBackStack(null);
                ft.commit();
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
                // Unknown items go to the default handling, and every handled case returns true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
