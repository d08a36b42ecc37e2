/*
 * Background call that passes a transfer id and type to the service's updateDeviceSetting
 * operation, reached under the name deleteDraftTransferTN. It reports completion as a TaskResult
 * holding null.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class DeleteDraftTransferCall extends hr.telleza.android.stub.ClientLoader {

    public DeleteDraftTransferCall(android.content.Context context, String transferId, String transferType) {

        super(context);

        this.transferId = transferId;
        this.transferType = transferType;
    }

    @Override public final hr.telleza.android.stub.TaskResult fetchResult() {

        try {
            TelenorClientService proxy = connect(TelenorClientService.class, "deleteDraftTransferTN");

            proxy.updateDeviceSetting(transferId, transferType);

            // With a bare null, Java would prefer any more specific TaskResult constructor, such
            // as one taking an exception, and the cast to Object avoids that.
            return new hr.telleza.android.stub.TaskResult((Object) null);
        } catch(Exception e) {
            return new hr.telleza.android.stub.TaskResult(e);
        }
    }

    private String transferId;
    private String transferType;
}
