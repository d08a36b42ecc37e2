/*
 * Fragment that validates a standing order by running ValidateStandingOrderTask with fifteen
 * values kept in its arguments bundle. setArguments writes the values and onCreateLoader reads
 * them back by the same keys, so both methods must change together. The ValidationResultTN from
 * the task goes to StandingOrderResultHandler.onSuccess, and a ClientException goes to
 * StandingOrderErrorHandler. Each handler is found through findInstance and cached once found.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.content.Loader;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ValidationResultTN;

import java.util.Calendar;

public final class StandingOrderLoader extends TaskFragment {

    private StandingOrderResultHandler resultHandler;
    private StandingOrderErrorHandler errorHandler;

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // getBoolean returns a primitive, which is false when the key is absent, so the task never
        // receives a null Boolean here.
        Boolean additionalValidation = (Boolean) getArguments().getBoolean("additional_validation");
        String arrangementNumber = getArguments().getString("arrangement_number");
        String nickname = getArguments().getString("nickname");
        String customerNumber = getArguments().getString("customer_number");
        CustomerOrderCreditTransferTN transferDetails = (CustomerOrderCreditTransferTN) getArguments().getParcelable(
                "transfer_details");
        // These four Integer values are stored with putSerializable and read through getNumber,
        // whose result is cast to Integer.
        Integer group = (Integer) getNumber(getArguments(), "group");
        Integer code = (Integer) getNumber(getArguments(), "code");
        Integer isFixed = (Integer) getNumber(getArguments(), "is_fixed");
        Integer standingOrderType = (Integer) getNumber(getArguments(), "standing_order_type");
        String period = (String) getArguments().getString("period");
        Integer timeInterval = (Integer) getNumber(getArguments(), "time_interval");
        // Dates are stored as Serializable and must be cast back to Calendar; an absent key yields
        // null.
        Calendar paymentDate = (Calendar) getArguments().getSerializable("payment_date");
        Calendar startDate = (Calendar) getArguments().getSerializable("start_date");
        Calendar endDate = (Calendar) getArguments().getSerializable("end_date");
        Calendar firstPaymentDate = (Calendar) getArguments().getSerializable("first_payment_date");
        return new ValidateStandingOrderTask(getActivity(), additionalValidation, arrangementNumber, nickname,
                customerNumber, transferDetails, group, code, isFixed,
                standingOrderType, period, timeInterval, paymentDate, startDate, endDate, firstPaymentDate);
    }

    // The arrangement number is stored as passed.
    public final StandingOrderLoader setArguments(Boolean additionalValidation,
                                            String arrangementNumber, String nickname, String customerNumber,
                                            CustomerOrderCreditTransferTN transferDetails,
                                            Integer group, Integer code, Integer isFixed,
                                            Integer standingOrderType, String period, Integer timeInterval,
                                            Calendar paymentDate, Calendar startDate, Calendar endDate,
                                            Calendar firstPaymentDate) {
        // putBoolean takes a primitive, so a null additionalValidation would throw
        // NullPointerException when it is unboxed.
        getArguments().putBoolean("additional_validation", additionalValidation);
        getArguments().putString("arrangement_number", arrangementNumber);
        getArguments().putString("nickname", nickname);
        getArguments().putString("customer_number", customerNumber);
        getArguments().putParcelable("transfer_details", transferDetails);
        // Integers go in through putSerializable rather than putInt, so a null value can be
        // stored; onCreateLoader reads them with getNumber.
        getArguments().putSerializable("group", group);
        getArguments().putSerializable("code", code);
        getArguments().putSerializable("is_fixed", isFixed);
        getArguments().putSerializable("standing_order_type", standingOrderType);
        getArguments().putString("period", period);
        getArguments().putSerializable("time_interval", timeInterval);
        getArguments().putSerializable("payment_date", paymentDate);
        getArguments().putSerializable("start_date", startDate);
        getArguments().putSerializable("end_date", endDate);
        getArguments().putSerializable("first_payment_date", firstPaymentDate);
        return this;
    }

    @Override
    protected final void handleResult(Object result) {
        // The task wraps the ValidationResultTN from validateCreditTransfer, so this cast holds; a
        // null result passes through unchanged.
        ValidationResultTN validationResult = (ValidationResultTN) result;
        // The handler is cached after the first successful lookup; while findInstance returns
        // null, it is looked up again on each result.
        if (this.resultHandler == null) {
            this.resultHandler = (StandingOrderResultHandler) findInstance(
                    "resultHanlder", StandingOrderResultHandler.class);
        }
        if (this.resultHandler != null) {
            this.resultHandler.onSuccess(validationResult);
        }
    }

    @Override
    protected final boolean handleError(ClientException exception) {
        if (this.errorHandler == null) {
            this.errorHandler = (StandingOrderErrorHandler) findInstance(
                    "errorHandler", StandingOrderErrorHandler.class);
        }

        // Without an error handler this returns false, so the error counts as unhandled.
        return this.errorHandler != null && this.errorHandler.handleError(exception);
    }

    /**
     * Stores the key under the same name, resultHanlder, that handleResult passes to findInstance,
     * and returns this for chaining.
     */
    public final StandingOrderLoader setResultHandlerKey(String key) {
        getArguments().putString("resultHanlder", key);
        return this;
    }

}
