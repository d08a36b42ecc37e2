/*
 * Reacts to a tap in an address list by looking up a place from the city and street typed in
 * ChangeAddressActivity and giving it to the postal-code adapter.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.view.View;
import android.widget.AdapterView;

final class AddressItemClickListener implements AdapterView.OnItemClickListener{

	private final ChangeAddressActivity activity;
	
	AddressItemClickListener(ChangeAddressActivity addrActivity){
		this.activity = addrActivity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position and id are ignored; the lookup uses only the text now in the two fields, and
		// its result is stored on the activity before the adapter sees it.
		this.activity.selectedPlace = this.activity.findPlace(this.activity.cityField.getText().toString(),
                this.activity.streetField.getText().toString());
		this.activity.postalAdapter.setPlace(this.activity.selectedPlace);
	}
}
