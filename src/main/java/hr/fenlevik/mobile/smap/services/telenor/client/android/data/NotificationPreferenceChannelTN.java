/*
 * Holds one notification channel preference: a channel number with an enabled flag and a default
 * flag. It is parcelled in a fixed three-field order and prints as JSON-shaped text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class NotificationPreferenceChannelTN implements IDataObject {

    private String channelNumber;
    /**
     * The flags are boxed rather than primitive, so each can also be null. toString prints a null
     * flag as null, and writeToParcel hands it to ParcelUtil unchanged.
     */
    private Boolean isEnabled;
    private Boolean defaultValue;

    public NotificationPreferenceChannelTN() {
    }

    /**
     * Stores the three values exactly as given, with no null checks.
     */
    public NotificationPreferenceChannelTN(String channelNumber, Boolean isEnabled, Boolean defaultValue) {
        this.channelNumber = channelNumber;
        this.isEnabled = isEnabled;
        this.defaultValue = defaultValue;
    }

    /**
     * Reads the channel number, then the enabled flag, then the default flag, in the same order
     * writeToParcel wrote them.
     */
    public NotificationPreferenceChannelTN(Parcel in) {
        channelNumber = (String)ParcelUtil.readObject(in);
        isEnabled = (Boolean)ParcelUtil.readObject(in);
        defaultValue = (Boolean)ParcelUtil.readObject(in);
    }

    /**
     * @return channel-number
     */
    public final String getChannelNumber() {
        return (channelNumber);
    }

    /**
     * @param isEnabled
     */
    public final void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = (isEnabled);
    }

    /**
     * @param channelNumber
     */
    public final void setChannelNumber(String channelNumber) {
        this.channelNumber = (channelNumber);
    }

    /**
     * @return is-enabled
     */
    public final Boolean getIsEnabled() {
        return (isEnabled);
    }

    /**
     * @param defaultValue
     */
    public final void setDefaultValue(Boolean defaultValue) {
        this.defaultValue = (defaultValue);
    }

    /**
     * @return default-value
     */
    public final Boolean getDefaultValue() {
        return (defaultValue);
    }

    @Override
    public int describeContents() {
        return (0);
    }

    /**
     * JSON format of this object.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"channel-number\":").append(channelNumber != null ? "\"" + channelNumber + "\"" : null);
        // The Boolean is appended unquoted, as true, false or null.
        sb.append(",\"is-enabled\":").append(isEnabled);
        sb.append(",\"default-value\":").append(defaultValue);
        sb.append("}");
        return (sb.toString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; flags is not used.
        ParcelUtil.writeObject(dest, channelNumber);
        ParcelUtil.writeObject(dest, isEnabled);
        ParcelUtil.writeObject(dest, defaultValue);
    }

    public static final Parcelable.Creator CREATOR = new NotificationPreferenceChannelTNCreator();
}
