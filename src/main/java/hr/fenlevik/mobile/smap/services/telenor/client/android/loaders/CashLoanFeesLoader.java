/*
 * Fetches fee and interest rates for one product code. The code is set through setProductCode,
 * saved and restored when the fragment is recreated, and passed to CashLoanFeesTask when the
 * loader is created. Results and errors go to handlers that are looked up by key on every call,
 * with no caching.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.TaskFragment;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FeesIntrestRatesTN;

public final class CashLoanFeesLoader extends TaskFragment {

    /**
     * Set by setProductCode before the loader starts, or restored in onCreate; null if neither
     * happened.
     */
    private String productCode;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(final int id, final Bundle bundle) {
        return  new CashLoanFeesTask(
                getContext(),
                productCode
        );
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Restores the value written by onSaveInstanceState, so a recreated fragment asks for
            // the same product.
            productCode = bundle.getString("product_code");
        }
    }

    @Override
    protected final void handleResult(final Object result) {
        final FeesIntrestRatesTN fessIntrestRates = (FeesIntrestRatesTN)result;
        final CashLoanFeesResultHandler resultHandler = (CashLoanFeesResultHandler)findInstance("resultHanlder", CashLoanFeesResultHandler.class);
        if (resultHandler != null) {
            resultHandler.onResult(fessIntrestRates);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        final CashLoanFeesErrorHandler errorHandler = (CashLoanFeesErrorHandler)findInstance("errorHandler", CashLoanFeesErrorHandler.class);
        if (errorHandler != null) {
            // The handler's boolean answer is discarded. Finding any handler is enough to report
            // the error as handled.
            errorHandler.onError(ex);
            return true;
        }
        return false;
    }

    public final CashLoanFeesLoader setProductCode(String productCode) {
        this.productCode = productCode;
        return this;
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // This key must match the one read in onCreate.
        bundle.putString("product_code", productCode);
    }
}
