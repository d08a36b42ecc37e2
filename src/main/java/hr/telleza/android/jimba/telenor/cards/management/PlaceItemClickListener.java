/*
 * When a city suggestion is tapped, stores the chosen place on ChangeAddressActivity and passes
 * that place's code to the street adapter as its country code.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.common.adapter.PlaceAdapter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;

final class PlaceItemClickListener implements AdapterView.OnItemClickListener{

	private final ChangeAddressActivity activity;
	
	PlaceItemClickListener(ChangeAddressActivity addrActivity){
		this.activity = addrActivity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position is mapped through the city adapter's filtered items, because the list on
		// screen shows filtered results rather than the whole set.
		this.activity.selectedPlace = (PlaceTN) ((PlaceAdapter) 
				(this.activity.cityField).getAdapter()).getFilteredItem(position);
        this.activity.streetAdapter.setCountryCode(this.activity.selectedPlace.getCode());
	}
}
