/*
 * Shows shops on a Google map next to the user's position and works out the shop closest to the
 * user. Three inputs arrive asynchronously and in no fixed order. The first is the user's first
 * location fix, from any LocationManager provider or from the fused last known location once the
 * API client connects. The second is the shop list, stored by onResult and turned into markers by
 * onReducedResult, and the third is the map itself, in onMapReady. Each callback checks which of
 * the others is already there, so whichever of onLocationChanged or onResult comes second finds
 * the nearest shop. Markers are drawn once both the map and the data exist. The last fix and
 * nearest shop survive recreation through the saved state.
 */
package hr.telleza.android.jimba.telenor.registration;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.MapMarkerManager;
import hr.telleza.android.jimba.telenor.base.TelenorPreloginActivity;
import hr.telleza.android.jimba.telenor.lbs.TelenorPOI;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ResultListener;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BranchTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ReducedResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ReducedResultLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rs.brarilor.R;

public class FindShopActivity extends TelenorPreloginActivity implements LocationListener, View.OnClickListener,
        com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.maps.OnMapReadyCallback,
        ResultListener, ReducedResultListener {
    /**
     * Null until onMapReady.
     */
    com.google.android.gms.maps.GoogleMap map;
    private LocationManager locationManager;
    private com.google.android.gms.common.api.GoogleApiClient apiClient;
    /**
     * Holds the first fix only; once set, onResume no longer requests location updates.
     */
    private Location lastLocation;
    TelenorPOI closestBranch;
    MapMarkerManager branchList;
    /**
     * Raw shop items stored by onResult; null before then.
     */
    private ArrayList branches;
    private Handler handler = new MapUpdateHandler(this);

    /**
     * Walks the marker adapters in order for the first ShopMarker whose branch name matches the
     * nearest shop's name, ignoring case, and returns null if none matches. For a match it finds
     * the map marker by the adapter's reported position, moves it to the shop's own position field
     * and opens its info window.
     */
    static ShopMarker highlightBranchMarker(FindShopActivity activity, TelenorPOI nearestBranch) {
        List adapters = activity.branchList.getAdapters();
        int i = 0;

        ShopMarker bankShop = null;
        while (true) {
            if (i < adapters.size()) {
                // the user's own position is a marker without a branch
                if (((ShopMarker) adapters.get(i)).branch != null
                        && nearestBranch.getName().equalsIgnoreCase(((ShopMarker) adapters.get(i)).branch.getBranchName())) {
                    bankShop = ((ShopMarker) adapters.get(i));
                    break;
                }

                ++i;
                continue;
            }

            break;
        }

        if (bankShop == null) {
            return null;
        }

        LatLng position = bankShop.getPosition();
        if (position == null) {
            // When the adapter reports no position, a fixed coordinate pair is used for the marker
            // lookup instead.
            position = new LatLng(44.8118075, 20.3959148);
        }

        com.google.android.gms.maps.model.Marker marker = activity.branchList.findMarker(position);
        LatLng markerPos = new LatLng(bankShop.position.latitude, bankShop.position.longitude);
        marker.setPosition(markerPos);
        marker.showInfoWindow();

        return bankShop;
    }

    private void stopLocationUpdates() {
        this.locationManager.removeUpdates(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_show_cardcentre_map;
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        this.setTitle(R.string.find_shop);

        this.locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Connected here and disconnected in onDestroy. onConnected feeds the last known fused
        // location into onLocationChanged.
        this.apiClient = (new com.google.android.gms.common.api.GoogleApiClient.Builder(this)).addApi(com.google.android.gms.location.LocationServices.API)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        this.apiClient.connect();
        this.branchList = new MapMarkerManager(this);
        this.findViewById(R.id.wizardFirstButton).setOnClickListener(this);
        ReducedResultLoader loader = new ReducedResultLoader();
        // The loader shows a dialog while it runs and is started on this activity's fragment
        // manager.
        loader.enablePrehandle(true);
        loader.setShowsDialog(true);
        loader.setParameters(Integer.MAX_VALUE - 1, 1, null, null);
        loader.execute(this.getSupportFragmentManager());
        // A restored fix makes onResume skip location requests and makes onLocationChanged ignore
        // new fixes.
        if (savedInstanceState != null) {
            this.lastLocation = (Location) savedInstanceState.getParcelable("lastLocation");
            this.closestBranch = savedInstanceState.getParcelable("closestBranch");
        }

        TelenorUtils.applyWindowInsets(this.findViewById(R.id.modal_placeholder), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wizardFirstButton:
                this.finish();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.show_cardcentre_map_menu, menu);
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A fix from onConnected and one from a provider both come through here, and whichever
        // arrives first wins.
        if (this.lastLocation == null) {
            this.lastLocation = location;
            LatLng userPosition = new LatLng(location.getLatitude(), location.getLongitude());
            if (this.branches != null) {  // the shops came first: the nearest is found now
                this.closestBranch = PoiGeoUtil.findNearest(userPosition, null, this.branches);
            }
            // The user's position joins the shop markers in the same manager, as a marker with no
            // shop attached.
            this.branchList.addAdapter(new EmptyShopMarker(userPosition));
            // If the map is not ready yet, onMapReady attaches these markers and centres on the
            // fix.
            if (this.map != null) {
                this.branchList.attach(this.map);
                this.showLastLocation();
            }
        }

        // Runs on every call, so after the first fix all provider requests are removed.
        this.stopLocationUpdates();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The base class gets the item first. Only the refresh action is handled here, by moving
        // the camera back to the last fix without changing the zoom.
        if (super.onOptionsItemSelected(item)) {
            return true;
        } else if (id != R.id.action_refresh) {
            return false;
        } else {
            if (this.lastLocation != null) {
                this.map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude())));
            }

            return true;
        }
    }

    @Override
    public void onPause() {
        // Providers stop delivering while the screen is paused.
        this.stopLocationUpdates();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        this.apiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks every provider for updates with a 1 ms minimum interval and no minimum distance. A
        // provider whose request throws, for example on a missing permission, is skipped and the
        // rest are still asked.
        if (this.lastLocation == null) {
            for (String name : this.locationManager.getAllProviders()) {
                try {
                    this.locationManager.requestLocationUpdates(name, 1, 0.0F, this);
                } catch (Exception ignored) {
                }
            }
        }

        if (this.map == null) {
            ((SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.show_cardcentre_map)).getMapAsync((com.google.android.gms.maps.OnMapReadyCallback) this);
            if (this.map != null) {
                this.map.setMyLocationEnabled(false);
                this.map.getUiSettings().setMyLocationButtonEnabled(false);
                this.map.getUiSettings().setCompassEnabled(false);
                this.map.getUiSettings().setZoomControlsEnabled(false);
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in initViews when the activity is recreated.
        outState.putParcelable("lastLocation", this.lastLocation);
        outState.putParcelable("closestBranch", this.closestBranch);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public final void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        this.map = googleMap;
        // Turns off the built-in location layer and the location, compass and zoom controls.
        this.map.setMyLocationEnabled(false);
        this.map.getUiSettings().setMyLocationButtonEnabled(false);
        this.map.getUiSettings().setCompassEnabled(false);
        this.map.getUiSettings().setZoomControlsEnabled(false);
        // Markers and a fix that came before the map are shown now.
        this.branchList.attach(this.map);
        if (this.lastLocation != null) {
            this.showLastLocation();
        }
    }

    /** Centres the map on the last fix at zoom 14 and posts that position to the handler. */
    private void showLastLocation() {
        LatLng userPosition = new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude());
        CameraPosition position = (new com.google.android.gms.maps.model.CameraPosition.Builder())
                .target(userPosition).zoom(14.0F).build();
        this.map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(position));
        Handler mapHandler = this.handler;
        // The position goes out as message -1 with the LatLng as its object.
        mapHandler.sendMessage(mapHandler.obtainMessage(-1, userPosition));
    }

    @Override
    public final void onResult(TaskResult result) {
        // A missing result or value leaves branches unset.
        if (result != null && result.getValue() != null) {
            this.branches = TelenorUtils.toArrayList(((ReducedResultHolderTN) result.getValue()).getItems());
            if (this.lastLocation != null) {
                // Found here only when a fix already exists; otherwise onLocationChanged finds it
                // later.
                this.closestBranch = PoiGeoUtil
                        .findNearest(new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude()), null,
                                this.branches);
            }
        }

    }

    @Override
    public final void onReducedResult(ReducedResultHolderTN reducedResultHolder) {
        // Iterates the shops stored by onResult rather than the holder passed in, so onResult must
        // have run first.
        Iterator i = this.branches.iterator();

        while (true) {
            BranchTN branch;
            // Shops without a location are skipped. Given a shop with no coordinates followed by
            // one with coordinates, only the second gets a ShopMarker.
            do {
                if (!i.hasNext()) {
                    // Before the map is ready, onMapReady draws the markers.
                    if (this.map != null) {
                        // Clearing first removes markers drawn earlier, so attach draws each
                        // adapter once, the user's position included.
                        this.map.clear();
                        this.branchList.attach(this.map);
                        if (this.lastLocation != null) {
                            Handler mapHandler = this.handler;
                            // Posts the known fix to the handler again after the redraw.
                            mapHandler.sendMessage(mapHandler.obtainMessage(-1,
                                    new LatLng(this.lastLocation.getLatitude(), this.lastLocation.getLongitude())));
                        }
                    }

                    return;
                }

                branch = (BranchTN) i.next();
            } while (!PoiGeoUtil.hasLocation(branch));

            this.branchList.addAdapter(new ShopMarker(branch));
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // Null when the fused provider has no fix yet. In that case the LocationManager providers
        // are left to deliver one.
        Location location = com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(this.apiClient);
        if (location != null) {
            this.onLocationChanged(location);
        }

    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }
}
