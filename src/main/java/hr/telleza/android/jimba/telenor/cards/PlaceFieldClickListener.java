/*
 * Handles a pick from the city suggestions by re-resolving selectedPlace from both field texts
 * with findPlace and giving the result to the street adapter, null when nothing matches.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;
import android.widget.AdapterView;

final class PlaceFieldClickListener implements AdapterView.OnItemClickListener {
    final DebitCardAddressFragment fragment;

    PlaceFieldClickListener(DebitCardAddressFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long l) {
        this.fragment.selectedPlace = this.fragment.findPlace(this.fragment.postalCodeField.getEditable().toString(), fragment.cityField.getEditable().toString());
        fragment.streetAdapter.setPlace(this.fragment.selectedPlace);
    }
}
