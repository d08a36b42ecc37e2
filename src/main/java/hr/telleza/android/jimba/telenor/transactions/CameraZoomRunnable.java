/*
 * Moves the fragment's map camera to fit a fixed latitude/longitude rectangle with 80 pixels of
 * padding. It reads the fragment's googleMap field, so it must run only after onMapReady has set
 * it.
 */
package hr.telleza.android.jimba.telenor.transactions;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

final class CameraZoomRunnable implements Runnable
{
	final TransactionsMapFragment fragment;
	
	CameraZoomRunnable(TransactionsMapFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void run()
	{
		fragment.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(44.819001, 20.455154), new LatLng(44.829001, 20.465154)), 80));
	}
	
}
