/*
 * Collects thirteen beneficiary fields in the arguments bundle, builds an UpdateBeneficiaryCommand
 * from them when the loader is created, and forwards the outcome to callbacks. The call order is
 * setParameters first, then the loader start that triggers onCreateLoader; handleResult or
 * handleError runs once the command finishes. The result and error callbacks are fetched through
 * findInstance when first needed and cached in fields, so later deliveries skip the lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Runs the beneficiary update through UpdateBeneficiaryCommand and passes the String result or the
 * error to handlers obtained from findInstance. Its inputs live in getArguments(), not in fields.
 */
public final class UpdateBeneficiaryLoader extends hr.telleza.android.stub.TaskFragment {

    /**
     * Filled lazily by handleResult; it stays null, and is looked up again, while findInstance
     * yields nothing.
     */
    private hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryResultHandler resultHandler;
    /**
     * Filled lazily by handleError, with the same retry-on-null rule as resultHandler.
     */
    private hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.BeneficiaryErrorHandler errorHandler;

    @Override
    public androidx.loader.content.Loader onCreateLoader(int s, Bundle arguments) {
        // The loader id and the arguments bundle are ignored. Every input is read back from
        // getArguments() under the keys setParameters writes, so the two sets of keys must stay
        // identical.
        String beneficiaryId = getArguments().getString("beneficiary_id");
        String name = getArguments().getString("name");
        String nickname = getArguments().getString("nickname");
        String address = getArguments().getString("address");
        String city = getArguments().getString("city");
        String countryCode = getArguments().getString("country_code");
        String picture = getArguments().getString("picture");
        // getBoolean returns a primitive, so an unset key yields false, which is then boxed.
        Boolean trusted = getArguments().getBoolean("trusted");
        // The four lists are read with getParcelableArrayList, matching the putParcelableArrayList
        // calls in setParameters.
        ArrayList accounts = getArguments().getParcelableArrayList("accounts");
        ArrayList identifiers = getArguments().getParcelableArrayList("identifiers");
        ArrayList navigations = getArguments().getParcelableArrayList("navigations");
        ArrayList commands = getArguments().getParcelableArrayList("commands");
        String uri = getArguments().getString("uri");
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
     * Writes each input into the existing arguments bundle and returns this for chaining; each key
     * matches one read in onCreateLoader.
     */
    public UpdateBeneficiaryLoader setParameters(String beneficiaryId, String name, String nickname, String address, String city, String countrycode, String picture, Boolean trusted, ArrayList accounts, ArrayList identifiers, ArrayList navigations, ArrayList commands, String uri) {
        getArguments().putString("beneficiary_id", beneficiaryId);
        getArguments().putString("name", name);
        getArguments().putString("nickname", nickname);
        getArguments().putString("address", address);
        getArguments().putString("city", city);
        getArguments().putString("country_code", countrycode);
        getArguments().putString("picture", picture);
        getArguments().putBoolean("trusted", trusted);
        // putParcelableArrayList expects lists of Parcelable elements, so the raw ArrayList
        // arguments must hold only such elements.
        getArguments().putParcelableArrayList("accounts", accounts);
        getArguments().putParcelableArrayList("identifiers", identifiers);
        getArguments().putParcelableArrayList("navigations", navigations);
        getArguments().putParcelableArrayList("commands", commands);
        getArguments().putString("uri", uri);
        return this;
    }


    @Override
    protected final void handleResult(Object result) {
        // The cast expects the command's result to be a String.
        String typedResult = (String) result;
        // The lookup key is the exact string resultHanlder, the same one the other loaders here
        // use.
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
        if (handler != null) {
            // The handler's boolean is ignored; once a handler exists, the error is reported as
            // handled.
            handler.onUpdateBeneficiaryError(exception);
            return true;
        }
        return false;
    }
}
