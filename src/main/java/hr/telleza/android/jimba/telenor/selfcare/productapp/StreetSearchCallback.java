/*
 * Receives the loaded streets and narrows the street adapter to those matching the street input
 * text. It picks the first street whose name equals that text, ignoring case, then hides the
 * progress dialog and submits the address.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import hr.telleza.android.jimba.telenor.common.adapter.StreetsListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;

import java.util.ArrayList;

final class StreetSearchCallback implements StreetsListener {
    final ProductAppStoFormActivity activity;

    StreetSearchCallback(ProductAppStoFormActivity productAppStoFormActivity) {
        this.activity = productAppStoFormActivity;
    }

    @Override
    public final void onStreetsLoaded(ArrayList streets) {
        // The full list is set first so that findStreets searches it; the adapter then keeps only
        // the matches.
        this.activity.streetAdapter.setStreets(streets);
        ArrayList streetList = this.activity.streetAdapter.findStreets(this.activity.streetInput.getText().toString());
        this.activity.streetAdapter.setStreets(streetList);
        for (StreetTN street : (ArrayList<StreetTN>) streetList) {
            // With no exact match, selectedStreet keeps its previous value.
            if (street.getName().equalsIgnoreCase(this.activity.streetInput.getText().toString())) {
                this.activity.selectedStreet = street;
                break;
            }
        }
        // The dialog may be absent, so it is checked before dismissing.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        // Runs after the lookup, so selectedStreet is already updated when submitAddress starts.
        this.activity.submitAddress();
    }
}
