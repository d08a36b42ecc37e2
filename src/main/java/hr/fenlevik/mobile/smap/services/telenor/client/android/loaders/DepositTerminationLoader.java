/*
 * Calculates deposit termination for the arrangement_number fragment argument through
 * DepositTerminationCalculationTask. The DepositTerminationCalculationsTN result goes to a result
 * handler, and any ClientException goes to an error handler. Both handlers are found by key on
 * first use and then kept in fields.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.TaskFragment;
import hr.telleza.android.stub.ClientException;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DepositTerminationCalculationsTN;

public final class DepositTerminationLoader extends TaskFragment {
    private DepositTerminationCalculationResultHandler resultHandler;
    private DepositTerminationCalculationErrorHandler errorHandler;

    @Override
    public final androidx.loader.content.Loader onCreateLoader(final int id, final Bundle bundle) {
        // An absent key gives null, which the task passes to the service as it is.
        String arrangementNumber = getArguments().getString("arrangement_number");
        return new DepositTerminationCalculationTask(
                getContext(),
                arrangementNumber
        );
    }

    @Override
    protected final void handleResult(final Object result) {
        // The cast assumes the task produced calculations. A null result casts without error and
        // reaches the handler as null.
        final DepositTerminationCalculationsTN commandResult = (DepositTerminationCalculationsTN)result;
        if (this.resultHandler == null) {
            this.resultHandler = (DepositTerminationCalculationResultHandler)findInstance("resultHanlder", DepositTerminationCalculationResultHandler.class);
        }
        final DepositTerminationCalculationResultHandler resultHandler = this.resultHandler;
        if (resultHandler != null) {
            resultHandler.onResult(commandResult);
        }
    }

    @Override
    protected final boolean handleError(final ClientException ex) {
        if (this.errorHandler == null) {
            this.errorHandler = (DepositTerminationCalculationErrorHandler)findInstance("errorHandler", DepositTerminationCalculationErrorHandler.class);
        }
        final DepositTerminationCalculationErrorHandler errorHandler = this.errorHandler;
        // No handler means false; otherwise the handler decides.
        return errorHandler != null && errorHandler.onError(ex);
    }
}
