/*
 * Collects the delivery address as the first registration step, step index 1. The place, city and
 * street fields are autocomplete fields. Their Residential listener classes write selectedPlace
 * and selectedStreet and narrow the next adapter, while typing in the place field feeds the city
 * adapter through afterTextChanged. The next button runs the form Validator. On success the
 * selections are checked against the typed text and sent to AddressValidationLoader, and
 * handleResult turns a valid answer into a new ShipToOrderData for ContactAddressFragment.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.Validator.ValidationListener;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.common.adapter.CityAdapter;
import hr.telleza.android.jimba.telenor.common.adapter.PlaceAdapter;
import hr.telleza.android.jimba.telenor.common.adapter.StreetSearch;
import hr.telleza.android.jimba.telenor.registration.data.ShipAddress;
import hr.telleza.android.jimba.telenor.registration.data.ShipToOrderData;
import hr.telleza.android.jimba.telenor.util.PlaceStreetMatcher;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AddressPacTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationLoader;

/**
 * Fragment in which the user enters the delivery address. This is the first
 * step of delivered account application.
 *
 */
public final class EnterDeliveryAddressFragment extends ShipToOrderBaseFragment implements
        TextWatcher,
        View.OnClickListener,
        ValidationListener,
        AddressValidationResultHandler {

    @Override
    protected void bindViews(View view) {

        placeField = view.findViewById(R.id.residential_address_place_field);
        placeField.addTextChangedListener(this);
        final PlaceAdapter placeAdapter = new PlaceAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item, null);
        placeField.setAdapter(placeAdapter);
        placeField.setOnItemClickListener(new ResidentialPlaceClickListener(this));

        cityField = view.findViewById(R.id.residential_address_city_field);
        // City and street suggestions appear only after two characters have been typed.
        cityField.setThreshold(2);
        // The adapter is seeded with the place text present at bind time; afterTextChanged and
        // ResidentialPlaceClickListener change its filter later.
        cityAdapter = new CityAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item, placeField.getText().toString());
        cityField.setAdapter(cityAdapter);
        cityField.setOnItemClickListener(new ResidentialPlaceLookupListener(this));

        streetField = view.findViewById(R.id.residential_address_street_field);
        streetField.setThreshold(2);
        streetAdapter = new StreetSearch(getActivity(), R.layout.support_simple_spinner_dropdown_item);
        streetField.setAdapter(streetAdapter);
        streetField.setOnItemClickListener(new ResidentialStreetClickListener(this));

        houseNumberField = view.findViewById(R.id.residential_address_house_number_field);
        noteField = view.findViewById(R.id.residential_address_note_field);

        view.findViewById(R.id.prev_step_button).setOnClickListener(this);
        view.findViewById(R.id.next_step_button).setOnClickListener(this);

        // Place, city, house number and street are required; the note field has no rule, so it may
        // be left empty.
        formValidator = new Validator(this);
        formValidator.setValidationListener(this);
        formValidator.put(placeField, FieldRules.required(null, true));
        formValidator.put(cityField, FieldRules.required(null, true));
        formValidator.put(houseNumberField, FieldRules.required(null, true));
        formValidator.put(streetField, FieldRules.required(null, true));
    }

    @Override
    public int getStepIndex() {
        // ShipToOrderActivity maps this value to the first button of its step indicator.
        return 1;
    }

    @Override
    public void handleResult(AddressPacTN pacResult) {
        if (pacResult.getValid()) {
            // Values go into slots by what ShipToOptionsFragment.fillAddress reads back, not by
            // the setters' names. For example, the street name goes into city and the house number
            // text into postal code, so change both methods together.
            final ShipToOrderData orderData2 = new ShipToOrderData();
            final ShipAddress shipAddress = new ShipAddress();
            shipAddress.setStreet(selectedPlace.getName());
            shipAddress.setFloor(selectedPlace.getCode());
            shipAddress.setEntrance(selectedPlace.getPostalCode());
            shipAddress.setHouseNumber(selectedPlace.getAdministrativeDivisionName());
            shipAddress.setCity(selectedStreet.getName());
            shipAddress.setPostalCode(houseNumberField.getText().toString());
            shipAddress.setCountry(selectedStreet.getCode());
            shipAddress.setApartment(noteField.getText().toString());
            orderData2.setShipAddress(shipAddress);

            final ContactAddressFragment fragment = new ContactAddressFragment();
            fragment.setOrderData(orderData2);
            // The next step receives the order data through setOrderData before it replaces this
            // fragment.
            replaceFragment(fragment, "ResidentialAddressFragment");
        } else {
            // An invalid answer keeps the user on this step with every entered value intact.
            Toast.makeText(getActivity(), getResources().getString(R.string.not_valid_delivery_address), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_residential_address;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.prev_step_button) {
            goBack();
        } else if (id == R.id.next_step_button) {
            // This fragment is the Validator's listener, so the outcome comes back through
            // onValidationSucceeded or onValidationFailed.
            formValidator.validate();
        }
    }

    // called once all fields pass validation; checks the address with the server
    @Override
    public void onValidationSucceeded() {
        // PlaceStreetMatcher compares the stored selections with the current place, city and
        // street text, and the loader starts only when both checks pass. The loader gets codes and
        // names from the selections but the house number straight from its field.
        if (PlaceStreetMatcher.matchesPlace(selectedPlace, placeField.getText(), cityField.getText()) &&
                PlaceStreetMatcher.matchesStreet(selectedStreet, streetField.getText())) {
            final AddressValidationLoader task = new AddressValidationLoader();
            task.setParameters(
                    selectedPlace.getCode(),
                    selectedPlace.getName(),
                    selectedStreet.getCode(),
                    selectedStreet.getName(),
                    houseNumberField.getText().toString());
            task.execute(getChildFragmentManager());
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.not_valid_delivery_address), Toast.LENGTH_SHORT).show();
        }
    }

    // called for a field that fails validation
    @Override
    public void onValidationFailed(View view, Rule<?> error) {
        // The cast holds because every field given a rule in bindViews is an AutoCompleteTextView,
        // which is an EditText.
        final EditText edit = (EditText) view;
        edit.requestFocus();
        // The message is built from the field's hint with colons removed, so a hint of "Street:"
        // gives "Street".
        edit.setError(
                getString(R.string.incorrect_input, new Object[]{edit.getHint().toString().replace(":", "")}),
                TelenorUtils.getDefaultAvatarDrawable(getResources()));
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs on every edit of the place field and passes the whole current text to the city
        // adapter as its filter.
        cityAdapter.setCountryCode(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * The field and adapter members without private are package-private because the Residential
     * listener classes read and write them.
     */
    AutoCompleteTextView cityField;
    AutoCompleteTextView placeField;
    AutoCompleteTextView streetField;
    private AutoCompleteTextView houseNumberField;
    private TextView noteField;
    private Validator formValidator;
    /**
     * Null until a dropdown pick is made; ResidentialPlaceLookupListener sets it back to null when
     * no session place matches.
     */
    PlaceTN selectedPlace;
    StreetTN selectedStreet;
    CityAdapter cityAdapter;
    StreetSearch streetAdapter;
}
