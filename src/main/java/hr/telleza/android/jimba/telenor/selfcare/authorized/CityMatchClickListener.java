/*
 * Handles a pick from the postal code suggestions by finding the place from the current city and
 * postal code texts and pointing the street search at it.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.view.View;
import android.widget.AdapterView;

final class CityMatchClickListener implements AdapterView.OnItemClickListener {
   final AddressFormFragment fragment;

   CityMatchClickListener(AddressFormFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      AddressFormFragment target = this.fragment;
      String cityText = target.cityField.getText().toString();
      String postalCodeText = this.fragment.postalCodeField.getText().toString();
      // findPlace needs an exact match on both texts, so a city typed in a different case gives
      // null, and that null is then passed to the street adapter.
      target.selectedPlace = AddressFormFragment.findPlace(cityText, postalCodeText);
      this.fragment.streetAdapter.setPlace(this.fragment.selectedPlace);
   }
}
