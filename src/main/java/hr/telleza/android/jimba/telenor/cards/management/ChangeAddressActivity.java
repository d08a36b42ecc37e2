/*
 * Collects a new postal address, submits it as a change request and returns the saved address to
 * the caller. initViews wires three autocomplete fields, the number and additional fields and a
 * Validator, and starts loading the customer's individual record. Next runs validation; on success
 * the place and street are matched locally and then checked by AddressValidationLoader, and the
 * returned PAC is kept while a confirm dialog is shown. Confirming sends ContactAddressLoader,
 * whose text result finishes with RESULT_OK and the address; the cancel paths finish with
 * RESULT_CANCELED. selectedPlace, selectedStreet, addressId and individual carry state between
 * these callbacks.
 */
package hr.telleza.android.jimba.telenor.cards.management;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.common.ChoiceListener;
import hr.telleza.android.jimba.telenor.common.MessageChoiceDialog;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.adapter.CityAdapter;
import hr.telleza.android.jimba.telenor.common.adapter.PlaceAdapter;
import hr.telleza.android.jimba.telenor.common.adapter.StreetSearch;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.util.PartyContactUtil;
import hr.telleza.android.jimba.telenor.util.PlaceStreetMatcher;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontAutoCompleteTextView;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AddressPacTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.Postal_AddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ContactAddressLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TextResultHandler;

import java.util.UUID;

/**
 * Request change address form.
 */
public class ChangeAddressActivity extends TelenorMenuActivity implements TextWatcher, View.OnClickListener, Validator.ValidationListener, ChoiceListener
        , TextResultHandler, AddressValidationErrorHandler, AddressValidationResultHandler, IndividualsErrorHandler, IndividualsResultHandler {

    /**
     * Scans the session's places in order with exact, case-sensitive equals, comparing cityName
     * with the administrative division name and placeName with the place name. It returns the
     * first match, or null when none matches. For example, city "A" and place "B" match only a
     * place in division "A" named "B".
     */
    static PlaceTN findPlace(String cityName, String placeName) {

        for (int i = 0, size = UserSession.requireSession().getPlaces().size(); i < size; i++) {
            PlaceTN place = (PlaceTN) UserSession.requireSession().getPlaces().get(i);
            if (cityName.equals(place.getAdministrativeDivisionName()) && placeName.equals(place.getName())) {
                return place;
            }
        }
        return null;
    }

    /**
     * Holds the administrative division name; its edits drive the suggestions in streetField.
     */
    AutoCompleteTextView cityField;

    /**
     * Its text is matched as the place name in findPlace and is stored as the municipality in the
     * returned address.
     */
    AutoCompleteTextView streetField;

    /**
     * Its text is the street: it is checked against selectedStreet and stored as the street in the
     * returned address. Suggestions start after one character.
     */
    AutoCompleteTextView postalCodeField;

    private AutoCompleteTextView numberField;

    private TextView additionalField;

    private Validator validator;

    /**
     * Set in onValidationSucceeded from findPlace; its code and name go to both loaders.
     */
    PlaceTN selectedPlace;

    /**
     * Must match postalCodeField's text for validation to pass. Its code and name go to the
     * validation loader, and its code goes to the change request.
     */
    StreetTN selectedStreet;

    CityAdapter streetAdapter;

    StreetSearch postalAdapter;

    /**
     * PAC from handleResult. It is sent as the address id when the replacement is confirmed.
     */
    private String addressId = "";

    /**
     * Null until the individual record arrives; after that it is used to look up an existing
     * postal contact.
     */
    private IndividualTN individual;

    @Override
    protected final void initViews(final Bundle extras) {

        setTitle(R.string.change_address_screen_title);

        cityField = (AutoCompleteTextView) findViewById(R.id.input_city);

        // Only the city field is watched, so each edit of the city refilters the suggestions in
        // streetField.
        cityField.addTextChangedListener(this);
        cityField.setAdapter(new PlaceAdapter(this, R.layout.simple_dropdown_item_1line, null));
        cityField.setOnItemClickListener(new PlaceItemClickListener(this));

        streetField = (AutoCompleteTextView) findViewById(R.id.input_address);
        // Seeded with the city text present at setup; later changes arrive through
        // afterTextChanged.
        streetField.setAdapter(streetAdapter = new CityAdapter(this, R.layout.simple_dropdown_item_1line, cityField.getText().toString()));
        streetField.setOnItemClickListener(new AddressItemClickListener(this));

        postalCodeField = (AutoCompleteTextView) findViewById(R.id.input_street);
        postalCodeField.setThreshold(1);
        postalCodeField.setAdapter(postalAdapter = new StreetSearch(this, R.layout.simple_dropdown_item_1line));
        postalCodeField.setOnItemClickListener(new StreetItemClickListener(this));

        numberField = (AutoCompleteTextView) findViewById(R.id.input_number);

        additionalField = (TextView) findViewById(R.id.input_additional_address);

        validator = new Validator(this);
        validator.setValidationListener(this);
        // These four fields are required; the additional address field is optional.
        validator.put(cityField, FieldRules.required(null, true));
        validator.put(streetField, FieldRules.required(null, true));
        validator.put(numberField, FieldRules.required(null, true));
        validator.put(postalCodeField, FieldRules.required(null, true));

        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);

        cityField.setSelected(true);

        // Starts loading the customer's individual record, which the confirm step uses for the
        // existing contact id.
        new IndividualsLoader().setPartyId(AppPreferences.getCustomerId(this)).execute(this.getSupportFragmentManager());
        TelenorUtils.applyWindowInsets(findViewById(R.id.change_address_container), this);
    }

    @Override
    protected final int getLayoutId() {

        return R.layout.form_change_address;
    }

    @Override
    protected final MenuSection getCurrentSection() {

        return MenuSection.CARDS;
    }

    public void afterTextChanged(final Editable s) {

        // Passes the current city text to the street adapter through setCountryCode.
        streetAdapter.setCountryCode(s.toString());
    }

    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        // Do nothing.
    }

    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        // Do nothing.
    }

    public void onClick(final View view) {

        switch (view.getId()) {
        case R.id.btn_cancel:
            setResult(RESULT_CANCELED);
            finish();
            return;
        case R.id.btn_next:
            // Validation outcomes arrive in onValidationFailed or onValidationSucceeded.
            validator.validate();
            return;
        }
    }

    @Override
    protected final void onReset() {

        // rootView holds the last invalid view stored by onValidationFailed; its error is cleared
        // in the way that matches its widget type.
        if (rootView instanceof FontAutoCompleteTextView) {
            ((FontAutoCompleteTextView) rootView).setError(null);
        } else if (rootView instanceof LabelEditText) {
            ((LabelEditText) rootView).showError(null);
        }
    }

    /**
     * Shows the validation error on the first invalid field.
     */
    @Override
    public final void onValidationFailed(final View firstInvalidView, final Rule e) {

        // Stored so onReset can clear this error later.
        rootView = firstInvalidView;
        if (firstInvalidView instanceof LabelEditText) {
            LabelEditText edit = (LabelEditText) firstInvalidView;
            edit.requestFocus();
            // Colons are removed from the field's text before it goes into the message.
            edit.showError(getString(R.string.validation_field_invalid, edit.getText().toString().replace(":", "")));
        } else if (firstInvalidView instanceof FontAutoCompleteTextView) {
            ((FontAutoCompleteTextView) firstInvalidView).setError(
                    getString(R.string.validation_field_invalid, "Field"),
                    TelenorUtils.getDefaultAvatarDrawable(getResources()));
        }
    }

    /**
     * Form is valid: checks the entered address on the server.
     */
    @Override
    public final void onValidationSucceeded() {

        // findPlace may return null. On any mismatch a toast is shown and no request is sent; the
        // loader is built only after both checks pass.
        selectedPlace = findPlace(cityField.getText().toString(), streetField.getText().toString());
        if (!PlaceStreetMatcher.matchesPlace(selectedPlace, cityField.getText(), streetField.getText())
                || !PlaceStreetMatcher.matchesStreet(selectedStreet, postalCodeField.getText())) {
            Toast.makeText(this, getResources().getString(R.string.welcome_screen_wrong_address_info), Toast.LENGTH_SHORT).show();
            return;
        }

        AddressValidationLoader loader = new AddressValidationLoader();
        // Sends the place and street codes and names plus the house number; the postal and
        // additional fields are not part of this check.
        loader.setParameters(
                selectedPlace.getCode(),
                selectedPlace.getName(),
                selectedStreet.getCode(),
                selectedStreet.getName(),
                numberField.getText().toString());
        loader.execute(this.getSupportFragmentManager());
    }

    @Override
    public final void handleResult(final AddressPacTN result) {

        // Confirm carries 1 and cancel carries 0, the values onReplacementRequested tests; the
        // dialog tag is CHANGE_ADDRESS.
        addressId = result.getPac();

        MessageChoiceDialog.show(getSupportFragmentManager(),
                getString(R.string.address_replace_request_title),
                getString(R.string.address_replace_request_msg),
                getString(R.string.confirm),
                1,
                getString(R.string.cancel),
                0,
                "CHANGE_ADDRESS");
    }

    @Override
    public final boolean onIndividualsError(final ClientException exception) {

        // A server error shows a dialog and returns true. Any other error closes the screen with
        // RESULT_CANCELED and returns false.
        if (ErrorCodes.isServerError(exception.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.server_error_title), getString(R.string.server_error_body));
            return true;
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
        return false;
    }

    @Override
    public final void handleResult(final IndividualTN result) {

        individual = result;
    }

    @Override
    public final void onReplacementRequested(final int choice) {

        if (choice == 1) {
            // If no individual has arrived yet, or it has no complete postal contact, the contact
            // id sent is 0.
            PartyDataContactTN contact = individual != null ? PartyContactUtil.findCompletePostalAddress(individual.getContacts()) : null;
            // Each request carries a fresh random UUID, together with the selected place, the
            // street code, the typed texts and the PAC from address validation.
            new ContactAddressLoader().setParameters(

                    UUID.randomUUID().toString(),
                    contact != null ? contact.getContactId().intValue() : 0,
                    UserSession.requireSession().getProfile().getPartyId(),
                    false,
                    "default",
                    "SRB", // country code: Serbia
                    selectedPlace.getCode(),
                    selectedPlace.getName(),
                    postalCodeField.getText().toString(),
                    selectedStreet.getCode(),
                    numberField.getText().toString(),
                    additionalField.getText().toString(),
                    addressId,
                    null,
                    ""
            ).execute(this.getSupportFragmentManager());
        } else {
            // Any choice other than 1 abandons the change.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public final void onTextResult(final String request) {

        // The request text is not read. The address is rebuilt from the fields, with streetField
        // as the municipality and postalCodeField as the street, and is returned with RESULT_OK.
        Intent intent = new Intent();
        Postal_AddressTN address = new Postal_AddressTN();
        address.setLocalityName(cityField.getText().toString());
        address.setMunicipality(streetField.getText().toString());
        address.setStreet(postalCodeField.getText().toString());
        address.setStreetNumber(numberField.getText().toString());
        address.setApartment(additionalField.getText().toString());
        intent.putExtra("rs.brarilor.EXTRA_NEW_ADDRESS", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final boolean onAddressValidationError(final ClientException exception) {

        // Both branches return true: a server error shows a dialog, any other error shows the
        // wrong-address toast, and the form stays open.
        if (ErrorCodes.isServerError(exception.getErrorCode())) {
            MessageDialog.show(getSupportFragmentManager(), getString(R.string.server_error_title), getString(R.string.server_error_body));
            return true;
        } else {
            Toast.makeText(this, getResources().getString(R.string.welcome_screen_wrong_address_info), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
