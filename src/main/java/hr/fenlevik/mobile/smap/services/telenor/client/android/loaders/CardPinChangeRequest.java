/*
 * Sends a card number, new PIN and expiry date to the service through fetchLocalizedText under the
 * initiateCardPinChangeTN operation. The String reply is returned as a TaskResult, or any
 * Exception as an error TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

/**
 *
 * Request for card pin change
 *
 */
public final class CardPinChangeRequest extends ClientLoader {
    private String number;
    private String newPin;
    private String expiryDate;


    public CardPinChangeRequest(Context c, String number,String newPin,String expiryDate)
    {
        super(c);
        this.number = number;
        this.newPin = newPin;
        this.expiryDate = expiryDate;
    }

    @Override
    public final TaskResult fetchResult()
    {
        try
        {
            // The three Strings are positional, so their order here must match the service
            // method's parameters.
            String cardPinTriple =this.connect(TelenorClientService.class, "initiateCardPinChangeTN").fetchLocalizedText(this.number, this.newPin, this.expiryDate);
            return new TaskResult(cardPinTriple);
        }
        catch (Exception e) {
            return new TaskResult(e);
        }
    }
}
