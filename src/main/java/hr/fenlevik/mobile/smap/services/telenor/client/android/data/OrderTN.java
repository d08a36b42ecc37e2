/*
 * Holds an order's customer id, type, creation date, status, status time and description, and
 * moves them through an Android Parcel or prints them as JSON-like text. Only statusDate is a
 * Calendar; creationDate is stored and printed as the string it was given. writeToParcel and the
 * Parcel constructor handle the six fields in one fixed order, with statusDate passed to
 * ParcelUtil as an object like the strings.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class OrderTN implements IDataObject {

    private String  customerId;
    private String  orderType;
    private String  creationDate;
    private String  status;
    /**
     * Printed in its own time zone, so the zone stored in this Calendar decides the printed time
     * and offset.
     */
    private Calendar  statusDate;
    private String  description;

    public OrderTN() {

    }

    public final void setCustomerId(final String customerId) {
        this.customerId = customerId;
    }

    public final void setStatusDate(final Calendar statusDate) {
        this.statusDate = statusDate;
    }

    public final void setOrderType(final String orderType) {
        this.orderType = orderType;
    }

    public final void setCreationDate(final String creationDate) {
        this.creationDate = creationDate;
    }

    public final void setStatus(final String status) {
        this.status = status;
    }

    public final void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Builds JSON-like text in field order; a null field prints as a bare null and set strings are
     * quoted without changes.
     */
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("\"customer-id\":");
        stringBuilder.append((this.customerId != null)? ("\"" + this.customerId + "\"") : null);
        stringBuilder.append(",");
        stringBuilder.append("\"order-type\":");
        stringBuilder.append((this.orderType != null)? ("\"" + this.orderType + "\"") : null);
        stringBuilder.append(",");
        stringBuilder.append("\"creation-date\":");
        stringBuilder.append((this.creationDate != null)? ("\"" + this.creationDate + "\"") : null);
        stringBuilder.append(",");
        stringBuilder.append("\"status\":");
        stringBuilder.append((this.status != null)? ("\"" + this.status + "\"") : null);
        stringBuilder.append(",");
        stringBuilder.append("\"status-date\":");
        // The anonymous SimpleDateFormat subclass sets its time zone in an instance initializer,
        // which runs before format is called, and reaches the outer calendar through OrderTN.this.
        // Without it the formatter would use the default zone and shift the printed time. The text
        // reads day-month-year, then hours, minutes, seconds and milliseconds, then the offset,
        // such as 14:07:09.123 +0100 for a calendar one hour east of UTC.
        stringBuilder.append((this.statusDate != null)? "\"" + new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US) {
            {
                this.setTimeZone(OrderTN.this.statusDate.getTimeZone());
            }
        }.format(this.statusDate.getTime()) + "\"" : "null");
        stringBuilder.append(",");
        stringBuilder.append("\"description\":");
        stringBuilder.append((this.description != null)? ("\"" + this.description + "\"") : null);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    public static final Parcelable.Creator CREATOR = new OrderTNCreator();

    /**
     * Reads the six values in writeToParcel's order; the cast expects the fifth slot to hold a
     * Calendar or null.
     */
    public OrderTN(final Parcel parcel) {
        this.customerId = (String) ParcelUtil.readObject(parcel);
        this.orderType = (String) ParcelUtil.readObject(parcel);
        this.creationDate = (String) ParcelUtil.readObject(parcel);
        this.status = (String) ParcelUtil.readObject(parcel);
        this.statusDate = (Calendar) ParcelUtil.readObject(parcel);
        this.description = (String) ParcelUtil.readObject(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        ParcelUtil.writeObject(parcel, this.customerId);
        ParcelUtil.writeObject(parcel, this.orderType);
        ParcelUtil.writeObject(parcel, this.creationDate);
        ParcelUtil.writeObject(parcel, this.status);
        ParcelUtil.writeObject(parcel, this.statusDate);
        ParcelUtil.writeObject(parcel, this.description);
    }
}
