/*
 * Runs one filtered list query in the background. The constructor captures nineteen filter, paging
 * and sort values, and fetchResult passes them in the same order to fetchFilteredResults on a
 * proxy obtained through connect. Success and failure both come back as a TaskResult, so callers
 * get either the returned value or the caught exception, not a thrown error.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import java.util.Calendar;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ListTransferKindTransfersTask extends ClientLoader {
    private String accountCode;
    private String currency;
    private String description;
    /**
     * Calendar objects are stored by reference, so a caller that changes one before fetchResult
     * runs also changes the query.
     */
    private Calendar dateFrom;
    private Calendar dateTo;
    /**
     * The boxed Double and Integer types let each bound or paging value be null. The values are
     * forwarded unchanged, and nothing here compares a lower bound with its upper bound.
     */
    private Double amountFrom;
    private Double amountTo;
    private String status;
    private Calendar createdFrom;
    private Calendar createdTo;
    private String kind;
    private String reference;
    private Double minAmount;
    private Double maxAmount;
    private Integer page;
    private Integer pageSize;
    private Integer sortOrder;
    private String sortField;
    private String filter;


    public ListTransferKindTransfersTask(Context context, String accountCode, String currency, String description, Calendar dateFrom, Calendar dateTo, Double amountFrom, Double amountTo, String status, Calendar createdFrom, Calendar createdTo, String kind, String reference, Double minAmount, Double maxAmount, Integer page, Integer pageSize, Integer sortOrder, String sortField, String filter) {
        super(context);
        this.accountCode = accountCode;
        this.currency = currency;
        this.description = description;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.amountFrom = amountFrom;
        this.amountTo = amountTo;
        this.status = status;
        this.createdFrom = createdFrom;
        this.createdTo = createdTo;
        this.kind = kind;
        this.reference = reference;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.page = page;
        this.pageSize = pageSize;
        this.sortOrder = sortOrder;
        this.sortField = sortField;
        this.filter = filter;

    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // Arguments are positional, so their order must match the parameter order of
            // fetchFilteredResults. Swapping two values of the same type, such as dateFrom and
            // dateTo, would still compile.
            return new TaskResult(connect(TelenorClientService.class, "listTransferKindTransfersTN").fetchFilteredResults(this.accountCode, this.currency, this.description, this.dateFrom, this.dateTo, this.amountFrom, this.amountTo, this.status, this.createdFrom, this.createdTo, this.kind, this.reference, this.minAmount, this.maxAmount, this.page, this.pageSize, this.sortOrder, this.sortField, this.filter));
        } catch (Exception e) {
            // Any exception, including a runtime one from connect, is caught and wrapped, so the
            // loader returns a result instead of propagating the failure.
            return new TaskResult(e);
        }
    }
}
