/*
 * Background loader for changing a card's repayment amount. It holds the account number, minimal
 * desired payment, currency and revolving percent that CardPaymentAmountLoader passes in.
 * fetchResult forwards all four, in that order, to calculateExchangeAmount on a proxy from connect
 * with "changeCardPaymentAmountTN", and wraps the reply in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class ChangeCardPaymentAmountCommand extends ClientLoader {
    private String accountNumber;
    /**
     * These are boxed Doubles that arrive as cast in CardPaymentAmountLoader, so they may be null
     * if getNumber gave null.
     */
    private Double minimalDesiredPayment;
    private String currency;
    private Double revolvingPercent;

    public ChangeCardPaymentAmountCommand(Context context, String accountNumber, Double minimalDesiredPayment, String currency, Double revolvingPercent) {
        super(context);
        this.accountNumber = accountNumber;
        this.minimalDesiredPayment = minimalDesiredPayment;
        this.currency = currency;
        this.revolvingPercent = revolvingPercent;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "changeCardPaymentAmountTN");
            return new TaskResult(proxy.calculateExchangeAmount(accountNumber, minimalDesiredPayment, currency, revolvingPercent));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
