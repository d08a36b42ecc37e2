/*
 * On a postal code pick, searches the session's place list for the first place whose
 * administrative division name equals the city field text and whose name equals the postal code
 * text. The match, or null when none exists, becomes the selected place and is handed to the
 * street adapter.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.UserSession;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;

final class PostalCodeItemClickListener implements AdapterView.OnItemClickListener {

    final ContactAddressFragment fragment;

    PostalCodeItemClickListener(final ContactAddressFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        final String region = fragment.cityField.getEditable().toString();
        final String postalCode = fragment.postalCodeField.getEditable().toString();
        int places = UserSession.requireSession().getPlaces().size();
        // Cleared first so that a failed search leaves null rather than an earlier pick.
        fragment.selectedPlace = null;
        PlaceTN place;
        for (int i = 0; i < places; i++) {
            place = (PlaceTN) UserSession.requireSession().getPlaces().get(i);
            if (region.equals(place.getAdministrativeDivisionName()) && postalCode.equals(place.getName())) {
                fragment.selectedPlace = place;
                break;
            }
        }
        fragment.streetAdapter.setPlace(fragment.selectedPlace);
    }
}
