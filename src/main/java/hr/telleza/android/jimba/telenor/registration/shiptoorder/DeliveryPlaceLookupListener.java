/*
 * Handles a pick from the delivery city dropdown of ShipToOptionsFragment. It finds the session
 * place whose administrative division equals the place text and whose name equals the city text,
 * stores it as selectedPlace and hands it to the street adapter.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.UserSession;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;

final class DeliveryPlaceLookupListener implements AdapterView.OnItemClickListener {

    final ShipToOptionsFragment fragment;

    DeliveryPlaceLookupListener(ShipToOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        final String place = fragment.placeField.getEditable().toString();
        final String city = fragment.cityField.getEditable().toString();
        PlaceTN result = null;
        // This is a linear search with exact, case-sensitive equals on both fields, and the first
        // match wins. With no match, selectedPlace and the street adapter's place both become
        // null, replacing any place picked earlier from the place dropdown.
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
