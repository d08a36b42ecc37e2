/*
 * Holds the result of capturing a campaign, ten nullable strings plus a nullable Boolean flag, for
 * transport in an Android Parcel and for printing. Values enter through the setters or the Parcel
 * constructor. No getters are declared, so writeToParcel and toString are the shown ways values
 * leave. The constructor reads and writeToParcel writes the eleven values in the same order,
 * ending with the Boolean, and toString prints them in that order too.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * CaptureCampaignResponseTN
 */

public class CaptureCampaignResponseTN implements IDataObject {

    public static final Parcelable.Creator CREATOR = new CaptureCampaignResponseTNCreator();

    /**
     * ID.
     */
    private String id;

    /**
     * Lead ID.
     */
    private String leadId;

    /**
     * Channel Code.
     */
    private String channelCode;

    /**
     * Status.
     */
    private String status;

    /**
     * Description.
     */
    private String description;

    /**
     * Party ID.
     */
    private String partyId;

    /**
     * Campaign Code.
     */
    private String campaignCode;

    /**
     * Product Code.
     */
    private String productCode;

    /**
     * PAN.
     */
    private String pan;

    /**
     * Source URI.
     */
    private String sourceUri;

    /**
     * Is Provisioning Campaign.
     */
    private Boolean provisioningCampaign;

    //********************************************
    // Constructor(s)
    //********************************************
    /**
     * Empty constructor.
     */
    public CaptureCampaignResponseTN() {
        //noop.
    }

    /**
     * CaptureCampaignResponseTN constructor.
     *
     * @param in a parcel where state of the object has been serialized.
     */
    public CaptureCampaignResponseTN(final Parcel in) {
        // This sequence is the wire format. Moving one line makes every later field receive its
        // neighbour's value or fail its cast with ClassCastException.
        id = (String) ParcelUtil.readObject(in);
        leadId = (String) ParcelUtil.readObject(in);
        channelCode = (String) ParcelUtil.readObject(in);
        status = (String) ParcelUtil.readObject(in);
        description = (String) ParcelUtil.readObject(in);
        partyId = (String) ParcelUtil.readObject(in);
        campaignCode = (String) ParcelUtil.readObject(in);
        productCode = (String) ParcelUtil.readObject(in);
        pan = (String) ParcelUtil.readObject(in);
        sourceUri = (String) ParcelUtil.readObject(in);
        // The flag is read and kept as a boxed Boolean, so null remains a possible value alongside
        // true and false.
        provisioningCampaign = (Boolean) ParcelUtil.readObject(in);
    }
    
    //********************************************
    // Setters
    //********************************************

    public final void setProvisioningCampaign(Boolean value) {
        // A boxed parameter means null is accepted here as well as true and false.
        this.provisioningCampaign = value;
    }

    public final void setId(String value) {
        this.id = value;
    }

    public final void setLeadId(String value) {
        this.leadId = value;
    }

    public final void setChannelCode(String value) {
        this.channelCode = value;
    }

    public final void setStatus(String value) {
        this.status = value;
    }

    public final void setDescription(String value) {
        this.description = value;
    }

    public final void setPartyId(String value) {
        this.partyId = value;
    }

    public final void setCampaignCode(String value) {
        this.campaignCode = value;
    }

    public final void setProductCode(String value) {
        this.productCode = value;
    }

    public final void setPan(String value) {
        this.pan = value;
    }

    public final void setSourceUri(String value) {
        this.sourceUri = value;
    }

    //********************************************
    // Override(s)
    //********************************************
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the constructor's reads; the Boolean goes last to match its read
        // last.
        ParcelUtil.writeObject(dest, id);
        ParcelUtil.writeObject(dest, leadId);
        ParcelUtil.writeObject(dest, channelCode);
        ParcelUtil.writeObject(dest, status);
        ParcelUtil.writeObject(dest, description);
        ParcelUtil.writeObject(dest, partyId);
        ParcelUtil.writeObject(dest, campaignCode);
        ParcelUtil.writeObject(dest, productCode);
        ParcelUtil.writeObject(dest, pan);
        ParcelUtil.writeObject(dest, sourceUri);
        ParcelUtil.writeObject(dest, provisioningCampaign);
    }

    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder();

        str.append("{");

        String value = "";
        str.append("\"id\":");
        // Set strings are wrapped in double quotes without escaping; a null one prints as bare
        // null.
        value = null != id ? "\"" + id + "\"" : null;
        str.append(value);

        str.append(",\"lead-id\":");
        value = null != leadId ? "\"" + leadId + "\"" : null;
        str.append(value);

        str.append(",\"channel-code\":");
        value = null != channelCode ? "\"" + channelCode + "\"" : null;
        str.append(value);

        str.append(",\"status\":");
        value = null != status ? "\"" + status + "\"" : null;
        str.append(value);

        str.append(",\"description\":");
        value = null != description ? "\"" + description + "\"" : null;
        str.append(value);

        str.append(",\"party-id\":");
        value = null != partyId ? "\"" + partyId + "\"" : null;
        str.append(value);

        str.append(",\"campaign-code\":");
        value = null != campaignCode ? "\"" + campaignCode + "\"" : null;
        str.append(value);

        str.append(",\"product-code\":");
        value = null != productCode ? "\"" + productCode + "\"" : null;
        str.append(value);

        // These two keys, PAN and SourceURI, are written as shown rather than in the hyphenated
        // lower-case style of the others, so anything reading this text must match them exactly.
        str.append(",\"PAN\":");
        value = null != pan ? "\"" + pan + "\"" : null;
        str.append(value);

        str.append(",\"SourceURI\":");
        value = null != sourceUri ? "\"" + sourceUri + "\"" : null;
        str.append(value);

        str.append(",\"is-provisioning-campaign\":");
        // The Boolean is appended unquoted, printing true, false or null, for example
        // "is-provisioning-campaign":true.
        str.append(provisioningCampaign);

        str.append("}");

        return str.toString();
    }
}
