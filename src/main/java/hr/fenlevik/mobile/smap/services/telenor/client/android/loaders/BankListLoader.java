/*
 * Runs a paged, sorted bank search in the background and hands the outcome to a listener.
 * withArguments writes the search, paging and sort values into the fragment's argument bundle.
 * onCreateLoader reads them back and builds a BankListTask. handleResult casts the outcome to
 * ResultHolderTN and passes it to a BankListListener found through findInstance.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResultHolderTN;

/**
 * Query values live in the getArguments() bundle, so withArguments must be called before the loader is
 * created.
 */
public final class BankListLoader extends TaskFragment {

    /**
     * Cached after the first successful findInstance lookup, so later results skip the search.
     * While it stays null, results are dropped.
     */
    private BankListListener resultListener;
    private BankListErrorHandler errorListener;

    public BankListLoader() {

    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {

        // The args parameter is ignored and every value comes from getArguments(). A key that was
        // never written reads back as null and reaches the task as null.
        String swiftCode = getArguments().getString("swift_code");
        String bankName = getArguments().getString("bank_name");
        String bankCountry = getArguments().getString("bank_country");
        String inoOrDomestic = getArguments().getString("ino_or_domestic");
        // The cast assumes page_size was stored as an Integer, which withArguments does through
        // putSerializable.
        Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
        Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
        String sortOrder = getArguments().getString("sort_order");
        String sortType = getArguments().getString("sort_type");

        return new BankListTask(getActivity(), swiftCode, bankName, bankCountry, inoOrDomestic, pageSize, pageNumber, sortOrder,
                sortType);
    }

    /**
     * Returns this so it can be chained after construction. Each key written here must match the
     * one read in onCreateLoader, or that value arrives there as null.
     */
    public BankListLoader withArguments(String swiftCode, String bankName, String bankCountry, String inoOrDomestic,
            Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        getArguments().putString("swift_code", swiftCode);
        getArguments().putString("bank_name", bankName);
        getArguments().putString("bank_country", bankCountry);
        getArguments().putString("ino_or_domestic", inoOrDomestic);
        getArguments().putSerializable("page_size", pageSize);
        getArguments().putSerializable("page_number", pageNumber);
        getArguments().putString("sort_order", sortOrder);
        getArguments().putString("sort_type", sortType);
        return this;
    }

    @Override
    protected void handleResult(Object result) {

        ResultHolderTN resultForUI = (ResultHolderTN) result;

        if (resultListener == null) {
            resultListener = (BankListListener) findInstance("resultHanlder", BankListListener.class);
        }

        if (resultListener != null) {
            resultListener.onResult(resultForUI);
        }
    }

    @Override
    protected boolean handleError(ClientException exception) {

        if (errorListener == null) {
            errorListener = (BankListErrorHandler) findInstance("errorHandler", BankListErrorHandler.class);
        }

        // the error is never consumed here
        return false;
    }
}
