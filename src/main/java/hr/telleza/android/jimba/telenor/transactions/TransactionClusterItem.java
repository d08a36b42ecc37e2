/*
 * Turns one TransactionGroup into a map marker. The marker is placed at the geolocation of the
 * group's first transaction, its label is the group's transaction count, and every marker uses the
 * same icon.
 */
package hr.telleza.android.jimba.telenor.transactions;

import hr.telleza.android.jimba.telenor.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.PoiGeoUtil;
import hr.telleza.android.map.marker.AbstractMarker;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocationTN;

final class TransactionClusterItem extends AbstractMarker
{
	final TransactionsMapFragment owner;
	TransactionGroup group;
	
	private LocationTN location;
	private ITransactionWrapper firstWrapper = null;
	
	TransactionClusterItem(TransactionsMapFragment owner, TransactionGroup group)
	{
		super();
		this.owner = owner;
		this.group = group;
		
		// The location comes only from the first wrapper, and only when that wrapper has a
		// geolocation with both latitude and longitude; otherwise location stays null and
		// getPosition passes that null to PoiGeoUtil.toLatLng as it is.
		if (group.transactions != null && (firstWrapper = group.transactions.get(0)).getGeolocation() != null && firstWrapper.getGeolocation().getLatitude() != null && firstWrapper.getGeolocation().getLongitude() != null)
		{
			location = PoiGeoUtil.toLocation(firstWrapper.getGeolocation());
		}
	}
	
	@Override
	public View render(Context context, View view)
	{
		if (view == null)
		{
			// A view is inflated only when none is passed in for reuse; a passed-in view keeps its
			// layout and only gets a new label.
			view = LayoutInflater.from(context).inflate(R.layout.view_marker_custom, null);
		}
		
		TextView labelView = (TextView) view.findViewById(R.id.markerCustom_textView);
		// group.count is the only argument of the formatting string resource, so the marker shows
		// the resource's rendering of the number rather than raw digits.
		labelView.setText(owner.getString(R.string.string_formatThousands, group.count));
		
		return view;
	}

	@Override
	public LatLng getPosition()
	{
		return PoiGeoUtil.toLatLng(location);
	}

	@Override
	public int getIconType()
	{
		return R.drawable.map_marker_misc;
	}
	
}
