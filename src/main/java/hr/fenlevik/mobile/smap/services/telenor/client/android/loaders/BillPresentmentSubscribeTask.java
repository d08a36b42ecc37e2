/*
 * Performs the subscription call for BillPresentmentSubscribeLoader. The constructor stores the
 * gathered values. fetchResult connects to TelenorClientService under the name
 * billPresentmentSubscribeTN and calls createMandate with those values in the same order. The
 * call's return value, or any exception thrown along the way, is wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;

import java.util.ArrayList;
import java.util.Calendar;

public final class BillPresentmentSubscribeTask extends ClientLoader {
    private Calendar startDate;
    private String nickname;
    private String billIssuerId;
    private DebtorTN debtor;
    private String clientId;
    private String debtorAccountNumber;
    private Boolean useStandingOrder;
    private Calendar effectiveDate;
    private Boolean invoiceNotification;
    private Boolean dueDateNotification;
    private Boolean paymentReminderNotification;
    private ArrayList documents;

    public BillPresentmentSubscribeTask(
            final Context context,
            final String nickname,
            final String billIssuerId,
            final Calendar startDate,
            final DebtorTN debtor,
            final String clientId,
            final String debtorAccountNumber,
            final Boolean useStandingOrder,
            final Calendar effectiveDate,
            final Boolean invoiceNotification,
            final Boolean dueDateNotification,
            final Boolean paymentReminderNotification,
            final ArrayList documents
    ) {
        // References are stored as given, so a Calendar or list the caller changes afterwards is
        // seen changed by fetchResult.
        super(context);
        this.nickname = nickname;
        this.billIssuerId = billIssuerId;
        this.startDate = startDate;
        this.debtor = debtor;
        this.clientId = clientId;
        this.debtorAccountNumber = debtorAccountNumber;
        this.useStandingOrder = useStandingOrder;
        this.effectiveDate = effectiveDate;
        this.invoiceNotification = invoiceNotification;
        this.dueDateNotification = dueDateNotification;
        this.paymentReminderNotification = paymentReminderNotification;
        this.documents = documents;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // Argument order must match createMandate's parameter list. Neighbouring values share
            // types (String, Calendar, Boolean), so a swap would still compile.
            return new TaskResult(connect(TelenorClientService.class, "billPresentmentSubscribeTN").createMandate(nickname, billIssuerId, startDate, debtor, clientId, debtorAccountNumber, useStandingOrder, effectiveDate, invoiceNotification, dueDateNotification, paymentReminderNotification, documents));
        } catch (final Exception ex) {
            // Catching Exception covers both connection failures and errors raised by
            // createMandate. Either is returned as a result instead of being thrown out of the
            // loader.
            return new TaskResult(ex);
        }
    }

}
