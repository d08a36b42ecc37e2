/*
 * Holds transaction filter criteria (a date range, an amount range, currency and text fields) and
 * carries them between components as a Parcelable. Dates are stored as epoch milliseconds, where
 * zero or less means no bound, and are handed out as new Calendar objects. Amounts are nullable.
 * The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package hr.telleza.android.jimba.telenor.transactions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class FilterData implements Parcelable {

    /**
     * Epoch millisecond bounds; 0, the default, means unset.
     */
    private long dateFrom;
    private long dateTo;
    private Double amountFrom;
    private Double amountTo;
    private String currency;
    private String merchant;
    private String description;
    private String category;
    private String status;
    private String reference;
    private String tag;
    private String note;
    private String payee;

    /**
     * @return dateFrom
     */
    public Calendar getDateFrom() {
        // Zero or negative means no lower bound and yields null. Otherwise the method returns a
        // fresh Calendar in the default time zone, so a caller can change it without affecting
        // this object.
        if (dateFrom <= 0) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateFrom);
        return cal;
    }

    /**
     * @param dateFrom the dateFrom to set
     */
    public void setDateFrom(long dateFrom) {
        this.dateFrom = dateFrom;
    }

    /**
     * @return amountFrom
     */
    public Double getAmountFrom() {
        // Null means no lower amount bound.
        return amountFrom != null ? amountFrom : null;
    }

    /**
     * @param amountFrom the amountFrom to set
     */
    public void setAmountFrom(Double amountFrom) {
        this.amountFrom = amountFrom;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * @return currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @return dateTo
     */
    public Calendar getDateTo() {
        // Same rule as getDateFrom: zero or negative yields null, otherwise a new Calendar.
        if (dateTo <= 0) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateTo);
        return cal;
    }

    /**
     * @param dateTo the dateTo to set
     */
    public void setDateTo(long dateTo) {
        this.dateTo = dateTo;
    }

    /**
     * @return amountTo
     */
    public Double getAmountTo() {
        return amountTo != null ? amountTo : null;
    }

    /**
     * @param amountTo the amountTo to set
     */
    public void setAmountTo(Double amountTo) {
        this.amountTo = amountTo;
    }

    /**
     * @return merchant
     */
    public String getMerchant() {
        return merchant;
    }

    /**
     * @param merchant the merchant to set
     */
    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    /**
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param category the category to set
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return reference
     */
    public String getReference() {
        return reference;
    }

    /**
     * @param reference the reference to set
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * @return status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return note
     */
    public String getNote() {
        return note;
    }

    /**
     * @param tag the tag to set
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * @return tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * @param note the note to set
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * @return payee
     */
    public String getPayee() {
        return payee;
    }

    /**
     * @param payee the payee to set
     */
    public void setPayee(String payee) {
        this.payee = payee;
    }

    public FilterData() {

    }

    /**
     * Reads in write order: two longs, then a presence byte and a double for amountFrom, then
     * currency, then amountTo the same way, then eight strings. For example, with amountFrom null
     * and amountTo 50.0 it reads byte 0, the currency, byte 1, then 50.0.
     */
    protected FilterData(Parcel in) {
        dateFrom = in.readLong();
        dateTo = in.readLong();
        amountFrom = in.readByte() == 0 ? null : in.readDouble();
        currency = in.readString();
        amountTo = in.readByte() == 0 ? null : in.readDouble();
        merchant = in.readString();
        description = in.readString();
        category = in.readString();
        status = in.readString();
        reference = in.readString();
        tag = in.readString();
        note = in.readString();
        payee = in.readString();
    }

    public static final Creator CREATOR = new TransactionFilterCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dateFrom);
        dest.writeLong(dateTo);
        // A presence byte comes before each nullable amount: 0 means null with no double after it,
        // and 1 is followed by the value.
        if (amountFrom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(amountFrom);
        }
        // currency is written between the two amounts, an order the Parcel constructor repeats.
        dest.writeString(currency);
        if (amountTo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(amountTo);
        }
        dest.writeString(merchant);
        dest.writeString(description);
        dest.writeString(category);
        dest.writeString(status);
        dest.writeString(reference);
        dest.writeString(tag);
        dest.writeString(note);
        dest.writeString(payee);
    }
}
