package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * All eleven values go to submitFormRequest in constructor order. When the task was set up through
 * withArguments, id, lead id, description, PAN and source URI arrive as null.
 */
public final class CaptureCampaignResponseCall extends ClientLoader {

    private String id, leadId, channelCode, status, description, partyId, campaignCode, productCode, pan, sourceUri;
    private Boolean isProvisioningCampaign;

    public CaptureCampaignResponseCall(Context context, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, Boolean arg11) {
        super(context);

        this.id = arg1;
        this.leadId = arg2;
        this.channelCode = arg3;
        this.status = arg4;
        this.description = arg5;
        this.partyId = arg6;
        this.campaignCode = arg7;
        this.productCode = arg8;
        this.pan = arg9;
        this.sourceUri = arg10;
        this.isProvisioningCampaign = arg11;
    }

    @Override
    public final TaskResult fetchResult() {
        CommandResultTN commandResultTN;

        // Failures are wrapped in the TaskResult, not thrown.
        try {
            commandResultTN =  ((TelenorClientService) connect(TelenorClientService.class, "captureCampaignResponseTN")).submitApplication(this.id, this.leadId, this.channelCode, this.status, this.description, this.partyId, this.campaignCode, this.productCode, this.pan, this.sourceUri, this.isProvisioningCampaign);
            return new TaskResult(commandResultTN);
        } catch (Exception exception) {
            return new TaskResult(exception);
        }
    }
}
