/*
 * Holds one booking record as thirteen fields: the account, the amount in its own and in local
 * currency, benefit, booking and value dates, branch, currency code, identifier, legal party id,
 * person name, nominal account and purpose code. Setters fill the fields. writeToParcel writes all
 * thirteen, and the Parcel constructor reads them back in the same fixed order, so the two lists
 * must stay aligned. toString renders a JSON-like object and prints both Calendar dates as
 * formatted text in their own time zones.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ForeignBookingItemTN implements IDataObject {

    /**
     * account, amount, amountLocal and legalId are nested objects. They go through ParcelUtil like
     * the strings, and toString embeds them through their own toString.
     */
    private PaymentAccountTN account;
    private CurrencyTN amount;
    private CurrencyTN amountLocal;
    private String benefit;
    /**
     * bookingDate and valueDate are Calendars, so each keeps its own time zone, which toString
     * uses when printing.
     */
    private Calendar bookingDate;
    private String branchId;
    private String currencyCode;
    private String identifier;
    private PartyIdentifierTN legalId;
    private String personName;
    private String nominalAccount;
    private String purposeCode;
    private Calendar valueDate;

    public void setAmount(CurrencyTN amount) {
        this.amount = amount;
    }

    public void setLegalId(PartyIdentifierTN legalId) {
        this.legalId = legalId;
    }

    public void setAccount(PaymentAccountTN account) {
        this.account = account;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public void setBookingDate(Calendar bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setAmountLocal(CurrencyTN amountLocal) {
        this.amountLocal = amountLocal;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setValueDate(Calendar valueDate) {
        this.valueDate = valueDate;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public ForeignBookingItemTN() {
    }

    /**
     * Thirteen reads in the exact order writeToParcel writes. Each is cast to its field's type, so
     * a misaligned order either breaks a cast or fills the wrong field.
     */
    public ForeignBookingItemTN(Parcel in) {
        account = (PaymentAccountTN) ParcelUtil.readObject(in);
        amount = (CurrencyTN) ParcelUtil.readObject(in);
        amountLocal = (CurrencyTN) ParcelUtil.readObject(in);
        benefit = (String) ParcelUtil.readObject(in);
        bookingDate = (Calendar) ParcelUtil.readObject(in);
        branchId = (String) ParcelUtil.readObject(in);
        currencyCode = (String) ParcelUtil.readObject(in);
        identifier = (String) ParcelUtil.readObject(in);
        legalId = (PartyIdentifierTN) ParcelUtil.readObject(in);
        personName = (String) ParcelUtil.readObject(in);
        nominalAccount = (String) ParcelUtil.readObject(in);
        purposeCode = (String) ParcelUtil.readObject(in);
        valueDate = (Calendar) ParcelUtil.readObject(in);

    }

    /**
     * Zero means no file descriptors or other special objects are in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order here defines the parcel layout that the Parcel constructor relies on.
        ParcelUtil.writeObject(out, account);
        ParcelUtil.writeObject(out, amount);
        ParcelUtil.writeObject(out, amountLocal);
        ParcelUtil.writeObject(out, benefit);
        ParcelUtil.writeObject(out, bookingDate);
        ParcelUtil.writeObject(out, branchId);
        ParcelUtil.writeObject(out, currencyCode);
        ParcelUtil.writeObject(out, identifier);
        ParcelUtil.writeObject(out, legalId);
        ParcelUtil.writeObject(out, personName);
        ParcelUtil.writeObject(out, nominalAccount);
        ParcelUtil.writeObject(out, purposeCode);
        ParcelUtil.writeObject(out, valueDate);

    }

    /**
     * Android resolves this public static field by the name CREATOR when it rebuilds an instance
     * from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new ForeignBookingItemTNCreator();

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setNominalAccount(String nominalAccount) {
        this.nominalAccount = nominalAccount;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    @Override
    public String toString() {
        // StringBuilder appends a null object or String as the text null, so unset nested objects
        // and strings print as an unquoted null.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"account\":");
        sb.append(account);
        sb.append(",\"amount\":");
        sb.append(amount);
        sb.append(",\"amount-local\":");
        sb.append(amountLocal);
        sb.append(",\"benefit\":");
        sb.append(benefit != null ? "\"" + benefit + "\"" : null);
        sb.append(",\"booking-date\":");
        if (bookingDate != null) {
            // A new SimpleDateFormat per call means no formatter instance is shared between calls.
            // Locale.US keeps the output independent of the device locale. Setting the calendar's
            // own zone makes the text show its wall-clock time with that zone's offset, for
            // example 14:07:09.042 +0100, rather than the time in the device's default zone.
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            df.setTimeZone(bookingDate.getTimeZone());
            sb.append("\"").append(df.format(bookingDate.getTime())).append("\"");
        } else {
            sb.append("null");
        }
        sb.append(",\"branch-id\":");
        sb.append(branchId != null ? "\"" + branchId + "\"" : null);
        // This key is the literal text that readers of this output see for the currency code.
        sb.append(",\"curency-code\":");
        sb.append(currencyCode != null ? "\"" + currencyCode + "\"" : null);
        sb.append(",\"id\":");
        sb.append(identifier != null ? "\"" + identifier + "\"" : null);
        sb.append(",\"legal-id\":");
        sb.append(legalId);
        sb.append(",\"name\":");
        sb.append(personName != null ? "\"" + personName + "\"" : null);
        sb.append(",\"nominal-account\":");
        sb.append(nominalAccount != null ? "\"" + nominalAccount + "\"" : null);
        sb.append(",\"purpose-code\":");
        sb.append(purposeCode != null ? "\"" + purposeCode + "\"" : null);
        sb.append(",\"value-date\":");
        if (valueDate != null) {
            // Same pattern as bookingDate, applied in valueDate's own time zone. A null valueDate
            // prints as null.
            DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            df.setTimeZone(valueDate.getTimeZone());
            sb.append("\"").append(df.format(valueDate.getTime())).append("\"");
        } else {
            sb.append("null");
        }
        sb.append("}");
        return sb.toString();
    }
}
