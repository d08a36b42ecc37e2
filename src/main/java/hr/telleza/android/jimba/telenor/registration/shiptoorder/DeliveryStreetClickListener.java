/*
 * Handles a pick from the delivery street dropdown of ShipToOptionsFragment by storing the
 * StreetTN at the clicked position of the adapter's filtered list as selectedStreet.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.common.adapter.StreetSearch;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;

final class DeliveryStreetClickListener implements AdapterView.OnItemClickListener {

    final ShipToOptionsFragment fragment;

    DeliveryStreetClickListener(ShipToOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The value stays set if the street text is edited later; onValidationSucceeded compares
        // it with the text before anything is sent.
        fragment.selectedStreet = (StreetTN) ((StreetSearch) fragment.streetField.getAdapter()).getFilteredItem(position);
    }
}
