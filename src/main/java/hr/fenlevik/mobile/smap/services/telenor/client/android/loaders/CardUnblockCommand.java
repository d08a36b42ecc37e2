/*
 * Background loader for a card unblock request. fetchResult gets a TelenorClientService proxy from
 * connect with the key "cardUnblockTN" and calls fetchValueForKey with the card and customer
 * numbers. It wraps the returned value in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CardUnblockCommand extends ClientLoader {
    private String cardNumber, customerNumber;

    public CardUnblockCommand(Context context, String cardNumber, String customerNumber) {
        super(context);
        this.cardNumber = cardNumber;
        this.customerNumber = customerNumber;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "cardUnblockTN");
            return new TaskResult(proxy.fetchValueForKey(cardNumber, customerNumber));
        } catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
