/*
 * Holds one notification preference (a service group's name and number, a numeric threshold and a
 * list of channel entries) and renders it as JSON-like text or carries it through an Android
 * Parcel. Objects are built empty and filled by setters, built by the four-argument constructor,
 * or rebuilt from a Parcel. writeToParcel and the Parcel constructor share one field order, with
 * the channel list sent as a count followed by that many elements, so both sides must change
 * together. toString and writeToParcel reach the list through getChannels, so neither meets a null
 * list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class NotificationPreferenceTN implements IDataObject {

    private String  serviceGroupName;
    private String  serviceGroupNumber;
    private Double  threshold;
    private ArrayList<NotificationPreferenceChannelTN>  channels;

    public NotificationPreferenceTN() {

    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up here; a null list stays null until getChannels runs.
     */
    public NotificationPreferenceTN(final String serviceGroupName, final String serviceGroupNumber, final Double threshold, final ArrayList<NotificationPreferenceChannelTN> channels) {
        this.serviceGroupName = serviceGroupName;
        this.serviceGroupNumber = serviceGroupNumber;
        this.threshold = threshold;
        this.channels = channels;
    }

    public final String getServiceGroupName() {
        return this.serviceGroupName;
    }

    public final void setThreshold(final Double threshold) {
        this.threshold = threshold;
    }

    public final void setServiceGroupName(final String serviceGroupName) {
        this.serviceGroupName = serviceGroupName;
    }

    public final void setChannels(final ArrayList<NotificationPreferenceChannelTN> channels) {
        this.channels = channels;
    }

    public final String getServiceGroupNumber() {
        return this.serviceGroupNumber;
    }

    public final void setServiceGroupNumber(final String serviceGroupNumber) {
        this.serviceGroupNumber = serviceGroupNumber;
    }

    public final Double getThreshold() {
        return this.threshold;
    }

    /**
     * Replaces a null list with a new empty one and keeps it, so callers can add to the returned
     * list and this getter can change the object's state.
     */
    public final ArrayList<NotificationPreferenceChannelTN> getChannels() {
        if (this.channels == null) {
            this.channels = new ArrayList();
        }
        return this.channels;
    }

    /**
     * A null string field appears as a bare null, because appending a null String writes null,
     * while set strings are quoted; channels print through the list's toString as [a, b], or []
     * when empty.
     */
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("\"service-group-name\":");
        stringBuilder.append((this.serviceGroupName != null)? ("\"" + this.serviceGroupName + "\"") : null);
        stringBuilder.append(",");
        stringBuilder.append("\"service-group-number\":");
        stringBuilder.append((this.serviceGroupNumber != null)? ("\"" + this.serviceGroupNumber + "\"") : null);
        stringBuilder.append(",");
        stringBuilder.append("\"threshold\":");
        // The threshold is cut to two decimals, not rounded: FLOOR goes toward negative infinity,
        // so 12.349 gives 12.34 and -0.001 gives -0.01, while #0 keeps one integer digit, so 0.5
        // gives 0.50; the decimal separator follows the default locale.
        stringBuilder.append((this.threshold != null)? new DecimalFormat("#0.00") {
            {
                this.setRoundingMode(RoundingMode.FLOOR);
            }
        }.format(this.threshold) : "null");
        stringBuilder.append(",");
        stringBuilder.append("\"notification-preference-channels\":");
        stringBuilder.append(this.getChannels());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Android looks up this static CREATOR field when it must recreate the object from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new NotificationPreferenceTNCreator();

    /**
     * Reads the values in writeToParcel's order; the count read before the loop sets both the list
     * capacity and how many channel entries follow, so a count of 0 gives an empty, non-null list.
     */
    public NotificationPreferenceTN(final Parcel parcel) {
        this.serviceGroupName = (String) ParcelUtil.readObject(parcel);
        this.serviceGroupNumber = (String) ParcelUtil.readObject(parcel);
        this.threshold = (Double) ParcelUtil.readObject(parcel);

        final int notificationPreferenceChannelCount;
        notificationPreferenceChannelCount = (Integer) ParcelUtil.readObject(parcel);
        this.channels = new ArrayList<NotificationPreferenceChannelTN>(notificationPreferenceChannelCount);
        for (int index = 0; index < notificationPreferenceChannelCount; ++index) {
            this.channels.add(NotificationPreferenceChannelTN.class.cast(ParcelUtil.readObject(parcel)));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        ParcelUtil.writeObject(parcel, this.serviceGroupName);
        ParcelUtil.writeObject(parcel, this.serviceGroupNumber);
        ParcelUtil.writeObject(parcel, this.threshold);

        final int notificationPreferenceChannelCount;
        // Using getChannels here means a list that was never set is written as count 0 and reads
        // back as an empty list.
        notificationPreferenceChannelCount = this.getChannels().size();
        ParcelUtil.writeObject(parcel, Integer.valueOf(notificationPreferenceChannelCount));
        for (final NotificationPreferenceChannelTN elementNotificationPreferenceChannel : this.getChannels()) {
            ParcelUtil.writeObject(parcel, elementNotificationPreferenceChannel);
        }
    }
}
