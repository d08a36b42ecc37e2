/*
 * Dashboard widget that shows a map with ATM and branch markers, the user's position, and the
 * nearest ATM or branch. Data arrives in stages through loaders: 1 loads ATMs, 2 loads branches,
 * and 3 finds the nearest point from both lists and the user's location. Each finished list load
 * and the nearest search post a message to NearestAtmHandler, which adds markers, frames the
 * camera and starts the next stage. The location comes from the Play services client or from
 * LocationManager updates. Loaded lists, location and nearest POI survive re-creation, so the
 * chain resumes where it stopped.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.loader.DataLoader;
import hr.telleza.android.jimba.telenor.common.loader.LoaderCallback;
import hr.telleza.android.jimba.telenor.lbs.TelenorPOI;
import hr.telleza.android.jimba.telenor.prelogin.AtmListDetailsActivity;
import hr.telleza.android.jimba.telenor.prelogin.AtmShopMenuFinderActivity;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.map.marker.MarkerCollection;
import hr.telleza.android.stub.IDataObject;
import hr.telleza.android.stub.TaskResult;
import hr.telleza.android.widget.ItemSelectListener;
import hr.telleza.android.widget.MapOverlayFragment;
import hr.telleza.android.widget.MenuPopupImageView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ATMTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BranchTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AtmListCall;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BranchListTask;

import java.util.ArrayList;
import java.util.Objects;

public final class NearestAtmWidget extends DashboardWidget implements LocationListener, View.OnClickListener, LoaderManager.LoaderCallbacks, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, LoaderCallback, ButtonListener, ItemSelectListener {
    /*package*/ Location lastLocation;
    /*package*/ ArrayList<ATMTN> atms;
    /*package*/ ArrayList<BranchTN> branches;
    /*package*/ TelenorPOI nearestPoi;
    /*package*/ GoogleMap map;
    /*package*/ MarkerCollection clusterManager;
    private TextView nameLabel;
    private TextView addressLabel;
    private TextView distanceLabel;
    private LocationManager locationManager;
    /**
     * Set when a permission answer arrives while a rationale should still be shown. onResume then
     * checks permissionResults, may show the warning dialog, and clears the flag.
     */
    private boolean locationPermissionGranted;
    /**
     * Grant results of the last permission request, read by onResume.
     */
    private int[] permissionResults;
    private GoogleApiClient apiClient;
    /**
     * Receives message 1 after the ATM or branch list loads and message 2 after the nearest POI is
     * found.
     */
    private Handler handler = new NearestAtmHandler(this);

    @Override
    protected final int getLayoutId() {
        return R.layout.app_widget_nearest_atm;
    }

    @Override
    public final DashboardWidgetType getWidgetType() {
        return DashboardWidgetType.nearestATM;
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // The map fragment is added only on first creation. On re-creation the fragment manager
        // restores it and the saved data is read back instead.
        if (savedState == null) {
            final MapOverlayFragment mapFragment = new MapOverlayFragment();
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.app_widget_nearest_atm_map, mapFragment, "WidgetdMapFragment")
                    .commit();
        } else {
            lastLocation = savedState.getParcelable("lastLocation");
            atms = savedState.getParcelableArrayList("atms");
            branches = savedState.getParcelableArrayList("branches");
            nearestPoi = savedState.getParcelable("nearestPoi");
        }

        // Play services location client; onConnected reads its last known location, and onDestroy
        // disconnects it.
        apiClient = new GoogleApiClient.Builder(Objects.requireNonNull(getActivity()))
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                .build();
        apiClient.connect();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Remove any remaining loaders
        apiClient.disconnect();
        final LoaderManager loaders = LoaderManager.getInstance(this);
        // Loaders 1 to 3 are destroyed only while any loader is running, since finished ones were
        // already destroyed in onLoadFinished.
        if (loaders.hasRunningLoaders()) {
            loaders.destroyLoader(1);
            loaders.destroyLoader(2);
            loaders.destroyLoader(3);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Starts the first missing stage: ATMs, else branches, else the nearest search if a
        // location is known. NearestAtmHandler chains the later stages, and a fresh widget starts
        // at loader 1.
        if (atms == null) {
            LoaderManager.getInstance(this).initLoader(1, null, this);
        } else if (branches == null) {
            LoaderManager.getInstance(this).initLoader(2, null, this);
        } else if (nearestPoi == null && lastLocation != null) {
            LoaderManager.getInstance(this).initLoader(3, null, this);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any of these may be null; onCreate reads them back under the same keys, and onAttach
        // resumes the load chain from them.
        outState.putParcelable("lastLocation", lastLocation);
        outState.putParcelableArrayList("atms", atms);
        outState.putParcelableArrayList("branches", branches);
        outState.putParcelable("nearestPoi", nearestPoi);
    }

    @Override
    public final void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.app_widget_nearest_atm_details_info) {
            if (nearestPoi != null) {
                startActivity(new Intent(getActivity(), AtmListDetailsActivity.class).putExtra("poi", nearestPoi));
            }
        } else if (id == R.id.app_widget_show_all) {
            // Below Android 6.0 there are no runtime permissions, so the finder opens directly.
            // Otherwise, without the permission, fine location is requested with code 104 and the
            // finder does not open on that click.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                openAtmFinder();
            } else {
                if (!hasLocationPermission()) {
                    requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 104);
                } else {
                    openAtmFinder();
                }
            }
        }
    }

    @Override
    protected final void bindViews(View view) {
        // Add a custom option to the context menu
        final MenuPopupImageView menuButton = view.findViewById(R.id.app_widget_menu);
        // The single entry leads to notifyParent, since onItemClick ignores which item was picked.
        menuButton.setAdapter(new ItemAdapter(getActivity()).addItem(new DashboardMenuItem(R.string.app_widgets_show_application, -1)));
        menuButton.setItemClickListener(this);

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // A new marker collection on each binding; the handler and onLocationChanged add markers
        // to it later.
        clusterManager = new MarkerCollection(getActivity());

        view.findViewById(R.id.app_widget_nearest_atm_details_info).setOnClickListener(this);
        view.findViewById(R.id.app_widget_show_all).setOnClickListener(this);

        nameLabel = view.findViewById(R.id.app_widget_nearest_atm_details_name);
        addressLabel = view.findViewById(R.id.app_widget_nearest_atm_details_address);
        distanceLabel = view.findViewById(R.id.app_widget_nearest_atm_details_distance);

        ((ViewGroup) view).requestTransparentRegion(view);
        // Restored state is drawn at once; otherwise the labels wait for the nearest-POI load.
        if (nearestPoi != null && lastLocation != null) {
            updateNearestPoiView();
        }
    }

    private void openAtmFinder() {
        /* Have GApps? */
        if (TelenorUtils.checkPlayServices(getActivity())) {
            startActivity(new Intent(getActivity(), AtmShopMenuFinderActivity.class));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Deferred warning: if the last request left any result denied, the dialog is shown here,
        // and clearing the flag makes it show once.
        if (locationPermissionGranted) {
            for(int grantResult : permissionResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    MessageDialog.show(getFragmentManager(),
                            getString(R.string.popup_title_error), getString(R.string.popup_message_app_cannot_work_properly),
                            getString(R.string.button_label_ok), 0,
                            "NearestAtmWidget", 0);
                    break;
                }
            }
            locationPermissionGranted = false;
        }
        // Request location updates from every provider
        if (lastLocation == null) {
            // Every provider is asked with a 1 ms interval and no minimum distance. The first fix
            // taken once the map is ready stops all updates in onLocationChanged.
            for (String provider : locationManager.getAllProviders()) {
                try {
                    // A provider that refuses the request throws, for example without location
                    // permission; each failure is ignored, so the remaining providers are still
                    // asked.
                    locationManager.requestLocationUpdates(provider, 1L, 0f, this);
                } catch (Exception e) {
                    // Ignored
                }
            }
        }

        // The map is requested only while unknown, and onMapReady stores it. The overlay touch
        // listener is attached in the same pass.
        if (map == null) {
            ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.app_widget_nearest_atm_map)).getMapAsync(this);
            ((MapOverlayFragment) getFragmentManager().findFragmentById(R.id.app_widget_nearest_atm_map)).setListener(new NearestAtmTouchListener(this));
        }
    }

    /*package*/ final void updateNearestPoiView() {
        // Called from bindViews and NearestAtmHandler, possibly before the views exist; the
        // nameLabel check skips the update until bindViews has run.
        if (nameLabel != null && nearestPoi != null) {
            nameLabel.setText(nearestPoi.getName());
            addressLabel.setText(PoiGeoUtil.formatAddress(nearestPoi.getAddress()));
            // Without a location only the name and address change, and the distance label keeps
            // its earlier text.
            if (lastLocation != null) {
                final double distance = PoiGeoUtil.distanceKm(
                    new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                    PoiGeoUtil.toLatLng(nearestPoi.getLocation())
                );
                boolean isMeters = false;
                double displayDistance = distance;
                // Under 1 km the distance is shown in whole meters, otherwise in whole kilometers,
                // truncated. Example: 0.4567 km becomes 456.7 and shows as "456m"; 3.8 km shows as
                // "3km".
                if (displayDistance < 1) {
                    isMeters = true;
                    displayDistance = distance * 1000d;
                }
                distanceLabel.setText(String.valueOf((int) displayDistance) + (isMeters ? "m" : "km"));
            }
        }
    }

    @Override
    public final void onItemClick(int id, AdapterView parent, View view, int position, long itemId) {
        notifyParent();
    }

    @Override
    public final void onPause() {
        // Updates stop on pause, and onResume requests them again while no location is known.
        stopLocationUpdates();
        super.onPause();
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Each item in the collection is a PoiMarker; the user's position marker carries no POI.
        final PoiMarker markerItem = (PoiMarker) clusterManager.getItem(marker);

        if (markerItem.poi != null) {
            nearestPoi = markerItem.poi;
            updateNearestPoiView();
        } else {
            // A click on the user's marker reruns the nearest search (loader 3) instead of showing
            // a POI.
            LoaderManager.getInstance(this).initLoader(3, null, this);
        }
        // Returning false keeps the map's default marker-click behavior.
        return false;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        this.map = map;
        map.setMyLocationEnabled(false);
        map.setOnMarkerClickListener(this);
        // A fix that onConnected delivered before the map existed was dropped by
        // onLocationChanged, so the last known location is read again now that it can be used.
        if (lastLocation == null && apiClient != null && apiClient.isConnected()) {
            onConnected(null);
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        if (!hasLocationPermission()) {
            return;
        }
        final Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        // getLastLocation can return null when no fix is known; the widget then waits for
        // LocationManager updates.
        if (location != null) {
            onLocationChanged(location);
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // N/A
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // N/A
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 1:
                // Loaders 1 and 2 fetch the ATM and branch lists. Loader 3 is a DataLoader given
                // this widget as its LoaderCallback, which supplies loadData and onResult. Any
                // other id yields null.
                return new AtmListCall(getActivity(), null, 2147483646, 1, null, null);
            case 2:
                return new BranchListTask(getActivity(), 2147483646, 1, null, null);
            case 3:
                return new DataLoader(getActivity(), null, this);
            default:
                return null;
        }
    }

    @Override
    public final Loader findExistingLoader(Bundle args) {
        return null;
    }

    @Override
    public final Object loadData(Bundle args) {
        // Runs the nearest search over both lists from the user's point, and returns null when no
        // location is known.
        if (lastLocation != null) {
            return PoiGeoUtil.findNearest(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), atms, branches);
        }
        return null;
    }

    @Override
    public final void onResult(Object data) {
        nearestPoi = (TelenorPOI) data;
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    @Override
    public final void onLoadFinished(Loader loader, Object result) {
        final TaskResult atmResult;
        final TaskResult branchResult;
        final int loaderId = loader.getId();
        // Each finished loader is destroyed first, so a later initLoader with the same id starts a
        // new load rather than redelivering this result. onAttach, the handler and onMarkerClick
        // all rerun loader 3 this way.
        LoaderManager.getInstance(this).destroyLoader(loaderId);
        switch (loaderId) {
            case 1:
                atmResult = (TaskResult) result;
                // A null value becomes an empty list, never null, so the handler treats the stage
                // as done. Items without a location are dropped, and the branch case below follows
                // the same rules.
                if (atmResult.getValue() != null) {
                    ArrayList data = ((ResultHolderTN) atmResult.getValue()).getItems();
                    atms = new ArrayList<>(data.size());
                    for (IDataObject dataObject : (ArrayList<IDataObject>) data) {
                        if (PoiGeoUtil.hasLocation((ATMTN) dataObject)) {
                            atms.add((ATMTN) dataObject);
                        }
                    }
                } else {
                    atms = new ArrayList<>();
                }
                break;
            case 2:
                branchResult = (TaskResult) result;
                if (branchResult.getValue() != null) {
                    ArrayList data = ((ReducedResultHolderTN) branchResult.getValue()).getItems();
                    branches = new ArrayList<>(data.size());
                    for (IDataObject dataObject : (ArrayList<IDataObject>) data) {
                        if (PoiGeoUtil.hasLocation((BranchTN) dataObject)) {
                            branches.add((BranchTN) dataObject);
                        }
                    }
                } else {
                    branches = new ArrayList<>();
                }
                break;
            case 3:
                // Loader 3's result is cast directly to the POI, unlike the TaskResult of loaders
                // 1 and 2, and may be null.
                nearestPoi = (TelenorPOI) result;
                handler.sendEmptyMessage(2);
                return;
            default:
                return;
        }
        // Both list loads end here with message 1, and the handler then either chains the branch
        // load or adds the markers.
        handler.sendEmptyMessage(1);
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Only the first fix is used, and only once the map is ready. A fix that arrives before
        // the map is ready is dropped, and updates keep running until one arrives after it.
        if (lastLocation == null && map != null) {
            lastLocation = location;

            final LatLng myPoint = new LatLng(location.getLatitude(), location.getLongitude());
            // The user's marker joins the same collection as the POI markers.
            clusterManager.addItem(new UserLocationMarker(this, myPoint));
            clusterManager.addToMap(map);

            final CameraPosition pos = new CameraPosition.Builder()
                    .target(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()))
                    .zoom(14.0f)
                    .build();

            map.animateCamera(CameraUpdateFactory.newCameraPosition(pos));
            // While list loaders run, the handler starts loader 3 once they finish. So it starts
            // here only when nothing is running and no POI is known.
            if (!LoaderManager.getInstance(this).hasRunningLoaders() && nearestPoi == null) {
                LoaderManager.getInstance(this).initLoader(3, null, this);
            }
            // Stops after the first kept fix, since later fixes would be ignored anyway.
            stopLocationUpdates();
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        // N/A
    }

    @Override
    public final void onProviderEnabled(String provider) {
        // N/A
    }

    @Override
    public final void onProviderDisabled(String provider) {
        // N/A
    }

    private void stopLocationUpdates() {
        locationManager.removeUpdates(this);
    }

    @Override
    public final void onChoice(int choice) {
        // Choice 0 asks for fine location again with the same request code as the show-all click.
        if (choice == 0) {
            requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 104);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty answer, as on an interrupted request, changes nothing.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // When no rationale is due, a denial is reported at once and the flag stays clear. When
        // one is due, the flag is set and onResume decides on the dialog from permissionResults.
        if (!shouldShowRequestPermissionRationale(permissions[0])) {
            locationPermissionGranted = false;
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MessageDialog.show(getFragmentManager(),
                        getString(R.string.popup_title_error), getString(R.string.popup_message_app_cannot_work_data),
                        getString(R.string.button_label_ok), 0,
                        "NearestAtmWidget", 0);
            }
        } else {
            locationPermissionGranted = true;
        }
        permissionResults = grantResults;
    }

    private boolean hasLocationPermission() {
        return ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
