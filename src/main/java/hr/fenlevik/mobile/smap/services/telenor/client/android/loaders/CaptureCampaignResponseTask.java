/*
 * Collects eleven campaign-response values, creates a CaptureCampaignResponseCall from them when
 * the loader starts, and passes its CommandResultTN or ClientException to handlers looked up by
 * name on each call. The values sit in fields, set through withArguments and otherwise only
 * restored from saved state in onCreate. Keys are snake_case except "PAN" and "SourceURI", whose
 * case must be kept in both places.
 */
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

    /**
     * Ten Strings plus a nullable Boolean, each passed to CaptureCampaignResponseCall in the order
     * declared here.
     */
    private String id, leadId, channelCode, status, description, partyId, campaignCode, productCode, pan, sourceUri;
    private Boolean isProvisioningCampaign;

    @Override
    public final Loader onCreateLoader(int id, Bundle bundle) {
        // The int parameter named id is the loader id; the stored field is read explicitly as
        // this.id, so the two never mix.
        return new CaptureCampaignResponseCall(getActivity(), this.id, this.leadId, this.channelCode, this.status, this.description, this.partyId, this.campaignCode, this.productCode, this.pan, this.sourceUri, this.isProvisioningCampaign);
    }

    // All passed values are stored for the loader
    public final CaptureCampaignResponseTask withArguments(String id, String leadId, String channelCode, String status, String description, String partyId, String campaignCode, String productCode, String pan, String sourceUri, Boolean isProvisioningCampaign) {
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

        return this;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle means first creation, so the withArguments values remain; after recreation
        // all eleven fields are overwritten from the bundle.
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
            // The restored value is autoboxed from a primitive, so the loader then receives a
            // non-null Boolean even where the original withArguments value was null.
            this.isProvisioningCampaign = bundle.getBoolean("is_provisioning_campaign");
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final void handleResult(Object o) {
        // Looked up anew on each result rather than cached; if nothing is registered under
        // "resultHanlder", the CommandResultTN is dropped.
        CaptureCampaignResponseResultHandler resultHandler = (CaptureCampaignResponseResultHandler)super.findInstance("resultHanlder", CaptureCampaignResponseResultHandler.class);
        if (resultHandler != null) {
            resultHandler.handleResult((CommandResultTN)o);
        }
    }

    @SuppressWarnings({"unchecked"})
    @Override
    protected final boolean handleError(ClientException clientException) {
        CaptureCampaignResponseErrorHandler errorHandler = (CaptureCampaignResponseErrorHandler)super.findInstance("errorHandler", CaptureCampaignResponseErrorHandler.class);

        // Returns true whenever a handler exists, discarding the boolean that handler returns;
        // false only when none is registered.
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
