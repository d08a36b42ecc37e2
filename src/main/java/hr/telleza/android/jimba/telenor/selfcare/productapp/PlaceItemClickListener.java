/*
 * Handles a tap on a city suggestion. It stores the tapped place as the selected one and filters
 * the address list by that place's administrative division name.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.common.adapter.PlaceAdapter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;

final class PlaceItemClickListener implements AdapterView.OnItemClickListener {
    final ProductAppStoFormActivity activity;

    PlaceItemClickListener(ProductAppStoFormActivity productAppStoFormActivity) {
        this.activity = productAppStoFormActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // The position is read from the adapter's filtered items, so it matches the row the user
        // saw.
        this.activity.selectedPlace = (PlaceTN) ((PlaceAdapter) this.activity.cityInput.getAdapter()).getFilteredItem(position);
        this.activity.addressFilter.getFilter().filter(this.activity.selectedPlace.getAdministrativeDivisionName());
    }
}
