/*
 * Handles a pick from the residential place dropdown of EnterDeliveryAddressFragment: it stores
 * the chosen PlaceTN as selectedPlace and passes that place's administrative division name to the
 * city adapter.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.common.adapter.PlaceAdapter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;

final class ResidentialPlaceClickListener implements AdapterView.OnItemClickListener {

    final EnterDeliveryAddressFragment fragment;

    ResidentialPlaceClickListener(EnterDeliveryAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The position indexes the filtered suggestions shown in the dropdown.
        fragment.selectedPlace = (PlaceTN) ((PlaceAdapter) fragment.placeField.getAdapter()).getFilteredItem(position);
        fragment.cityAdapter.setCountryCode(fragment.selectedPlace.getAdministrativeDivisionName());
    }
}
