/*
 * Connects to TelenorClientService under calculateCashLoanFeesTN and calls fetchFeeRatesByCode
 * with the product code. The returned rates, or any thrown exception, are wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CashLoanFeesTask extends ClientLoader {

    private String productCode;

    public CashLoanFeesTask(
            final Context context,
            final String productCode
    ) {
        super(context);
        // Held as given; a null code from an unset loader is passed to the service unchanged.
        this.productCode = productCode;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            return new TaskResult(connect(TelenorClientService.class, "calculateCashLoanFeesTN").fetchFeeRatesByCode(productCode));
        } catch (final Exception ex) {
            return new TaskResult(ex);
        }
    }

}
