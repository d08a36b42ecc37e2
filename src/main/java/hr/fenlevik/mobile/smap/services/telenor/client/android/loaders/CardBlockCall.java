/*
 * Loader that sends a serial number, a blockade reason and a description to fetchConfigValue on
 * the "cardBlockTN" operation of TelenorClientService, and returns the reply, or any Exception
 * thrown, inside a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CardBlockCall extends ClientLoader {

    private String serialNumber;
    private String blockadeReason;
    private String description;

    /**
     * key1 is the serial number, key2 the blockade reason and key3 the description, matching the
     * order CardBlockTask uses.
     */
    public CardBlockCall(Context context, String key1, String key2, String key3) {
        super(context);

        this.serialNumber = key1;
        this.blockadeReason = key2;
        this.description = key3;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            return new TaskResult(connect(TelenorClientService.class, "cardBlockTN").fetchConfigValue(this.serialNumber, this.blockadeReason, this.description));
        }
        catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
