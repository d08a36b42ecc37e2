/*
 * When a street suggestion is tapped, records that street as the activity's selected street.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.common.adapter.StreetSearch;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;

final class StreetItemClickListener implements AdapterView.OnItemClickListener {
    final ProductAppStoFormActivity activity;

    StreetItemClickListener(ProductAppStoFormActivity productAppStoFormActivity) {
        this.activity = productAppStoFormActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // The position is read from the StreetSearch adapter's filtered items; this handler
        // changes selectedStreet and nothing else.
        this.activity.selectedStreet = (StreetTN) ((StreetSearch) this.activity.streetInput.getAdapter()).getFilteredItem(position);
    }
}
