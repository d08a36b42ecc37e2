/*
 * Reacts to the delivery-method spinner in one of two ways. It either fills the address form from
 * an address the activity already holds and locks it, or clears the form and unlocks it for
 * typing. Filling copies the address parts into the inputs and looks up the matching place to load
 * streets into streetAdapter. It then resolves the typed street when streets are available and
 * sets placeSelected. Which stored address is used depends on the selected position and on the
 * hasPartyContact and hasPostalAddress flags.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.view.View;
import android.widget.AdapterView;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyPostalAddressTN;

final class DeliveryMethodSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProductAppStoFormActivity activity;

    DeliveryMethodSelectionListener(ProductAppStoFormActivity productAppStoFormActivity) {
        this.activity = productAppStoFormActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Position 0 takes the party contact's postal address, or the stored postalAddress when
        // there is no party contact. Position 1 takes postalAddress only when both flags are set.
        // Position 2 always clears the form.
        if (pos != 0) {
            if (pos != 1) {
                if (pos != 2) {
                    // Positions above 2 change nothing.
                    return;
                }
                // placeSelected false marks the form as holding no chosen place.
                this.activity.placeSelected = false;
                this.activity.clearForm();
                this.activity.cityInput.setEnabled(true);
                this.activity.postalCodeInput.setEnabled(true);
                this.activity.streetInput.setEnabled(true);
                this.activity.houseNumberInput.setEnabled(true);
                this.activity.apartmentLabel.setEnabled(true);
                return;
            }
            // Here the stored postalAddress is used even though a party contact exists.
            if (this.activity.hasPostalAddress && this.activity.hasPartyContact) {
                this.activity.progressDialog.show();
                PartyPostalAddressTN address = this.activity.postalAddress;
                // A null address leaves the inputs, flags and selections untouched; only the
                // dialog is shown and dismissed.
                if (address != null) {
                    // Missing address parts become empty strings.
                    String num = address.getLocalityName() != null ? address.getLocalityName() : "";
                    String mun = address.getMunicipality() != null ? address.getMunicipality() : "";
                    String str = address.getStreet() != null ? address.getStreet() : "";
                    String streetNumber = address.getStreetNumber() != null ? address.getStreetNumber() : "";
                    String apartment = address.getApartment() != null ? address.getApartment() : "";
                    // The municipality goes into the city input and the locality name into the
                    // postal code input; findPlace below reads them back in that order.
                    this.activity.cityInput.setText(mun);
                    this.activity.postalCodeInput.setText(num);
                    this.activity.streetInput.setText(str);
                    this.activity.houseNumberInput.setText(streetNumber);
                    this.activity.apartmentLabel.setText(apartment);
                    // Locking the inputs keeps the filled address from being edited while this
                    // method stays selected.
                    this.activity.cityInput.setEnabled(false);
                    this.activity.postalCodeInput.setEnabled(false);
                    this.activity.streetInput.setEnabled(false);
                    this.activity.houseNumberInput.setEnabled(false);
                    this.activity.apartmentLabel.setEnabled(false);
                    // If no place matches, streetAdapter keeps its previous place.
                    this.activity.selectedPlace = this.activity.findPlace(this.activity.cityInput.getText().toString(), this.activity.postalCodeInput.getText().toString());
                    if (this.activity.selectedPlace != null) {
                        this.activity.streetAdapter.setPlace(this.activity.selectedPlace);
                    }
                    // The street is resolved only when the adapter already holds streets and the
                    // street text is non-empty; otherwise selectedStreet keeps its old value.
                    if (this.activity.streetAdapter.getStreets() != null && this.activity.streetAdapter.getStreets().size() > 0 && this.activity.streetInput != null && this.activity.streetInput.getText() != null && !this.activity.streetInput.getText().toString().isEmpty()) {
                        this.activity.selectedStreet = this.activity.findStreetByName(this.activity.streetInput.getText().toString());
                    }
                    this.activity.placeSelected = true;
                }
                this.activity.progressDialog.dismiss();
                return;
            }
            // Reached with at most one flag set. With neither flag set, nothing changes. With
            // exactly one set, the form is cleared and unlocked below. Example: contact true and
            // postal false gives (true) && (false), so the return is skipped.
            if ((this.activity.hasPartyContact || !this.activity.hasPostalAddress) && (!this.activity.hasPartyContact || this.activity.hasPostalAddress)) {
                return;
            }
        } else {
            // The dialog is shown before the branching. Below, it is dismissed on every path
            // out of this branch.
            this.activity.progressDialog.show();
            // At this position a party contact takes precedence over the stored postalAddress.
            if (this.activity.hasPartyContact) {
                PartyPostalAddressTN address = this.activity.partyContact.getPostalAddress();
                // Same filling as for position 1, but from the party contact's address.
                if (address != null) {
                    String num = address.getLocalityName() != null ? address.getLocalityName() : "";
                    String mun = address.getMunicipality() != null ? address.getMunicipality() : "";
                    String str = address.getStreet() != null ? address.getStreet() : "";
                    String streetNumber = address.getStreetNumber() != null ? address.getStreetNumber() : "";
                    String apartment = address.getApartment() != null ? address.getApartment() : "";
                    this.activity.cityInput.setText(mun);
                    this.activity.postalCodeInput.setText(num);
                    this.activity.streetInput.setText(str);
                    this.activity.houseNumberInput.setText(streetNumber);
                    this.activity.apartmentLabel.setText(apartment);
                    this.activity.cityInput.setEnabled(false);
                    this.activity.postalCodeInput.setEnabled(false);
                    this.activity.streetInput.setEnabled(false);
                    this.activity.houseNumberInput.setEnabled(false);
                    this.activity.apartmentLabel.setEnabled(false);
                    this.activity.selectedPlace = this.activity.findPlace(this.activity.cityInput.getText().toString(), this.activity.postalCodeInput.getText().toString());
                    if (this.activity.selectedPlace != null) {
                        this.activity.streetAdapter.setPlace(this.activity.selectedPlace);
                    }
                    if (this.activity.streetAdapter.getStreets() != null && this.activity.streetAdapter.getStreets().size() > 0 && this.activity.streetInput != null && this.activity.streetInput.getText() != null && !this.activity.streetInput.getText().toString().isEmpty()) {
                        this.activity.selectedStreet = this.activity.findStreetByName(this.activity.streetInput.getText().toString());
                    }
                    this.activity.placeSelected = true;
                }
                this.activity.progressDialog.dismiss();
                return;
            }
            // Only the stored address is available here.
            if (!this.activity.hasPartyContact && this.activity.hasPostalAddress) {
                PartyPostalAddressTN address = this.activity.postalAddress;
                if (address != null) {
                    String num = address.getLocalityName() != null ? address.getLocalityName() : "";
                    String mun = address.getMunicipality() != null ? address.getMunicipality() : "";
                    String str = address.getStreet() != null ? address.getStreet() : "";
                    String streetNumber = address.getStreetNumber() != null ? address.getStreetNumber() : "";
                    String apartment = address.getApartment() != null ? address.getApartment() : "";
                    this.activity.cityInput.setText(mun);
                    this.activity.postalCodeInput.setText(num);
                    this.activity.streetInput.setText(str);
                    this.activity.houseNumberInput.setText(streetNumber);
                    this.activity.apartmentLabel.setText(apartment);
                    this.activity.cityInput.setEnabled(false);
                    this.activity.postalCodeInput.setEnabled(false);
                    this.activity.streetInput.setEnabled(false);
                    this.activity.houseNumberInput.setEnabled(false);
                    this.activity.apartmentLabel.setEnabled(false);
                    this.activity.selectedPlace = this.activity.findPlace(this.activity.cityInput.getText().toString(), this.activity.postalCodeInput.getText().toString());
                    if (this.activity.selectedPlace != null) {
                        this.activity.streetAdapter.setPlace(this.activity.selectedPlace);
                    }
                    if (this.activity.streetAdapter.getStreets() != null && this.activity.streetAdapter.getStreets().size() > 0 && this.activity.streetInput != null && this.activity.streetInput.getText() != null && !this.activity.streetInput.getText().toString().isEmpty()) {
                        this.activity.selectedStreet = this.activity.findStreetByName(this.activity.streetInput.getText().toString());
                    }
                    this.activity.placeSelected = true;
                }
                this.activity.progressDialog.dismiss();
                return;
            }
            // Neither address is available, so the form is cleared below.
            this.activity.progressDialog.dismiss();
        }
        // Shared reset: clears the form and re-enables every input so an address can be typed.
        this.activity.placeSelected = false;
        this.activity.clearForm();
        this.activity.cityInput.setEnabled(true);
        this.activity.postalCodeInput.setEnabled(true);
        this.activity.streetInput.setEnabled(true);
        this.activity.houseNumberInput.setEnabled(true);
        this.activity.apartmentLabel.setEnabled(true);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
