/*
 * Submits a postal address. setParameters writes the address fields into the fragment's arguments,
 * and onCreateLoader reads them back under the same keys to build a RegisterPostalAddressCommand.
 * The command's String result goes to a TextResultHandler, which is found through findInstance and
 * then cached. The keys in the two methods must stay identical, because a mismatched key reads
 * back as null or false.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

import java.util.Calendar;

public final class ContactAddressLoader extends TaskFragment {

    private TextResultHandler resultListener;

    private ContactAddressErrorListener errorListener;

    @Override
    public final Loader onCreateLoader(final int id, final Bundle args) {

        // The address id from the arguments, distinct from the int id parameter, which is the
        // loader id.
        String id1 = getArguments().getString("id");

        // Read through getNumber and cast to Integer, matching the Serializable Integer that
        // setParameters stores.
        Integer contactId = (Integer) getNumber(getArguments(), "contact_id");

        String partyId = getArguments().getString("party_id");

        // Bundle.getBoolean returns false when the key is absent, so this value is never null,
        // unlike the other values.
        Boolean isPrimary = getArguments().getBoolean("is_primary");

        String usage = getArguments().getString("usage");

        String countryCode = getArguments().getString("country_code");

        String localityCode = getArguments().getString("locality_code");

        String localityName = getArguments().getString("locality_name");

        String street = getArguments().getString("street");

        String streetCode = getArguments().getString("street_code");

        String streetNumber = getArguments().getString("street_number");

        String apartment = getArguments().getString("apartment");

        String addressCode = getArguments().getString("address_code");

        Calendar endDate = (Calendar) getArguments().getSerializable("end_date");

        String floor = getArguments().getString("floor");

        // Values follow the command constructor's parameter order; most are Strings, so a swapped
        // pair would still compile.
        return new RegisterPostalAddressCommand(getContext(), id1, contactId, partyId, isPrimary, usage, countryCode, localityCode, localityName, street, streetCode, streetNumber, apartment, addressCode, endDate, floor);
    }

    @Override
    protected final void handleResult(final Object result) {

        // Cast to String, so the command must produce a String result.
        String response = (String) result;

        // Looked up only while the field is null; once found, the handler is reused for later
        // results.
        if (resultListener == null)
            resultListener = (TextResultHandler) findInstance("resultHanlder", TextResultHandler.class);

        if (resultListener != null)
            resultListener.onTextResult(response);
    }

    @Override
    protected final boolean handleError(final ClientException fault) {

        if (errorListener == null)
            errorListener = (ContactAddressErrorListener) findInstance("errorHandler", ContactAddressErrorListener.class);

        // The error listener has no callback, so the error is never handled here.
        return false;
    }

    /**
     * Writes every value into the parameters bundle read by onCreateLoader. Returns this for
     * chaining.
     */
    public ContactAddressLoader setParameters(String id1, Integer contactId, String partyId, Boolean isPrimary, String usage, String countryCode, String localityCode, String localityName, String street, String streetCode, String streetNumber, String apartment, String addressCode, Calendar endDate, String floor) {

        // Each put must use the key onCreateLoader reads, and calling this again on the same
        // loader overwrites the earlier values.
        getArguments().putString("id", id1);
        // Kept as a Serializable Integer, which is what the Integer cast in onCreateLoader
        // expects.
        getArguments().putSerializable("contact_id", contactId);
        getArguments().putString("party_id", partyId);
        // putBoolean takes a primitive, so a null isPrimary throws NullPointerException on
        // unboxing.
        getArguments().putBoolean("is_primary", isPrimary);
        getArguments().putString("usage", usage);
        getArguments().putString("country_code", countryCode);
        getArguments().putString("locality_code", localityCode);
        getArguments().putString("locality_name", localityName);
        getArguments().putString("street", street);
        getArguments().putString("street_code", streetCode);
        getArguments().putString("street_number", streetNumber);
        getArguments().putString("apartment", apartment);
        getArguments().putString("address_code", addressCode);
        getArguments().putSerializable("end_date", endDate);
        getArguments().putString("floor", floor);

        return this;
    }
}
