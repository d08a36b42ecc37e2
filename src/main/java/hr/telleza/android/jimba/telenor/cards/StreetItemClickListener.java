/*
 * Records the street picked from the suggestions, taken from the adapter's filtered list at the
 * clicked position. Once selectedStreet is set, onValidationSucceeded skips the street fetch and
 * goes straight to submitForm.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.common.adapter.StreetSearch;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;

final class StreetItemClickListener implements AdapterView.OnItemClickListener {
    final DebitCardAddressFragment fragment;

    StreetItemClickListener(DebitCardAddressFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long l) {
        fragment.selectedStreet = (StreetTN) ((StreetSearch) this.fragment.streetField.getAdapter()).getFilteredItem(position);
    }
}
