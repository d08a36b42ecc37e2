/*
 * Carries a lead id, a lead identifier and a channel code as three nullable strings. They are
 * filled through setters and, since the class has no getters, leave the object only through
 * writeToParcel or toString. The Parcel constructor reads the strings in exactly the order
 * writeToParcel writes them.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Contains information about specific lead.
 */
public class QualifyLeadTN implements IDataObject {

    //<editor-fold desc="Serialization stuff">
    
    public static final Parcelable.Creator<QualifyLeadTN> CREATOR = new QualifyLeadTNCreator();

    public QualifyLeadTN() {
    }

    /**
     * Each read takes the next value in the Parcel, so swapping two reads, or adding a field to
     * one method but not the other, would shift every later value into the wrong field.
     */
    public QualifyLeadTN(Parcel parcel) {
        id = (String) ParcelUtil.readObject(parcel);
        leadId = (String) ParcelUtil.readObject(parcel);
        channelCode = (String) ParcelUtil.readObject(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, id);
        ParcelUtil.writeObject(parcel, leadId);
        ParcelUtil.writeObject(parcel, channelCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //</editor-fold>
    
    private String id;

    /**
     * Lead identifier
     */
    private String leadId;

    private String channelCode;

    public final void setId(String value) {
        this.id = value;
    }

    public final void setLeadId(String value) {
        this.leadId = value;
    }

    public final void setChannelCode(String value) {
        this.channelCode = value;
    }

    /**
     * Builds a JSON-like string. A null field prints as bare null because the conditional yields a
     * null String, which StringBuilder appends as the text null.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append("\"id\":").append(id != null ? "\"" + id + "\"" : null);
        result.append(",\"lead-id\":").append(leadId != null ? "\"" + leadId + "\"" : null);
        result.append(",\"channel-code\":").append(channelCode != null ? "\"" + channelCode + "\"" : null);
        result.append("}");
        return result.toString();
    }
}
