/*
 * Shows transactions as map markers, one per location key. onResume requests the map
 * asynchronously from the child SupportMapFragment that bindViews added. onMapReady then stores
 * the map, turns off location and control widgets, schedules the initial camera move and loads the
 * default transactions. showTransactions groups the transactions by location key and puts one
 * TransactionClusterItem per group on the map. Tapping a marker's info window opens a list of that
 * group's transactions.
 */
package hr.telleza.android.jimba.telenor.transactions;

import hr.telleza.android.jimba.telenor.R;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;

import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.map.marker.MarkerCollection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TransactionsMapFragment extends BaseTransactionsFragment implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener, com.google.android.gms.maps.OnMapReadyCallback
{
	/**
	 * This field is shared with CameraZoomRunnable and is read by showTransactions when markers
	 * are added.
	 */
	com.google.android.gms.maps.GoogleMap googleMap;
	private MarkerCollection clusterManager;
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.screen_map;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// The map is requested only while none is stored, so returning to the fragment after
		// onMapReady does not request it again.
		if (googleMap == null)
		{
			SupportMapFragment mapFragmentCardsToElementsNew = (SupportMapFragment) getChildFragmentManager().findFragmentByTag("SupportMapFragment");
			// The map comes later, through onMapReady, which sets it up and loads the markers.
			mapFragmentCardsToElementsNew.getMapAsync(this);
		}
	}
	
	@Override
	public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap)
	{
		this.googleMap = googleMap;
		googleMap.setMyLocationEnabled(false);
		googleMap.getUiSettings().setMyLocationButtonEnabled(false);
		googleMap.getUiSettings().setCompassEnabled(false);
		googleMap.getUiSettings().setZoomControlsEnabled(false);
		googleMap.setOnInfoWindowClickListener(this);
		
		// Set initial camera position
		new Handler().post(new CameraZoomRunnable(this));
		
		loadDefaultTransactions();
	}
	
	@Override
	public void onInfoWindowClick(com.google.android.gms.maps.model.Marker clusterItem)
	{
		// getItem maps the tapped Marker back to the item added in showTransactions. A null result
		// or an empty group does nothing.
		TransactionClusterItem item = (TransactionClusterItem) clusterManager.getItem(clusterItem);
		
		if (item != null && !item.group.transactions.isEmpty())
		{
			Intent intent = new Intent(getActivity(), MiscTransactionsListActivity.class);
			intent.putExtra("rs.brarilor.ACCOUNT", account);
			intent.putParcelableArrayListExtra("rs.brarilor.TRANSACTIONS", item.group.transactions);
			startActivity(intent);
		}
	}

	@SuppressWarnings("boxing")
	@Override
	protected void showTransactions(List transactions, int filter, int sort)
	{
		// A new MarkerCollection is built on every call, so the markers reflect only the latest
		// transaction list.
		clusterManager = new MarkerCollection(getActivity());
		LinkedHashMap<String, TransactionGroup> groups = new LinkedHashMap<String, TransactionGroup>();
		
		for (ITransactionWrapper transactionWrapper : ((List<ITransactionWrapper>) transactions))
		{
			// A transaction is placed only when it has latitude, longitude and a non-empty
			// location key; all others are left off the map.
			if (transactionWrapper.getGeolocation() != null && transactionWrapper.getGeolocation().getLatitude() != null && transactionWrapper.getGeolocation().getLongitude() != null && transactionWrapper.getGeolocation().getLocationKey() != null && transactionWrapper.getGeolocation().getLocationKey().length() > 0)
			{
				String groupBy = transactionWrapper.getGeolocation().getLocationKey();
				
				// LinkedHashMap keeps groups in the order their keys first appear, so markers are
				// added in that order.
				if (!groups.containsKey(groupBy)) groups.put(groupBy, new TransactionGroup(this));
				
				groups.get(groupBy).count++;
				groups.get(groupBy).transactions.add(transactionWrapper);
			}
		}
		
		for (Map.Entry<String, TransactionGroup> entry : groups.entrySet())
		{
			clusterManager.addItem(new TransactionClusterItem(this, entry.getValue()));
		}
		
		clusterManager.addToMap(googleMap);
	}
	
	@Override
	protected void bindViews(View mainView)
	{
		// The tag must match the lookup in onResume().
		getChildFragmentManager().beginTransaction().add(R.id.map, new SupportMapFragment(), "SupportMapFragment").commit();
	}
	
}
