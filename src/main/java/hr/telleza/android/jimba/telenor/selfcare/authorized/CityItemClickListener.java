/*
 * Handles a pick from the city suggestions: stores the chosen place on the form and filters the
 * postal code suggestions by the place's administrative division name.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.common.adapter.PlaceAdapter;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
   final AddressFormFragment fragment;

   CityItemClickListener(AddressFormFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // The position indexes the filtered list the user saw, so the item is read with
      // getFilteredItem.
      this.fragment.selectedPlace = (PlaceTN)((PlaceAdapter)this.fragment.cityField.getAdapter()).getFilteredItem(position);
      this.fragment.postalCodeAdapter.setCountryCode(this.fragment.selectedPlace.getAdministrativeDivisionName());
   }
}
