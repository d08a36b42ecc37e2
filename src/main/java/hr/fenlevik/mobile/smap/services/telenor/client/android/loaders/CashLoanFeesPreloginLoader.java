/*
 * Follows the same flow as CashLoanFeesLoader but for the prelogin fee call. A product code set
 * through setProductCode survives recreation via the saved-state bundle and feeds
 * CashLoanFeesPreloginTask. The FeesIntrestRatesTN result and any ClientException go to
 * prelogin-specific handlers, which are found by key on every call.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.TaskFragment;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.FeesIntrestRatesTN;

public final class CashLoanFeesPreloginLoader extends TaskFragment {

    /**
     * Null until setProductCode runs or onCreate restores it from saved state.
     */
    private String productCode;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(final int id, final Bundle bundle) {
        // The field is read when the loader is created, so setProductCode must be called before
        // that point.
        return  new CashLoanFeesPreloginTask(
                getContext(),
                productCode
        );
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            productCode = bundle.getString("product_code");
        }
    }

    @Override
    protected final void handleResult(final Object result) {
        final FeesIntrestRatesTN fessIntrestRates = (FeesIntrestRatesTN)result;
        final CashLoanFeesPreloginResultHandler resultHandler = (CashLoanFeesPreloginResultHandler)findInstance("resultHanlder", CashLoanFeesPreloginResultHandler.class);
        if (resultHandler != null) {
            resultHandler.onCashLoanFeesPreloginResult(fessIntrestRates);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        final CashLoanFeesPreloginErrorHandler errorHandler = (CashLoanFeesPreloginErrorHandler)findInstance("errorHandler", CashLoanFeesPreloginErrorHandler.class);
        if (errorHandler != null) {
            // Returns true once a handler exists, whatever it answers; false only when no handler
            // is found.
            errorHandler.onCashLoanFeesPreloginError(ex);
            return true;
        }
        return false;
    }

    public final CashLoanFeesPreloginLoader setProductCode(String productCode) {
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
