/*
 * Carries four nullable strings for a campaign resource through an Android Parcel and renders them
 * as an object-shaped string. Only setters are declared, so outside code can set the values but
 * reads them back only through the Parcel or toString. The Parcel constructor reads in the exact
 * order writeToParcel writes: campaignCode, campaignEndDate, campaignImage, imageCulture.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * CampaignResourceInfoTN
 */

public class CampaignResourceInfoTN implements IDataObject {

    public static final Parcelable.Creator CREATOR = new CampaignResourceInfoTNCreator();

    /**
     * Campaign Code.
     */
    private String campaignCode;

    /**
     * Campaign End Date.
     */
    private String campaignEndDate;

    /**
     * Campaign Image.
     */
    private String campaignImage;

    /**
     * Image Culture.
     */
    private String imageCulture;

    //********************************************
    // Constructor(s)
    //********************************************
    /**
     * Empty constructor.
     */
    public CampaignResourceInfoTN() {
        //noop.
    }

    /**
     * CampaignResourceInfoTN constructor.
     *
     * @param in a parcel where state of the object has been serialized.
     */
    public CampaignResourceInfoTN(final Parcel in) {
        // A change to this order must be matched in writeToParcel, since each read takes the next
        // value written; a non-String value throws ClassCastException.
        campaignCode = (String) ParcelUtil.readObject(in);
        // The end date stays the raw string received; nothing in this class parses or checks it as
        // a date.
        campaignEndDate = (String) ParcelUtil.readObject(in);
        campaignImage = (String) ParcelUtil.readObject(in);
        imageCulture = (String) ParcelUtil.readObject(in);
    }

    //********************************************
    // Getters and Setters
    //********************************************
    public final void setCampaignCode(final String value) {
        this.campaignCode = value;
    }

    public final void setCampaignEndDate(final String value) {
        this.campaignEndDate = value;
    }

    public final void setCampaignImage(final String value) {
        this.campaignImage = value;
    }

    public final void setImageCulture(final String value) {
        this.imageCulture = value;
    }

    //********************************************
    // Override(s)
    //********************************************
    @Override
    public int describeContents() {
        // 0 marks the written contents as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        ParcelUtil.writeObject(dest, campaignCode);
        ParcelUtil.writeObject(dest, campaignEndDate);
        ParcelUtil.writeObject(dest, campaignImage);
        ParcelUtil.writeObject(dest, imageCulture);
    }

    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder();

        str.append("{");

        String value = "";
        str.append("\"campaign-code\":");
        // A set field is quoted without escaping and a null one prints as bare null. With
        // campaignImage "a.png" and the others null, the result is
        // {"campaign-code":null,"campaign-end-date":null,"campaign-image":"a.png","image-culture":null}.
        value = null != campaignCode ? "\"" + campaignCode + "\"" : null;
        str.append(value);

        str.append(",\"campaign-end-date\":");
        value = null != campaignEndDate ? "\"" + campaignEndDate + "\"" : null;
        str.append(value);

        str.append(",\"campaign-image\":");
        value = null != campaignImage ? "\"" + campaignImage + "\"" : null;
        str.append(value);

        str.append(",\"image-culture\":");
        value = null != imageCulture ? "\"" + imageCulture + "\"" : null;
        str.append(value);

        str.append("}");

        return str.toString();
    }
}
