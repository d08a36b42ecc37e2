package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Runs the beneficiary update through UpdateBeneficiaryCommand and passes the String result or the
 * error to handlers obtained from findInstance. Its inputs live in getBundle(), not in fields.
 */
public final class UpdateBeneficiaryLoader extends hr.telleza.android.stub.TaskFragment {

    private hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryResultHandler resultHandler;
    private hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryErrorHandler errorHandler;

    @Override
    public androidx.loader.b.c_2 onCreateLoader(int s, Bundle arguments) {
        // The loader id and the arguments bundle are ignored. Every input is read back from
        // getBundle() under the keys setParameters writes, so the two sets of keys must stay
        // identical.
        String beneficiaryId = getBundle().getString("beneficiary_id");
        String name = getBundle().getString("name");
        String nickname = getBundle().getString("nickname");
        String address = getBundle().getString("address");
        String city = getBundle().getString("city");
        String countryCode = getBundle().getString("country_code");
        String picture = getBundle().getString("picture");
        // Bundle.getBoolean gives false when the key is absent, so trusted is never null here even
        // if setParameters was never called.
        Boolean trusted = getBundle().getBoolean("trusted");
        ArrayList accounts = getBundle().getParcelableArrayList("accounts");
        ArrayList identifiers = getBundle().getParcelableArrayList("identifiers");
        ArrayList navigations = getBundle().getParcelableArrayList("navigations");
        ArrayList commands = getBundle().getParcelableArrayList("commands");
        String uri = getBundle().getString("uri");
        return new hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.UpdateBeneficiaryCommand(getContext(),
                beneficiaryId,
                name,
                nickname,
                address,
                city,
                countryCode,
                picture,
                trusted,
                accounts,
                identifiers,
                navigations,
                commands,
                uri);
    }


    /**
     * Call this before the loader is created. Keys left unset read back as null, or false for
     * trusted.
     */
    public UpdateBeneficiaryLoader setParameters(String beneficiaryId, String name, String nickname, String address, String city, String countrycode, String picture, Boolean trusted, ArrayList accounts, ArrayList identifiers, ArrayList navigations, ArrayList commands, String uri) {
        getBundle().putString("beneficiary_id", beneficiaryId);
        getBundle().putString("name", name);
        getBundle().putString("nickname", nickname);
        getBundle().putString("address", address);
        getBundle().putString("city", city);
        getBundle().putString("country_code", countrycode);
        getBundle().putString("picture", picture);
        getBundle().putBoolean("trusted", trusted);
        getBundle().putParcelableArrayList("accounts", accounts);
        getBundle().putParcelableArrayList("identifiers", identifiers);
        getBundle().putParcelableArrayList("navigations", navigations);
        getBundle().putParcelableArrayList("commands", commands);
        getBundle().putString("uri", uri);
        return this;
    }


    @Override
    protected final void handleResult(Object result) {
        // The cast runs before any handler lookup, so a result that is not a String fails even
        // when no handler exists.
        String typedResult = (String) result;
        // The handler is looked up once and then cached. While findInstance returns null, the
        // lookup is repeated on every result.
        if (resultHandler == null) {
            resultHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryResultHandler) findInstance("resultHanlder", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryResultHandler.class);
        }
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryResultHandler handler = resultHandler;
        if (handler != null) {
            handler.onBeneficiaryUpdated(typedResult);
        }
    }


    @Override
    protected final boolean handleError(hr.telleza.android.stub.ClientException exception) {
        if (errorHandler == null) {
            errorHandler = (hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryErrorHandler) findInstance("errorHandler", hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryErrorHandler.class);
        }
        hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryErrorHandler handler = errorHandler;
        // Returns true whenever a handler exists, whatever the handler itself returns. False
        // leaves the error to the caller.
        if (handler != null) {
            handler.onUpdateBeneficiaryError(exception);
            return true;
        }
        return false;
    }
}
