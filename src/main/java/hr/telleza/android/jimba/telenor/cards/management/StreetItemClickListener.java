/*
 * When a postal-code suggestion is tapped, stores the matching street on ChangeAddressActivity as
 * its selected street.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.common.adapter.StreetSearch;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;

final class StreetItemClickListener implements AdapterView.OnItemClickListener{

	private final ChangeAddressActivity activity;
	
	StreetItemClickListener(ChangeAddressActivity addrActivity){
		this.activity = addrActivity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The street comes from the postal code field's own adapter, mapped through its filtered
		// items, not from the parent passed in.
		this.activity.selectedStreet = (StreetTN) ((StreetSearch) 
				(this.activity.postalCodeField).getAdapter()).getFilteredItem(position);
	}
}
