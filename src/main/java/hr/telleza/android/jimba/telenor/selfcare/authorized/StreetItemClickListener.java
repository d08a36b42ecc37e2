/*
 * Stores the street picked from the suggestions on the form; onValidationSucceeded later checks it
 * against the street text and sends its code.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.common.adapter.StreetSearch;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;

final class StreetItemClickListener implements AdapterView.OnItemClickListener {
   final AddressFormFragment fragment;

   StreetItemClickListener(AddressFormFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // The position refers to the filtered suggestions, so the item is read through
      // getFilteredItem.
      this.fragment.selectedStreet = (StreetTN)((StreetSearch)this.fragment.streetField.getAdapter()).getFilteredItem(position);
   }
}
