/*
 * Gathers the inputs of a campaign query: nested device, location and visitor profile objects,
 * identifying codes, a preferred client culture, a redirect uri, and paging and sorting values.
 * The class has setters but no getters, and its state leaves only through writeToParcel, which
 * writes all fourteen fields in declaration order, and through toString. The Parcel constructor
 * reads the fields back in that same order, so both sides must change together.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class CampaignInfoTN
implements IDataObject {
    /**
     * Android finds this public static field by name when it rebuilds an instance from a Parcel.
     */
    public static final Parcelable.Creator<CampaignInfoTN> CREATOR = new CampaignInfoCreator();
    private DeviceProfileTN deviceProfile;
    private String pan;
    private LocationProfileTN locationProfile;
    private VisitorProfileTN visitorProfile;
    private String channelCode;
    private String partyId;
    private String campaignCode;
    private String productCode;
    private String preferredClientCulture;
    private String redirectUri;
    private Integer pageSize;
    private Integer pageNumber;
    private String sortOrder;
    private String sortType;

    public CampaignInfoTN() {
    }

    /**
     * Each value is cast to its field's type, and a slot that holds a different type throws
     * ClassCastException. The nested profiles come back from the same readObject call as the
     * strings and are only cast here.
     */
    public CampaignInfoTN(Parcel parcel) {
        this.deviceProfile = (DeviceProfileTN)ParcelUtil.readObject(parcel);
        this.pan = (String)ParcelUtil.readObject(parcel);
        this.locationProfile = (LocationProfileTN)ParcelUtil.readObject(parcel);
        this.visitorProfile = (VisitorProfileTN)ParcelUtil.readObject(parcel);
        this.channelCode = (String)ParcelUtil.readObject(parcel);
        this.partyId = (String)ParcelUtil.readObject(parcel);
        this.campaignCode = (String)ParcelUtil.readObject(parcel);
        this.productCode = (String)ParcelUtil.readObject(parcel);
        this.preferredClientCulture = (String)ParcelUtil.readObject(parcel);
        this.redirectUri = (String)ParcelUtil.readObject(parcel);
        // pageSize and pageNumber are boxed Integers with no default, so an instance built without
        // setPageSize or setPageNumber holds null there.
        this.pageSize = (Integer)ParcelUtil.readObject(parcel);
        this.pageNumber = (Integer)ParcelUtil.readObject(parcel);
        this.sortOrder = (String)ParcelUtil.readObject(parcel);
        this.sortType = (String)ParcelUtil.readObject(parcel);
    }

    public final void setDeviceProfile(DeviceProfileTN deviceProfile) {
        this.deviceProfile = deviceProfile;
    }

    public final void setLocationProfile(LocationProfileTN locationProfile) {
        this.locationProfile = locationProfile;
    }

    public final void setVisitorProfile(VisitorProfileTN visitorProfile) {
        this.visitorProfile = visitorProfile;
    }

    /**
     * Accepts any Integer, including null, zero or a negative number; this setter does no range
     * check.
     */
    public final void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final void setPan(String pan) {
        this.pan = pan;
    }

    public final void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public final void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public final void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public final void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setPreferredClientCulture(String preferredClientCulture) {
        this.preferredClientCulture = preferredClientCulture;
    }

    public final void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public final void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setSortType(String sortType) {
        this.sortType = sortType;
    }

    @Override
    public String toString() {
        // Builds JSON-like text: strings are quoted or shown as a bare null, the three profiles
        // print through their own toString or as null, and pageSize and pageNumber are cast to
        // Object so they print as a number or null. For example pageSize 20, pageNumber 1 and
        // sortOrder asc with nothing else set give
        // {"device-profile":null,...,"page-size":20,"page-number":1,"sort-order":"asc","sort-type":null}.
        return "{" + "\"device-profile\":" + this.deviceProfile + ",\"pan\":" + (this.pan == null ? (String)null : new StringBuilder().append("\"").append(this.pan).append("\"").toString()) + ",\"location-profile\":" + this.locationProfile + ",\"visitor-profile\":" + this.visitorProfile + ",\"channel-code\":" + (this.channelCode == null ? (String)null : new StringBuilder().append("\"").append(this.channelCode).append("\"").toString()) + ",\"party-id\":" + (this.partyId == null ? (String)null : new StringBuilder().append("\"").append(this.partyId).append("\"").toString()) + ",\"campaign-code\":" + (this.campaignCode == null ? (String)null : new StringBuilder().append("\"").append(this.campaignCode).append("\"").toString()) + ",\"product-code\":" + (this.productCode == null ? (String)null : new StringBuilder().append("\"").append(this.productCode).append("\"").toString()) + ",\"preferred-client-culture\":" + (this.preferredClientCulture == null ? (String)null : new StringBuilder().append("\"").append(this.preferredClientCulture).append("\"").toString()) + ",\"redirect-uri\":" + (this.redirectUri == null ? (String)null : new StringBuilder().append("\"").append(this.redirectUri).append("\"").toString()) + ",\"page-size\":" + (Object)this.pageSize + ",\"page-number\":" + (Object)this.pageNumber + ",\"sort-order\":" + (this.sortOrder == null ? (String)null : new StringBuilder().append("\"").append(this.sortOrder).append("\"").toString()) + ",\"sort-type\":" + (this.sortType == null ? (String)null : new StringBuilder().append("\"").append(this.sortType).append("\"").toString()) + "}";
    }

    /**
     * Writes no length or version marker, so the reader depends only on position. A field added at
     * the end here must also be read last in the constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.deviceProfile);
        ParcelUtil.writeObject(parcel, this.pan);
        ParcelUtil.writeObject(parcel, this.locationProfile);
        ParcelUtil.writeObject(parcel, this.visitorProfile);
        ParcelUtil.writeObject(parcel, this.channelCode);
        ParcelUtil.writeObject(parcel, this.partyId);
        ParcelUtil.writeObject(parcel, this.campaignCode);
        ParcelUtil.writeObject(parcel, this.productCode);
        ParcelUtil.writeObject(parcel, this.preferredClientCulture);
        ParcelUtil.writeObject(parcel, this.redirectUri);
        ParcelUtil.writeObject(parcel, this.pageSize);
        ParcelUtil.writeObject(parcel, this.pageNumber);
        ParcelUtil.writeObject(parcel, this.sortOrder);
        ParcelUtil.writeObject(parcel, this.sortType);
    }

}
