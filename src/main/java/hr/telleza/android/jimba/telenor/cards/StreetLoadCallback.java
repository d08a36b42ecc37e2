/*
 * Finishes the street lookup started in onValidationSucceeded by choosing selectedStreet from the
 * loaded streets and then calling submitForm.
 */
package hr.telleza.android.jimba.telenor.cards;

import hr.telleza.android.jimba.telenor.common.adapter.StreetsListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;

import java.util.ArrayList;

final class StreetLoadCallback implements StreetsListener {
    final DebitCardAddressFragment fragment;

    StreetLoadCallback(DebitCardAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStreetsLoaded(ArrayList items) {
        if (this.fragment.progressDialog != null) {
            this.fragment.progressDialog.dismiss();
        }
        this.fragment.streetAdapter.setStreets(items);
        // Narrows the loaded list to the typed text and stores that narrower list in the adapter.
        // The first case-insensitive exact match becomes selectedStreet; with no match it keeps
        // its earlier value.
        items = this.fragment.streetAdapter.findStreets(this.fragment.streetField.getEditable().toString());
        this.fragment.streetAdapter.setStreets(items);

        for (StreetTN street : (ArrayList<StreetTN>) items) {
            if (street.getName().equalsIgnoreCase(this.fragment.streetField.getEditable().toString())) {
                this.fragment.selectedStreet = street;
                break;
            }
        }
        this.fragment.submitForm();
    }
}
