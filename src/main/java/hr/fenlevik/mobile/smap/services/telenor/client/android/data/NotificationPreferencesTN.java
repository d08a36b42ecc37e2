/*
 * Holds a customer's notification settings: three number strings and a list of per-service
 * NotificationPreferenceTN entries. It can be printed as JSON-like text and moved through an
 * Android Parcel. Instances start empty and are filled by setters or by the Parcel constructor.
 * writeToParcel and the Parcel constructor must keep the same field order, and the list travels as
 * a count followed by each entry written as its own object.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class NotificationPreferencesTN implements IDataObject {

    private String  customerNumber;
    private String  preferenceCustomerNumber;
    private String  preferenceUserNumber;
    private ArrayList<NotificationPreferenceTN>  servicePreferences;

    public NotificationPreferencesTN() {

    }

    /**
     * Creates and keeps an empty list in place of null, so toString and writeToParcel always see a
     * list and callers can add entries to the returned list.
     */
    public final ArrayList<NotificationPreferenceTN> getServicePreferences() {
        if (this.servicePreferences == null) {
            this.servicePreferences = new ArrayList();
        }
        return this.servicePreferences;
    }

    public final void setCustomerNumber(final String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public final void setServicePreferences(final ArrayList<NotificationPreferenceTN> servicePreferences) {
        this.servicePreferences = servicePreferences;
    }

    public final void setPreferenceCustomerNumber(final String preferenceCustomerNumber) {
        this.preferenceCustomerNumber = preferenceCustomerNumber;
    }

    public final void setPreferenceUserNumber(final String preferenceUserNumber) {
        this.preferenceUserNumber = preferenceUserNumber;
    }

    /**
     * Nested entries print through the list's toString, which calls each
     * NotificationPreferenceTN.toString and so embeds an array of objects; a null number field
     * prints as a bare null.
     */
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("\"customer-number\":");
        stringBuilder.append((this.customerNumber != null)? ("\"" + this.customerNumber + "\"") : null);
        stringBuilder.append(",");
        stringBuilder.append("\"preference-customer-number\":");
        stringBuilder.append((this.preferenceCustomerNumber != null)? ("\"" + this.preferenceCustomerNumber + "\"") : null);
        stringBuilder.append(",");
        stringBuilder.append("\"preference-user-number\":");
        stringBuilder.append((this.preferenceUserNumber != null)? ("\"" + this.preferenceUserNumber + "\"") : null);
        stringBuilder.append(",");
        stringBuilder.append("\"service-preferences\":");
        stringBuilder.append(this.getServicePreferences());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Static CREATOR that Android looks up to recreate this type from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new NotificationPreferencesTNCreator();

    /**
     * Field order mirrors writeToParcel. The Integer read first gives the capacity and the number
     * of entries to read, and Class.cast throws ClassCastException if a slot holds some other
     * non-null type.
     */
    public NotificationPreferencesTN(final Parcel parcel) {
        this.customerNumber = (String) ParcelUtil.readObject(parcel);
        this.preferenceCustomerNumber = (String) ParcelUtil.readObject(parcel);
        this.preferenceUserNumber = (String) ParcelUtil.readObject(parcel);

        final int notificationPreferenceCount;
        notificationPreferenceCount = (Integer) ParcelUtil.readObject(parcel);
        this.servicePreferences = new ArrayList<NotificationPreferenceTN>(notificationPreferenceCount);
        for (int index = 0; index < notificationPreferenceCount; ++index) {
            this.servicePreferences.add(NotificationPreferenceTN.class.cast(ParcelUtil.readObject(parcel)));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        ParcelUtil.writeObject(parcel, this.customerNumber);
        ParcelUtil.writeObject(parcel, this.preferenceCustomerNumber);
        ParcelUtil.writeObject(parcel, this.preferenceUserNumber);

        final int notificationPreferenceCount;
        // Reading the size through the getter writes 0 for a list that was never set, keeping the
        // count and the loop in agreement.
        notificationPreferenceCount = this.getServicePreferences().size();
        ParcelUtil.writeObject(parcel, Integer.valueOf(notificationPreferenceCount));
        for (final NotificationPreferenceTN elementNotificationPreference : this.getServicePreferences()) {
            ParcelUtil.writeObject(parcel, elementNotificationPreference);
        }
    }
}
