/*
 * Runs the exchange list request from a fragment. A caller stores filters in the arguments bundle
 * through setFilters, onCreateLoader reads them back under the same keys and builds a
 * CurrencyExchangeListCall, and the outcome later reaches handleResult or handleError. Each of
 * those forwards to a handler interface found through findInstance, which is kept in a field after
 * the first successful lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public final class CurrencyExchangeListLoader extends hr.telleza.android.stub.TaskFragment {

    /**
     * The args parameter is ignored and every value comes from getArguments(), so setFilters must
     * run before the loader is created for the filters to apply.
     */
    @Override public final androidx.loader.content.Loader onCreateLoader(int id, android.os.Bundle args) {

        String list = getArguments().getString("list");
        java.util.Calendar dateFrom = (java.util.Calendar)getArguments().getSerializable("date_from");
        java.util.Calendar dateTo = (java.util.Calendar)getArguments().getSerializable("date_to");
        // Amounts were stored with putSerializable and come back through getNumber, and the cast
        // throws ClassCastException if a non-Double number sits under the key.
        Double amountFrom = (Double)getNumber(getArguments(), "amount_from") ;
        Double amountTo = (Double)getNumber(getArguments(), "amount_to") ;
        java.util.Calendar valueDateFrom = (java.util.Calendar)getArguments().getSerializable("value_date_from");
        java.util.Calendar valueDateTo = (java.util.Calendar)getArguments().getSerializable("value_date_to");
        java.util.ArrayList<String> purchasedCurrencies = getArguments().getStringArrayList("purchased_currencies");
        java.util.ArrayList<String> sourceCurrencies = getArguments().getStringArrayList("source_currencies");
        String sourceAccountNumber = getArguments().getString("source_account_number");
        String direction = getArguments().getString("direction");
        // Paging follows the same pattern, so a non-Integer number under page_size or page_number
        // would fail the cast.
        Integer pageSize = (Integer)getNumber(getArguments(), "page_size") ;
        Integer pageNumber = (Integer)getNumber(getArguments(), "page_number") ;
        String sortOrder = getArguments().getString("sort_order");
        String sortType = getArguments().getString("sort_type");

        return new CurrencyExchangeListCall(getContext(), list, dateFrom, dateTo, amountFrom, amountTo, valueDateFrom, valueDateTo, purchasedCurrencies, sourceCurrencies, sourceAccountNumber, direction, pageSize, pageNumber, sortOrder, sortType);
    }

    /**
     * Returns this so calls can be chained, and the keys written here must stay identical to those
     * read in onCreateLoader.
     */
    public final CurrencyExchangeListLoader setFilters(String list, java.util.Calendar dateFrom, java.util.Calendar dateTo, Double amountFrom, Double amountTo, java.util.Calendar valueDateFrom, java.util.Calendar valueDateTo, java.util.ArrayList purchasedCurrencies, java.util.ArrayList sourceCurrencies, String sourceAccountNumber, String direction, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {

        getArguments().putString("list", list);
        getArguments().putSerializable("date_from", dateFrom);
        getArguments().putSerializable("date_to", dateTo);
        getArguments().putSerializable("amount_from", amountFrom);
        getArguments().putSerializable("amount_to", amountTo);
        getArguments().putSerializable("value_date_from", valueDateFrom);
        getArguments().putSerializable("value_date_to", valueDateTo);
        getArguments().putStringArrayList("purchased_currencies", purchasedCurrencies);
        getArguments().putStringArrayList("source_currencies", sourceCurrencies);
        getArguments().putString("source_account_number", sourceAccountNumber);
        getArguments().putString("direction", direction);
        getArguments().putSerializable("page_size", pageSize);
        getArguments().putSerializable("page_number", pageNumber);
        getArguments().putString("sort_order", sortOrder);
        getArguments().putString("sort_type", sortType);

        return this;
    }

    @Override protected final void handleResult(Object taskResult) {

        ResultHolderTN result = (ResultHolderTN)taskResult;

        // The lookup runs only while the field is null, so a handler that is absent is searched
        // for again on every result.
        if(resultHandler == null){
            // the callback is optional
            resultHandler = (CurrencyExchangeListResultHandler)findInstance("resultHanlder", CurrencyExchangeListResultHandler.class);
        }
        // When no handler is found, the result is dropped without notice.
        if(resultHandler != null){
            resultHandler.handleResult(result);
        }
    }

    @Override protected final boolean handleError(hr.telleza.android.stub.ClientException error) {

        if(errorHandler == null){
            errorHandler = (CurrencyExchangeListErrorHandler)findInstance("errorHandler", CurrencyExchangeListErrorHandler.class);
        }

        // Returns false when no error handler exists and otherwise whatever the handler answers.
        return errorHandler != null && errorHandler.handleError(error);
    }

    /**
     * The name is stored under resultHanlder, which must stay the exact key that handleResult
     * passes to findInstance.
     */
    public final CurrencyExchangeListLoader setResultHandlerName(String resultHandlerName) {

        getArguments().putString("resultHanlder", resultHandlerName);

        return this;
    }

    /**
     * The cached handlers are null until found and are not saved, so a recreated fragment looks
     * them up again.
     */
    private CurrencyExchangeListResultHandler resultHandler;
    private CurrencyExchangeListErrorHandler errorHandler;
}
