/*
 * Loads a page of personal beneficiaries and passes the ResultHolderTN to a handler found by key.
 * All parameters are kept in the fragment's arguments bundle, which the framework keeps across
 * recreation, so no onSaveInstanceState override is needed. setParameters writes them,
 * onCreateLoader reads them back into a PersonalBeneficiariesTask, and handleResult or handleError
 * receive the outcome.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public final class PersonalBeneficiariesRequest extends TaskFragment {

    /**
     * Cached after the first successful lookup; a new fragment instance starts with null and looks
     * it up again.
     */
    private PersonalBeneficiariesResultHandler resultHandler;

    private PersonalBeneficiariesErrorHandler errorHandler;

    @Override
    public final Loader onCreateLoader(final int id, final Bundle args) {
        final String searchParam = getArguments().getString("search_param");
        final String searchType = getArguments().getString("search_type");
        // The cast expects the Integer written by setParameters.
        final Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
        final Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
        final String sortOrder = getArguments().getString("sort_order");
        final String sortType = getArguments().getString("sort_type");

        return new PersonalBeneficiariesTask(getContext(), searchParam, searchType, pageSize, pageNumber, sortOrder, sortType);
    }

    public final PersonalBeneficiariesRequest setParameters(final String searchParam, final String searchType, final Integer pageSize, final Integer pageNumber, final String sortOrder, final String sortType) {
        // Writes into the existing arguments bundle, so arguments must already be set on the
        // fragment before this call.
        getArguments().putString("search_param", searchParam);
        getArguments().putString("search_type", searchType);
        // putSerializable accepts a null Integer, which putInt would not.
        getArguments().putSerializable("page_size", pageSize);
        getArguments().putSerializable("page_number", pageNumber);
        getArguments().putString("sort_order", sortOrder);
        getArguments().putString("sort_type", sortType);
        return this;
    }

    @Override
    protected final void handleResult(final Object result) {
        final ResultHolderTN beneficiaries = (ResultHolderTN) result;

        if (resultHandler == null) {
            resultHandler = (PersonalBeneficiariesResultHandler)findInstance("resultHanlder", PersonalBeneficiariesResultHandler.class);
        }

        if (resultHandler != null) {
            resultHandler.onPersonalBeneficiariesLoaded(beneficiaries);
        }
    }

    @Override
    protected final boolean handleError(final ClientException exception) {
        if (errorHandler == null) {
            errorHandler = (PersonalBeneficiariesErrorHandler)findInstance("errorHandler", PersonalBeneficiariesErrorHandler.class);
        }

        // Returns true whenever a handler exists, whatever the handler's own return value; false
        // leaves the error to the base class.
        if (errorHandler != null) {
            errorHandler.onPersonalBeneficiariesError(exception);
            return true;
        }

        return false;
    }

    public final PersonalBeneficiariesRequest setResultHandlerKey(final String id) {
        // Stored under the same key string that handleResult passes to findInstance.
        getArguments().putString("resultHanlder", id);
        return this;
    }
}
