/*
 * Collects a contact address in auto-complete fields for city, postal code and street, backed by
 * session places and a street search. Item-click listeners store the chosen place and street on
 * this fragment. The Next button first clears a city that matches no suggestion, then runs the
 * Saripaar validator. On success, the typed texts are checked again against the stored place and
 * street before an address validation loader runs. A valid outcome starts a contact address loader
 * with the returned PAC, and a later text result notifies the listener found by tag and pops this
 * screen.
 */
package hr.telleza.android.jimba.telenor.selfcare.authorized;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.Validator.ValidationListener;
import com.mobsandgeeks.saripaar.Rule;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.util.PlaceStreetMatcher;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ContactAddressLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TextResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AddressPacTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;

import java.util.UUID;

public final class AddressFormFragment extends TelenorFragment implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, ValidationListener, TextResultHandler, AddressValidationResultHandler {
   /**
    * Filtered by the city text through setCountryCode, both on each city edit and when a city
    * suggestion is picked.
    */
   hr.telleza.android.jimba.telenor.common.adapter.CityAdapter postalCodeAdapter;
   /**
    * Given the selected place when a postal code suggestion is picked, so street suggestions
    * belong to that place.
    */
   hr.telleza.android.jimba.telenor.common.adapter.StreetSearch streetAdapter;
   /**
    * Set by the city and postal code listeners and again by onValidationSucceeded; it is null when
    * no session place matches both texts exactly.
    */
   PlaceTN selectedPlace;
   /**
    * Set only when a street suggestion is picked, so typing street text alone leaves it unchanged.
    */
   StreetTN selectedStreet;
   AutoCompleteTextView cityField;
   AutoCompleteTextView postalCodeField;
   AutoCompleteTextView streetField;
   private View focusedView;
   private EditText houseNumberField;
   private EditText apartmentField;
   private PartyDataContactTN contact;
   /**
    * Tag used to find the AddressCompletionListener fragment when a text result arrives; it
    * survives recreation through the saved state.
    */
   private String listenerTag;
   private Validator validator;
   private hr.telleza.android.jimba.telenor.common.adapter.PlaceAdapter cityAdapter;

   /**
    * Runs after the required rules pass. It checks the fields again in the order postal code,
    * city, street, and stops at the first mismatch with an error on that field. findPlace matches
    * exactly, so a null place always fails the postal code check first; the later comparisons
    * ignore case. For example, a city and postal code that match a session place, with a street
    * the matcher rejects, show only the street error.
    */
   @Override
   public final void onValidationSucceeded() {
      PlaceTN place = findPlace(this.cityField.getText().toString(), this.postalCodeField.getText().toString());
      this.selectedPlace = place;
      Editable postalCodeText = this.postalCodeField.getText();
      boolean cityMatches = false;
      boolean postalCodeMatches;
      // The postal code text is compared with the place's name, the same field findPlace matched
      // it against.
      if(place != null && place.getName().equalsIgnoreCase(postalCodeText.toString())) {
         postalCodeMatches = true;
      } else {
         postalCodeMatches = false;
      }

      if(!postalCodeMatches) {
         AutoCompleteTextView postalCode = this.postalCodeField;
         this.focusedView = postalCode;
         this.showError(postalCode, this.invalidMessage(R.string.postalCode));
      } else {
         PlaceTN currentPlace = this.selectedPlace;
         Editable cityText = this.cityField.getText();
         if(currentPlace != null && currentPlace.getAdministrativeDivisionName().equalsIgnoreCase(cityText.toString())) {
            cityMatches = true;
         }

         if(!cityMatches) {
            AutoCompleteTextView city = this.cityField;
            this.focusedView = city;
            this.showError(city, this.invalidMessage(R.string.city));
         } else if(!PlaceStreetMatcher.matchesStreet(this.selectedStreet, this.streetField.getText())) {
            AutoCompleteTextView street = this.streetField;
            this.focusedView = street;
            this.showError(street, this.invalidMessage(R.string.street));
         } else {
            // The house number is sent as raw text, and the apartment is not part of this check.
            // This class implements AddressValidationResultHandler, and handleResult below takes the
            // AddressPacTN outcome.
            AddressValidationLoader loader = new AddressValidationLoader();
            // Codes and names come from the stored selections, not from the typed text, which the
            // checks above have already compared.
            loader.setParameters(this.selectedPlace.getCode(), this.selectedPlace.getName(), this.selectedStreet.getCode(), this.selectedStreet.getName(), this.houseNumberField.getText().toString());
            loader.execute(this.getChildFragmentManager());
         }
      }

   }

   /**
    * Sets fields directly instead of arguments, so only onSaveInstanceState and onCreate carry
    * them across recreation.
    */
   public static AddressFormFragment newInstance(PartyDataContactTN contact, String listenerTag) {
      AddressFormFragment fragment = new AddressFormFragment();
      fragment.contact = contact;
      fragment.listenerTag = listenerTag;
      return fragment;
   }

   /**
    * Scans the session's places in order and returns the first one whose administrative division
    * name equals the city text and whose name equals the postal code, both case-sensitively;
    * otherwise it returns null. For example, city "Alpha" with postal code "100" matches only a
    * place that holds exactly those two values, so "alpha" gives null.
    */
   static PlaceTN findPlace(String cityName, String postalCode) {
      int size = UserSession.requireSession().getPlaces().size();

      for(int i = 0; i < size; ++i) {
         PlaceTN place = (PlaceTN)UserSession.requireSession().getPlaces().get(i);
         if(cityName.equals(place.getAdministrativeDivisionName()) && postalCode.equals(place.getName())) {
            PlaceTN found = place;
            return found;
         }
      }

      return null;
   }

   /**
    * Focuses the field before setting the error, so the error popup appears on it.
    */
   private void showError(TextView view, String message) {
      view.requestFocus();
      view.setError(message, TelenorUtils.getDefaultAvatarDrawable(this.getResources()));
   }

   /**
    * Strips colons from the label before formatting, so a label "City:" becomes "City" inside the
    * emptyField message.
    */
   private String requiredMessage(int labelId) {
      String label = this.getString(labelId).replace(":", "");
      return this.getString(R.string.emptyField, new Object[]{label});
   }

   /**
    * Same label cleanup as requiredMessage, formatted into the FIELD_INVALID message instead.
    */
   private String invalidMessage(int labelId) {
      String label = this.getString(labelId).replace(":", "");
      return this.getString(R.string.FIELD_INVALID, new Object[]{label});
   }

   @Override
   public final void onCreate(Bundle savedState) {
      super.onCreate(savedState);
      // Restores what newInstance set, using the same keys that onSaveInstanceState writes. On a
      // first creation the fields keep their newInstance values.
      if(savedState != null) {
         this.contact = (PartyDataContactTN)savedState.getParcelable("currentAddress");
         this.listenerTag = savedState.getString("listenerTag");
      }

   }

   @Override
   public final void onValidationFailed(View invalidView, Rule error) {
      this.focusedView = invalidView;
      String message = error.getFailureMessage();
      if(invalidView instanceof EditText) {
         this.showError((EditText)invalidView, message);
      }

   }

   @Override
   public final void handleResult(AddressPacTN result) {
      // Goes on only when the address is reported valid and a place is still selected. An invalid
      // address shows a short toast, since duration 0 is Toast.LENGTH_SHORT.
      if(result.getValid()) {
         if(this.selectedPlace != null) {
            ContactAddressLoader loader = new ContactAddressLoader();
            // Each submit gets its own random request ID.
            String requestId = UUID.randomUUID().toString();
            int contactId;
            // Contact ID 0 is sent when the form was opened without a contact.
            if(this.contact != null) {
               contactId = this.contact.getContactId().intValue();
            } else {
               contactId = 0;
            }

            // The street name is the typed text, while its code comes from the stored selection.
            // The apartment has no validation rule and may be sent empty, and the PAC from the
            // validation result is passed through.
            loader.setParameters(requestId, Integer.valueOf(contactId),
               UserSession.requireSession().getProfile().getPartyId(), Boolean.FALSE, "default",
               "SRB", this.selectedPlace.getCode(), this.selectedPlace.getName(),
               this.streetField.getText().toString(), this.selectedStreet.getCode(),
               this.houseNumberField.getText().toString(),
               this.apartmentField.getText().toString(), result.getPac(), null,
               "")
               .execute(this.getChildFragmentManager());
         }
      } else {
         Toast.makeText(this.getActivity(), this.getResources().getString(R.string.invalidAddress), 0)
            .show();
      }

   }

   /**
    * Notifies the listener fragment found by listenerTag, if there is one, then pops this form off
    * the back stack whether or not a listener was found.
    */
   @Override
   public final void onTextResult(String result) {
      AddressCompletionListener listener = (AddressCompletionListener)TelenorUtils.findFragmentOfType(this.listenerTag, this, AddressCompletionListener.class);
      if(listener != null) {
         listener.onFinished();
      }

      this.getFragmentManager().popBackStack();
   }

   /**
    * Registered only on the city field, so each city edit filters the postal code suggestions
    * again by the current city text.
    */
   @Override
   public final void afterTextChanged(Editable text) {
      this.postalCodeAdapter.setCountryCode(text.toString());
   }

   /**
    * Wires three auto-complete fields to their adapters and click listeners, and registers
    * required rules for city, postal code, street and house number; the apartment field gets no
    * rule.
    */
   @Override
   protected final void bindViews(View root) {
      this.cityField = (AutoCompleteTextView)root.findViewById(R.id.cityField);
      this.cityField.addTextChangedListener(this);
      this.cityField.setAdapter(this.cityAdapter = new hr.telleza.android.jimba.telenor.common.adapter.PlaceAdapter(this.getActivity(), R.layout.view_list_item_expandable, null));
      this.cityField.setOnItemClickListener(new CityItemClickListener(this));
      this.postalCodeField = (AutoCompleteTextView)root.findViewById(R.id.postalCodeField);
      // Postal code suggestions start after 2 typed characters, street suggestions after 1.
      this.postalCodeField.setThreshold(2);
      // The initial city text seeds the postal code filter, which afterTextChanged then keeps
      // current.
      this.postalCodeField.setAdapter(this.postalCodeAdapter = new hr.telleza.android.jimba.telenor.common.adapter.CityAdapter(this.getActivity(), R.layout.view_list_item_expandable, this.cityField.getText().toString()));
      this.postalCodeField.setOnItemClickListener(new CityMatchClickListener(this));
      this.streetField = (AutoCompleteTextView)root.findViewById(R.id.streetField);
      this.streetField.setThreshold(1);
      this.streetField.setAdapter(this.streetAdapter = new hr.telleza.android.jimba.telenor.common.adapter.StreetSearch(this.getActivity(), R.layout.view_list_item_expandable));
      this.streetField.setOnItemClickListener(new StreetItemClickListener(this));
      this.houseNumberField = (EditText)root.findViewById(R.id.houseNumberField);
      this.apartmentField = (EditText)root.findViewById(R.id.apartmentField);
      this.validator = new Validator(this);
      this.validator.setValidationListener(this);
      this.validator.put(this.cityField, FieldRules.required(this.requiredMessage(R.string.city), true));
      this.validator.put(this.postalCodeField, FieldRules.required(this.requiredMessage(R.string.postalCode), true));
      this.validator.put(this.streetField, FieldRules.required(this.requiredMessage(R.string.street), true));
      this.validator.put(this.houseNumberField, FieldRules.required(this.requiredMessage(R.string.houseNumber), true));
      root.findViewById(R.id.backButton).setOnClickListener(this);
      root.findViewById(R.id.nextButton).setOnClickListener(this);
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.fragment_form_address;
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putParcelable("currentAddress", this.contact);
      outState.putString("listenerTag", this.listenerTag);
   }

   @Override
   public final void onClick(View view) {
      switch(view.getId()) {
      case R.id.backButton:
         this.getFragmentManager().popBackStack();
         break;
      case R.id.nextButton:
         // The city text is cleared when it matches none of the suggested places
         PlaceTN matchedPlace = null;
         // Exact, case-sensitive match against only the suggestions currently filtered in, so text
         // that was typed but never matched counts as no match.
         String cityText = this.cityField.getText().toString();
         int count = this.cityAdapter.getCount();

         for(int i = 0; i < count; ++i) {
            PlaceTN place = (PlaceTN)this.cityAdapter.getFilteredItem(i);
            if(cityText.equals(place.getAdministrativeDivisionName())) {
               matchedPlace = place;
               break;
            }
         }

         if(matchedPlace == null) {
            // Emptying the field means validate below sees an empty city.
            this.cityField.setText(null);
         }

         this.validator.validate();
         break;
      default:
      }

   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      PlaceTN place = (PlaceTN)this.cityAdapter.getFilteredItem(position);
      if(place != null) {
         this.postalCodeField.setText(place.getAdministrativeDivisionName());
      }

   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
