/*
 * Holds a transaction-list query from construction until the loader runs. fetchResult then
 * connects to TelenorClientService under "getTransactionListTN", calls fetchTransactionsSummary
 * with every filter and wraps the response in a TaskResult. No filter is checked or combined here,
 * so a null value simply goes to the service as null.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Loader holding all 21 list filters. They go to fetchTransactionsSummary in constructor order, so
 * reordering either signature silently swaps same-typed values such as amountFrom and amountTo.
 * When built by TransactionListRequest, the card and location values always arrive null.
 */
public final class TransactionSummaryTask extends ClientLoader {
    private String accountNumber;
	private String description;
	/**
	 * These are raw lists: element types are not checked here, and the lists reach the service as
	 * supplied.
	 */
	private ArrayList types;
	/**
	 * amountFrom and amountTo are boxed, as are the other numeric and Boolean filters, so null can
	 * be stored and forwarded; nothing here unboxes them.
	 */
	private Double amountFrom;
	private Double amountTo;
	/**
	 * The Calendar objects are held by reference, so a change the caller makes before fetchResult
	 * runs alters the period that is queried.
	 */
	private Calendar dateFrom;
	private Calendar dateTo;
	private ArrayList currency;
	private String direction;
	private String status;
	private String beneficiary;
	private String relatedCardNumber;
	private Double latitude;
	private Double longitude;
	private Integer radius;
	private String standingOrderId;
	/**
	 * pageSize and pageNumber go to the service as given, with no default or range check applied
	 * here.
	 */
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;
	private Boolean skipDetails;

    /**
     * The constructor only stores references; nothing is copied or validated in this class.
     */
    public TransactionSummaryTask(final Context context, String accountNumber, String description, ArrayList types, Double amountFrom, Double amountTo, Calendar dateFrom, Calendar dateTo, ArrayList currency, String direction, String status, String beneficiary, String relatedCardNumber, Double latitude, Double longitude, Integer radius, String standingOrderId, Integer pageSize, Integer pageNumber, String sortOrder, String sortType, Boolean skipDetails) {
        super(context);
        this.accountNumber = accountNumber;
		this.description = description;
		this.types = types;
		this.amountFrom = amountFrom;
		this.amountTo = amountTo;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.currency = currency;
		this.direction = direction;
		this.status = status;
		this.beneficiary = beneficiary;
		this.relatedCardNumber = relatedCardNumber;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.standingOrderId = standingOrderId;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
		this.skipDetails = skipDetails;
    }

	/**
	 * Any exception is returned in the TaskResult rather than thrown.
	 */
	@Override
	public final TaskResult fetchResult() {
		try {
			// The explicit type argument fixes connect's return type. Because connect and the call
			// share one expression inside the try, a failed connect means no fetch is attempted.
			return new TaskResult(
			this.<TelenorClientService>connect(TelenorClientService.class, "getTransactionListTN")
				.fetchTransactionsSummary(accountNumber, description, types, amountFrom, amountTo, dateFrom, dateTo, currency, direction, status, beneficiary, relatedCardNumber, latitude, longitude, radius, standingOrderId, pageSize, pageNumber, sortOrder, sortType, skipDetails));
		} catch (final Exception ex) {
			return new TaskResult(ex);
		}
	}

}
