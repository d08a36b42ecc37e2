/*
 * Shows ATMs and branches as markers on a Google map, centres it on the user's location and lets
 * the user search markers and change the marker filter. The lists come from setData or saved
 * state; refreshMarkers rebuilds the MarkerCollection from them and the current TelenorPOIFilter,
 * and redraws it once the map exists. Location comes from a GoogleApiClient connected in onCreate
 * and from LocationManager updates requested in onResume; the first fix that arrives after the map
 * is ready is kept and ends the updates. The map arrives asynchronously in onMapReady, so each
 * drawing step first checks that map is non-null.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.loader.DataLoaderDialog;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.lbs.TelenorPOI;
import hr.telleza.android.jimba.telenor.lbs.TelenorPOIFilter;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.telleza.android.map.marker.MarkerCollection;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ATMTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BranchTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Fragment showing a map with the given ATMs and branches as markers.
 */
public final class AtmMapFragment extends TelenorFragment
        implements LocationListener, TextWatcher, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, LoaderCallback {

    /**
     * Latest accepted fix; once non-null, onResume no longer requests location updates.
     */
    private Location lastLocation;
    /**
     * Written by MarkerClickListener on each marker tap with the tracking event it looked up.
     */
    PiwikEventTN piwikEvent;
    private LocationManager locationManager;
    /**
     * Decides which marker groups refreshMarkers adds; created fresh on first start, otherwise
     * restored, and replaced from the filter screen's result.
     */
    private TelenorPOIFilter filter;

    /**
     * Nearest POI as delivered to onResult; saved and restored with the rest of the state.
     */
    private TelenorPOI closestPOI;
    private TextView searchField;
    /**
     * Holds every marker, including the user's own; each redraw clears the map and refills it from
     * this collection.
     */
    private MarkerCollection clusterManager;
    /**
     * Null until onMapReady.
     */
    private GoogleMap map;

    /**
     * Connected in onCreate and disconnected in onDestroy; onConnected feeds its last known
     * location into onLocationChanged.
     */
    private GoogleApiClient apiClient;
    private ArrayList atms;
    private ArrayList branches;

    /**
     * Creates a new instance.
     */
    public AtmMapFragment() {
        super();
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_atm_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.atms = savedInstanceState.getParcelableArrayList("atms");
            this.branches = savedInstanceState.getParcelableArrayList("branches");
            this.lastLocation = savedInstanceState.getParcelable("lastLocation");
            this.filter = savedInstanceState.getParcelable("lastFilter");
            this.closestPOI = savedInstanceState.getParcelable("closestPOI");
        } else {
            // A default filter is needed because refreshMarkers reads it without a null check.
            this.filter = new TelenorPOIFilter();
        }
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        this.apiClient = new GoogleApiClient.Builder(Objects.requireNonNull(getActivity()))
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // Connecting is asynchronous; the outcome arrives in onConnected or onConnectionFailed.
        this.apiClient.connect();
    }

    /**
     * Sets the data used by this Fragment.
     *
     * @param atms     the list of ATMs that should be displayed as POIS
     * @param branches the list of banks that should be displayed as POIs
     */
    public void setData(ArrayList atms, ArrayList branches) {
        this.atms = atms;
        this.branches = branches;
        // Before onMapReady nothing can be drawn; bindViews calls refreshMarkers on its own.
        if (map != null) {
            refreshMarkers();
        }

        // The dialog is only shown while resumed, under the tag "GenericTNExecutor"; this fragment
        // implements LoaderCallback, whose loadData below finds the POI nearest to the user.
        if (isResumed()) {
            DataLoaderDialog loaderDialog = new DataLoaderDialog();
            loaderDialog.show(getChildFragmentManager(), "GenericTNExecutor");
        }
    }

    @Override
    public Object loadData(Bundle args) {
        // Without a fix there is no point to measure from, so null is returned.
        if (lastLocation != null) {
            return PoiGeoUtil.findNearest(
                    new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                    this.atms,
                    this.branches);
        }
        return null;
    }


    @Override
    public void onResult(Object data) {
        // A null result clears closestPOI.
        this.closestPOI = (TelenorPOI) data;
    }

    @Override
    public androidx.loader.content.Loader findExistingLoader(Bundle args) {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    /** {@inheritDoc} */
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Lower-cased and trimmed, so " ATM " and "atm" search alike; the compared fields are
        // lower-cased as well.
        String searchCriterion = this.searchField.getText().toString().toLowerCase().trim();
        if (isAdded() && this.clusterManager != null) {
            // The first marker whose formatted address (getTitle) or POI name contains the text
            // wins: the camera zooms to level 14 on it and its info window opens. Empty text
            // matches the first marker, because every string contains "". The user's own marker
            // has an empty title and no POI, so it matches only empty text.
            for (MapMarker item : (List<MapMarker>) this.clusterManager.getItems()) {
                final String title = item.getTitle().toLowerCase();
                final String address =
                        item.poi != null ?
                                item.poi.getName() :
                                "";
                if (title.contains(searchCriterion) || address.toLowerCase().contains(searchCriterion)) {
                    this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(item.getPosition(), 14));
                    this.clusterManager.getMarker(item).showInfoWindow();
                    break;
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate.
        outState.putParcelableArrayList("atms", atms);
        outState.putParcelableArrayList("branches", this.branches);
        outState.putParcelable("lastLocation", this.lastLocation);
        outState.putParcelable("lastFilter", this.filter);
        outState.putParcelable("closestPOI", this.closestPOI);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Both menus are inflated here; their items are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_filter, menu);
        inflater.inflate(R.menu.menu_location, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Items the base class consumes are not handled again here.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.action_filter:
                // Request code 1 is checked again in onActivityResult, and the current filter is
                // passed so the filter screen starts from it.
                startActivityForResult(
                        new Intent(getActivity(), AtmFilterActivity.class)
                                .putExtra("currentFilter", this.filter), 1);
                return true;
            case R.id.action_location:
                // Without a fix the location item does nothing, but it is still reported as
                // handled.
                if (this.lastLocation != null) {
                    this.map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude())));
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates are only requested while no fix is known; the first fix accepted in
        // onLocationChanged stops them.
        if (this.lastLocation == null) {
            for (String provider : this.locationManager.getAllProviders()) {
                try {
                    // A minimum time of 1 ms and a distance of 0 ask each provider for updates as
                    // often as it can. A provider that throws, for example when permission is
                    // missing, is skipped.
                    locationManager.requestLocationUpdates(provider, 1, 0, this);
                } catch (Exception ex) {
                    //ignore exception
                }
            }
        }

        if (this.map == null) {
            ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.map))
                    .getMapAsync(this);
        }
        // On a resume with the map already present, the map is cleared and redrawn from the
        // collection.
        if (this.map != null) {
            this.map.clear();
            clusterManager.addToMap(this.map);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Updates stop whenever the fragment leaves the foreground; onResume requests them again
        // only if no fix was kept.
        stopLocationUpdates();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopLocationUpdates();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with connect in onCreate.
        this.apiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // This is null while the fused provider has no fix yet; the LocationManager updates from
        // onResume are then the only source.
        final Location loc = LocationServices.FusedLocationApi.getLastLocation(this.apiClient);
        if (loc != null) {
            onLocationChanged(loc);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onConnectionSuspended(final int i) {
    }

    @Override
    public void onLocationChanged(final Location location) {
        // A fix that arrives before onMapReady is dropped, and updates keep running until a later
        // fix finds the map.
        if (location != null && this.map != null) {
            this.lastLocation = location;
            // The first accepted fix ends the updates, so the camera moves once rather than on
            // every change.
            stopLocationUpdates();
            // A user marker is added to the existing collection, alongside one that refreshMarkers
            // may already have added.
            this.clusterManager.addItem(new MapMarker(this, this.lastLocation, R.drawable.tn_me_marker));
            // Clearing first keeps the collection from being drawn on top of the markers already
            // shown.
            this.map.clear();
            this.clusterManager.addToMap(this.map);

            final CameraPosition camPosition =
                    new CameraPosition.Builder().
                            target(new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude())).
                            zoom(14).
                            build();
            this.map.animateCamera(CameraUpdateFactory.newCameraPosition(camPosition));
        }
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
    }

    @Override
    public void onProviderEnabled(final String provider) {
    }

    @Override
    public void onProviderDisabled(final String provider) {
    }

    /** {@inheritDoc} */
    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        this.map = map;
        // The built-in location layer and controls are off; the user's position is shown as a
        // marker and through the location menu item instead.
        this.map.setMyLocationEnabled(false);
        this.map.getUiSettings().setMyLocationButtonEnabled(false);
        this.map.getUiSettings().setCompassEnabled(false);
        this.map.getUiSettings().setZoomControlsEnabled(false);
        // Marker taps go to MarkerClickListener, which tracks the event and opens the info window.
        this.map.setOnMarkerClickListener(new MarkerClickListener(this));

        // move camera to the most recent known location
        Location gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location netLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        Location passLoc = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        Location loc = null;
        // Picks the starting camera target from the last known fixes, with times in milliseconds.
        // Example: a GPS fix at 1000 and a network fix at 8000 choose GPS, since 8000 <= 1000 +
        // 10000; a network fix at 12000 chooses network. So network wins only when it is more than
        // 10 seconds newer or when GPS has no fix. With neither, the passive fix is used, which
        // may also be null.
        if (gpsLoc == null && netLoc == null) {
            loc = passLoc;
        } else if (gpsLoc != null && (netLoc == null || netLoc.getTime() <= gpsLoc.getTime() + 10000)) {
            loc = gpsLoc;
        } else {
            loc = netLoc;
        }

        CameraUpdate cameraUpdate;
        // With a fix the camera zooms to level 14 on it; otherwise it shows fixed fallback
        // coordinates at zoom 6.
        if (null != loc) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()), 14);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(44.8148171, 20.2825114), 6);
        }

        // moveCamera jumps without animation, unlike the animateCamera calls elsewhere.
        map.moveCamera(cameraUpdate);
    }

    @Override
    protected void bindViews(View view) {
        getActivity().setTitle(R.string.branch_and_atm_locations);
        this.searchField = view.findViewById(R.id.atm_list_filter);
        this.searchField.addTextChangedListener(this);
        // The LocationManager is only obtained here, so onResume, onMapReady and
        // stopLocationUpdates rely on bindViews having run first.
        this.locationManager =
                (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        this.clusterManager = new MarkerCollection(getActivity());

        // The map fragment is only added when none exists, so recreation does not add a second
        // map. The zoom and compass options set here are turned off again in onMapReady.
        if (getFragmentManager().findFragmentById(R.id.map) == null) {
            GoogleMapOptions options = new GoogleMapOptions()
                    .zoomControlsEnabled(true)
                    .compassEnabled(true);
            SupportMapFragment mapFragment = SupportMapFragment.newInstance(options);
            getFragmentManager().beginTransaction()
                    .add(R.id.map, mapFragment)
                    .commit();
        }
        // Fills the collection; while map is still null, nothing is drawn yet.
        refreshMarkers();
    }

    /**
     * Requires a non-null filter. ATMs for which PoiGeoUtil.isBankOwned is true show under the ATM
     * option, the rest under the branch option. Branches show only under the other option. Entries
     * without a location are skipped. The user's marker is added whenever a location is known.
     */
    private void refreshMarkers() {
        // Starting from an empty collection means each call reflects only the current lists,
        // filter and location.
        this.clusterManager.clear();
        // Example: a filter with ATM on and branch off adds only the ATMs that
        // PoiGeoUtil.isBankOwned accepts; with both off, the ATM list is not walked at all.
        if (atms != null && (filter.isAtmEnabled() || filter.isBranchEnabled())) {
            for (Object o : atms) {
                final ATMTN atm = (ATMTN) o;
                if (PoiGeoUtil.hasLocation(atm) && ((this.filter.isAtmEnabled() && PoiGeoUtil.isBankOwned(atm)) || (this.filter.isBranchEnabled() && !PoiGeoUtil.isBankOwned(atm)))) {
                    this.clusterManager.addItem(new MapMarker(this, new TelenorPOI(atm), R.drawable.ik_atm_marker));
                }
            }
        }
        if (branches != null && this.filter.isOtherEnabled()) {
            for (Object o : branches) {
                BranchTN branchTN = (BranchTN) o;
                if (PoiGeoUtil.hasLocation(branchTN)) {
                    this.clusterManager.addItem(new MapMarker(this, new TelenorPOI(branchTN), R.drawable.ik_banka_marker));
                }
            }
        }
        if (this.lastLocation != null) {
            this.clusterManager.addItem(new MapMarker(this, this.lastLocation, R.drawable.tn_me_marker));
        }

        if (this.map != null) {
            this.map.clear();
            this.clusterManager.addToMap(this.map);

            LatLng sw;
            // The bounds start at the user's position or, without one, at a fixed point, and take
            // in closestPOI when it is known.
            if (this.lastLocation != null) {
                sw = new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude());
            } else {
                sw = new LatLng(44.8167, 20.4667);
            }
            LatLngBounds.Builder builder = LatLngBounds.builder();
            builder.include(sw);

            if (this.closestPOI != null) {
                final LatLng latLng = new LatLng(this.closestPOI.getLocation().getLatitude(), this.closestPOI.getLocation().getLongitude());
                builder.include(latLng);
            }
        }
    }

    private void stopLocationUpdates() {
        // Removes this listener from every provider it was registered with.
        this.locationManager.removeUpdates(this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the filter screen (request code 1) is handled; a cancelled screen
        // leaves the filter unchanged.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 1) {
            final TelenorPOIFilter newFilter = data.getParcelableExtra("currentFilter");
            // Markers are rebuilt only when the returned filter differs by equals; the result must
            // carry "currentFilter", or newFilter.equals throws.
            if (!newFilter.equals(this.filter)) {
                this.filter = newFilter;
                refreshMarkers();
            }
        }
    }
}
