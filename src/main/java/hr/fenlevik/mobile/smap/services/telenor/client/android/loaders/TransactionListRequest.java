/*
 * Fragment that carries twenty-one filter, location, paging and sort parameters in its arguments,
 * builds a TransactionSummaryTask from them, and passes the TransactionListResponseTN result to a
 * TransactionSummaryResultHandler. The handlers are looked up with findInstance on first use and
 * kept in fields afterwards. setResultHandlerName writes a name under "resultHanlder", the same
 * key string that handleResult passes to findInstance, and withCancelable writes "cancelable".
 * Every setter returns this, so the calls can be chained.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionListResponseTN;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Filtered, paged transaction list request. Parameters are stored under keys in getArguments(), and every key
 * read in onCreateLoader must match the one written in setParameters.
 */
public final class TransactionListRequest extends TaskFragment {

    /**
     * Null until handleResult finds a handler; once set, it is reused for every later result.
     */
    private TransactionSummaryResultHandler resultHandler;
	private TransactionSummaryErrorHandler errorHandler;
	
    @Override
	public final Loader onCreateLoader(int id, Bundle args) {
		// getString, getStringArrayList and getSerializable return null for a key that was never
		// written, so unset filters reach the task as null.
		String accountNumber = getArguments().getString("account_number");
		    String description = getArguments().getString("description");
		    ArrayList<String> types = getArguments().getStringArrayList("types");
		    // Numeric filters go through getNumber and are cast to the type setParameters stored:
		    // Double for the amounts and coordinates, Integer for radius and paging.
		    Double amountFrom = (Double) getNumber(getArguments(), "amount_from");
		    Double amountTo = (Double) getNumber(getArguments(), "amount_to");
		    Calendar dateFrom = (Calendar) getArguments().getSerializable("date_from");
		    Calendar dateTo = (Calendar) getArguments().getSerializable("date_to");
		    ArrayList<String> currency = getArguments().getStringArrayList("currency");
		    String direction = getArguments().getString("direction");
		    String status = getArguments().getString("status");
		    String beneficiary = getArguments().getString("beneficiary");
		    String relatedCardNumber = getArguments().getString("related_card_number");
		    Double latitude = (Double) getNumber(getArguments(), "latitude");
		    Double longitude = (Double) getNumber(getArguments(), "longitude");
		    Integer radius = (Integer) getNumber(getArguments(), "radius");
		    String standingOrderId = getArguments().getString("standing_order_id");
		    Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
		    Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
		    String sortOrder = getArguments().getString("sort_order");
		    String sortType = getArguments().getString("sort_type");
		    // getBoolean returns false when the key is absent, so skipDetails is never null here
		    // even though it is a Boolean.
		    Boolean skipDetails = getArguments().getBoolean("skip_details");
		// Arguments are passed by position, so the order must match the TransactionSummaryTask
		// constructor; two adjacent Doubles or Strings could be swapped without any compile error.
		return new TransactionSummaryTask(getActivity(), accountNumber, description, types, amountFrom, amountTo, dateFrom, dateTo, currency, direction, status, beneficiary, relatedCardNumber, latitude, longitude, radius, standingOrderId, pageSize, pageNumber, sortOrder, sortType, skipDetails);
	}


    /**
     * Writes every key on each call, so passing null for a filter replaces any earlier value.
     * types and currency are raw ArrayLists but are stored with putStringArrayList and read back
     * as ArrayList<String>, so they must hold only Strings.
     */
    public final TransactionListRequest setParameters(String accountNumber, String description, ArrayList types, Double amountFrom, Double amountTo, Calendar dateFrom, Calendar dateTo, ArrayList currency, String direction, String status, String beneficiary, String relatedCardNumber, Double latitude, Double longitude, Integer radius, String standingOrderId, Integer pageSize, Integer pageNumber, String sortOrder, String sortType, Boolean skipDetails) {
        getArguments().putString("account_number", accountNumber);
		    getArguments().putString("description", description);
		    getArguments().putStringArrayList("types", types);
		    // Numbers are stored as Serializable rather than with putDouble or putInt, so a null
		    // amount, coordinate, radius or page value can be kept.
		    getArguments().putSerializable("amount_from", amountFrom);
		    getArguments().putSerializable("amount_to", amountTo);
		    getArguments().putSerializable("date_from", dateFrom);
		    getArguments().putSerializable("date_to", dateTo);
		    getArguments().putStringArrayList("currency", currency);
		    getArguments().putString("direction", direction);
		    getArguments().putString("status", status);
		    getArguments().putString("beneficiary", beneficiary);
		    // Card and location filters are stored as passed.
		    getArguments().putString("related_card_number", relatedCardNumber);
		    getArguments().putSerializable("latitude", latitude);
		    getArguments().putSerializable("longitude", longitude);
		    getArguments().putSerializable("radius", radius);
		    getArguments().putString("standing_order_id", standingOrderId);
		    getArguments().putSerializable("page_size", pageSize);
		    getArguments().putSerializable("page_number", pageNumber);
		    getArguments().putString("sort_order", sortOrder);
		    getArguments().putString("sort_type", sortType);
		    getArguments().putBoolean("skip_details", skipDetails);
        return this;
    }

    @Override
    protected final void handleResult(final Object result) {
        TransactionListResponseTN response = (TransactionListResponseTN) result;
		if (resultHandler==null) {
		    resultHandler = (TransactionSummaryResultHandler) findInstance("resultHanlder", TransactionSummaryResultHandler.class);
		}
		TransactionSummaryResultHandler resultHandlerImpl = resultHandler;
		if (resultHandlerImpl != null) {
			resultHandlerImpl.onResult(response);
		}
		
    }

	@Override
    protected final boolean handleError(final ClientException error) {
        if (errorHandler==null) {
		    errorHandler = (TransactionSummaryErrorHandler) findInstance("errorHandler", TransactionSummaryErrorHandler.class);
		}
		TransactionSummaryErrorHandler errorHandlerImpl = errorHandler;
		if (errorHandlerImpl != null) {
			// onError's return value is ignored: any handler found makes this return true.
			errorHandlerImpl.onError(error);
			return true;
		} else {
			return false;
		}
    }

    public final TransactionListRequest setResultHandlerName(String handlerName) {
        getArguments().putString("resultHanlder", handlerName);
        return this;
    }

    // Stored as passed.
    public final TransactionListRequest withCancelable(boolean cancellable) {
        getArguments().putBoolean("cancelable", cancellable);
        return this;
    }
}
