/*
 * Background loader for changing a card's payment day. fetchResult passes the stored account
 * number and payment day to formatBillDescription on a proxy that connect gives for
 * "changeCardPaymentDayTN", and wraps the reply in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ChangeCardPaymentDayCommand extends ClientLoader {
    private String accountNumber, paymentDay;

    public ChangeCardPaymentDayCommand(Context context, String accountNumber, String paymentDay) {
        super(context);
        this.accountNumber = accountNumber;
        this.paymentDay = paymentDay;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "changeCardPaymentDayTN");
            return new TaskResult(proxy.formatBillDescription(accountNumber, paymentDay));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
