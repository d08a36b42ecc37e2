/*
 * Loader that sends eleven campaign-response values to submitApplication on the
 * "captureCampaignResponseTN" operation of TelenorClientService, and returns the resulting
 * CommandResultTN, or the exception thrown, inside a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

public final class CaptureCampaignResponseCall extends ClientLoader {

    private String id, leadId, channelCode, status, description, partyId, campaignCode, productCode, pan, sourceUri;
    /**
     * A boxed Boolean, so it may be null and is passed to submitApplication as given.
     */
    private Boolean isProvisioningCampaign;

    public CaptureCampaignResponseCall(Context context, String id, String leadId, String channelCode, String status, String description, String partyId, String campaignCode, String productCode, String pan, String sourceUri, Boolean isProvisioningCampaign) {
        super(context);

        this.id = id;
        this.leadId = leadId;
        this.channelCode = channelCode;
        this.status = status;
        this.description = description;
        this.partyId = partyId;
        this.campaignCode = campaignCode;
        this.productCode = productCode;
        this.pan = pan;
        this.sourceUri = sourceUri;
        this.isProvisioningCampaign = isProvisioningCampaign;
    }

    @Override
    public final TaskResult fetchResult() {
        CommandResultTN commandResultTN;

        try {
            // All ten strings share one type, so this positional order must match both the
            // constructor and submitApplication; a swap would still compile.
            commandResultTN =  connect(TelenorClientService.class, "captureCampaignResponseTN").submitApplication(this.id, this.leadId, this.channelCode, this.status, this.description, this.partyId, this.campaignCode, this.productCode, this.pan, this.sourceUri, this.isProvisioningCampaign);
            return new TaskResult(commandResultTN);
        } catch (Exception exception) {
            // Any Exception is returned inside the TaskResult rather than thrown.
            return new TaskResult(exception);
        }
    }
}
