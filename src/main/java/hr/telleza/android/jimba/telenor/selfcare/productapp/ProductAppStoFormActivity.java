/*
 * Collects a delivery address for a product application and fills the delivery-method spinner. On
 * start it loads the customer's individual record and checks the saved addresses in turn, first
 * the contact with a complete postal address and then the legal postal address: each is resolved
 * to a place, that place's streets are loaded, and the address is validated with the server, and
 * each address that passes adds a spinner option ahead of a fixed final entry. The result and
 * error callbacks branch on the shared flags useContact and addressAccepted, so each flag must be
 * set before the loader whose result it describes starts. Confirming the typed city, postal code,
 * street and house number runs required-field validation, resolves the place and starts a street
 * fetch; submitAddress validates the typed address and, if the result is valid, sends it through
 * ContactAddressLoader. In demo mode the saved addresses are offered without server checks, and a
 * valid form reports success directly.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.Validator.ValidationListener;
import com.mobsandgeeks.saripaar.Rule;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.common.ButtonListener;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.adapter.CityAdapter;
import hr.telleza.android.jimba.telenor.common.adapter.FilterCompleteListener;
import hr.telleza.android.jimba.telenor.common.adapter.PlaceAdapter;
import hr.telleza.android.jimba.telenor.common.adapter.StreetFetchTask;
import hr.telleza.android.jimba.telenor.common.adapter.StreetSearch;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.selfcare.IProductAppWrapper;
import hr.telleza.android.jimba.telenor.util.PartyContactUtil;
import hr.telleza.android.jimba.telenor.util.PlaceStreetMatcher;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.FontButton;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AddressPacTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyPostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ContactAddressErrorListener;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ContactAddressLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ShipToOrderErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ShipToOrderLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.ShipToOrderResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StreetsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StreetsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StreetsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TextResultHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public class ProductAppStoFormActivity extends TelenorActivity implements TextWatcher,
        View.OnClickListener, ValidationListener, FilterCompleteListener, ButtonListener,
        ContactAddressErrorListener, TextResultHandler, ShipToOrderErrorHandler,
        ShipToOrderResultHandler, AddressValidationErrorHandler, AddressValidationResultHandler, IndividualsResultHandler, StreetsErrorHandler, StreetsResultHandler {
    AutoCompleteTextView cityInput, postalCodeInput, streetInput, houseNumberInput;
    TextView apartmentLabel;
    /**
     * submitAddress checks selectedPlace and selectedStreet against the typed text and sends them.
     * postalPlace is the place of whichever saved address the startup checks are on.
     */
    PlaceTN selectedPlace, postalPlace;
    StreetTN selectedStreet;
    /**
     * While this is false, onFilterComplete does nothing and the typed city and street are not
     * resolved again.
     */
    boolean placeSelected;
    private Validator formValidator;

    @Override
    public void afterTextChanged(Editable editable) {
        addressFilter.setCountryCode(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Not needed
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not needed
    }

    /**
     * CityAdapter and places filter suggestions adapter
     */
    private PlaceAdapter placeAdapter;
    /**
     * streetAdapter holds the current place and its cached streets as well as the suggestions, and
     * the find methods both read and update that state.
     */
    CityAdapter addressFilter;
    StreetSearch streetAdapter;

    /**
     * Scans the session's place list for an entry whose administrative division equals community
     * and whose name equals place, both compared case-sensitively. Returns null when the session
     * has no list or nothing matches.
     */
    PlaceTN findPlace(String community, String place) {
        if (UserSession.requireSession().getPlaces() == null) {
            return null;
        }
        int size = UserSession.requireSession().getPlaces().size();
        for (int i = 0; i < size; ++i) {
            // The session is asked for the list again on every pass rather than being held in a
            // local.
            PlaceTN placeTN = (PlaceTN) UserSession.requireSession().getPlaces().get(i);
            if (community.equals(placeTN.getAdministrativeDivisionName()) && place.equals(placeTN.getName())) {
                // A match also points the street adapter at this place, and the later street fetch
                // uses it; with no match the adapter keeps its earlier place.
                streetAdapter.setPlace(placeTN);
                return placeTN;
            }
        }

        return null;
    }

    /**
     * Returns the first street whose name equals name, ignoring case. Returns null for an empty
     * name, a missing adapter or no match.
     */
    private StreetTN findStreet(String name, ArrayList<StreetTN> streets) {
        if (TextUtils.isEmpty(name) || streetAdapter == null) {
            return null;
        }
        // The adapter's cached streets are used whenever it has any. The streets argument is
        // searched only when that cache is null or empty.
        if (streetAdapter.getStreets() != null && streetAdapter.getStreets().size() > 0) {
            Iterator iterator = streetAdapter.getStreets().iterator();

            while (iterator.hasNext()) {
                StreetTN s = (StreetTN) iterator.next();
                if (s.getName().equalsIgnoreCase(name)) {
                    return s;
                }
            }
            return null;
        } else {
            Iterator iterator = streets.iterator();
            while (iterator.hasNext()) {
                StreetTN s = (StreetTN) iterator.next();
                if (s.getName().equalsIgnoreCase(name)) {
                    return s;
                }
            }
            return null;
        }
    }

    /**
     * Finds a place by name, ignoring case, in the full list PlaceAdapter keeps. It always leaves
     * the street adapter pointed at the result, which is either the found place or null.
     */
    private PlaceTN findPlaceByName(String name) {

        if (TextUtils.isEmpty(name) || placeAdapter == null) {
            // An empty name or a missing place adapter clears the street adapter's place as well
            // as returning null.
            streetAdapter.setPlace(null);
            return null;
        }

        // Walks the places until a name equals name ignoring case, so "abc" finds a place named
        // "ABC" and later duplicates are never reached.
        Iterator iterator = PlaceAdapter.getAllPlaces().iterator();

        PlaceTN placeTN;
        do {
            if (!iterator.hasNext()) {
                streetAdapter.setPlace(null);
                return null;
            }

            placeTN = (PlaceTN) iterator.next();
        } while (!placeTN.getName().equalsIgnoreCase(name));

        streetAdapter.setPlace(placeTN);
        return placeTN;
    }

    /**
     * Works like findStreet, except that with an empty cache it asks the adapter to fetch streets
     * for name instead of using a passed list. Returns the first exact match ignoring case, or
     * null.
     */
    StreetTN findStreetByName(String name) {
        if (TextUtils.isEmpty(name) || streetAdapter == null) {
            return null;
        } else {
            java.util.List streets;
            if (streetAdapter.getStreets() != null && streetAdapter.getStreets().size() > 0) {
                streets = streetAdapter.getStreets();
            } else {
                streets = streetAdapter.fetchStreets(name);
            }

            Iterator iterator = streets.iterator();

            StreetTN streetTN;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                streetTN = (StreetTN) iterator.next();
            } while (!streetTN.getName().equalsIgnoreCase(name));

            return streetTN;
        }
    }

    // Empties the address fields and hides the progress dialog
    void clearForm() {
        cityInput.setText("");
        postalCodeInput.setText("");
        streetInput.setText("");
        houseNumberInput.setText("");
        apartmentLabel.setText("");
        progressDialog.dismiss();
    }

    // Validates the address entered in the form before it is saved
    void submitAddress() {
        // Both checks must pass: the selected place must match the city and postal code text, and
        // the selected street must match the street text. Otherwise the toast below is shown and
        // addressAccepted keeps its value.
        if (PlaceStreetMatcher.matchesPlace(selectedPlace, cityInput.getText(), postalCodeInput.getText())
                && PlaceStreetMatcher.matchesStreet(selectedStreet, streetInput.getText())) {
            // Must be set before the loader starts, so handleResult(AddressPacTN) takes the save branch
            // rather than the startup branch.
            addressAccepted = Boolean.TRUE;
            AddressValidationLoader addressValidationLoader = new AddressValidationLoader();
            // The place code, place name and street code come from the selections, while the
            // street name and house number are sent as typed.
            addressValidationLoader.setParameters(selectedPlace.getCode(), selectedPlace.getName(),
                    selectedStreet.getCode(), streetInput.getText().toString(),
                    houseNumberInput.getText().toString());
            addressValidationLoader.setShowsDialog(false);
            addressValidationLoader.execute(this.getSupportFragmentManager());
            return;
        }
        Toast.makeText(this, getResources().getString(R.string.products_sto_address_unvalidated), Toast.LENGTH_SHORT).show();
    }

    private IProductAppWrapper productApp;
    private String productType;
    private Spinner statusSpinner;
    private Drawable spinnerBackground;

    private FontButton submitButton;
    private FontButton cancelButton;

    private final int startStep = 1;
    private IndividualTN individual = null;

    /**
     * hasPartyContact is true when a contact with a complete postal address was found.
     * hasPostalAddress is true when the legal postal address exists and has a municipality. The
     * fallbacks below clear each flag when its address fails.
     */
    Boolean hasPostalAddress = Boolean.FALSE;
    Boolean hasPartyContact = Boolean.FALSE;
    PartyDataContactTN partyContact = null;
    PartyPostalAddressTN postalAddress = null;
    /**
     * Holds the spinner options: one per saved address that passed validation (in demo mode, one
     * per address present), plus the fixed entry that showMessages appends.
     */
    private ArrayList messages;
    private ArrayList contactList;
    /**
     * True while the startup checks are on the contact address, false once they move to the legal
     * postal address; the result and error callbacks branch on it.
     */
    private Boolean useContact = Boolean.TRUE;
    ProgressDialog progressDialog = null;
    /**
     * Nothing in this class sets this back to false, so after the first submitAddress every
     * address validation result is handled as a save.
     */
    Boolean addressAccepted = Boolean.FALSE;
    /**
     * Filled by onStreetsLoaded. streetId is sent with the startup address validation.
     */
    String streetId = "", placeId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sto_form;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setTitle(R.string.products);
        // productType is the application's kind in lower case, and onTextResult compares it to the
        // product types ignoring case.
        this.productApp = getIntent().getParcelableExtra("productapp");
        this.productType = productApp.getCustomerId().toLowerCase();

        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        // Touch and back cannot cancel the dialog, so it stays up until code dismisses it:
        // clearForm, a failed validation, demo success or onFilterComplete.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.anim.progress_dialog));

        this.statusSpinner = findViewById(R.id.delivery_method_spinner);
        spinnerBackground = statusSpinner.getBackground();

        cityInput = (AutoCompleteTextView) findViewById(R.id.details_city_et);
        cityInput.addTextChangedListener(this);
        placeAdapter = new PlaceAdapter(this, R.layout.account_number_fragment_2, this);
        cityInput.setAdapter(placeAdapter);
        cityInput.setOnItemClickListener(new PlaceItemClickListener(this));

        postalCodeInput = (AutoCompleteTextView) findViewById(R.id.details_zipcode_atv);
        // Postal code and street suggestions start after two typed characters.
        postalCodeInput.setThreshold(2);
        addressFilter = new CityAdapter(this, R.layout.account_number_fragment_2, cityInput.getText().toString());
        postalCodeInput.setAdapter(addressFilter);
        postalCodeInput.setOnItemClickListener(new AddressSearchClickListener(this));

        streetInput = (AutoCompleteTextView) findViewById(R.id.details_street_atv);
        streetInput.setThreshold(2);
        streetAdapter = new StreetSearch(this, R.layout.account_number_fragment_2);
        streetInput.setAdapter(streetAdapter);
        streetInput.setOnItemClickListener(new StreetItemClickListener(this));

        houseNumberInput = (AutoCompleteTextView) findViewById(R.id.details_number_atv);
        apartmentLabel = (TextView) findViewById(R.id.details_wing_atv);
        submitButton = findViewById(R.id.btnConfirm);
        submitButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        formValidator = new Validator(this);
        formValidator.setValidationListener(this);
        // Each of the four address fields is required; the apartment label is not validated.
        formValidator.put(cityInput, FieldRules.required(null, true));
        formValidator.put(postalCodeInput, FieldRules.required(null, true));
        formValidator.put(streetInput, FieldRules.required(null, true));
        formValidator.put(houseNumberInput, FieldRules.required(null, true));

        // Starts the startup chain; the loaded individual arrives in handleResult(IndividualTN).
        IndividualsLoader loader = new IndividualsLoader();
        loader.setPartyId(AppPreferences.getCustomerId(this));
        loader.setShowsDialog(false);
        loader.execute(this.getSupportFragmentManager());

        TelenorUtils.applyWindowInsets(findViewById(R.id.sto_base_layout), this);
    }

    @Override
    public void onChoice(int index) {
        // Choice 1 is the button on the success dialogs shown after a ship-to-order update or
        // after demo validation. It returns to the status screen, clears the activities above it
        // and closes this form; any other choice goes to the parent.
        if(index == 1) {
            Intent i = new Intent(this, ProductApplicationStatusActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            return;
        }

        super.onChoice(index);
    }

    @Override
    public void handleResult(IndividualTN result) {
        individual = result;
        messages = new ArrayList();
        contactList = individual.getContacts();
        // The first contact with a complete postal address, if there is one, is the first address
        // tried.
        partyContact = PartyContactUtil.findCompletePostalAddress(contactList);
        hasPartyContact = partyContact != null ? Boolean.TRUE : Boolean.FALSE;
        postalAddress = individual.getPostalLegalAddress();
        // A legal address without a municipality counts as absent.
        hasPostalAddress = postalAddress == null ? Boolean.FALSE : (postalAddress.getMunicipality() == null ? Boolean.FALSE : Boolean.TRUE);
        if (!AppPreferences.isInDemo(this)) {
            // The contact comes first: its place is resolved by locality name, and if that fails
            // the legal address is tried instead.
            if (hasPartyContact) {
                postalPlace = this.findPlaceByName(partyContact.getPostalAddress().getLocalityName());
                if (postalPlace == null) {
                    useContact = Boolean.FALSE;
                    validatePostalAddress();
                } else {
                    StreetsLoader loader = new StreetsLoader();
                    // That place's streets arrive in onResult, where the contact's street is
                    // matched and validated.
                    loader.setParameters(postalPlace.getCode(), postalPlace.getName(),
                            partyContact.getPostalAddress().getStreet(), 1000, 1, "name", "ASC");
                    loader.setShowsDialog(false);
                    loader.execute(this.getSupportFragmentManager());
                }
            } else if (hasPostalAddress) {
                validatePostalAddress();
            } else {
                showMessages();
            }
        } else {
            // Demo mode skips every server check and offers each address that exists.
            if (hasPartyContact)
                messages.add(getResources().getString(R.string.products_order_on_delivery_address));
            if (hasPostalAddress)
                messages.add(getResources().getString(R.string.products_new_postal_address));
            showMessages();
        }
    }

    private void validatePostalAddress() {
        // From here on, the result and error callbacks treat their input as the legal postal
        // address.
        useContact = Boolean.FALSE;
        // With no legal address no name is passed, so findPlaceByName returns null and the spinner
        // is built straight away.
        postalPlace = findPlaceByName(postalAddress != null ? postalAddress.getLocalityName() : "");
        if (postalPlace == null) {
            showMessages();
        } else {
            StreetsLoader loader = new StreetsLoader();
            loader.setParameters(postalPlace.getCode(), postalPlace.getName(),
                    postalAddress.getStreet(), 1000, 1, "name", "ASC");
            loader.setShowsDialog(false);
            loader.execute(this.getSupportFragmentManager());
        }
    }

    private void showMessages() {
        // The fixed entry always goes last, after any address options added earlier.
        messages.add(getResources().getString(R.string.products_sto_gas_set));
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, messages);
        statusSpinner.setAdapter(adapter);
        statusSpinner.setOnItemSelectedListener(new DeliveryMethodSelectionListener(this));
    }

    @Override
    public boolean onAddressValidationError(ClientException e) {
        // A server error shows a generic error dialog and ends the startup chain here, so no
        // further address is tried.
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(this.getSupportFragmentManager(), getString(R.string.unknown_error),
                    getString(R.string.unspecific_error));

            return true;
        }

        // Any other failure drops the current address. A failing contact moves the checks on to
        // the legal address; a failing legal address just builds the spinner without it.
        if (useContact) {
            hasPartyContact = Boolean.FALSE;
            useContact = Boolean.FALSE;
            validatePostalAddress();
        } else {
            hasPostalAddress = Boolean.FALSE;
            showMessages();
        }

        return true;
    }

    @Override
    public boolean onShipToOrderError(ClientException e) {
        // Every ship-to-order failure gets the same generic dialog, whatever the error code.
        MessageDialog.show(this.getSupportFragmentManager(), getString(R.string.unknown_error),
                getString(R.string.unspecific_error));

        return true;
    }

    /**
     * Same fallback as onAddressValidationError, applied to failures of the street lookup.
     */
    @Override
    public boolean onLookupError(ClientException e) {
        if (ErrorCodes.isServerError(e.getErrorCode())) {
            MessageDialog.show(this.getSupportFragmentManager(), getString(R.string.unknown_error),
                    getString(R.string.unspecific_error));

            return true;
        }

        if (useContact) {
            hasPartyContact = Boolean.FALSE;
            useContact = Boolean.FALSE;
            validatePostalAddress();
        } else {
            hasPostalAddress = Boolean.FALSE;
            showMessages();
        }

        return true;
    }

    @Override
    public void onResult(ReducedResultHolderTN result) {
        // Reset so that a street code from an earlier lookup is not sent when this lookup finds no
        // street.
        streetId = "";
        if (postalPlace != null) {
            placeId = postalPlace.getCode();
        }
        StreetTN streetTN;
        String street, streetNumber;
        // The loaded streets are only a fallback, because findStreet searches the street adapter's
        // cache first when the cache has entries.
        ArrayList streets = TelenorUtils.toArrayList(result.getItems());
        if (useContact) {
            streetTN = findStreet(partyContact.getPostalAddress().getStreet(), streets);
            street = partyContact.getPostalAddress().getStreet();
            streetNumber = partyContact.getPostalAddress().getStreetNumber();
            // The place must match the contact's locality and municipality, and the street must
            // match its street name. If either check fails, the contact is dropped and the legal
            // address is checked instead.
            if (!PlaceStreetMatcher.matchesPlace(postalPlace,
                    partyContact.getPostalAddress().getLocalityName(),
                    partyContact.getPostalAddress().getMunicipality())
                    || !PlaceStreetMatcher.matchesStreet(streetTN, street)) {
                useContact = Boolean.FALSE;
                hasPartyContact = Boolean.FALSE;
                validatePostalAddress();
                return;
            }
        } else {
            streetTN = findStreet(postalAddress.getStreet(), streets);
            street = postalAddress.getStreet();
            streetNumber = postalAddress.getStreetNumber();
            // The same check for the legal address; on failure the address is dropped and the
            // spinner is built without it.
            if (!PlaceStreetMatcher.matchesPlace(postalPlace,
                    postalAddress.getLocalityName(),
                    postalAddress.getMunicipality())
                    || !PlaceStreetMatcher.matchesStreet(streetTN, street)) {
                hasPostalAddress = Boolean.FALSE;
                showMessages();
                return;
            }
        }

        // Only a found street supplies a code; otherwise streetId stays empty.
        if (streetTN != null) {
            streetId = streetTN.getCode();
        }

        AddressValidationLoader addressValidationLoader = new AddressValidationLoader();
        // postalPlace is non-null here, because both places that start StreetsLoader check it
        // first.
        addressValidationLoader.setParameters(placeId, postalPlace.getName(), streetId, street, streetNumber);
        addressValidationLoader.setShowsDialog(false);
        addressValidationLoader.execute(this.getSupportFragmentManager());
    }

    @Override
    public void handleResult(AddressPacTN result) {
        // addressAccepted tells the two uses of this validation apart: a save started by
        // submitAddress, or the startup check of a saved address.
        if (addressAccepted) {
            if (result.getValid()) {
                // A valid typed address is sent with the selected place and street code and with
                // the typed street, house number and apartment text.
                ContactAddressLoader contactAddressLoader = new ContactAddressLoader();
                // Each save gets a fresh random UUID. The PAC comes from the validation result,
                // and the street code from the selected street.
                contactAddressLoader.setParameters(UUID.randomUUID().toString(), 0,
                        UserSession.requireSession().getProfile().getId(),
                        Boolean.FALSE,
                        "default",
                        "SRB",
                        selectedPlace.getCode(),
                        selectedPlace.getName(),
                        streetInput.getText().toString(),
                        selectedStreet.getCode(),
                        houseNumberInput.getText().toString(),
                        apartmentLabel.getText().toString(),
                        result.getPac(),
                        null,
                        "");
                contactAddressLoader.setShowsDialog(false);
                contactAddressLoader.execute(this.getSupportFragmentManager());
            } else {
                // An invalid typed address only shows a toast, and the form keeps its contents.
                Toast.makeText(this, getResources().getString(R.string.products_sto_address_unvalidated), Toast.LENGTH_SHORT).show();
            }
        } else {
            // The startup cases work like this: a valid contact adds the delivery-address option
            // and moves on to the legal address. A valid legal address adds the new-postal-address
            // option and builds the spinner. An invalid legal address is dropped and the spinner
            // is built.
            if (useContact && result.getValid()) {
                messages.add(getResources().getString(R.string.products_order_on_delivery_address));
                useContact = Boolean.FALSE;
                validatePostalAddress();
                return;
            }
            if (!useContact && result.getValid()) {
                messages.add(getResources().getString(R.string.products_new_postal_address));
                showMessages();
                return;
            }
            if (!useContact && !result.getValid()) {
                hasPostalAddress = Boolean.FALSE;
                showMessages();
                return;
            }
            // Reached only when the contact address is invalid, so the contact is dropped and the
            // legal address is checked.
            hasPartyContact = Boolean.FALSE;
            useContact = Boolean.FALSE;
            validatePostalAddress();
        }
    }

    @Override
    public void onShipToOrderUpdated(CommandResultTN result) {
        // Choice 1 on this dialog is handled by onChoice, which opens the status screen.
        MessageDialog.show(this.getSupportFragmentManager(), getString(R.string.payment_transaction_success_title),
                getString(R.string.payment_transaction_success_subtitle),
                getString(R.string.go_to_mobile_services), 1, "ProductAppStoFormActivity");
    }

    @Override
    public void onTextResult(String amount) {
        // The amount must be an integer string; anything else throws NumberFormatException before
        // any request is sent.
        int value = Integer.parseInt(amount);
        // The product family picks the request type, and the proposal and request kinds of a
        // family share one. For example, a CASH_LOAN_REQUEST kind sends "cash-loan" with
        // productApp's request id and the amount. Other kinds send nothing.
        if (productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_PROPOSAL.toString())
                || productType.equalsIgnoreCase(ProductApplicationType.CREDIT_LIMIT_REQUEST.toString())) {
            ShipToOrderLoader shipToOrderLoader = new ShipToOrderLoader();
            shipToOrderLoader.setParameters("credit-limit", productApp.getRequestId(), true, value);
            shipToOrderLoader.setShowsDialog(false);
            shipToOrderLoader.execute(this.getSupportFragmentManager());
        } else if (productType.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_PROPOSAL.toString())
                || productType.equalsIgnoreCase(ProductApplicationType.CASH_LOAN_REQUEST.toString())) {
            ShipToOrderLoader shipToOrderLoader = new ShipToOrderLoader();
            shipToOrderLoader.setParameters("cash-loan", productApp.getRequestId(), true, value);
            shipToOrderLoader.setShowsDialog(false);
            shipToOrderLoader.execute(this.getSupportFragmentManager());
        } else if (productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_PROPOSAL.toString())
                || productType.equalsIgnoreCase(ProductApplicationType.OVERDRAFT_REQUEST.toString())) {
            ShipToOrderLoader shipToOrderLoader = new ShipToOrderLoader();
            shipToOrderLoader.setParameters("overdraft", productApp.getRequestId(), true, value);
            shipToOrderLoader.setShowsDialog(false);
            shipToOrderLoader.execute(this.getSupportFragmentManager());
        }
    }

    @Override
    public void onValidationFailed(View view, Rule error) {
        // Closes the dialog shown when Confirm was pressed, so the user can correct the field.
        progressDialog.dismiss();
        EditText editText = (EditText) view;
        editText.requestFocus();
        // The field's hint, with colons removed, names the field in the error, so a hint "Street:"
        // gives "Street".
        String fieldName = editText.getHint().toString().replace(":", "");
        editText.setError(getString(R.string.form_required_field_error, fieldName),
                TelenorUtils.getDefaultAvatarDrawable(getResources()));
    }

    @Override
    public void onValidationSucceeded() {
        // Demo mode reports success without resolving or saving anything.
        if (AppPreferences.isInDemo(this)) {
            progressDialog.dismiss();
            MessageDialog.show(this.getSupportFragmentManager(), getString(R.string.payment_transaction_success_title),
                    getString(R.string.payment_transaction_success_subtitle),
                    getString(R.string.go_to_mobile_services), 1, "ProductAppStoFormActivity");
            return;
        }
        // The city text is matched as the administrative division and the postal code text as the
        // place name. A match also sets the street adapter's place, which the street fetch below
        // uses.
        selectedPlace = findPlace(cityInput.getText().toString(), postalCodeInput.getText().toString());
        // The result goes to StreetSearchCallback, and the progress dialog is not dismissed on
        // this path.
        new StreetFetchTask(TelenorUtils.getTelenorApp(this), streetAdapter.getPlace(), new StreetSearchCallback(this)).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // The dialog is shown before validation; the failure handler and the demo success
                // path each dismiss it.
                progressDialog.show();
                formValidator.validate();
                break;
            case R.id.btnCancel:
                finish();
                return;
        }
    }

    @Override
    public void onFilterComplete() {
        // Once filtering completes, the place and street are resolved again from the current text,
        // and then the dialog is hidden.
        if (placeSelected) {
            selectedPlace = this.findPlaceByName(cityInput.getText().toString());
            selectedStreet = this.findStreetByName(streetInput.getText().toString());
            progressDialog.dismiss();
        }
    }
}
