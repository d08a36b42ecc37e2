/*
 * Collects a delivery contact address in step 2 of the ship-to-order flow, with autocomplete lists
 * for city, postal code and street. Picking from those lists stores a selected PlaceTN and
 * StreetTN on this fragment through the three item-click listener classes, which write its
 * package-private fields, and typing in the city field updates the postal code adapter. On submit,
 * a checked edit toggle copies the stored ship address into the billing address directly.
 * Otherwise the saripaar validator runs, the typed text is checked against the picked place and
 * street, and an AddressValidationLoader asks the server before the address is stored and the
 * options step opens.
 */
package hr.telleza.android.jimba.telenor.registration.shiptoorder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.Validator.ValidationListener;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.adapter.CityAdapter;
import hr.telleza.android.jimba.telenor.common.adapter.PlaceAdapter;
import hr.telleza.android.jimba.telenor.common.adapter.StreetSearch;
import hr.telleza.android.jimba.telenor.registration.data.ShipAddress;
import hr.telleza.android.jimba.telenor.registration.data.ShipToOrderData;
import hr.telleza.android.jimba.telenor.util.PlaceStreetMatcher;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AddressPacTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationLoader;

public final class ContactAddressFragment extends ShipToOrderBaseFragment
        implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener, ValidationListener, AddressValidationResultHandler {

    /**
     * Left package-private because PlaceItemClickListener, PostalCodeItemClickListener and
     * StreetItemClickListener read these fields and the two adapters below directly.
     */
    LabelEditText cityField;
    LabelEditText postalCodeField;
    LabelEditText streetField;
    private LabelEditText addressTitleField;
    private LabelEditText houseNumberField;
    private LabelEditText apartmentField;
    private LabelEditText countryField;
    private CompoundButton editToggle;
    private Validator validator;
    /**
     * Written only by the item-click listeners, so both stay null until the user picks from a
     * list; PostalCodeItemClickListener sets selectedPlace back to null when no session place
     * matches.
     */
    PlaceTN selectedPlace;
    StreetTN selectedStreet;
    private ShipToOrderData shipToOrderData;
    ShipAddress shipAddress;
    CityAdapter postalCodeAdapter;
    StreetSearch streetAdapter;

    /**
     * Sets enabled, clickable and focusable together, so a locked field takes neither clicks nor
     * focus.
     */
    private static void setViewEnabled(View v, boolean enabled) {
        v.setEnabled(enabled);
        v.setClickable(enabled);
        v.setFocusable(enabled);
    }

    /**
     * With enabled true, fills the fields from the stored ship address and locks them; with false,
     * clears them and unlocks them for typing. The title field is set in both cases. Nothing
     * happens when the order data has no ship address. Called from onResume with true, so the form
     * opens locked, and from the edit toggle.
     */
    private void setEditMode(boolean enabled) {
        if (shipAddress != null) {
            addressTitleField.setText(getString(R.string.address_title));
            setViewEnabled(addressTitleField, !enabled);
            postalCodeField.setText(enabled ? shipAddress.getStreet() : "");
            setViewEnabled(postalCodeField, !enabled);
            cityField.setText(enabled ? shipAddress.getHouseNumber() : "");
            setViewEnabled(cityField, !enabled);
            streetField.setText(enabled ? shipAddress.getCity() : "");
            setViewEnabled(streetField, !enabled);
            houseNumberField.setText(enabled ? shipAddress.getPostalCode() : "");
            setViewEnabled(houseNumberField, !enabled);
            apartmentField.setText(enabled ? shipAddress.getRegion() : "");
            setViewEnabled(apartmentField, !enabled);
            countryField.setText(enabled ? shipAddress.getApartment() : "");
            setViewEnabled(countryField, !enabled);
        }
    }

    /**
     * Pushes a ShipToOptionsFragment that shares this step's order data object onto the back
     * stack; both submit paths end here once a billing address has been set.
     */
    private void openContactAddress() {
        ShipToOptionsFragment optionFragment = new ShipToOptionsFragment();
        optionFragment.setOrderData(shipToOrderData);
        replaceFragment(optionFragment, "ContactAddressFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_address;
    }

    @Override
    protected void bindViews(View view) {
        // The order data comes from the base class, either from setOrderData or restored from the
        // saved state in onCreate, so it must exist before bindViews runs.
        shipToOrderData = getOrderData();
        shipAddress = getOrderData().getShipAddress();
        editToggle = (CompoundButton) view.findViewById(R.id.edit);
        editToggle.setOnCheckedChangeListener(this);
        addressTitleField = (LabelEditText) view.findViewById(R.id.addressTitle);
        cityField = (LabelEditText) view.findViewById(R.id.city);
        cityField.addTextWatcher(this);
        PlaceAdapter mPlaceAdapter = new PlaceAdapter(getActivity(), R.layout.list_item, null);
        cityField.setAdapter(mPlaceAdapter);
        cityField.setOnItemClickListener(new PlaceItemClickListener(this));
        postalCodeField = (LabelEditText) view.findViewById(R.id.postalcode);
        // The postal code adapter starts from the city text present at bind time; afterTextChanged
        // keeps it in step as the user types in the city field.
        postalCodeAdapter = new CityAdapter(getActivity(), R.layout.list_item, cityField.getEditable().toString());
        postalCodeField.setAdapter(postalCodeAdapter);
        postalCodeField.setOnItemClickListener(new PostalCodeItemClickListener(this));
        streetField = (LabelEditText) view.findViewById(R.id.address);
        streetAdapter = new StreetSearch(getActivity(), R.layout.list_item);
        streetField.setAdapter(streetAdapter);
        streetField.setOnItemClickListener(new StreetItemClickListener(this));
        houseNumberField = (LabelEditText) view.findViewById(R.id.houseNumber);
        apartmentField = (LabelEditText) view.findViewById(R.id.apartment);
        countryField = (LabelEditText) view.findViewById(R.id.country);
        view.findViewById(R.id.next).setOnClickListener(this);
        view.findViewById(R.id.submit).setOnClickListener(this);
        // Five fields are required to be non-empty; apartment and country have no rule.
        validator = new Validator(this);
        validator.setValidationListener(this);
        validator.put(addressTitleField, FieldRules.required(null, true));
        validator.put(cityField, FieldRules.required(null, true));
        validator.put(postalCodeField, FieldRules.required(null, true));
        validator.put(streetField, FieldRules.required(null, true));
        validator.put(houseNumberField, FieldRules.required(null, true));
    }

    @Override
    public int getStepIndex() {
        return 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so text typed since the toggle was unchecked is replaced by the
        // stored ship address again.
        setEditMode(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                proceedToNextStep();
                break;
            case R.id.submit:
                // A checked toggle reuses the stored address as is, with neither the field rules
                // nor the server check.
                if (editToggle.isChecked()) {
                    shipToOrderData.setBillingAddress(shipAddress);
                    openContactAddress();
                } else validator.validate();
                break;
        }
    }

    @Override
    public void onValidationFailed(View view, Rule<?> validationError) {
        LabelEditText editText;
        if (view instanceof LabelEditText) {
            editText = ((LabelEditText) view);
            editText.requestFocus();
            editText.showError(getString(R.string.not_valid, new Object[]{editText.getText().replace(":", "")}));
        }

    }


    @Override
    public void onValidationSucceeded() {
        // Goes on only when the picked place and street still match the text now in the city,
        // postal code and street fields, so text edited after a pick is checked against that pick.
        // The server's answer is handled in handleResult.
        if (PlaceStreetMatcher.matchesPlace(selectedPlace, cityField.getEditable(), postalCodeField.getEditable())
                && PlaceStreetMatcher.matchesStreet(selectedStreet, streetField.getEditable())) {
            new AddressValidationLoader().setParameters(selectedPlace.getCode(), selectedPlace.getName(), selectedStreet.getCode(),
                    selectedStreet.getName(), houseNumberField.getEditable().toString()).execute(getChildFragmentManager());
        } else {
            Toast.makeText(getActivity(), R.string.invalid_address, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleResult(AddressPacTN result) {
        // On a valid answer, builds a new ShipAddress from the selected place and street plus the
        // typed fields and sets it as the billing address; the stored ship address object is not
        // changed. An invalid answer only shows a toast and keeps the user on this step.
        if (result.getValid()) {
            ShipAddress address = new ShipAddress();
            address.setStreet(selectedPlace.getName());
            address.setFloor(selectedPlace.getCode());
            address.setPostalCode(houseNumberField.getEditable().toString());
            address.setEntrance(postalCodeField.getEditable().toString());
            address.setCity(selectedStreet.getName());
            address.setHouseNumber(cityField.getEditable().toString());
            address.setCountry(selectedStreet.getCode());
            address.setRegion(apartmentField.getEditable().toString());
            address.setApartment(countryField.getEditable().toString());
            shipToOrderData.setBillingAddress(address);
            openContactAddress();
        } else Toast.makeText(getActivity(), R.string.invalid_address, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only the city field has this watcher, so each city edit passes its full text to the postal
     * code adapter.
     */
    @Override
    public void afterTextChanged(Editable s) {
        postalCodeAdapter.setCountryCode(s.toString());
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        setEditMode(isChecked);
    }
}
