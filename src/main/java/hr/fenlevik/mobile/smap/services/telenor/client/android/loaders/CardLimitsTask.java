/*
 * Keeps a card number and the limits and currencies lists from CardLimitsLoader and queries the
 * getCardLimitsTN service through fetchResultsByIds. It returns the response or the caught
 * exception as a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.ArrayList;

/**
 * GetCardLimits service call
 */
public final class CardLimitsTask extends ClientLoader {
    /**
     * Stores the arguments of the service call
     */
    public CardLimitsTask(Context context, String cardNumber, ArrayList limits, ArrayList currencies) {
        super(context);
        this.cardNumber = cardNumber;
        this.limits = limits;
        this.currencies = currencies;
    }

    private String cardNumber;
    private ArrayList limits;
    private ArrayList currencies;

    @SuppressWarnings("unchecked")
    @Override
    public TaskResult fetchResult() {
        try {
            // CardLimitsLoader casts this response to ResultHolderTN; arguments go in
            // fetchResultsByIds' parameter order.
            return new TaskResult(connect(TelenorClientService.class, "getCardLimitsTN").fetchResultsByIds(cardNumber, limits, currencies));
        } catch (Exception e) {
            // Exceptions, including one from connect, are returned inside the TaskResult instead
            // of leaving fetchResult.
            return new TaskResult(e);
        }
    }
}
