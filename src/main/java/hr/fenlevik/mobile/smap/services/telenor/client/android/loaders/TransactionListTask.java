/*
 * Fetches a page of transactions from the Telenor client service under the getBMLTransactionsTN
 * operation. The filters are a search key, statuses, amount and value ranges, dates, transaction
 * types, accounts, currency and description. The constructor stores every criterion, and
 * fetchResult passes them to fetchTransactionsDetailedNew. The response, or any Exception, is
 * wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;
import java.util.Calendar;

public final class TransactionListTask extends ClientLoader {

    private String searchParam;
    private String searchType;
    private ArrayList<String> statuses;
    /**
     * minAmount/maxAmount and minValue/maxValue are separate Double pairs. Each is forwarded
     * exactly as given, so a null bound reaches the service as null.
     */
    private Double minAmount;
    private Double maxAmount;
    /**
     * The Calendar and list references are kept as passed. Changes the caller makes to them before
     * fetchResult runs reach the request.
     */
    private Calendar dateFrom;
    private Calendar dateTo;
    private ArrayList<String> transactionTypes;
    private String fromAccount;
    private String toAccount;
    private String currency;
    private String description;
    private Double minValue;
    private Double maxValue;
    private Integer pageSize;
    private Integer pageNumber;
    private Boolean ascending;
    /**
     * Here sortOrder and sortType are Integers, unlike the String sort values in the other list
     * tasks.
     */
    private Integer sortOrder;
    private Integer sortType;
    private String userId;
    private String sessionToken;

    public TransactionListTask(Context context, String searchParam, String searchType, ArrayList<String> statuses,
            Double minAmount, Double maxAmount, Calendar dateFrom, Calendar dateTo, ArrayList<String> transactionTypes,
            String fromAccount, String toAccount, String currency, String description, Double minValue,
            Double maxValue, Integer pageSize, Integer pageNumber, Boolean ascending, Integer sortOrder,
            Integer sortType, String userId, String sessionToken) {
        super(context);
        this.searchParam = searchParam;
        this.searchType = searchType;
        this.statuses = statuses;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.transactionTypes = transactionTypes;
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
        this.currency = currency;
        this.description = description;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.ascending = ascending;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
        this.userId = userId;
        this.sessionToken = sessionToken;
    }

    @Override
    public TaskResult fetchResult() {
        try {
            // The order must match the parameters of fetchTransactionsDetailedNew. Many
            // neighbouring arguments share a type (String, Double, Integer), so a swap still
            // compiles but sends the wrong criteria.
            return new TaskResult(connect(TelenorClientService.class, "getBMLTransactionsTN").fetchTransactionsDetailedNew(
                    searchParam, searchType, statuses, minAmount, maxAmount, dateFrom, dateTo, transactionTypes,
                    fromAccount, toAccount, currency, description, minValue, maxValue, pageSize, pageNumber, ascending,
                    sortOrder, sortType, userId, sessionToken));
        } catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
