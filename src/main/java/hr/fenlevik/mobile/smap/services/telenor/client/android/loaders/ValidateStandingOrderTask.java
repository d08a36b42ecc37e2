/*
 * Background task that validates a standing order and returns the service's ValidationResultTN.
 * The constructor stores fifteen values in fields as given. fetchResult connects under
 * validateStandingOrderWithValidationResultTN and passes all fifteen values to
 * validateCreditTransfer in the same order. It then wraps the result, or any thrown Exception, in
 * a TaskResult. StandingOrderLoader builds this task from its arguments bundle and casts the
 * result back to ValidationResultTN.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderCreditTransferTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ValidationResultTN;

import java.util.Calendar;

public final class ValidateStandingOrderTask extends ClientLoader {

    /**
     * Boxed, but StandingOrderLoader passes a value read with getBoolean, which is never null.
     */
    private Boolean additionalValidation;
    private String arrangementNumber;
    private String nickname;
    private String customerNumber;
    private CustomerOrderCreditTransferTN transferDetails;
    private Integer group;
    private Integer code;
    private Integer isFixed;
    private Integer standingOrderType;
    private String period;
    private Integer timeInterval;
    /**
     * StandingOrderLoader reads the four Calendar fields with getSerializable, so each one is null
     * when its key was missing.
     */
    private Calendar paymentDate;
    private Calendar startDate;
    private Calendar endDate;
    private Calendar firstPaymentDate;

    public ValidateStandingOrderTask(Context context, Boolean additionalValidation, String arrangementNumber,
                                     String nickname, String customerNumber,
                                     CustomerOrderCreditTransferTN transferDetails, Integer group,
                                     Integer code, Integer isFixed, Integer standingOrderType, String period,
                                     Integer timeInterval, Calendar paymentDate, Calendar startDate,
                                     Calendar endDate, Calendar firstPaymentDate) {
        super(context);
        this.additionalValidation = additionalValidation;
        this.arrangementNumber = arrangementNumber;
        this.nickname = nickname;
        this.customerNumber = customerNumber;
        this.transferDetails = transferDetails;
        this.group = group;
        this.code = code;
        this.isFixed = isFixed;
        this.standingOrderType = standingOrderType;
        this.period = period;
        this.timeInterval = timeInterval;
        this.paymentDate = paymentDate;
        this.startDate = startDate;
        this.endDate = endDate;
        this.firstPaymentDate = firstPaymentDate;
    }

    @Override
    public final TaskResult fetchResult() {
        TaskResult taskResult = null;
        try {
            TelenorClientService service = connect(TelenorClientService.class, "validateStandingOrderWithValidationResultTN");

            // The argument order must match validateCreditTransfer exactly. Many neighbouring
            // arguments share a type (five Integers, four Calendars and several Strings), so a
            // swap would still compile.
            ValidationResultTN result = service.validateCreditTransfer(additionalValidation, arrangementNumber,
                    nickname, customerNumber, transferDetails, group, code, isFixed, standingOrderType, period,
                    timeInterval, paymentDate, startDate, endDate, firstPaymentDate);

            taskResult = new TaskResult(result);
        } catch (Exception e) {
            // Any Exception, including a runtime one from the call, ends up inside the TaskResult
            // instead of leaving fetchResult.
            taskResult = new TaskResult(e);
        }
        return taskResult;
    }

}
