/*
 * Carries the data for registering a lead: its id, party id, channel code, campaign code, status,
 * product code and a free-text description, all nullable strings. It is filled only through
 * setters and has no getters, so its values leave the object through writeToParcel or toString.
 * The Parcel constructor and writeToParcel handle the seven strings in the same order.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Contains data of a lead registration command
 */
public class RegisterLeadCommandTN implements IDataObject  {

    //<editor-fold desc="Serialization stuff">
    
    public static final Parcelable.Creator<RegisterLeadCommandTN> CREATOR = new RegisterLeadCommandTNCreator();

    public RegisterLeadCommandTN() {
    }

    /**
     * The read order must stay identical to the write order below, because each read takes the
     * next value in the Parcel. Moving the description read before the status read, for example,
     * would put each value in the other's field.
     */
    public RegisterLeadCommandTN(Parcel parcel) {
        id = (String) ParcelUtil.readObject(parcel);
        partyId = (String) ParcelUtil.readObject(parcel);
        channelCode = (String) ParcelUtil.readObject(parcel);
        campaignCode = (String) ParcelUtil.readObject(parcel);
        status = (String) ParcelUtil.readObject(parcel);
        productCode = (String) ParcelUtil.readObject(parcel);
        description = (String) ParcelUtil.readObject(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, id);
        ParcelUtil.writeObject(parcel, partyId);
        ParcelUtil.writeObject(parcel, channelCode);
        ParcelUtil.writeObject(parcel, campaignCode);
        ParcelUtil.writeObject(parcel, status);
        ParcelUtil.writeObject(parcel, productCode);
        ParcelUtil.writeObject(parcel, description);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    //</editor-fold>
    
    private String id;

    private String partyId;

    private String channelCode;

    private String campaignCode;

    /**
     * Lead status
     */
    private String status;

    /**
     * Identifier of a product
     */
    private String productCode;

    /**
     * Free text description of a lead
     */
    private String description;
    
    /**
     * Setters only store the reference given; no value is checked or trimmed.
     */
    public final void setId(String value) {
        this.id = value;
    }

    public final void setPartyId(String value) {
        this.partyId = value;
    }

    public final void setChannelCode(String value) {
        this.channelCode = value;
    }

    public final void setCampaignCode(String value) {
        this.campaignCode = value;
    }

    public final void setStatus(String value) {
        this.status = value;
    }

    public final void setProductCode(String value) {
        this.productCode = value;
    }

    public final void setDescription(String value) {
        this.description = value;
    }

    /**
     * Each string is wrapped in double quotes as given, and a null field prints as bare null. So a
     * description of Call back prints "description":"Call back", while an unset one prints
     * "description":null.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append("\"id\":").append(id != null ? "\"" + id + "\"" : null);
        result.append(",\"party-id\":").append(partyId != null ? "\"" + partyId + "\"" : null);
        result.append(",\"channel-code\":").append(channelCode != null ? "\"" + channelCode + "\"" : null);
        result.append(",\"campaign-code\":").append(campaignCode != null ? "\"" + campaignCode + "\"" : null);
        result.append(",\"status\":").append(status != null ? "\"" + status + "\"" : null);
        result.append(",\"product-code\":").append(productCode != null ? "\"" + productCode + "\"" : null);
        result.append(",\"description\":").append(description != null ? "\"" + description + "\"" : null);
        result.append("}");
        return result.toString();
    }

}
