package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;

import java.util.Calendar;

/**
 * Loads a single date. Its nine parameters live in fields and are written to saved state and read
 * back explicitly.
 */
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
		return new WorkingDayRequest(getActivity(), offset, limit, pageNumber, pageSize, sourceAccountNumber, urgency, date, nextPage, destinationAccountNumber);
	}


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
     * getInt and getBoolean return 0 and false for missing keys, so the restored Integer and
     * Boolean fields are never null.
     */
    @Override
     public final void onCreate(final Bundle state) {
        super.onCreate(state);
        if (state != null) {
            this.offset = state.getInt("offset");
            this.limit = state.getInt("limit");
            this.pageNumber = state.getInt("page_number");
            this.pageSize = state.getInt("page_size");
            this.sourceAccountNumber = state.getString("source_account_number");
            this.urgency = state.getString("urgency");
            this.date = (Calendar)state.getSerializable("date");
            this.nextPage = state.getBoolean("next");
            this.destinationAccountNumber = state.getString("destination_account_number");
        }
    }

    /**
     * The result must be a Calendar. It is dropped when no handler is found.
     */
    @Override
    protected final void handleResult(final Object result) {
        Calendar day = (Calendar) result;
		PagedDateResultHandler resultHandlerImpl = (PagedDateResultHandler) findInstance("resultHanlder", PagedDateResultHandler.class);
		if (resultHandlerImpl != null) {
			resultHandlerImpl.onResult(day);
		}
		
    }

	/**
	 * Any handler that is present makes the error count as handled, because onError12's return
	 * value is ignored.
	 */
	@Override
    protected final boolean handleError(final ClientException error) {
        PagedDateErrorHandler errorHandlerImpl = (PagedDateErrorHandler) findInstance("errorHandler", PagedDateErrorHandler.class);
		if (errorHandlerImpl != null) {
			errorHandlerImpl.onError12(error);
			return true;
		} else {
			return false;
		}
    }

    /**
     * offset, limit, pageNumber, pageSize and nextPage must be non-null here, because unboxing
     * null for putInt or putBoolean throws NullPointerException.
     */
    @Override
     public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("offset", this.offset);
        outState.putInt("limit", this.limit);
        outState.putInt("page_number", this.pageNumber);
        outState.putInt("page_size", this.pageSize);
        outState.putString("source_account_number", this.sourceAccountNumber);
        outState.putString("urgency", this.urgency);
        outState.putSerializable("date", this.date);
        outState.putBoolean("next", this.nextPage);
        outState.putString("destination_account_number", this.destinationAccountNumber);
    }

}
