/*
 * Handles a pick from the postal code suggestions. The clicked position indexes the PlaceAdapter's
 * filtered list; that place becomes selectedPlace, and its administrative division name keys the
 * city suggestions.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.common.adapter.PlaceAdapter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;

final class PlaceItemClickListener implements AdapterView.OnItemClickListener {
    final DebitCardAddressFragment fragment;

    PlaceItemClickListener(DebitCardAddressFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long l) {
        fragment.selectedPlace = (PlaceTN) ((PlaceAdapter) this.fragment.postalCodeField.getAdapter()).getFilteredItem(position);
        fragment.streetSuggestions.setCountryCode(fragment.selectedPlace.getAdministrativeDivisionName());
    }
}
