/*
 * Describes an order built around a credit transfer, with schedule fields for quantity, interval,
 * day of month, month, duration and start and end dates. It flattens into a Parcel using the
 * Parcel's own methods rather than ParcelUtil. Strings go through writeString, the transfer and
 * both Calendar dates through writeValue, and each Integer through a presence byte followed by the
 * int when present. The Parcel constructor reads the same twelve fields in the same order, so a
 * change on one side must be made at the same place on the other.
 */
package hr.telleza.android.jimba.telenor.payments.model;

import android.os.Parcel;
import android.os.Parcelable;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CustomerOrderCreditTransferTN;

import java.util.Calendar;

public class StandingOrder implements Parcelable {

    private String name;
    private String description;
    private String reference;
    private CustomerOrderCreditTransferTN transfer;
    /**
     * These schedule numbers are boxed Integers, so each can be null; writeToParcel records that
     * with a flag byte.
     */
    private Integer quantity;
    private Integer interval;
    private Integer dayOfMonth;
    private Integer month;
    private String notes;
    private Integer duration;
    private Calendar startDate;
    private Calendar endDate;

    public final String getDescription() {
        return description;
    }

    public final void setTransfer(CustomerOrderCreditTransferTN transfer) {
        this.transfer = transfer;
    }

    public final void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public final String getReference() {
        return reference;
    }

    public final CustomerOrderCreditTransferTN getTransfer() {
        return transfer;
    }

    public final void setInterval(Integer interval) {
        this.interval = interval;
    }

    public final void setDayOfMonth(Integer dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public final void setMonth(Integer month) {
        this.month = month;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public final void setDuration(Integer duration) {
        this.duration = duration;
    }

    public final Integer getQuantity() {
        return quantity;
    }

    public final Integer getInterval() {
        return interval;
    }

    public final Integer getDayOfMonth() {
        return dayOfMonth;
    }

    public final Integer getMonth() {
        return month;
    }

    public final String getNotes() {
        return notes;
    }

    public final Integer getDuration() {
        return duration;
    }

    public final Calendar getStartDate() {
        return startDate;
    }

    public final Calendar getEndDate() {
        return endDate;
    }

    public StandingOrder() {

    }

    /**
     * Protected, so code outside this package and its subclasses cannot call it directly. It
     * rebuilds an order from data produced by writeToParcel, reading each value at the place it
     * was written.
     */
    protected StandingOrder(Parcel source) {
        name = source.readString();
        description = source.readString();
        reference = source.readString();
        // readValue reads the type tag writeValue stored and then the value; the class loader
        // given here is used to find the value's class when it is rebuilt.
        transfer = (CustomerOrderCreditTransferTN) source.readValue(CustomerOrderCreditTransferTN.class.getClassLoader());
        // Reads the presence byte first: 0x00 yields null and no int is consumed, and any other
        // byte is followed by the int. For quantity 12 the Parcel holds 0x01 then 12; for null it
        // holds only 0x00.
        quantity = source.readByte() == 0x00 ? null : source.readInt();
        interval = source.readByte() == 0x00 ? null : source.readInt();
        dayOfMonth = source.readByte() == 0x00 ? null : source.readInt();
        month = source.readByte() == 0x00 ? null : source.readInt();
        notes = source.readString();
        duration = source.readByte() == 0x00 ? null : source.readInt();
        // Calendar is Serializable, so writeValue stores it through Java serialization and
        // readValue rebuilds it; a null date stays null.
        startDate = (Calendar) source.readValue(Calendar.class.getClassLoader());
        endDate = (Calendar) source.readValue(Calendar.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(reference);
        dest.writeValue(transfer);
        // Writes the presence flag the constructor checks: 0x00 alone for null, or 0x01 then the
        // int. Unboxing happens only in the else branch, so a null never reaches writeInt.
        if (quantity == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(quantity);
        }
        if (interval == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(interval);
        }
        if (dayOfMonth == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(dayOfMonth);
        }
        if (month == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(month);
        }
        dest.writeString(notes);
        if (duration == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(duration);
        }
        dest.writeValue(startDate);
        dest.writeValue(endDate);
    }

    /**
     * Android looks up this field by the exact name CREATOR to rebuild orders from a Parcel.
     */
    public static final Parcelable.Creator<StandingOrder> CREATOR = new StandingOrderCreator();
}
