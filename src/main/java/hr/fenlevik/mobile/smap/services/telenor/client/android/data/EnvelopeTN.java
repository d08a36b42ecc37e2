/*
 * Holds one envelope account record in mutable fields and passes it between Android components as
 * a Parcelable. The Parcel constructor and writeToParcel share one layout: each of the twelve
 * fields goes through ParcelUtil in the same fixed order, so the constructor reads back, field by
 * field, what writeToParcel wrote. Every field is a reference type and may be null, including the
 * boxed interestRate and termPeriodQuantity. toString renders the record as JSON-like text,
 * formatting dates and the interest rate in fixed forms that do not depend on the device locale.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * IDataObject supplies the describeContents and writeToParcel contract that this class overrides
 * below, alongside the CREATOR field Android uses to rebuild instances.
 */
public class EnvelopeTN implements IDataObject {

    private String accountNumber;

    private String nickname;

    private String owner;

    private String description;

    private String status;

    /**
     * Kept as a Calendar rather than a plain instant, so toString can format it in the Calendar's
     * own time zone.
     */
    private Calendar openingDate;

    /**
     * Handled the same way as openingDate, both in the parcel layout and in toString.
     */
    private Calendar maturityDate;

    /**
     * Nested record, parcelled through ParcelUtil like the scalar fields; toString embeds its own
     * toString output unquoted.
     */
    private BalancesTN balances;

    /**
     * Boxed, so a missing rate stays null; toString then prints the bare word null instead of a
     * number.
     */
    private Double interestRate;

    private String blob;

    private String termPeriodUnit;

    /**
     * Boxed partner of termPeriodUnit; toString prints it unquoted, or null when unset.
     */
    private Integer termPeriodQuantity;

    /**
     * Leaves every field null; the Parcel constructor calls it first and then assigns each field
     * from the stream.
     */
    public EnvelopeTN() {
        super();
    }

    /**
     * @param source Parcel to read from
     */
    public EnvelopeTN(final Parcel source) {
        // Fields are read in exactly the order writeToParcel writes them, and each cast assumes
        // that order; adding, removing or reordering a field on only one side makes a cast fail or
        // puts values into the wrong fields.
        this();

        this.accountNumber = (String) ParcelUtil.readObject(source);

        this.nickname = (String) ParcelUtil.readObject(source);

        this.owner = (String) ParcelUtil.readObject(source);

        this.description = (String) ParcelUtil.readObject(source);

        this.status = (String) ParcelUtil.readObject(source);

        // Read back as Calendar objects; if the stream is out of step with writeToParcel this cast
        // throws ClassCastException.
        this.openingDate = (Calendar) ParcelUtil.readObject(source);

        this.maturityDate = (Calendar) ParcelUtil.readObject(source);

        // The nested balances record is read as a single object at this point in the layout.
        this.balances = (BalancesTN) ParcelUtil.readObject(source);

        this.interestRate = (Double) ParcelUtil.readObject(source);

        this.blob = (String) ParcelUtil.readObject(source);

        this.termPeriodUnit = (String) ParcelUtil.readObject(source);

        this.termPeriodQuantity = (Integer) ParcelUtil.readObject(source);
    }

    /**
     * @return String
     */
    public final String getAccountNumber() {
        return this.accountNumber;
    }

    /**
     * @param balancesIn BalancesTN
     */
    public final void setBalances(final BalancesTN balancesIn) {
        this.balances = balancesIn;
    }

    /**
     * @param interestRateIn Double
     */
    public final void setInterestRate(final Double interestRateIn) {
        this.interestRate = interestRateIn;
    }

    /**
     * @param termPeriodQuantityIn Integer
     */
    public final void setTermPeriodQuantity(final Integer termPeriodQuantityIn) {
        this.termPeriodQuantity = termPeriodQuantityIn;
    }

    /**
     * @param accountNumberIn String
     */
    public final void setAccountNumber(final String accountNumberIn) {
        this.accountNumber = accountNumberIn;
    }

    /**
     * @param openingDateIn Calendar
     */
    public final void setOpeningDate(final Calendar openingDateIn) {
        this.openingDate = openingDateIn;
    }

    /**
     * @return String
     */
    public final String getNickname() {
        return this.nickname;
    }

    /**
     * @param nicknameIn String
     */
    public final void setNickname(final String nicknameIn) {
        this.nickname = nicknameIn;
    }

    /**
     * @param maturityDateIn Calendar
     */
    public final void setMaturityDate(final Calendar maturityDateIn) {
        this.maturityDate = maturityDateIn;
    }

    /**
     * @return String
     */
    public final String getDescription() {
        return this.description;
    }

    /**
     * @param ownerIn String
     */
    public final void setOwner(final String ownerIn) {
        this.owner = ownerIn;
    }

    /**
     * @return String
     */
    public final String getStatus() {
        return this.status;
    }

    /**
     * @param descriptionIn String
     */
    public final void setDescription(final String descriptionIn) {
        this.description = descriptionIn;
    }

    /**
     * @return Calendar
     */
    public final Calendar getOpeningDate() {
        return this.openingDate;
    }

    /**
     * @param statusIn String
     */
    public final void setStatus(final String statusIn) {
        this.status = statusIn;
    }

    /**
     * @return Calendar
     */
    public final Calendar getMaturityDate() {
        return this.maturityDate;
    }

    /**
     * @param blobIn String
     */
    public final void setBlob(final String blobIn) {
        this.blob = blobIn;
    }

    /**
     * @return BalancesTN
     */
    public final BalancesTN getBalances() {
        return this.balances;
    }

    /**
     * @param termPeriodUnitIn String
     */
    public final void setTermPeriodUnit(final String termPeriodUnitIn) {
        this.termPeriodUnit = termPeriodUnitIn;
    }

    /**
     * @return Double
     */
    public final Double getInterestRate() {
        return this.interestRate;
    }

    /**
     * @return String
     */
    public final String getBlob() {
        return this.blob;
    }

    /**
     * @return String
     */
    public final String getTermPeriodUnit() {
        return this.termPeriodUnit;
    }

    /**
     * @return Integer
     */
    public final Integer getTermPeriodQuantity() {
        return this.termPeriodQuantity;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        // A non-null string field is wrapped in double quotes, while a null one becomes the bare
        // word null: the conditional yields a null String, and StringBuilder appends that as the
        // text null.
        final StringBuilder str = new StringBuilder();

        str.append("{");

        str.append("\"account-number\":");
        str.append(this.accountNumber != null ? "\"" + this.accountNumber + "\"" : null);

        str.append(",\"nickname\":");
        str.append(this.nickname != null ? "\"" + this.nickname + "\"" : null);

        str.append(",\"owner\":");
        str.append(this.owner != null ? "\"" + this.owner + "\"" : null);

        str.append(",\"description\":");
        str.append(this.description != null ? "\"" + this.description + "\"" : null);

        str.append(",\"status\":");
        str.append(this.status != null ? "\"" + this.status + "\"" : null);

        str.append(",\"opening-date\":");
        if (this.openingDate != null)
        {
            // The pattern gives day-month-year, 24-hour time with milliseconds, then a numeric
            // zone offset such as +0100; Locale.US keeps the digits and symbols the same on every
            // device.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            // Without this the formatter would use the default time zone, and the printed
            // wall-clock time could differ from the Calendar's own fields.
            sdf.setTimeZone(openingDate.getTimeZone());
            str.append("\"").append(sdf.format(openingDate.getTime())).append("\"");
        }
        else
        {
            str.append("null");
        }

        str.append(",\"maturity-date\":");
        if (this.maturityDate != null)
        {
            // Uses the same pattern and zone handling as the opening date.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(maturityDate.getTimeZone());
            str.append("\"").append(sdf.format(maturityDate.getTime())).append("\"");
        }
        else
        {
            str.append("null");
        }

        str.append(",\"balances\":");
        // Appends the nested record's toString, or null when it is absent.
        str.append(this.balances);

        str.append(",\"interest-rate\":");
        if (this.interestRate != null)
        {
            // The pattern always prints eight fraction digits, and US symbols make the separator a
            // dot; for example 3.5 prints as 3.50000000 and 0.123456789 rounds to 0.12345679.
            DecimalFormat weDon = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            str.append(weDon.format(interestRate));
        }
        else
        {
            str.append("null");
        }

        str.append(",\"blob\":");
        str.append(this.blob != null ? "\"" + this.blob + "\"" : null);

        str.append(",\"term-period-unit\":");
        str.append(this.termPeriodUnit != null ? "\"" + this.termPeriodUnit + "\"" : null);

        str.append(",\"term-period-quantity\":");
        // The Integer is appended as is, so the value prints unquoted, or null when it is unset.
        str.append(this.termPeriodQuantity);

        str.append("}");

        return str.toString();
    }

    // ==========
    // Parcelable
    // ==========

    /**
     * @return int
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * @param dest  Parcel to write to
     * @param flags Additional flags about how the object should be written
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // This sequence is the parcel layout and must stay in step with the Parcel constructor
        // field by field; flags is not consulted.
        ParcelUtil.writeObject(dest, this.accountNumber);

        ParcelUtil.writeObject(dest, this.nickname);

        ParcelUtil.writeObject(dest, this.owner);

        ParcelUtil.writeObject(dest, this.description);

        ParcelUtil.writeObject(dest, this.status);

        ParcelUtil.writeObject(dest, this.openingDate);

        ParcelUtil.writeObject(dest, this.maturityDate);

        // The nested record is written whole at this point, where the constructor expects it.
        ParcelUtil.writeObject(dest, this.balances);

        ParcelUtil.writeObject(dest, this.interestRate);

        ParcelUtil.writeObject(dest, this.blob);

        ParcelUtil.writeObject(dest, this.termPeriodUnit);

        ParcelUtil.writeObject(dest, this.termPeriodQuantity);
    }

    /**
     * Interface that must be implemented and provided as a public CREATOR field that
     * generates instances of your Parcelable class from a Parcel
     */
    public static final Parcelable.Creator CREATOR = new EnvelopeTNCreator();
}
