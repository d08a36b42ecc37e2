package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * EnableLinkTN.
 * 
 */
public class EnableLinkTN implements IDataObject {

    /**
     * The creator field.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator CREATOR = new EnableLinkTNCreator();
    /**
     * The enabled-link field.
     */
    private Boolean enabledLink;
    /**
     * The link-value field.
     */
    private String linkValue;

    /**
     * Class constructor.
     */
    public EnableLinkTN() {

    }

    /**
     * Class constructor with parcel.
     * 
     * @param source
     *            The parcel
     */
    public EnableLinkTN(final Parcel source) {

        // enabledLink is read first, then linkValue, matching the order writeToParcel writes them.
        this.enabledLink = (Boolean) ParcelUtil.readObject(source);
        this.linkValue = (String) ParcelUtil.readObject(source);
    }

    /**
     * Get method for enabledLink.
     * 
     * @return The enabledLink
     */
    public final Boolean getEnabledLink() {

        return this.enabledLink;
    }

    /**
     * Set method for enabledLink.
     * 
     * @param tenabledLink
     *            The enabledLink
     */
    public final void setEnabledLink(final Boolean tenabledLink) {

        this.enabledLink = tenabledLink;
    }

    /**
     * Set method for linkValue.
     * 
     * @param tlinkValue
     *            The linkValue
     */
    public final void setLinkValue(final String tlinkValue) {

        this.linkValue = tlinkValue;
    }

    /**
     * Get method for linkValue.
     * 
     * @return The linkValue
     */
    public final String getLinkValue() {

        return this.linkValue;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("{");

        // enabled-link field
        sb.append("\"enabled-link\":");
        // The Boolean prints bare, as true, false or null, without quotes.
        sb.append(this.enabledLink);
        // link-value field
        sb.append(",\"link-value\":");
        // A string value is quoted. A null stays the bare word null.
        sb.append(this.linkValue == null ? null : '"'
                + this.linkValue + '"');

        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        // Keep this order in step with the Parcel constructor.
        ParcelUtil.writeObject(dest, this.enabledLink);
        ParcelUtil.writeObject(dest, this.linkValue);
    }
}
