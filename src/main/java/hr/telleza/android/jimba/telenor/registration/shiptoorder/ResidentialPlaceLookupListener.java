/*
 * Handles a pick from the residential city dropdown. It takes the chosen city string from the
 * CityAdapter's filtered list together with the current place text, finds the matching session
 * place, and stores it as selectedPlace on EnterDeliveryAddressFragment for the street adapter.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.adapter.CityAdapter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;

final class ResidentialPlaceLookupListener implements AdapterView.OnItemClickListener {

    final EnterDeliveryAddressFragment fragment;

    ResidentialPlaceLookupListener(EnterDeliveryAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Unlike DeliveryPlaceLookupListener, the city comes from the adapter item rather than
        // from the field text.
        final String city = (String) ((CityAdapter) fragment.cityField.getAdapter()).getFilteredItem(position);
        final String place = fragment.placeField.getText().toString();
        PlaceTN result = null;
        // The first entry whose division equals the place text and whose name equals the city
        // wins, compared with exact equals. For example, place "A" and city "B" match only an
        // entry with division "A" and name "B"; with no match the result is null.
        int listSize = UserSession.requireSession().getPlaces().size();
        for (int i = 0; i < listSize; i++) {
            final PlaceTN next = (PlaceTN) UserSession.requireSession().getPlaces().get(i);
            if (place.equals(next.getAdministrativeDivisionName()) &&
                    city.equals(next.getName())) {
                result = next;
                break;
            }
        }
        fragment.selectedPlace = result;
        fragment.streetAdapter.setPlace(fragment.selectedPlace);
    }
}
