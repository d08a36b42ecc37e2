/*
 * Background task that validates a P2P payment. The constructor stores eight values as given.
 * fetchResult connects under validateP2PPaymentTN, passes the values to sendDebtorNotice in
 * constructor order, and wraps the outcome in a TaskResult. Any value the call returns is not
 * used, so success carries null, which P2pPaymentLoader ignores.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;

import java.util.Calendar;

public final class ValidateP2pPaymentTask extends ClientLoader {

        private String paymentId;
        private DebtorTN debtor;
        private String debtorAccountNumber;
        private String recipientAddress;
        private String recipientAddressKind;
        private CurrencyTN amount;
        private Calendar dueDate;
        private String notes;

        public ValidateP2pPaymentTask(Context context, String paymentId, DebtorTN debtor,
                                      String debtorAccountNumber, String recipientAddress,
                                      String recipientAddressKind, CurrencyTN amount,
                                      Calendar dueDate, String notes) {
            super(context);
            this.paymentId = paymentId;
            this.debtor = debtor;
            this.debtorAccountNumber = debtorAccountNumber;
            this.recipientAddress = recipientAddress;
            this.recipientAddressKind = recipientAddressKind;
            this.amount = amount;
            this.dueDate = dueDate;
            this.notes = notes;
        }

        @Override
        public final TaskResult fetchResult() {
            TaskResult taskResult = null;
            try {
                TelenorClientService service = connect(TelenorClientService.class, "validateP2PPaymentTN");

                // Several neighbouring arguments are Strings, so this order must stay in step with
                // the parameters of sendDebtorNotice; a swap would still compile.
                service.sendDebtorNotice(paymentId, debtor, debtorAccountNumber, recipientAddress,
                        recipientAddressKind, amount, dueDate, notes);

                // The Object cast makes Java choose the Object-typed constructor for this null
                // value.
                taskResult = new TaskResult((Object) null);
            } catch (Exception e) {
                taskResult = new TaskResult(e);
            }
            return taskResult;
        }

}
