/*
 * Shows branches on a map around the user's position so one can be picked for a ship-to-order
 * request, and sends that request. initViews reads the extras, connects a GoogleApiClient for the
 * last known fix, starts the branch loader and restores a saved fix and closest branch. onResume
 * asks the location providers for updates until a fix is stored and requests the map. The map, the
 * fix and the branch list can arrive in any order, so onMapReady, onLocationChanged and
 * onReducedResult each add to markerManager and attach it once a map exists. submitRequest runs
 * ShipToOrderLoader, and its success callback returns to the status screen.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.MapMarkerManager;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.lbs.TelenorPOI;
import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.ResultListener;
import hr.telleza.android.stub.TaskResult;
import hr.telleza.android.widget.FontButton;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BranchTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.RequestAndProposalTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ReducedResultListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ReducedResultLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ShipToOrderErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ShipToOrderLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ShipToOrderResultHandler;

import java.util.ArrayList;
import java.util.List;

public class ProductAppStoFindShopActivity extends TelenorActivity implements LocationListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, ResultListener, ShipToOrderErrorHandler, ShipToOrderResultHandler, ReducedResultListener {

    private FontTextView infoText;

    private FontButton submitButton;
    private FontButton cancelButton;
    private View buttonBar;

    /**
     * Source of provider updates, which stop after each fix and on pause.
     */
    private LocationManager locationManager;

    /**
     * The first fix only: onLocationChanged ignores later fixes once this is set. It survives
     * recreation through the saved state.
     */
    private Location lastLocation;

    private GoogleApiClient apiClient;

    /**
     * Filled by onResult and iterated by onReducedResult; null until the loader has answered.
     */
    private ArrayList<BranchTN> branches;

    MapMarkerManager markerManager;

    /**
     * True when the request's id card expiry flag is set. The buttons are then hidden and back
     * sends the request instead.
     */
    boolean hideActions;

    private RequestAndProposalTN requestAndProposal;
    private IProductAppWrapper productApp;
    private String productType;

    GoogleMap map;

    /**
     * Nearest branch to the fix. onResult computes it only when the fix is already known, and it
     * is saved and restored across recreation.
     */
    TelenorPOI closestBranch;

    /**
     * The handler keeps a reference to this activity. showLastLocation and onReducedResult post
     * the fix's LatLng to it with what set to -1.
     */
    private Handler handler = new ShopMapHandler(this);

    /**
     * Finds the marker adapter of the branch matching the given POI and moves its map marker onto the branch.
     * Returns null when no branch marker matches.
     */
    static BranchMapItem selectBranch(ProductAppStoFindShopActivity activity, TelenorPOI poi) {
        // Linear scan in adapter order, where the first branch whose name equals the POI name,
        // ignoring case, wins. For example, with adapters [position, "Centar", "CENTAR"] and a POI
        // named "centar", index 1 is returned.
        List list = activity.markerManager.getAdapters();
        int i = 0;
        BranchMapItem branchMarker;
        while (true) {
            if (i >= list.size()) {
                branchMarker = null;
                break;
            }
            BranchTN branch = ((BranchMapItem) list.get(i)).branch;
            // The user's own position is a marker without a branch.
            if (branch != null && poi.getName().equalsIgnoreCase(branch.getBranchName())) {
                branchMarker = (BranchMapItem) list.get(i);
                break;
            }
            i++;
        }
        if (branchMarker == null) {
            return null;
        }
        // The marker is looked up by the adapter's position, or by a fixed coordinate when that is
        // null. It is then moved to the adapter's position fields and its info window opened.
        com.google.android.gms.maps.model.Marker marker = activity.markerManager.findMarker(branchMarker.getPosition() != null
                ? branchMarker.getPosition()
                : new LatLng(44.8118075, 20.3959148));
        marker.setPosition(new LatLng(branchMarker.position.latitude, branchMarker.position.longitude));
        marker.showInfoWindow();
        return branchMarker;
    }

    private void stopLocationUpdates() {
        locationManager.removeUpdates(this);
    }

    private void submitRequest() {
        // Only credit limit, cash loan and overdraft proposals or requests send anything; any
        // other type leaves the screen unchanged. The request id is the only application value
        // sent, and the false and null arguments are the same on all three paths.
        if (productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString()) || productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString())) {
            new ShipToOrderLoader().setParameters("credit-limit", productApp.getRequestId(), false, null).execute(getSupportFragmentManager());
        } else if (productType.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_PROPOSAL.toString()) || productType.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString())) {
            new ShipToOrderLoader().setParameters("cash-loan", productApp.getRequestId(), false, null).execute(getSupportFragmentManager());
        } else if (productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_PROPOSAL.toString()) || productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString())) {
            new ShipToOrderLoader().setParameters("overdraft", productApp.getRequestId(), false, null).execute(getSupportFragmentManager());
        }
    }

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        setTitle(R.string.title_sto_shop);

        Intent intent = getIntent();

        requestAndProposal = intent.getParcelableExtra("requestandproposal");
        productApp = intent.getParcelableExtra("productapp");
        productType = productApp.getCustomerId().toLowerCase();

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Create an instance of GoogleAPIClient.
        apiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                .build();
        // The connection completes asynchronously in onConnected, which passes the cached fix to
        // onLocationChanged. A failed or suspended connection does nothing, which leaves the
        // provider updates from onResume as the only source of a fix.
        apiClient.connect();

        markerManager = new MapMarkerManager(this);

        submitButton = (FontButton) findViewById(R.id.productapp_btn_submit);
        cancelButton = (FontButton) findViewById(R.id.productapp_btn_cancel);
        buttonBar = findViewById(R.id.productapp_button_bar);
        infoText = (FontTextView) findViewById(R.id.productapp_txt_info);

        submitButton.setText(R.string.productapp_sto_request_product);
        // getIdcardExpireing takes precedence, getIdcardExpiring is used only when it is null, and
        // both null give false. For example, null and TRUE give true, so the actions are hidden.
        hideActions = (requestAndProposal.getIdcardExpireing() == null) ? (requestAndProposal.getIdcardExpiring() == null) ? false : requestAndProposal.getIdcardExpiring() : requestAndProposal.getIdcardExpireing();

        if (hideActions) {
            cancelButton.setVisibility(View.GONE);
            buttonBar.setVisibility(View.GONE);

            infoText.setText(R.string.productapp_sto_info4);
        } else {
            // Shows the cancel button and the button bar again when either is gone.
            if (cancelButton.getVisibility() == View.GONE) {
                cancelButton.setVisibility(View.VISIBLE);
            }

            if (buttonBar.getVisibility() == View.GONE) {
                buttonBar.setVisibility(View.VISIBLE);
            }

            infoText.setText(R.string.productapp_sto_info3);
        }

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The branch list arrives through onResult first and then onReducedResult, which adds the
        // markers.
        ReducedResultLoader loader = new ReducedResultLoader();
        loader.enablePrehandle(true);
        loader.setParameters(2147483646, 1, null, null);
        loader.execute(getSupportFragmentManager());

        // A restored fix makes onResume skip the provider updates and lets onMapReady centre on it
        // straight away.
        if (savedInstanceState != null) {
            lastLocation = savedInstanceState.getParcelable("lastLocation");
            closestBranch = savedInstanceState.getParcelable("closestBranch");
        }

        TelenorUtils.applyWindowInsets(findViewById(R.id.sto_shop_root), ProductAppStoFindShopActivity.this);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The platform location layer, its button, the compass and the zoom controls are turned
        // off. The fix is shown by showLastLocation instead.
        map.setMyLocationEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);

        // Markers and a fix that came before the map are shown now.
        markerManager.attach(map);

        if (lastLocation != null) {
            showLastLocation();
        }
    }

    /** Centres the map on the last fix at zoom 14 and posts that position to the handler. */
    private void showLastLocation() {
        // Needs both map and lastLocation to be set; each caller checks them first.
        LatLng latlng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

        CameraPosition position = new CameraPosition.Builder().target(latlng).zoom(14).build();

        map.animateCamera(CameraUpdateFactory.newCameraPosition(position));

        handler.sendMessage(handler.obtainMessage(-1, latlng));
    }

    @Override
    public final void onResult(TaskResult taskResult) {
        if (taskResult != null) {
            // Replaces any earlier list. The value is cast to ReducedResultHolderTN, so the loader
            // must deliver one. A null result leaves branches unchanged.
            branches = TelenorUtils.toArrayList(((ReducedResultHolderTN) taskResult.getValue()).getItems());

            if (lastLocation != null) {
                closestBranch = PoiGeoUtil.findNearest(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), null, branches);
            }
        }
    }

    @Override
    public final void onShipToOrderUpdated(CommandResultTN result) {
        // Success of ShipToOrderLoader returns to the existing status screen, removes the screens
        // above it and closes this one.
        Intent intent = new Intent(ProductAppStoFindShopActivity.this, ProductApplicationStatusActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

        finish();
    }

    @Override
    public final void onReducedResult(ReducedResultHolderTN reducedResultHolderTN) {
        // Expects branches from onResult(TaskResult) to be set already. Without the map yet,
        // onMapReady shows the markers. Branches without coordinates get no marker.
        for (BranchTN branch : branches) {
            if (PoiGeoUtil.hasLocation(branch)) {
                markerManager.addAdapter(new BranchMapItem(branch));
            }
        }

        if (map != null) {
            // The map is cleared and markerManager attached again so the new branch adapters are
            // drawn. The fix is posted to the handler again, but the camera is not moved.
            map.clear();

            markerManager.attach(map);

            if (lastLocation != null) {
                handler.sendMessage(handler.obtainMessage(-1,
                    new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())));
            }
        }
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        // The fused provider returns its cached fix, which is null when none is known. A non-null
        // fix is handled like a provider update.
        Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);

        if (location != null) {
            onLocationChanged(location);
        }
    }

    @Override
    public final boolean onShipToOrderError(ClientException exception) {
        // Every error is reported as handled. Server errors and all others show their own dialog.
        if (hr.telleza.android.jimba.telenor.validation.ErrorCodes.isServerError(exception.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(),
                getString(R.string.serviceDefaultError), getString(R.string.errorServerDescription));
        } else {
            MessageDialog.show(getSupportFragmentManager(),
                getString(R.string.unknown_error), getString(R.string.unspecific_error));
        }
        return true;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.telenor_productapp_sto_find_shop;
    }

    @Override
    public void onBackPressed() {
        // With actions hidden there is no submit button bar, so back sends the request, and the
        // screen stays open until its answer returns to the status screen.
        if (hideActions) {
            submitRequest();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.productapp_btn_submit:
            submitRequest();
            break;
        case R.id.productapp_btn_cancel:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds the map menu, whose refresh item recentres the camera on the fix.
        getMenuInflater().inflate(R.menu.telenor_poi_map, menu);
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the first fix counts: it is stored, marked with a LocationMapItem and shown.
        // Updates are then stopped either way.
        if (lastLocation == null) {
            lastLocation = location;

            LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());

            markerManager.addAdapter(new LocationMapItem(latlng));

            // Without the map yet, onMapReady shows the fix.
            if (map != null) {
                markerManager.attach(map);

                showLastLocation();
            }
        }

        // Removing updates after every callback leaves at most one fix handled per onResume, and
        // onResume requests again only while lastLocation is null.
        stopLocationUpdates();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean superResult = super.onOptionsItemSelected(item);

        // Items the base class consumes are not looked at here.
        if (superResult) {
            return true;
        }

        switch (item.getItemId()) {
        case R.id.telenor_map_menu_refresh_loc:
            if (lastLocation != null) {
                // Recentring keeps the current zoom, whereas showLastLocation sets zoom 14.
                map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())));
            }
            return true;
        default:
            return false;
        }
    }

    @Override
    public void onPause() {
        // Updates stop before the base pause, so no fix arrives while the screen is hidden.
        // onResume asks again if no fix was stored.
        stopLocationUpdates();

        super.onPause();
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

        if (lastLocation == null) {
            // Every provider is asked with a 1 ms minimum interval and 0 m minimum distance, so
            // the first fix comes as soon as any provider has one. A provider whose request
            // throws, for example without permission, is skipped.
            List<String> providers = locationManager.getAllProviders();

            for (String name : providers) {
                try {
                    locationManager.requestLocationUpdates(name, 1, 0, this);
                } catch (Exception e) {
                    continue;
                }
            }
        }

        // getMapAsync hands the map over later in onMapReady, which applies these same UI
        // settings.
        if (map == null) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

            if (map != null) {
                map.setMyLocationEnabled(false);
                map.getUiSettings().setMyLocationButtonEnabled(false);
                map.getUiSettings().setCompassEnabled(false);
                map.getUiSettings().setZoomControlsEnabled(false);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the fix and the closest branch lets a recreated screen skip waiting for a
        // location.
        outState.putParcelable("lastLocation", lastLocation);
        outState.putParcelable("closestBranch", closestBranch);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
