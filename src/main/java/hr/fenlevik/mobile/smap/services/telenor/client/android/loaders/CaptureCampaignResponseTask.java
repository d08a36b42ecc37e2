package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

/**
 * Arguments are held in fields rather than in getArguments(). onSaveInstanceState and onCreate carry them
 * across recreation, so their keys must match exactly.
 */
public final class CaptureCampaignResponseTask extends TaskFragment {

    private String id, leadId, channelCode, status, description, partyId, campaignCode, productCode, pan, sourceUri;
    private Boolean isProvisioningCampaign;

    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        return new CaptureCampaignResponseCall(getActivity(), this.id, this.leadId, this.channelCode, this.status, this.description, this.partyId, this.campaignCode, this.productCode, this.pan, this.sourceUri, this.isProvisioningCampaign);
    }

    // All passed values are stored for the loader
    public final CaptureCampaignResponseTask withArguments(String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, Boolean arg11) {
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

        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.id = bundle.getString("id");
            this.leadId = bundle.getString("lead_id");
            this.channelCode = bundle.getString("channel_code");
            this.status = bundle.getString("status");
            this.description = bundle.getString("description");
            this.partyId = bundle.getString("party_id");
            this.campaignCode = bundle.getString("campaign_code");
            this.productCode = bundle.getString("product_code");
            this.pan = bundle.getString("PAN");
            this.sourceUri = bundle.getString("SourceURI");
            // This restores a primitive, so a missing key yields false, never null.
            this.isProvisioningCampaign = bundle.getBoolean("is_provisioning_campaign");
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final void handleResult(Object o) {
        CaptureCampaignResponseResultHandler resultHandler = (CaptureCampaignResponseResultHandler)super.findInstance("resultHanlder", CaptureCampaignResponseResultHandler.class);
        if (resultHandler != null) {
            resultHandler.handleResult((CommandResultTN)o);
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final boolean handleError(ClientException clientException) {
        // Reports the error as handled whenever a handler exists, ignoring the handler's own
        // boolean result.
        CaptureCampaignResponseErrorHandler errorHandler = (CaptureCampaignResponseErrorHandler)super.findInstance("errorHandler", CaptureCampaignResponseErrorHandler.class);

        if (errorHandler != null) {
            errorHandler.handleError(clientException);
            return true;
        }
        return false;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("id", this.id);
        bundle.putString("lead_id", this.leadId);
        bundle.putString("channel_code", this.channelCode);
        bundle.putString("status", this.status);
        bundle.putString("description", this.description);
        bundle.putString("party_id", this.partyId);
        bundle.putString("campaign_code", this.campaignCode);
        bundle.putString("product_code", this.productCode);
        bundle.putString("PAN", this.pan);
        bundle.putString("SourceURI", this.sourceUri);
        // putBoolean takes a primitive, so a null flag is not saved and restores as false.
        if (this.isProvisioningCampaign != null) {
            bundle.putBoolean("is_provisioning_campaign", this.isProvisioningCampaign);
        }
    }
}
