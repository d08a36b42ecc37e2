/*
 * Stores the street the user picks from the street autocomplete as the form's selected street,
 * which ContactAddressFragment checks against the street text and sends for validation; the
 * position indexes the adapter's filtered list.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.common.adapter.StreetSearch;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;

final class StreetItemClickListener implements AdapterView.OnItemClickListener {

    final ContactAddressFragment fragment;

    StreetItemClickListener(final ContactAddressFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        fragment.selectedStreet = (StreetTN) ((StreetSearch) fragment.streetField.getAdapter()).getFilteredItem(position);
    }
}
