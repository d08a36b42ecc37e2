/*
 * Reacts to a tap in the address suggestion list. It looks up the place that matches the current
 * city and postal-code text and hands it to the street adapter, so street suggestions follow that
 * place.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.view.View;
import android.widget.AdapterView;

final class AddressSearchClickListener implements AdapterView.OnItemClickListener {
    final ProductAppStoFormActivity activity;

    AddressSearchClickListener(ProductAppStoFormActivity productAppStoFormActivity) {
        this.activity = productAppStoFormActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        this.activity.selectedPlace = this.activity.findPlace(this.activity.cityInput.getText().toString(), this.activity.postalCodeInput.getText().toString());
        this.activity.streetAdapter.setPlace(this.activity.selectedPlace);
    }
}
