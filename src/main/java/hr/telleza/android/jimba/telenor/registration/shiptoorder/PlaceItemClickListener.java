/*
 * Records the city the user picks from the city autocomplete as the form's selected place, and
 * passes that place's administrative division name to the postal code adapter.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.common.adapter.PlaceAdapter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;

final class PlaceItemClickListener implements AdapterView.OnItemClickListener {

    final ContactAddressFragment fragment;


    PlaceItemClickListener(final ContactAddressFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // The click position indexes the adapter's filtered list, which is what the user saw, not
        // its full data.
        fragment.selectedPlace = (PlaceTN) ((PlaceAdapter) fragment.cityField.getAdapter()).getFilteredItem(position);
        fragment.postalCodeAdapter.setCountryCode(fragment.selectedPlace.getAdministrativeDivisionName());
    }
}
