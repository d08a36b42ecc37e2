/*
 * Runs the campaign info service call in the background from fourteen request values kept in
 * instance fields rather than fragment arguments. withArguments fills the fields,
 * onSaveInstanceState writes them to the saved bundle and onCreate reads them back. This lets
 * onCreateLoader build a CampaignInfoTask after recreation as well. The task's outcome reaches
 * handleResult or handleError, which look up a CampaignInfoResultHandler or
 * CampaignInfoErrorHandler under the "resultHanlder" and "errorHandler" keys on every call instead
 * of caching them.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoItemsTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DeviceProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LocationProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.VisitorProfileTN;

/**
 * GetCampaignInfo background service call
 */
public final class CampaignInfoLoader extends TaskFragment {
    /**
     * The task is built from instance fields. withArguments or onCreate must have filled
     * them before the loader is created.
     */
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The values are passed by position and must follow CampaignInfoTask's constructor order.
        // Most are Strings, so swapping two still compiles and sends wrong data.
        return new CampaignInfoTask(getContext(), deviceProfile, pan, locationProfile, visitorProfile, channelCode, partyId, campaignCode, productCode, preferedClientCultrure, redirectUri, pageSize, pageNumber, sortOrder, sortType);
    }

    /**
     * Returns this for chaining. A task that was already created keeps the values it was given,
     * since it holds its own fields.
     */
    @SuppressWarnings("unused")
    public CampaignInfoLoader withArguments(DeviceProfileTN deviceProfile, String pan, LocationProfileTN locationProfile, VisitorProfileTN visitorProfile, String channelCode, String partyId, String campaignCode, String productCode, String preferedClientCultrure, String redirectUri, Integer pageSize, Integer pageNumber, String sortOrder, String sortType) {
        // The values live only in fields. onSaveInstanceState and onCreate carry them across
        // recreation, using matching keys.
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
        return this;
    }

    /**
     * All fields start null and stay null unless withArguments or a restore in onCreate sets them;
     * onCreateLoader passes nulls through as they are.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so fields already set by withArguments are left
        // untouched.
        if (null != savedInstanceState) {
            // Each key must match the one written in onSaveInstanceState. A mismatch silently restores
            // null for that field.
            deviceProfile = savedInstanceState.getParcelable("device_profile");
            pan = savedInstanceState.getString("pan");
            locationProfile = savedInstanceState.getParcelable("location_profile");
            visitorProfile = savedInstanceState.getParcelable("visitor_profile");
            channelCode = savedInstanceState.getString("channel_code");
            partyId = savedInstanceState.getString("party_id");
            campaignCode = savedInstanceState.getString("campaign_code");
            productCode = savedInstanceState.getString("product_code");
            preferedClientCultrure = savedInstanceState.getString("prefered_client_culture");
            redirectUri = savedInstanceState.getString("redirect_uri");
            // A null page value is not written, so a missing key restores null rather than
            // the 0 that getInt would return.
            pageSize = savedInstanceState.containsKey("page_size") ? (Integer) savedInstanceState.getInt("page_size") : null;
            pageNumber = savedInstanceState.containsKey("page_number") ? (Integer) savedInstanceState.getInt("page_number") : null;
            sortOrder = savedInstanceState.getString("sort_order");
            sortType = savedInstanceState.getString("sort_type");
        }
    }

    @Override
    protected void handleResult(Object result) {
        // The cast throws ClassCastException if the task's result is not a
        // CampaignOfferInfoItemsTN.
        final CampaignOfferInfoItemsTN resultCast = (CampaignOfferInfoItemsTN) result;
        // Looked up on each result rather than kept in a field; if the lookup finds nothing, the
        // result is not forwarded.
        CampaignInfoResultHandler resultHandler = (CampaignInfoResultHandler) findInstance("resultHanlder", CampaignInfoResultHandler.class);
        if (null != resultHandler) {
            resultHandler.onResult(resultCast);
        }
    }

    @Override
    protected boolean handleError(ClientException exception) {
        CampaignInfoErrorHandler errorHandler = (CampaignInfoErrorHandler) findInstance("errorHandler", CampaignInfoErrorHandler.class);
        // Short-circuits to false when no handler is found, so the handler is called only when it
        // exists.
        return null != errorHandler && errorHandler.onCampaignInfoError(exception);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Every field set by withArguments must be written here, under the key that onCreate
        // reads.
        super.onSaveInstanceState(outState);
        // The three profile objects go in as parcelables so that onCreate can read them back with
        // getParcelable.
        outState.putParcelable("device_profile", deviceProfile);
        outState.putString("pan", pan);
        outState.putParcelable("location_profile", locationProfile);
        outState.putParcelable("visitor_profile", visitorProfile);
        outState.putString("channel_code", channelCode);
        outState.putString("party_id", partyId);
        outState.putString("campaign_code", campaignCode);
        outState.putString("product_code", productCode);
        outState.putString("prefered_client_culture", preferedClientCultrure);
        outState.putString("redirect_uri", redirectUri);
        // putInt takes a primitive int, so unboxing a null Integer here would throw
        // NullPointerException. Skipping the key is what makes onCreate restore null. Example:
        // pageSize 20 saves page_size=20, while a null pageSize saves nothing.
        if (null != pageSize) {
            outState.putInt("page_size", pageSize);
        }
        if (null != pageNumber) {
            outState.putInt("page_number", pageNumber);
        }
        outState.putString("sort_order", sortOrder);
        outState.putString("sort_type", sortType);
    }
}
