package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

import java.util.Calendar;

/**
 * Task fragment that registers a postal address. Its plain-text result goes to a
 * TextResultHandler.
 */
public final class ContactAddressLoader extends TaskFragment {

    private TextResultHandler resultListener;

    private ContactAddressErrorListener errorListener;

    @Override
    public final Loader createLoader(final int id, final Bundle args) {

        // A local named id would not compile here, because the method parameter already uses that
        // name.
        String id1 = getParameters().getString("id");

        // contact_id must be stored as Integer for this cast to hold.
        Integer contactId = (Integer) getNumber(getParameters(), "contact_id");

        String partyId = getParameters().getString("party_id");

        // getBoolean returns false when the key is missing, so isPrimary is never null here.
        Boolean isPrimary = getParameters().getBoolean("is_primary");

        String usage = getParameters().getString("usage");

        String countryCode = getParameters().getString("country_code");

        String localityCode = getParameters().getString("locality_code");

        String localityName = getParameters().getString("locality_name");

        String street = getParameters().getString("street");

        String streetCode = getParameters().getString("street_code");

        String streetNumber = getParameters().getString("street_number");

        String apartment = getParameters().getString("apartment");

        String addressCode = getParameters().getString("address_code");

        Calendar endDate = (Calendar) getParameters().getSerializable("end_date");

        String floor = getParameters().getString("floor");

        return new RegisterPostalAddressCommand(getContext(), id1, contactId, partyId, isPrimary, usage, countryCode, localityCode, localityName, street, streetCode, streetNumber, apartment, addressCode, endDate, floor);
    }

    @Override
    protected final void handleResult(final Object result) {

        // The command's result must be a String; anything else fails this cast.
        String response = (String) result;

        if (resultListener == null)
            resultListener = (TextResultHandler) findInstance("resultHanlder", TextResultHandler.class);

        if (resultListener != null)
            resultListener.onResult(response);
    }

    @Override
    protected final boolean handleError(final ClientException fault) {

        if (errorListener == null)
            errorListener = (ContactAddressErrorListener) findInstance("errorHandler", ContactAddressErrorListener.class);

        // The error listener has no callback, so the error is never handled here.
        return false;
    }

    /**
     * Writes every value into the parameters bundle read by createLoader. Returns this for
     * chaining.
     */
    public ContactAddressLoader setParameters(String id1, Integer contactId, String partyId, Boolean isPrimary, String usage, String countryCode, String localityCode, String localityName, String street, String streetCode, String streetNumber, String apartment, String addressCode, Calendar endDate, String floor) {

        getParameters().putString("id", id1);
        getParameters().putSerializable("contact_id", contactId);
        getParameters().putString("party_id", partyId);
        // isPrimary is unboxed here, so it must not be null.
        getParameters().putBoolean("is_primary", isPrimary);
        getParameters().putString("usage", usage);
        getParameters().putString("country_code", countryCode);
        getParameters().putString("locality_code", localityCode);
        getParameters().putString("locality_name", localityName);
        getParameters().putString("street", street);
        getParameters().putString("street_code", streetCode);
        getParameters().putString("street_number", streetNumber);
        getParameters().putString("apartment", apartment);
        getParameters().putString("address_code", addressCode);
        getParameters().putSerializable("end_date", null);
        getParameters().putString("floor", floor);

        return this;
    }
}
