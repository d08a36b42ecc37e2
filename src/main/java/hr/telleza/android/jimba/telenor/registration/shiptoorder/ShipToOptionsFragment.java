/*
 * Lets the user choose the return address as the third step, step index 3, working on the
 * ShipToOrderData returned by getOrderData. A spinner picks the source: position 0 means typing a
 * new address into autocomplete fields served by the Delivery listener classes, position 1 copies
 * the billing address and position 2 the ship address. onItemSelected fills and locks the fields
 * to show a copied address. On next, a typed address goes through the Validator, the
 * PlaceStreetMatcher check and AddressValidationLoader before handleResult stores it, while a
 * copied address is stored directly, and both paths end in IdentificationDataFragment.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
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
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AddressPacTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationLoader;

/**
 * Fragment representing the 'delivery options' part of the registration
 * process. This is the second to last step of delivered account application.
 *
 */
public final class ShipToOptionsFragment extends ShipToOrderBaseFragment implements
        TextWatcher,
        View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        ValidationListener,
        AddressValidationResultHandler {

    @Override
    protected void bindViews(View view) {
        // This is read once here. handleResult, onClick and onItemSelected all use this same
        // object, which openIdentificationFragment then passes on.
        orderData2 = getOrderData();

        addressContainer = view.findViewById(R.id.delivery_options_address_container);

        addressTypeSpinner = view.findViewById(R.id.delivery_options_address_type_spinner);
        // Spinner positions follow the order of this string array, and onClick and onItemSelected
        // give positions 0, 1 and 2 their meaning.
        final ArrayAdapter<String> addressTypeAdapter = new ArrayAdapter<>(
                getActivity(),
                R.layout.spinner_item_address_type,
                getResources().getStringArray(R.array.shipping_address_types)
        );
        addressTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        addressTypeSpinner.setAdapter(addressTypeAdapter);
        addressTypeSpinner.setOnItemSelectedListener(this);

        placeField = view.findViewById(R.id.delivery_options_place_field);
        placeField.addTextWatcher(this);
        final PlaceAdapter placeAdapter = new PlaceAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item, null);
        placeField.setAdapter(placeAdapter);
        placeField.setOnItemClickListener(new DeliveryPlaceClickListener(this));

        cityField = view.findViewById(R.id.delivery_options_city_field);
        cityAdapter = new CityAdapter(getActivity(), R.layout.support_simple_spinner_dropdown_item, placeField.getEditable().toString());
        cityField.setAdapter(cityAdapter);
        cityField.setOnItemClickListener(new DeliveryPlaceLookupListener(this));

        streetField = view.findViewById(R.id.delivery_options_street_field);
        streetAdapter = new StreetSearch(getActivity(), R.layout.support_simple_spinner_dropdown_item);
        streetField.setAdapter(streetAdapter);
        streetField.setOnItemClickListener(new DeliveryStreetClickListener(this));

        houseNumberField = view.findViewById(R.id.delivery_options_house_number_field);
        floorField = view.findViewById(R.id.delivery_options_floor_field);
        noteField = view.findViewById(R.id.delivery_options_note_field);

        view.findViewById(R.id.prev_step_button).setOnClickListener(this);
        view.findViewById(R.id.next_step_button).setOnClickListener(this);

        formValidator = new Validator(this);
        formValidator.setValidationListener(this);
        // Only place, city, street and house number are required; floor and note may be empty.
        // These rules run only when the spinner is at position 0.
        formValidator.put(placeField, FieldRules.required(null, true));
        formValidator.put(cityField, FieldRules.required(null, true));
        formValidator.put(streetField, FieldRules.required(null, true));
        formValidator.put(houseNumberField, FieldRules.required(null, true));
    }

    @Override
    public int getStepIndex() {
        // ShipToOrderActivity turns 3 into the third step-indicator button.
        return 3;
    }

    @Override
    public void handleResult(AddressPacTN pacResult) {
        // Each value goes into the ShipAddress slot that fillAddress later reads back into the
        // same field: place name into street, place text into house number, street name into city,
        // house number into postal code, floor into region, and note into apartment. Keep the two
        // methods in step.
        if (pacResult.getValid()) {
            final ShipAddress returnAddress = new ShipAddress();
            returnAddress.setStreet(selectedPlace.getName());
            returnAddress.setFloor(selectedPlace.getCode());
            returnAddress.setEntrance(selectedPlace.getPostalCode());
            returnAddress.setHouseNumber(placeField.getEditable().toString());
            returnAddress.setCity(selectedStreet.getName());
            returnAddress.setPostalCode(houseNumberField.getEditable().toString());
            returnAddress.setCountry(selectedStreet.getCode());
            returnAddress.setRegion(floorField.getEditable().toString());
            returnAddress.setApartment(noteField.getEditable().toString());

            // Only the return address of the shared order data is set before moving on.
            orderData2.setReturnAddress(returnAddress);

            openIdentificationFragment();
        } else {
            // On an invalid answer the user stays on this step with the fields unchanged.
            Toast.makeText(getActivity(), getResources().getString(R.string.not_valid_address), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shipping_options;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.prev_step_button) {
            goBack();
        } else if (id == R.id.next_step_button) {
            // Position 0 needs the typed address checked first. Positions 1 and 2 reuse an address
            // already in the order data and skip both validation and the server check, and any
            // other position does nothing.
            final int position = addressTypeSpinner.getSelectedItemPosition();
            if (position == 0) {
                formValidator.validate();
            } else if (position == 1) {
                orderData2.setReturnAddress(orderData2.getBillingAddress());
                openIdentificationFragment();
            } else if (position == 2) {
                orderData2.setReturnAddress(orderData2.getShipAddress());
                openIdentificationFragment();
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ShipAddress address;
        // Position 0 clears and unlocks the fields for a new address; position 1 shows the billing
        // address and position 2 the ship address, both locked. Any later position returns without
        // touching the fields. A null stored address at 1 or 2 is treated by fillAddress like
        // position 0.
        if (position == 0) {
            address = null;
        } else if (position == 1) {
            address = orderData2.getBillingAddress();
        } else {
            if (position == 2) {
                fillAddress(orderData2.getShipAddress());
            }
            return;
        }
        fillAddress(address);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    // called once all fields pass validation; checks the address with the server
    @Override
    public void onValidationSucceeded() {
        // This is the same gate as in the residential step: both selections must agree with the
        // current field text before the loader runs, and the house number is sent exactly as
        // typed.
        if (PlaceStreetMatcher.matchesPlace(selectedPlace, placeField.getEditable(), cityField.getEditable()) &&
                PlaceStreetMatcher.matchesStreet(selectedStreet, streetField.getEditable())) {
            final AddressValidationLoader task = new AddressValidationLoader();
            task.setParameters(
                    selectedPlace.getCode(),
                    selectedPlace.getName(),
                    selectedStreet.getCode(),
                    selectedStreet.getName(),
                    houseNumberField.getEditable().toString())
                    .execute(getChildFragmentManager());
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.not_valid_address), Toast.LENGTH_SHORT).show();
        }
    }

    // called for a field that fails validation
    @Override
    public void onValidationFailed(View view, Rule<?> error) {
        // Every field given a rule is a LabelEditText, so the branch is taken for all of them; the
        // message uses edit.getText() with each ':' removed.
        if (view instanceof LabelEditText) {
            final LabelEditText edit = (LabelEditText) view;
            edit.requestFocus();
            edit.showError(getString(R.string.incorrect_input, new Object[]{edit.getText().replace(":", "")}));
        }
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
     * Enabled, clickable and focusable change together, so a locked field can be neither tapped
     * nor focused.
     */
    private static void setFieldEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setClickable(enabled);
        view.setFocusable(enabled);
    }

    private void fillAddress(ShipAddress address) {
        // Focus moves to the container first, so no field keeps focus while it is being made
        // unfocusable.
        addressContainer.requestFocus();
        // A null address clears every field to "" and leaves them editable. A non-null address
        // fills them and locks them: the municipality from the house number slot and the city from
        // the street slot, where the residential step keeps the place's division and name.
        placeField.setText(address != null ? address.getHouseNumber() : "");
        cityField.setText(address != null ? address.getStreet() : "");
        streetField.setText(address != null ? address.getCity() : "");
        houseNumberField.setText(address != null ? address.getPostalCode() : "");
        floorField.setText(address != null ? address.getRegion() : "");
        noteField.setText(address != null ? address.getApartment() : "");
        // Example: position 1 with a stored billing address gives enabled false, so all six fields
        // show that address and refuse input until position 0 is chosen again.
        boolean enabled = address == null;
        setFieldEnabled(placeField, enabled);
        setFieldEnabled(cityField, enabled);
        setFieldEnabled(streetField, enabled);
        setFieldEnabled(houseNumberField, enabled);
        setFieldEnabled(floorField, enabled);
        setFieldEnabled(noteField, enabled);
    }

    /**
     * Hands the same orderData2 to the next step and replaces this fragment with it.
     */
    private void openIdentificationFragment() {
        final IdentificationDataFragment fragment = new IdentificationDataFragment();
        fragment.setOrderData(orderData2);
        replaceFragment(fragment, "IdentificationDataFragment");
    }

    private ShipToOrderData orderData2;
    private View addressContainer;
    private Spinner addressTypeSpinner;
    /**
     * These are package-private so the Delivery listener classes can read the fields and adapters
     * and set selectedPlace and selectedStreet.
     */
    LabelEditText cityField;
    LabelEditText placeField;
    LabelEditText streetField;
    private LabelEditText houseNumberField;
    private LabelEditText floorField;
    private LabelEditText noteField;
    private Validator formValidator;
    /**
     * Null until a dropdown pick is made; DeliveryPlaceLookupListener sets it to null when no
     * session place matches the place and city text.
     */
    PlaceTN selectedPlace;
    StreetTN selectedStreet;
    CityAdapter cityAdapter;
    StreetSearch streetAdapter;
}
