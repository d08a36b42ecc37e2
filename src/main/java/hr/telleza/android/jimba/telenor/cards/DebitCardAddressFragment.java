/*
 * Collects and checks a postal address on a multi-step form, offering the customer's stored
 * addresses as starting points. bindViews wires the autocomplete fields and required-field rules,
 * then loads the customer. handleResult(IndividualTN) checks the contact address first, while
 * firstPass is true, then the legal postal address. Each check runs findPlaceByName, a
 * StreetsLoader whose items arrive in onResult, and an AddressValidationLoader whose verdict
 * arrives in handleResult(AddressPacTN). Each usable source adds a spinner entry, and showMessages
 * ends the chain by installing the entries and AddressSourceSelectedListener. On Next,
 * onValidationSucceeded resolves the street if needed, and submitForm validates the typed address
 * with submitting set, so a valid result reaches proceedToStep3.
 */
package hr.telleza.android.jimba.telenor.cards;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

import hr.telleza.android.jimba.telenor.AppPreferences;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.common.adapter.CityAdapter;
import hr.telleza.android.jimba.telenor.common.adapter.FilterCompleteListener;
import hr.telleza.android.jimba.telenor.common.adapter.PlaceAdapter;
import hr.telleza.android.jimba.telenor.common.adapter.StreetFetchTask;
import hr.telleza.android.jimba.telenor.common.adapter.StreetSearch;
import hr.telleza.android.jimba.telenor.validation.FieldRules;
import hr.telleza.android.jimba.telenor.util.PartyContactUtil;
import hr.telleza.android.jimba.telenor.util.PlaceStreetMatcher;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.widget.LabelEditText;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AddressPacTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataContactTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyPostalAddressTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PlaceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ServiceFeeCalculationTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.StreetTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.AddressValidationResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.IndividualsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StreetsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StreetsLoader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.StreetsResultHandler;

import java.util.ArrayList;

public final class DebitCardAddressFragment extends CardBaseFragment implements TextWatcher, View.OnClickListener,
        Validator.ValidationListener, FilterCompleteListener, AddressValidationResultHandler, IndividualsResultHandler, StreetsErrorHandler,
        StreetsResultHandler {

    /**
     * Place code sent with the address in onResult, copied from cityPlace when that is set.
     */
    private String placeCode = "";
    private PlaceAdapter placeAdapter;
    /**
     * Suggestion adapter for the city field, keyed to the postal code text by afterTextChanged and
     * PlaceItemClickListener.
     */
    CityAdapter streetSuggestions;
    /**
     * Street suggestions for the street field; findPlace, findPlaceByName and
     * PlaceFieldClickListener set its place, and StreetLoadCallback replaces its street list.
     */
    StreetSearch streetAdapter;
    /**
     * The place and street the typed address resolves to; submitForm requires both to still match
     * the field texts before it validates.
     */
    PlaceTN selectedPlace;
    StreetTN selectedStreet;
    LabelEditText postalCodeField, cityField, streetField, houseNumberField, apartmentField;
    private LabelEditText additionalField;
    private Validator validator;
    /**
     * Set when AddressSourceSelectedListener fills the fields and cleared when it empties them;
     * onFilterComplete does nothing while it is false.
     */
    boolean addressFilled = false;
    /**
     * Place found for the address currently being checked; onResult reads its code and name.
     */
    private PlaceTN cityPlace;
    /**
     * Spinner entries for the usable address sources, created anew in handleResult(IndividualTN);
     * showMessages appends the last entry.
     */
    private ArrayList messages;
    /**
     * firstPass is true only while the contact address is being checked. submitting routes
     * handleResult(AddressPacTN) to the submit path instead of the source checks.
     */
    private Boolean firstPass = Boolean.TRUE, submitting = false;
    /**
     * Whether each address source is available. Failed checks reset them to false, and
     * AddressSourceSelectedListener reads them to map spinner positions to sources.
     */
    Boolean hasAddress = Boolean.FALSE, hasContact = Boolean.FALSE;
    private IndividualTN individual;
    PartyDataContactTN contactData;
    PartyPostalAddressTN postalAddress;
    ProgressDialog progressDialog;
    private Spinner sourceSpinner;

    /**
     * Stores the authorized person and the fee calculation in the arguments, which proceedToStep3
     * reads back and passes on.
     */
    public static DebitCardAddressFragment newInstance(String authorizedPerson, ServiceFeeCalculationTN serviceFeeCalculation) {
        DebitCardAddressFragment fragment = new DebitCardAddressFragment();

        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString("KEY_AUTHORIZED_PERSON", authorizedPerson);
        args.putParcelable("KEY_SERVICE_FEE", serviceFeeCalculation);
        fragment.setArguments(args);

        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_card_debit_step2;
    }

    @Override protected void bindViews(View root) {
        // Non-cancelable dialog used while addresses load; the spinner listener, onFilterComplete
        // and StreetLoadCallback close it.
        progressDialog = new ProgressDialog(getActivity(), R.style.ProgressDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(getActivity(), R.anim.progress_dialog));
        sourceSpinner = (Spinner) root.findViewById(R.id.address_source_spinner);
        // Initial spinner entries from resources; showMessages replaces this adapter once the
        // source checks finish.
        ArrayAdapter spinnerAdapter = new ArrayAdapter(getActivity(), R.layout.row_spinner_item, getResources().getStringArray(R.array.card_request_address_source_title_array));

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sourceSpinner.setAdapter(spinnerAdapter);
        postalCodeField = (LabelEditText) root.findViewById(R.id.place_postal_code_edit_text);

        postalCodeField.addTextWatcher(this);
        placeAdapter = new PlaceAdapter(getActivity(), R.layout.view_autocomplete_item,this);
        postalCodeField.setAdapter(placeAdapter);
        postalCodeField.setOnItemClickListener(new PlaceItemClickListener(this));

        cityField = (LabelEditText) root.findViewById(R.id.place_municipality_edit_text);
        // Built with the postal code text at bind time; afterTextChanged keeps it in step as the
        // postal code changes.
        streetSuggestions = new CityAdapter(getActivity(), R.layout.view_autocomplete_item, postalCodeField.getEditable().toString());
        cityField.setAdapter(streetSuggestions);
        cityField.setOnItemClickListener(new PlaceFieldClickListener(this));

        streetField = (LabelEditText) root.findViewById(R.id.place_street_edit_text);
        streetAdapter = new StreetSearch(getActivity(), R.layout.view_autocomplete_item);
        streetField.setAdapter(streetAdapter);
        streetField.setOnItemClickListener(new StreetItemClickListener(this));
        houseNumberField = (LabelEditText) root.findViewById(R.id.place_house_number_edit_text);
        additionalField = (LabelEditText) root.findViewById(R.id.place_additional_edit_text);
        apartmentField = (LabelEditText) root.findViewById(R.id.place_apartment_edit_text);

        root.findViewById(R.id.cancel_button).setOnClickListener(this);
        root.findViewById(R.id.request_card_next_button).setOnClickListener(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Only these four fields are required; the additional and apartment fields carry no rules.
        validator.put(postalCodeField, FieldRules.required(null, true));
        validator.put(cityField, FieldRules.required(null, true));
        validator.put(streetField, FieldRules.required(null, true));
        validator.put(houseNumberField, FieldRules.required(null, true));

        // Starts the source checks; the loaded customer arrives in handleResult(IndividualTN).
        new IndividualsLoader().setPartyId(AppPreferences.getCustomerId(getActivity())).execute(getChildFragmentManager());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                getActivity().finish();
                break;
            case R.id.request_card_next_button:
                validator.validate();
                break;
        }
    }

    @Override
    public void onValidationFailed(View view, Rule error) {
        if (view instanceof LabelEditText) {
            LabelEditText labelEditText = (LabelEditText) view;
            labelEditText.requestFocus();
            String fieldName = labelEditText.getText().replace(":", "");
            String errorMessage = getString(R.string.input_invalid, fieldName);
            labelEditText.showError(errorMessage);
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Demo mode skips the street lookup and the server validation and goes straight to the
        // next step.
        if (AppPreferences.isInDemo(getActivity())) {
            selectedPlace = findPlace(postalCodeField.getEditable().toString(), cityField.getEditable().toString());
            proceedToStep3();
            return;
        }

        selectedPlace = findPlace(postalCodeField.getEditable().toString(), cityField.getEditable().toString());
        // When no street was picked but the adapter holds a street list, the streets for the
        // adapter's place are fetched first. StreetLoadCallback then picks the matching street and
        // calls submitForm, so submission continues asynchronously.
        if (selectedStreet == null && streetAdapter.getStreets() != null) {
            if (progressDialog != null && ! progressDialog.isShowing()) {
                progressDialog.show();
            }

            new StreetFetchTask(TelenorUtils.getTelenorApp(getActivity()), streetAdapter.getPlace(),
                    new StreetLoadCallback(this)).execute();
            return;
        }

        submitForm();
    }

    /**
     * Linear scan of the session's places for an exact, case-sensitive match: postal code against
     * administrative division name, city against name. A hit also becomes the street adapter's
     * place; a miss returns null and leaves the adapter unchanged.
     */
    PlaceTN findPlace(String postalCode, String city) {
        for (int i = 0, count = UserSession.requireSession().getPlaces().size(); i < count; ++ i) {
            PlaceTN place = (PlaceTN) UserSession.requireSession().getPlaces().get(i);
            if (postalCode.equals(place.getAdministrativeDivisionName()) && city.equals(place.getName())) {
                streetAdapter.setPlace(place);
                return place;
            }
        }
        return null;
    }

    /**
     * Case-insensitive name lookup that prefers the adapter's street list. When that list is
     * non-empty, streetsInApi is never consulted, even if the name is missing from the adapter's
     * list. An empty name or a missing adapter gives null.
     */
    private StreetTN findStreet(String streetName, ArrayList streetsInApi) {
        if (TextUtils.isEmpty(streetName) || streetAdapter == null) {
            return null;
        }

        if (streetAdapter.getStreets() != null && streetAdapter.getStreets().size() > 0) {
            for (StreetTN street:(java.util.List<StreetTN>)  (java.util.List<StreetTN>) streetAdapter.getStreets()) {
                if (street.getName().equalsIgnoreCase(streetName)) {
                    return street;
                }
            }

            return null;
        }

        for (StreetTN street: (ArrayList<StreetTN>) streetsInApi) {
            if (street.getName().equalsIgnoreCase(streetName)) {
                return street;
            }
        }

        return null;
    }

    /**
     * Sends the address only when the selected place still matches the postal code and city texts
     * and the selected street matches the street text. An edit after picking a suggestion
     * therefore produces the address_error toast instead.
     */
    final void submitForm() {
        if (PlaceStreetMatcher.matchesPlace(selectedPlace, postalCodeField.getEditable(), cityField.getEditable()) &&
                PlaceStreetMatcher.matchesStreet(selectedStreet, streetField.getEditable())) {
            // Set before loading so handleResult(AddressPacTN) takes the submit path rather than
            // the source-check path.
            submitting = true;

            new AddressValidationLoader().setParameters(selectedPlace.getCode(), selectedPlace.getName(),
                    selectedStreet.getCode(), streetField.getEditable().toString(),
                    houseNumberField.getEditable().toString()).execute(getChildFragmentManager());
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.address_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the resolved place and this fragment's original arguments to the next step and
     * replaces this fragment with it.
     */
    private void proceedToStep3() {
        replaceFragment(DebitCardRequestStep3Fragment.newInstance(selectedPlace,
                getArguments().getString("KEY_AUTHORIZED_PERSON"),
                (ServiceFeeCalculationTN) getArguments().getParcelable("KEY_SERVICE_FEE")),
                "InitiateDebitCardRequestStep3Fragment");
    }

    @Override
    public void onFilterComplete() {
        if (addressFilled) {
            selectedPlace = findPlaceByName(postalCodeField.getEditable().toString());


            String streetName = streetField.getEditable().toString();

            // Reset first, so a street text with no exact match leaves no earlier selection
            // behind.
            selectedStreet = null;
            if (! TextUtils.isEmpty(streetName) && streetAdapter != null) {

                if (streetAdapter.getStreets() != null && streetAdapter.getStreets().size() > 0) {
                    for (StreetTN street :(java.util.List<StreetTN>)  (java.util.List<StreetTN>) streetAdapter.getStreets()) {
                        if (street.getName().equalsIgnoreCase(streetName)) {
                            selectedStreet = street;
                            break;
                        }
                    }
                } else {
                    // With no cached streets, fetchStreets is queried with the street name and its
                    // result is searched the same way.
                    for (StreetTN street :(java.util.List<StreetTN>)  (java.util.List<StreetTN>) streetAdapter.fetchStreets(streetName)) {
                        if (street.getName().equalsIgnoreCase(streetName)) {
                            selectedStreet = street;
                            break;
                        }
                    }
                }
            }

            // Closes the dialog that AddressSourceSelectedListener showed when it filled the
            // fields.
            progressDialog.dismiss();
        }
    }

    /**
     * Case-insensitive name lookup over PlaceAdapter's full place list. The street adapter's place
     * is updated on every path: to the hit, or to null on an empty name, a missing adapter or a
     * miss.
     */
    private PlaceTN findPlaceByName(String localityName) {
        if (TextUtils.isEmpty(localityName) || placeAdapter == null) {
            streetAdapter.setPlace(null);
            return null;
        }

        for (PlaceTN place:(java.util.List<PlaceTN>)  (java.util.List<PlaceTN>) PlaceAdapter.getAllPlaces()) {
            if (place.getName().equalsIgnoreCase(localityName)) {
                streetAdapter.setPlace(place);
                return place;
            }
        }

        streetAdapter.setPlace(null);
        return null;

    }

    @Override
    public boolean onLookupError(ClientException error) {
        if (ErrorCodes.isServerError(error.getErrorCode())) {
            MessageDialog.show(getChildFragmentManager(), getString(R.string.common_error_title), getString(R.string.common_api_error_message));
            return true;
        } else {
            if (firstPass) {
                hasContact = Boolean.FALSE;
                firstPass = Boolean.FALSE;

                requestPlaces();
            } else {
                hasAddress = Boolean.FALSE;

                showMessages();
            }
        }
        return true;
    }

    @Override
    public void handleResult(IndividualTN individual) {
        this.individual = individual;
        messages = new ArrayList();

        contactData = PartyContactUtil.findCompletePostalAddress(individual.getContacts());
        hasContact = contactData != null;

        postalAddress = individual.getPostalLegalAddress();
        hasAddress = postalAddress != null && postalAddress.getMunicipality() != null;

        if (! AppPreferences.isInDemo(getActivity())) {
            if (hasContact) {
                cityPlace = findPlaceByName(contactData.getPostalAddress().getLocalityName());
                if (cityPlace != null) {
                    new StreetsLoader()
                            .setParameters(cityPlace.getCode(), cityPlace.getName(),
                                    contactData.getPostalAddress().getStreet(),
                                    1000, 1, "name", "ASC")
                            .execute(getChildFragmentManager());
                } else {
                    firstPass = Boolean.FALSE;
                    requestPlaces();
                }

            } else if (hasAddress) {
                requestPlaces();
            } else {
                showMessages();
            }
        } else {
            if (hasContact) {
                messages.add(getResources().getString(R.string.address_one));
            }
            if (hasAddress) {
                messages.add(getResources().getString(R.string.address_two));
            }
            showMessages();
        }
    }

    /**
     * Ends the source checks. It appends the last entry, swaps in an adapter over the collected
     * entries, and only then attaches the listener that maps positions to sources. With both
     * sources usable the list has three entries; with none it has one.
     */
    private void showMessages() {
        messages.add(getResources().getString(R.string.address_three));
        ArrayAdapter addressTypeAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, messages);
        sourceSpinner.setAdapter(addressTypeAdapter);
        sourceSpinner.setOnItemSelectedListener(new AddressSourceSelectedListener(this));
    }

    @Override
    public void onResult(ReducedResultHolderTN result) {
        if (cityPlace != null) {
            placeCode = cityPlace.getCode();
        }
        ArrayList streetsInApi = TelenorUtils.toArrayList(result.getItems());

        StreetTN street = null;

        String streetName = null;
        String houseNumber = null;

        if (firstPass) {
            street = findStreet(contactData.getPostalAddress().getStreet(), streetsInApi);

            streetName = contactData.getPostalAddress().getStreet();
            houseNumber = contactData.getPostalAddress().getStreetNumber();
            if (!PlaceStreetMatcher.matchesPlace(cityPlace, contactData.getPostalAddress().getLocalityName(),
                    contactData.getPostalAddress().getMunicipality()) ||
                    ! PlaceStreetMatcher.matchesStreet(street, streetName)) {
                firstPass = Boolean.FALSE;
                hasContact = Boolean.FALSE;
                requestPlaces();
                return;
            }
        } else {
            street = findStreet(postalAddress.getStreet(), streetsInApi);

            streetName = postalAddress.getStreet();
            houseNumber = postalAddress.getStreetNumber();
            if (!PlaceStreetMatcher.matchesPlace(cityPlace, postalAddress.getLocalityName(),
                    postalAddress.getMunicipality()) ||
                    ! PlaceStreetMatcher.matchesStreet(street, streetName)) {
                hasAddress = Boolean.FALSE;
                showMessages();
                return;
            }
        }

        String streetCode = street != null ? street.getCode() : "";
        new AddressValidationLoader()
                .setParameters(placeCode, cityPlace.getName(), streetCode, streetName, houseNumber).execute(getChildFragmentManager());
    }

    @Override
    public void handleResult(AddressPacTN address) {
        if (submitting) {
            if (address.getValid()) {
                proceedToStep3();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.address_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (firstPass && address.getValid()) {
                messages.add(getResources().getString(R.string.address_one));
                firstPass = Boolean.FALSE;

                requestPlaces();
            } else if (! firstPass && address.getValid()) {
                messages.add(getResources().getString(R.string.address_two));
                showMessages();
            } else if (! firstPass && ! address.getValid()) {
                hasAddress = Boolean.FALSE;

                showMessages();
            } else {
                hasContact = Boolean.FALSE;

                firstPass = Boolean.FALSE;

                requestPlaces();
            }
        }
    }

    /**
     * Starts the legal postal address check. Clearing firstPass makes onResult and handleResult
     * treat the next results as that check. Streets are then loaded for the place matching the
     * address's locality; a null address or an unknown locality ends the checks with showMessages.
     */
    private void requestPlaces() {
        firstPass = Boolean.FALSE;
        cityPlace = null;

        cityPlace = findPlaceByName(postalAddress != null ? postalAddress.getLocalityName() : null);
        if (cityPlace != null) {
            new StreetsLoader()
                    .setParameters(cityPlace.getCode(), cityPlace.getName(), postalAddress.getStreet(),
                            1000, 1, "name", "ASC")
                    .execute(getChildFragmentManager());
        } else {
            showMessages();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        streetSuggestions.setCountryCode(s.toString());
    }

    @Override
    public int getPageCount() {
        return 2;
    }
}
