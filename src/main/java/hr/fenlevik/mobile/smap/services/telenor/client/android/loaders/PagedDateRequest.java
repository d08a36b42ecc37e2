/*
 * Fragment that keeps nine paging and transfer parameters in fields, builds a WorkingDayRequest
 * loader from them, and hands the loader's Calendar result to a PagedDateResultHandler.
 * setParameters has to run before onCreateLoader, since the loader only gets the field values held
 * at that moment. onSaveInstanceState writes the fields into a Bundle, and onCreate reads them
 * back from the Bundle it is given. Handlers are looked up with findInstance on every call:
 * results under "resultHanlder", errors under "errorHandler".
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

import java.util.Calendar;

public final class PagedDateRequest extends TaskFragment {
	private Integer offset;
    private Integer limit;
    private Integer pageNumber;
    private Integer pageSize;
    private String sourceAccountNumber;
    private String urgency;
    private Calendar date;
    private Boolean nextPage;
    private String destinationAccountNumber;

    @Override
	public final Loader onCreateLoader(int id, Bundle args) {
		// Fields are passed as they stand, nulls included; reassigning a field afterwards does not
		// change the values this loader already received.
		return new WorkingDayRequest(getActivity(), offset, limit, pageNumber, pageSize, sourceAccountNumber, urgency, date, nextPage, destinationAccountNumber);
	}


    /**
     * Replaces all nine values and returns this for chaining, so passing null for one clears it.
     */
    public final PagedDateRequest setParameters(Integer offset, Integer limit, Integer pageNumber, Integer pageSize, String sourceAccountNumber, String urgency, Calendar date, Boolean nextPage, String destinationAccountNumber) {
        this.offset = offset;
        this.limit = limit;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.sourceAccountNumber = sourceAccountNumber;
        this.urgency = urgency;
        this.date = date;
        this.nextPage = nextPage;
        this.destinationAccountNumber = destinationAccountNumber;
        return this;
    }

    /**
     * A null Integer or Boolean field is not written, so a missing key restores null.
     */
    @Override
     public final void onCreate(final Bundle state) {
        super.onCreate(state);
        if (state != null) {
            // Example: a saved Bundle with offset 20 and no "limit" key restores offset 20 and
            // limit null rather than 0.
            this.offset = state.containsKey("offset") ? state.getInt("offset") : null;
            this.limit = state.containsKey("limit") ? state.getInt("limit") : null;
            this.pageNumber = state.containsKey("page_number") ? state.getInt("page_number") : null;
            this.pageSize = state.containsKey("page_size") ? state.getInt("page_size") : null;
            this.sourceAccountNumber = state.getString("source_account_number");
            this.urgency = state.getString("urgency");
            // onSaveInstanceState only puts this.date, a Calendar or null, under "date", so this
            // cast holds.
            this.date = (Calendar)state.getSerializable("date");
            this.nextPage = state.containsKey("next") ? state.getBoolean("next") : null;
            this.destinationAccountNumber = state.getString("destination_account_number");
        }
    }

    @Override
    protected final void handleResult(final Object result) {
        // A result of any other type throws ClassCastException here; with no handler found, the
        // result is dropped.
        Calendar day = (Calendar) result;
		PagedDateResultHandler resultHandlerImpl = (PagedDateResultHandler) findInstance("resultHanlder", PagedDateResultHandler.class);
		if (resultHandlerImpl != null) {
			resultHandlerImpl.onResult(day);
		}
		
    }

	@Override
    protected final boolean handleError(final ClientException error) {
        PagedDateErrorHandler errorHandlerImpl = (PagedDateErrorHandler) findInstance("errorHandler", PagedDateErrorHandler.class);
		if (errorHandlerImpl != null) {
			// onError12's return value is ignored: any handler found makes this return true, and
			// only a missing one returns false.
			errorHandlerImpl.onError12(error);
			return true;
		} else {
			return false;
		}
    }

    /**
     * putInt and putBoolean take primitives, so a null offset, limit, pageNumber, pageSize or
     * nextPage is not written.
     */
    @Override
     public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Example: an offset of 0 is written and restored as 0, while a null offset leaves no key
        // and is restored as null.
        if (this.offset != null) outState.putInt("offset", this.offset);
        if (this.limit != null) outState.putInt("limit", this.limit);
        if (this.pageNumber != null) outState.putInt("page_number", this.pageNumber);
        if (this.pageSize != null) outState.putInt("page_size", this.pageSize);
        outState.putString("source_account_number", this.sourceAccountNumber);
        outState.putString("urgency", this.urgency);
        outState.putSerializable("date", this.date);
        if (this.nextPage != null) outState.putBoolean("next", this.nextPage);
        outState.putString("destination_account_number", this.destinationAccountNumber);
    }

}
