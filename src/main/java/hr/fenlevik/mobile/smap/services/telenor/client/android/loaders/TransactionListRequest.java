package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.b.c_2;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionListResponseTN;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Filtered, paged transaction list request. Parameters are stored under keys in p(), and every key
 * read in createLoader must match the one written in setParameters.
 */
public final class TransactionListRequest extends TaskFragment {

    private TransactionListResultHandler2 resultHandler;
	private TransactionListErrorHandler3 errorHandler;
	
    @Override
	public final c_2 createLoader(int id, Bundle args) {
		String accountNumber = p().getString("account_number");
		    String description = p().getString("description");
		    ArrayList<String> types = p().getStringArrayList("types");
		    // getNumber is generic, and the declared target type decides what is returned. Amounts
		    // and coordinates come back as Double, while radius and paging values come back as
		    // Integer.
		    Double amountFrom = getNumber(p(), "amount_from");
		    Double amountTo = getNumber(p(), "amount_to");
		    // Dates are stored as Serializable and cast back to Calendar, so only a Calendar may
		    // be stored under these keys.
		    Calendar dateFrom = (Calendar) p().getSerializable("date_from");
		    Calendar dateTo = (Calendar) p().getSerializable("date_to");
		    ArrayList<String> currency = p().getStringArrayList("currency");
		    String direction = p().getString("direction");
		    String status = p().getString("status");
		    String beneficiary = p().getString("beneficiary");
		    String relatedCardNumber = p().getString("related_card_number");
		    Double latitude = getNumber(p(), "latitude");
		    Double longitude = getNumber(p(), "longitude");
		    Integer radius = getNumber(p(), "radius");
		    String standingOrderId = p().getString("standing_order_id");
		    Integer pageSize = getNumber(p(), "page_size");
		    Integer pageNumber = getNumber(p(), "page_number");
		    String sortOrder = p().getString("sort_order");
		    String sortType = p().getString("sort_type");
		    Boolean skipDetails = p().getBoolean("skip_details");
		return new TransactionListTask3(t(), accountNumber, description, types, amountFrom, amountTo, dateFrom, dateTo, currency, direction, status, beneficiary, relatedCardNumber, latitude, longitude, radius, standingOrderId, pageSize, pageNumber, sortOrder, sortType, skipDetails);
	}


    /**
     * types and currency are raw lists, but they are read back with getStringArrayList, so they
     * should hold only Strings.
     */
    public final TransactionListRequest setParameters(String accountNumber, String description, ArrayList types, Double amountFrom, Double amountTo, Calendar dateFrom, Calendar dateTo, ArrayList currency, String direction, String status, String beneficiary, String relatedCardNumber, Double latitude, Double longitude, Integer radius, String standingOrderId, Integer pageSize, Integer pageNumber, String sortOrder, String sortType, Boolean skipDetails) {
        p().putString("account_number", accountNumber);
		    p().putString("description", description);
		    p().putStringArrayList("types", types);
		    p().putSerializable("amount_from", amountFrom);
		    p().putSerializable("amount_to", amountTo);
		    p().putSerializable("date_from", dateFrom);
		    p().putSerializable("date_to", dateTo);
		    p().putStringArrayList("currency", currency);
		    p().putString("direction", direction);
		    p().putString("status", status);
		    p().putString("beneficiary", beneficiary);
		    // Card and location filters are always cleared, whatever is passed.
		    p().putString("related_card_number", null);
		    p().putSerializable("latitude", null);
		    p().putSerializable("longitude", null);
		    p().putSerializable("radius", null);
		    p().putString("standing_order_id", standingOrderId);
		    p().putSerializable("page_size", pageSize);
		    p().putSerializable("page_number", pageNumber);
		    p().putString("sort_order", sortOrder);
		    p().putString("sort_type", sortType);
		    p().putBoolean("skip_details", skipDetails);
        return this;
    }

    @Override
    protected final void handleResult(final Object result) {
        TransactionListResponseTN response = (TransactionListResponseTN) result;
		// The handler is cached once found. A failed lookup is retried on the next result.
		if (resultHandler==null) {
		    resultHandler = findInstance("resultHanlder", TransactionListResultHandler2.class);
		}
		TransactionListResultHandler2 resultHandlerImpl = resultHandler;
		if (resultHandlerImpl != null) {
			resultHandlerImpl.onResult(response);
		}
		
    }

	@Override
    protected final boolean handleError(final ClientException error) {
        // Any handler that is present makes the error count as handled, because its own return
        // value is ignored.
        if (errorHandler==null) {
		    errorHandler = findInstance("errorHandler", TransactionListErrorHandler3.class);
		}
		TransactionListErrorHandler3 errorHandlerImpl = errorHandler;
		if (errorHandlerImpl != null) {
			errorHandlerImpl.onError(error);
			return true;
		} else {
			return false;
		}
    }

    /**
     * Writes the same "resultHanlder" key that handleResult passes to findInstance, so both
     * spellings must stay identical.
     */
    public final TransactionListRequest setResultHandlerName(String handlerName) {
        p().putString("resultHanlder", handlerName);
        return this;
    }

    // Always stored as not cancelable, whatever is passed.
    public final TransactionListRequest setCancelable(boolean cancellable) {
        p().putBoolean("cancelable", false);
        return this;
    }
}
