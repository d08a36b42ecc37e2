package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * EntryTN.
 * 
 */
public class EntryTN implements IDataObject {

    /**
     * The creator field.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator CREATOR = new EntryTNCreator();
    /**
     * The id field.
     */
    private String id;
    /**
     * The booking-date field.
     */
    private Calendar bookingDate;
    /**
     * The value-date field.
     */
    private Calendar valueDate;
    /**
     * The credit-debit field.
     */
    private String creditDebit;
    /**
     * The amount field.
     */
    private CurrencyTN amount;
    /**
     * The reversal field.
     */
    private Boolean reversal;
    /**
     * The commision-wavier field.
     */
    private Boolean commissionWaiver;

    /**
     * Class constructor.
     */
    public EntryTN() {

    }

    /**
     * Class constructor with parcel.
     * 
     * @param source
     *            The parcel
     */
    public EntryTN(final Parcel source) {

        // Seven values are read in the same order writeToParcel uses: id, bookingDate, valueDate,
        // creditDebit, amount, reversal, commissionWaiver.
        this.id = (String) ParcelUtil.readObject(source);
        this.bookingDate = (Calendar) ParcelUtil.readObject(source);
        this.valueDate = (Calendar) ParcelUtil.readObject(source);
        this.creditDebit = (String) ParcelUtil.readObject(source);
        // amount is a nested CurrencyTN. The cast throws ClassCastException if another type sits
        // in this slot.
        this.amount = (CurrencyTN) ParcelUtil.readObject(source);
        this.reversal = (Boolean) ParcelUtil.readObject(source);
        this.commissionWaiver = (Boolean) ParcelUtil.readObject(source);
    }

    /**
     * Set method for amount.
     * 
     * @param tamount
     *            The amount
     */
    public final void setAmount(final CurrencyTN tamount) {

        // There are no getters here. Values leave only through writeToParcel and toString.
        this.amount = tamount;
    }

    /**
     * Set method for reversal.
     * 
     * @param treversal
     *            The reversal
     */
    public final void setReversal(final Boolean treversal) {

        this.reversal = treversal;
    }

    /**
     * Set method for id.
     * 
     * @param tid
     *            The id
     */
    public final void setId(final String tid) {

        this.id = tid;
    }

    /**
     * Set method for bookingDate.
     * 
     * @param tbookingDate
     *            The bookingDate
     */
    public final void setBookingDate(final Calendar tbookingDate) {

        this.bookingDate = tbookingDate;
    }

    /**
     * Set method for commissionWaiver.
     * 
     * @param tcommissionWaiver
     *            The commissionWaiver
     */
    public final void setCommissionWaiver(final Boolean tcommissionWaiver) {

        this.commissionWaiver = tcommissionWaiver;
    }

    /**
     * Set method for creditDebit.
     * 
     * @param tcreditDebit
     *            The creditDebit
     */
    public final void setCreditDebit(final String tcreditDebit) {

        this.creditDebit = tcreditDebit;
    }

    /**
     * Set method for valueDate.
     * 
     * @param tvalueDate
     *            The valueDate
     */
    public final void setValueDate(final Calendar tvalueDate) {

        this.valueDate = tvalueDate;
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

        // id field
        sb.append("\"id\":");
        sb.append(this.id == null ? null : '"'
                + this.id + '"');
        // booking-date field
        sb.append(",\"booking-date\":");
        // A null date prints as the bare word null.
        if (this.bookingDate == null) {
            sb.append("null");
        } else {
            // Both dates print as day-month-year, then 24-hour time with milliseconds, then an
            // offset such as +0100. Locale.US keeps the digits fixed, and a fresh formatter per
            // call avoids sharing SimpleDateFormat's mutable state.
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            // Using the calendar's zone makes the printed time and offset match the calendar's own
            // fields rather than the device zone.
            dateFormat.setTimeZone(this.bookingDate.getTimeZone());
            sb.append("\"").append(dateFormat.format(this.bookingDate.getTime())).append("\"");
        }
        // value-date field
        sb.append(",\"value-date\":");
        if (this.valueDate == null) {
            sb.append("null");
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            dateFormat.setTimeZone(this.valueDate.getTimeZone());
            sb.append("\"").append(dateFormat.format(this.valueDate.getTime())).append("\"");
        }
        // credit-debit field
        sb.append(",\"credit-debit\":");
        sb.append(this.creditDebit == null ? null : '"'
                + this.creditDebit + '"');
        // amount field
        sb.append(",\"amount\":");
        // StringBuilder.append(Object) prints amount through its own toString, or null when it is
        // unset.
        sb.append(this.amount);
        // reversal field
        sb.append(",\"reversal\":");
        // Boolean flags print bare, as true, false or null.
        sb.append(this.reversal);
        // commision-wavier field
        sb.append(",\"commision-wavier\":");
        // The key text is commision-wavier, which differs from the field name. Changing it changes
        // the printed output.
        sb.append(this.commissionWaiver);

        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        // Mirrors the constructor's read order. The nested amount is written in its slot between
        // creditDebit and reversal.
        ParcelUtil.writeObject(dest, this.id);
        ParcelUtil.writeObject(dest, this.bookingDate);
        ParcelUtil.writeObject(dest, this.valueDate);
        ParcelUtil.writeObject(dest, this.creditDebit);
        ParcelUtil.writeObject(dest, this.amount);
        ParcelUtil.writeObject(dest, this.reversal);
        ParcelUtil.writeObject(dest, this.commissionWaiver);
    }
}
