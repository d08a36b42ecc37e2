/*
 * Connects to TelenorClientService under calculateCashLoanFeesPreloginTN and calls fetchFeeRates
 * with the product code. The returned rates, or any exception thrown, are wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CashLoanFeesPreloginTask extends ClientLoader {

    private String productCode;

    public CashLoanFeesPreloginTask(
            final Context context,
            final String productCode
    ) {
        super(context);
        this.productCode = productCode;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // Uses fetchFeeRates, not the fetchFeeRatesByCode call that CashLoanFeesTask makes.
            return new TaskResult(connect(TelenorClientService.class, "calculateCashLoanFeesPreloginTN").fetchFeeRates(productCode));
        } catch (final Exception ex) {
            return new TaskResult(ex);
        }
    }

}
