/*
 * Background request that passes a customer number and a language to fetchFileReference on the
 * object that connect returns for updateProfileLanguageTN. The returned value becomes the
 * TaskResult, and any Exception is caught and returned inside a TaskResult instead of propagating.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

public final class UpdateProfileLanguageCommand extends hr.telleza.android.stub.ClientLoader {

    private String customerNumber;
    private String language;

   public UpdateProfileLanguageCommand(Context context,
           String customerNumber,
                                       String language) {
        super(context);
        this.customerNumber = customerNumber;
        this.language = language;
    }

    @Override
    public final hr.telleza.android.stub.TaskResult fetchResult() {
        try {
            return new hr.telleza.android.stub.TaskResult(((hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService) connect(hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService.class,"updateProfileLanguageTN")).fetchFileReference(customerNumber, language));
        } catch (Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }
}
