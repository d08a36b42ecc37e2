/*
 * Loader that sends a serial number, an embossement line, a replacement reason and a description
 * to submitContactRequest on the "cardReplacementTN" operation of TelenorClientService, and
 * returns the reply, or any Exception thrown, inside a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CardReplacementCall extends ClientLoader {

    private String serialNumber;
    private String embossementLine1;
    private String replacementReason;
    private String description;

    /**
     * key1 through key4 are the serial number, embossement line, replacement reason and
     * description, in the order CardReplacementTask passes them.
     */
    public CardReplacementCall(Context context, String key1, String key2, String key3, String key4) {
        super(context);

        this.serialNumber = key1;
        this.embossementLine1 = key2;
        this.replacementReason = key3;
        this.description = key4;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            return new TaskResult(connect(TelenorClientService.class, "cardReplacementTN").submitContactRequest(this.serialNumber, this.embossementLine1, this.replacementReason, this.description));
        }
        catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
