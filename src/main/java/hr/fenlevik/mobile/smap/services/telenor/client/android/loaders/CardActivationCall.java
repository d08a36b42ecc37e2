/*
 * Loader that sends a serial number and a description to resolveText on the "cardActivationTN"
 * operation of TelenorClientService, and returns the reply, or any Exception thrown, inside a
 * TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CardActivationCall extends ClientLoader {

    private String serialNumber;
    private String description;

    public CardActivationCall(Context context, String key1, String key2) {
        super(context);
        this.serialNumber = key1;
        this.description = key2;
    }

    @Override
    public final TaskResult fetchResult() {
        try {
            // CardActivationTask casts this payload to String before handing it on.
            return new TaskResult(connect(TelenorClientService.class, "cardActivationTN").resolveText(this.serialNumber, this.description));
        }
        catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
