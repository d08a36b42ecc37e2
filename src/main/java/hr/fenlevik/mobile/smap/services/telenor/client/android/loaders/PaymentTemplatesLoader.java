/*
 * Runs a payment templates search. onCreateLoader reads from the fragment's arguments the search
 * text and type, an amount range with a condition, the currency, and the paging and sorting
 * values, then builds a PaymentTemplatesQueryCall. The ResultHolderTN result goes to a
 * PaymentTemplatesResultListener, and faults go to a PaymentTemplatesErrorListener. Each listener
 * is found by findInstance once and then cached.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

public final class PaymentTemplatesLoader extends TaskFragment {

    private PaymentTemplatesResultListener resultListener;

    private PaymentTemplatesErrorListener errorListener;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {

        String searchParam = getArguments().getString("search_param");

        String searchType = getArguments().getString("search_type");

        // Both amount bounds are cast to Double, so they must have been stored as Double values;
        // an Integer here throws ClassCastException.
        Double amountFrom = (Double) getNumber(getArguments(), "amount_from");

        Double amountTo = (Double) getNumber(getArguments(), "amount_to");

        // Unlike the amounts, the condition is cast to Integer.
        Integer amountCondition = (Integer) getNumber(getArguments(), "amount_condition");

        String currencyCode = getArguments().getString("currency_code");

        Integer pageSize = (Integer) getNumber(getArguments(), "page_size");

        Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");

        String sortOrder = getArguments().getString("sort_order");

        String sortType = getArguments().getString("sort_type");

        // amountFrom and amountTo are adjacent Doubles, so their order must match the
        // constructor's or the range is silently reversed.
        return new PaymentTemplatesQueryCall(getContext(), searchParam, searchType, amountFrom, amountTo, amountCondition, currencyCode, pageSize, pageNumber, sortOrder, sortType);
    }

    @Override
    protected final void handleResult(Object result) {

        ResultHolderTN response = (ResultHolderTN) result;

        if (resultListener == null)
            resultListener = (PaymentTemplatesResultListener) findInstance("resultHanlder", PaymentTemplatesResultListener.class);

        if (resultListener != null)
            resultListener.onResult(response);
    }

    @Override
    protected final boolean handleError(ClientException fault) {

        if (errorListener == null)
            errorListener = (PaymentTemplatesErrorListener) findInstance("errorHandler", PaymentTemplatesErrorListener.class);

        if (errorListener != null)
            return errorListener.onError(fault);

        // With no error listener found, the fault is reported as unhandled.
        return false;
    }
}
