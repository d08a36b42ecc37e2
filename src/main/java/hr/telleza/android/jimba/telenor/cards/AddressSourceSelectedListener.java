/*
 * Fills or clears the fragment's five address fields when the user picks an entry in the
 * address-source spinner, whose entries come from the fragment's showMessages list and end with a
 * last option it always appends. Each fill copies the address parts, with nulls turned into empty
 * strings, then resolves selectedPlace from the new postal code and city texts. It also sets
 * addressFilled, so the fragment's onFilterComplete later resolves the street and dismisses the
 * progress dialog.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.view.View;
import android.widget.AdapterView;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyPostalAddressTN;

final class AddressSourceSelectedListener implements AdapterView.OnItemSelectedListener {
    final DebitCardAddressFragment fragment;

    AddressSourceSelectedListener(DebitCardAddressFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The position is read against hasContact and hasAddress, not against the item text. With both
     * sources, 0 is the contact address, 1 the legal postal address and 2 the last option. With
     * one source, 0 is that source and 1 the last option. With neither, 0 is the last option.
     */
    public final void onItemSelected(AdapterView adapterView, View view, int position, long l) {
        String apartment, addressLine;
        PartyPostalAddressTN address;
        switch (position) {
            case 0:
                // The dialog is shown before filling; a successful fill hides it here, and the
                // else branch below dismisses it.
                fragment.progressDialog.show();
                if (fragment.hasContact) {
                    // The contact address wins position 0 whenever a contact exists, whether or
                    // not a legal address also exists.
                    address = fragment.contactData.getPostalAddress();
                    if (address != null) {
                        if (address.getLocalityName() != null) {
                            addressLine = address.getLocalityName();
                        } else {
                            addressLine = "";
                        }
                        // The municipality value goes into the postal code field and the locality
                        // name into the city field. findPlace then compares these two texts with
                        // each place's administrative division name and name.
                        String postalCode = address.getMunicipality() != null ? address.getMunicipality() : "";
                        String street = address.getStreet() != null ? address.getStreet() : "";
                        String housenumber = address.getStreetNumber() != null ? address.getStreetNumber() : "";
                        apartment = address.getApartment() != null ? address.getApartment() : "";
                        fragment.postalCodeField.setText(postalCode);
                        fragment.cityField.setText(addressLine);
                        fragment.streetField.setText(street);
                        fragment.houseNumberField.setText(housenumber);
                        fragment.apartmentField.setText(apartment);
                        // findPlace reads the field texts just set, so the fields must be filled
                        // first. A null result leaves streetAdapter on whatever place it already
                        // had.
                        fragment.selectedPlace = fragment.findPlace(fragment.postalCodeField.getEditable().toString(), fragment.cityField.getEditable().toString());
                        if (fragment.selectedPlace != null) {
                            fragment.streetAdapter.setPlace(fragment.selectedPlace);
                        }
                        // Marks the fields as filled from a source, so onFilterComplete
                        // re-resolves selectedPlace and selectedStreet from them.
                        this.fragment.addressFilled = true;
                        fragment.progressDialog.hide();
                        return;
                    }
                    return;
                } else if (fragment.hasAddress) {
                    address = fragment.postalAddress;
                    if (address != null) {
                        if (address.getLocalityName() != null) {
                            addressLine = address.getLocalityName();
                        } else {
                            addressLine = "";
                        }
                        String postalCode = address.getMunicipality() != null ? address.getMunicipality() : "";
                        String street = address.getStreet() != null ? address.getStreet() : "";
                        String housenumber = address.getStreetNumber() != null ? address.getStreetNumber() : "";
                        apartment = address.getApartment() != null ? address.getApartment() : "";
                        fragment.postalCodeField.setText(postalCode);
                        fragment.cityField.setText(addressLine);
                        fragment.streetField.setText(street);
                        fragment.houseNumberField.setText(housenumber);
                        fragment.apartmentField.setText(apartment);
                        fragment.selectedPlace = fragment.findPlace(fragment.postalCodeField.getEditable().toString(), fragment.cityField.getEditable().toString());
                        if (fragment.selectedPlace != null) {
                            fragment.streetAdapter.setPlace(fragment.selectedPlace);
                        }
                        fragment.addressFilled = true;
                        fragment.progressDialog.hide();
                    }
                    return;
                } else {
                    // With neither source, position 0 is the last option. All fields are emptied
                    // and addressFilled is reset so onFilterComplete ignores later filtering.
                    fragment.addressFilled = false;
                    fragment.postalCodeField.setText("");
                    fragment.cityField.setText("");
                    fragment.streetField.setText("");
                    fragment.houseNumberField.setText("");
                    fragment.apartmentField.setText("");
                    fragment.progressDialog.dismiss();
                    return;
                }
            case 1:
                // Position 1 is the legal postal address only when both sources exist. With
                // neither source the method returns at once. With exactly one source, control
                // leaves this if without returning and falls through into case 2.
                if (! fragment.hasAddress || ! fragment.hasContact) {
                    if (! fragment.hasContact && ! fragment.hasAddress) {
                        return;
                    }
                } else {
                    // Unlike the position 0 fills, this branch never hides the dialog itself;
                    // onFilterComplete dismisses it once addressFilled is true.
                    fragment.progressDialog.show();
                    address = fragment.postalAddress;
                    if (address != null) {
                        if (address.getLocalityName() != null) {
                            addressLine = address.getLocalityName();
                        } else {
                            addressLine = "";
                        }
                        String postalCode = address.getMunicipality() != null ? address.getMunicipality() : "";
                        String street = address.getStreet() != null ? address.getStreet() : "";
                        String housenumber = address.getStreetNumber() != null ? address.getStreetNumber() : "";
                        apartment = address.getApartment() != null ? address.getApartment() : "";
                        fragment.postalCodeField.setText(postalCode);
                        fragment.cityField.setText(addressLine);
                        fragment.streetField.setText(street);
                        fragment.houseNumberField.setText(housenumber);
                        fragment.apartmentField.setText(apartment);
                        fragment.selectedPlace = this.fragment.findPlace(fragment.postalCodeField.getEditable().toString(), fragment.cityField.getEditable().toString());
                        if (fragment.selectedPlace != null) {
                            fragment.streetAdapter.setPlace(fragment.selectedPlace);
                        }
                        fragment.addressFilled = true;
                        return;
                    }
                    return;
                }
            // Reached by selecting position 2, or by falling through from case 1 when exactly one
            // source exists, where position 1 is the last option. Both cases clear the fields and
            // reset addressFilled.
            case 2:
                fragment.addressFilled = false;
                fragment.postalCodeField.setText("");
                fragment.cityField.setText("");
                fragment.streetField.setText("");
                fragment.houseNumberField.setText("");
                fragment.apartmentField.setText("");
                fragment.progressDialog.dismiss();
                return;
            default:
                break;
        }
    }

    public final void onNothingSelected(AdapterView adapterView) {
    }
}
