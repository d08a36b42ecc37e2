/*
 * Holds the fourteen campaign request values given by CampaignInfoPreloginLoader and, when run,
 * sends them to the getCampaignInfoPreloginTN service through getCampaigns. The response or any
 * exception is wrapped in a TaskResult. The loader's handleResult later casts the result to
 * CampaignOfferInfoItemsTN.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DeviceProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocationProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.VisitorProfileTN;

/**
 * GetCampaignInfoPrelogin service call
 */
public final class CampaignInfoPreloginTask extends ClientLoader {
    /**
     * Stores the arguments of the service call
     */
    public CampaignInfoPreloginTask(Context context, DeviceProfileTN deviceProfile, String pan, LocationProfileTN locationProfile, VisitorProfileTN visitorProfile, String channelCode, String partyId, String campaignCode, String productCode, String preferedClientCultrure, String redirectUri, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        // The context goes to ClientLoader first and the fields are assigned afterwards, so any
        // use of them during the superclass constructor would find null.
        super(context);
        this.deviceProfile = deviceProfile;
        this.pan = pan;
        this.locationProfile = locationProfile;
        this.visitorProfile = visitorProfile;
        this.channelCode = channelCode;
        this.partyId = partyId;
        this.campaignCode = campaignCode;
        this.productCode = productCode;
        this.preferedClientCultrure = preferedClientCultrure;
        this.redirectUri = redirectUri;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.sortOrder = sortOrder;
        this.sortType = sortType;
    }

    /**
     * Assigned only in the constructor; nulls from the loader are kept as they are and reach
     * getCampaigns unchanged.
     */
    private DeviceProfileTN deviceProfile;
    private String pan;
    private LocationProfileTN locationProfile;
    private VisitorProfileTN visitorProfile;
    private String channelCode;
    private String partyId;
    private String campaignCode;
    private String productCode;
    private String preferedClientCultrure;
    private String redirectUri;
    private Integer pageSize;
    private Integer pageNumber;
    private String sortOrder;
    private String sortType;

    @SuppressWarnings("unchecked")
    @Override
    public TaskResult fetchResult() {
        try {

            // Arguments follow getCampaigns' parameter order by position; many are Strings, so a
            // swap compiles but sends the wrong values.
            return new TaskResult(connect(TelenorClientService.class, "getCampaignInfoPreloginTN").getCampaigns(deviceProfile,
                    pan,
                    locationProfile,
                    visitorProfile,
                    channelCode,
                    partyId,
                    campaignCode,
                    productCode,
                    preferedClientCultrure,
                    redirectUri,
                    pageSize,
                    pageNumber,
                    sortOrder,
                    sortType));
        } catch (Exception e) {
            // Any Exception, including one thrown by connect, is returned inside a TaskResult
            // rather than propagated.
            return new TaskResult(e);
        }
    }
}
