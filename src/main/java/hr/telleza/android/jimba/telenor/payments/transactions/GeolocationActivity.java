/*
 * Lets the user view a stored map position or pick a new one, and returns the pick as a
 * reverse-geocoded result. initViews reads the incoming GeolocationTN. If its latitude or
 * longitude is null or empty, the activity works in current-location mode; otherwise it shows that
 * fixed point and hides the pick button. The map arrives asynchronously after onResume calls
 * getMapAsync. Fixes can reach onLocationChanged before the map exists, either from
 * LocationManager updates requested in onResume or from the fused last location in onConnected, so
 * onMapReady replays the cached fix. onClick reverse-geocodes selectedPosition and returns it
 * under EXTRA_PICKED_LOCATION.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.map.marker.MarkerCollection;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

/**
 * Displays a Google Maps view on which a location can be picked.
 */
public class GeolocationActivity extends TelenorActivity
		implements LocationListener, View.OnClickListener, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		com.google.android.gms.maps.GoogleMap.OnMarkerDragListener, com.google.android.gms.maps.OnMapReadyCallback {
	
	private LocationManager locationManager;
	/**
	 * First non-null fix handed to onLocationChanged; once set, onResume stops requesting updates
	 * and onMapReady can replay it.
	 */
	private Location currentLocation;
	private com.google.android.gms.maps.GoogleMap map;
	private com.google.android.gms.common.api.GoogleApiClient apiClient;
	/**
	 * Point that onClick returns. It is set from the extra, from a device fix, or from the end of
	 * a marker drag.
	 */
	private LatLng selectedPosition;
	private MarkerCollection markers;
	private String latitude;
	private String longitude;
	/**
	 * True when the incoming geolocation lacks a usable latitude or longitude, so the device
	 * position is used instead.
	 */
	private boolean useCurrentLocation = false;
	
	
	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_map;
	}
	
	@Override
	protected final void initViews(Bundle savedInstanceState) {
		this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this)
				.addApi(com.google.android.gms.location.LocationServices.API)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.build();
		apiClient.connect();
		
		// Assumes the starting intent carries extras with EXTRA_GEOLOCATION; a missing extra fails
		// at the getLatitude call below.
		final GeolocationTN geolocation = getIntent().getExtras().getParcelable("EXTRA_GEOLOCATION");
		
		Button pickButton = (Button) findViewById(R.id.btn_select_location);
		pickButton.setOnClickListener(this);
		
		this.latitude = geolocation.getLatitude();
		this.longitude = geolocation.getLongitude();
		
		// Only when both coordinates are non-empty strings is the point treated as fixed; the pick
		// button is then hidden, so the screen only displays it.
		if (latitude == null || longitude == null || "".equals(latitude) || "".equals(longitude)) {
			useCurrentLocation = true;
		} else {
			pickButton.setVisibility(View.GONE);
		}
		markers = new MarkerCollection(this);
		// After recreation the fragment manager restores the map fragment itself, so a new one is
		// added only when none is present.
		if (getSupportFragmentManager().findFragmentById(R.id.map) == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.map, new SupportMapFragment()).commit();
		}
		TelenorUtils.applyWindowInsets(findViewById(R.id.view_root), GeolocationActivity.this);
	}
	
	/**
	 * Failure is ignored, so location then comes only from the LocationManager updates started in
	 * onResume.
	 */
	@Override
	public final void onConnectionFailed(ConnectionResult connectionResult) {}
	
	@Override
	public final void onMapReady(com.google.android.gms.maps.GoogleMap cMap) {
		map = cMap;
		map.setMyLocationEnabled(false);
		map.getUiSettings().setMyLocationButtonEnabled(false);
		map.getUiSettings().setCompassEnabled(false);
		map.getUiSettings().setZoomControlsEnabled(false);
		map.setOnMarkerDragListener(this);
		
		Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		Location passiveLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
		Location preciseLocation;
		
		// GPS is preferred unless the network fix is more than 10 s newer. Example: gps time
		// 1,000,000 ms and network 1,015,000 ms gives 1,015,000 > 1,010,000, so network is used;
		// network 1,005,000 ms keeps GPS. With neither, the passive fix is used, which may also be
		// null.
		if (gpsLocation == null && networkLocation == null) {
			preciseLocation = passiveLocation;
		} else if (gpsLocation == null ||
				(networkLocation != null &&
						networkLocation.getTime() > gpsLocation.getTime() + 10000L)) {
			preciseLocation = networkLocation;
		} else {
			preciseLocation = gpsLocation;
		}
		if (!useCurrentLocation) {
			// Parses the stored strings; a non-numeric value throws NumberFormatException. The map
			// is cleared after the camera move so the marker collection is drawn once.
			selectedPosition = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
			markers.addItem(new MapMarkerItem(selectedPosition, R.drawable.ic_position));
			
			com.google.android.gms.maps.CameraUpdate cameraUpdate =
					com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(selectedPosition, 15.0F);
			map.moveCamera(cameraUpdate);
			map.clear();
			markers.addToMap(map);
		} else if (preciseLocation != null) {
			// Current-location mode only centres the camera here; the marker is added when
			// onLocationChanged runs with the map present.
			selectedPosition = new LatLng(preciseLocation.getLatitude(), preciseLocation.getLongitude());
			com.google.android.gms.maps.CameraUpdate cameraUpdate =
					com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(selectedPosition, 15.0F);
			map.moveCamera(cameraUpdate);
		}
		// A fix that arrived while map was still null was only cached, so it is replayed now to
		// place the marker.
		if (useCurrentLocation && currentLocation != null) {
			onLocationChanged(currentLocation);
		}
	}
	
	@Override
	public final void onMarkerDragEnd(com.google.android.gms.maps.model.Marker latLng) {
		// A drag overrides whatever position came from the extra or from a fix.
		this.selectedPosition = latLng.getPosition();
	}
	
	@Override
	public final void onConnected(Bundle bundle) {
		// Returns null when the fused provider has no fix yet; that case is simply skipped.
		Location lastLocation = com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(apiClient);
		if (lastLocation != null) {
			onLocationChanged(lastLocation);
		}
	}
	
	@Override
	public final void onConnectionSuspended(int i) {}

	@Override
	public void onClick(View view) {
		Intent resultIntent = new Intent().putExtra("EXTRA_PICKED_LOCATION", PoiGeoUtil.reverseGeocode(this, selectedPosition));
		setResult(RESULT_OK, resultIntent);
		finish();
	}
	
	/**
	 * Method that stops location manager updates
	 */
	private void stopLocationUpdates() {
		// Unregisters this listener from every provider it was registered with in onResume.
		locationManager.removeUpdates(this);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopLocationUpdates();
	}
	
	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			currentLocation = location;
			// Updates are one-shot: the first fix stops all providers.
			stopLocationUpdates();
			
			// Without a map the fix is only cached, and onMapReady handles it later; in
			// fixed-point mode the shown position is never moved.
			if (useCurrentLocation && map != null) {
				selectedPosition = new LatLng(location.getLatitude(), location.getLongitude());
				markers.addItem(new MapMarkerItem(location, R.drawable.ic_current_position));
				map.clear();
				markers.addToMap(map);
				CameraPosition cameraPosition =
						new com.google.android.gms.maps.model.CameraPosition.Builder().target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
								.zoom(14.0F)
								.build();
				map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition));
			}
		}
	}
	
	@Override
	public void onProviderDisabled(String provider) {}
	
	@Override
	public void onProviderEnabled(String provider) {}
	
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if (currentLocation == null) {
			// Registers with every provider using 1 ms and 0 m minimums. Exceptions are swallowed
			// per provider, so a disabled or refused provider does not stop the others.
			for (String provider : locationManager.getAllProviders()) {
				try {
					locationManager.requestLocationUpdates(provider, 1L, 0.0F, this);
				} catch (Exception e) {}
			}
		}
		
		// The map comes later, through onMapReady, which sets it up.
		if (map == null) {
			((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync((com.google.android.gms.maps.OnMapReadyCallback) this);
		}
	}
}
