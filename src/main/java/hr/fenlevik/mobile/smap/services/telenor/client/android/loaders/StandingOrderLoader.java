package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import androidx.loader.b.c_2;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ValidationResultTN;

import java.util.Calendar;

/**
 * Validates a standing order through ValidateStandingOrderTask and forwards the ValidationResultTN
 * to a StandingOrderResultHandler.
 */
public final class StandingOrderLoader extends TaskFragment {

    private StandingOrderResultHandler resultHandler;
    private StandingOrderErrorHandler errorHandler;

    @Override
    public final c_2 onCreateLoader(int id, Bundle args) {
        // getBoolean yields false when the key is absent. The value is boxed only to fit the
        // task's Boolean parameter.
        Boolean additionalValidation = (Boolean) p().getBoolean("additional_validation");
        String arrangementNumber = p().getString("arrangement_number");
        String nickname = p().getString("nickname");
        String customerNumber = p().getString("customer_number");
        CustomerOrderCreditTransferTN transferDetails = (CustomerOrderCreditTransferTN) p().getParcelable(
                "transfer_details");
        Integer group = (Integer) getNumber(p(), "group");
        Integer code = (Integer) getNumber(p(), "code");
        Integer isFixed = (Integer) getNumber(p(), "is_fixed");
        Integer standingOrderType = (Integer) getNumber(p(), "standing_order_type");
        String period = (String) p().getString("period");
        Integer timeInterval = (Integer) getNumber(p(), "time_interval");
        // The four dates are cast back from Serializable; each key must match its putSerializable
        // call in setArguments.
        Calendar paymentDate = (Calendar) p().getSerializable("payment_date");
        Calendar startDate = (Calendar) p().getSerializable("start_date");
        Calendar endDate = (Calendar) p().getSerializable("end_date");
        Calendar firstPaymentDate = (Calendar) p().getSerializable("first_payment_date");
        return new ValidateStandingOrderTask(t(), additionalValidation, arrangementNumber, nickname,
                customerNumber, transferDetails, group, code, isFixed,
                standingOrderType, period, timeInterval, paymentDate, startDate, endDate, firstPaymentDate);
    }

    // The arrangement number is always stored as null.
    public final StandingOrderLoader setArguments(Boolean additionalValidation,
                                            String arrangementNumber, String nickname, String customerNumber,
                                            CustomerOrderCreditTransferTN transferDetails,
                                            Integer group, Integer code, Integer isFixed,
                                            Integer standingOrderType, String period, Integer timeInterval,
                                            Calendar paymentDate, Calendar startDate, Calendar endDate,
                                            Calendar firstPaymentDate) {
        // putBoolean unboxes additionalValidation, so passing null throws NullPointerException
        // here, before any other field is stored.
        p().putBoolean("additional_validation", additionalValidation);
        p().putString("arrangement_number", null);
        p().putString("nickname", nickname);
        p().putString("customer_number", customerNumber);
        p().putParcelable("transfer_details", transferDetails);
        // The Integer fields go in through putSerializable, which accepts null; putInt would force
        // unboxing.
        p().putSerializable("group", group);
        p().putSerializable("code", code);
        p().putSerializable("is_fixed", isFixed);
        p().putSerializable("standing_order_type", standingOrderType);
        p().putString("period", period);
        p().putSerializable("time_interval", timeInterval);
        p().putSerializable("payment_date", paymentDate);
        p().putSerializable("start_date", startDate);
        p().putSerializable("end_date", endDate);
        p().putSerializable("first_payment_date", firstPaymentDate);
        return this;
    }

    /**
     * The task's result is cast to ValidationResultTN and passed on; a null result passes the cast
     * unchanged. The handler is cached after the first lookup that finds it.
     */
    @Override
    protected final void handleResult(Object result) {
        ValidationResultTN validationResult = (ValidationResultTN) result;
        if (this.resultHandler == null) {
            this.resultHandler = (StandingOrderResultHandler) findInstance(
                    "resultHanlder", StandingOrderResultHandler.class);
        }
        if (this.resultHandler != null) {
            this.resultHandler.onSuccess(validationResult);
        }
    }

    /**
     * Returns false when no error handler is found; otherwise returns the handler's own answer.
     */
    @Override
    protected final boolean handleError(ClientException exception) {
        if (this.errorHandler == null) {
            this.errorHandler = (StandingOrderErrorHandler) findInstance(
                    "errorHandler", StandingOrderErrorHandler.class);
        }

        return this.errorHandler != null && this.errorHandler.handleError(exception);
    }

    /**
     * Writes into the same bundle under "resultHanlder", the exact string that handleResult passes
     * to findInstance. Both spellings must stay identical for the lookup to use this key.
     */
    public final StandingOrderLoader setResultHandlerKey(String key) {
        p().putString("resultHanlder", key);
        return this;
    }

}
