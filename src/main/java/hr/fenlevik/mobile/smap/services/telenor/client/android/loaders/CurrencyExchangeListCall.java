/*
 * Background call that holds fifteen filter, paging and sorting values captured at construction
 * and passes them unchanged, in the same order, to the service's fetchPeriodResults operation. The
 * result object, or any exception from connecting or calling, is wrapped in a TaskResult, so
 * exceptions do not escape fetchResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CurrencyExchangeListCall extends hr.telleza.android.stub.ClientLoader {

    /**
     * Any argument may be null, and references are stored without checks or copies, so later
     * changes to the passed Calendar or list objects are seen by the call.
     */
    public CurrencyExchangeListCall(android.content.Context context, String list, java.util.Calendar dateFrom, java.util.Calendar dateTo, Double amountFrom, Double amountTo, java.util.Calendar valueDateFrom, java.util.Calendar valueDateTo, java.util.ArrayList purchasedCurrencies, java.util.ArrayList sourceCurrencies, String sourceAccountNumber, String direction, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {

        super(context);

        this.list = list;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.amountFrom = amountFrom;
        this.amountTo = amountTo;
        this.valueDateFrom = valueDateFrom;
        this.valueDateTo = valueDateTo;
        this.purchasedCurrencies = purchasedCurrencies;
        this.sourceCurrencies = sourceCurrencies;
        this.sourceAccountNumber = sourceAccountNumber;
        this.direction = direction;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }

    @Override public final hr.telleza.android.stub.TaskResult fetchResult() {

        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "currencyExchangeListTransactionsTN");

            // Argument order must match fetchPeriodResults exactly, because several neighbouring
            // parameters share a type and a swap would still compile.
            return new hr.telleza.android.stub.TaskResult(proxy.fetchPeriodResults(list, dateFrom, dateTo, amountFrom, amountTo, valueDateFrom, valueDateTo, purchasedCurrencies, sourceCurrencies, sourceAccountNumber, direction, pageSize, pageNumber, sortOrder, sortType));
        } catch(Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }

    private String list;
    private java.util.Calendar dateFrom;
    private java.util.Calendar dateTo;
    private Double amountFrom;
    private Double amountTo;
    private java.util.Calendar valueDateFrom;
    private java.util.Calendar valueDateTo;
    /**
     * This is a raw list, which the loader fills from a String list in its arguments.
     */
    private java.util.ArrayList purchasedCurrencies;
    private java.util.ArrayList sourceCurrencies;
    private String sourceAccountNumber;
    private String direction;
    private Integer pageSize;
    private Integer pageNumber;
    private String sortOrder;
    private String sortType;
}
