/*
 * Background request that passes one name to fetchUploadInstructions on the object that connect
 * returns for uploadInstructionsTN, and returns the value, or any caught Exception, inside a
 * TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

public final class UploadInstructionsCommand extends hr.telleza.android.stub.ClientLoader {

    private String name;

   public UploadInstructionsCommand(Context context,
           String name) {
        super(context);
        this.name = name;
    }

    @Override
    public final hr.telleza.android.stub.TaskResult fetchResult() {
        try {
            return new hr.telleza.android.stub.TaskResult(((hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService) connect(hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService.class,"uploadInstructionsTN")).fetchUploadInstructions(name));
        } catch (Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }
}
