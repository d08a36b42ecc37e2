package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Deposit termination data object.
 * <p/>
 * The class does not specify any thread-safety. The behavior
 * of concurrent access of more than one thread to the same
 * instance is not defined.
 */
public class DepositTerminationTN implements IDataObject {

    /**
     * Defines container for creation of instances of the class.
     */
    public final static Parcelable.Creator CREATOR =
            new DepositTerminationTNCreator();


    //
    // Members.
    //

    private String arrangementNumber = null;

    /**
     * Fields are declared in the order writeToParcel writes them and the parcel constructor reads
     * them.
     */
    private Double earlyWithdrawalMaximum = null;

    private Double interestToReverse = null;

    private Double taxToReverse = null;

    private Double adjustedInterest = null;

    private Double adjustedTax = null;

    private Double accruedInterest = null;

    private Double accruedTax = null;

    private Double amountInLclCurrency = null;


    //
    // Constructors.
    //

    /**
     * Creates the instance.
     */
    public DepositTerminationTN() {

    }

    /**
     * Creates the instance from a parcel.
     *
     * @param in the parcel to read from.
     */
    public DepositTerminationTN(Parcel in) {

        // Reads must follow exactly the order of writeToParcel, one call per field. Moving, adding
        // or removing a field on only one side shifts every later value. A cast then throws
        // ClassCastException, or a value lands in the wrong field. A null returned by readObject
        // stays null through the cast.
        arrangementNumber = (String) ParcelUtil.readObject(in);
        earlyWithdrawalMaximum = (Double) ParcelUtil.readObject(in);
        interestToReverse = (Double) ParcelUtil.readObject(in);
        taxToReverse = (Double) ParcelUtil.readObject(in);
        adjustedInterest = (Double) ParcelUtil.readObject(in);
        adjustedTax = (Double) ParcelUtil.readObject(in);
        accruedInterest = (Double) ParcelUtil.readObject(in);
        accruedTax = (Double) ParcelUtil.readObject(in);
        amountInLclCurrency = (Double) ParcelUtil.readObject(in);

    }


    //
    // Setters.
    //

    /**
     * Setter for earlyWithdrawalMaximum.
     *
     * @param earlyWithdrawalMaximum the early withdrawal maximum to set.
     */
    public final void setEarlyWithdrawalMaximum(Double earlyWithdrawalMaximum) {

        this.earlyWithdrawalMaximum = earlyWithdrawalMaximum;
    }

    /**
     * Setter for arrangementNumber.
     *
     * @param arrangementNumber the arrangement number to set.
     */
    public final void setArrangementNumber(String arrangementNumber) {

        this.arrangementNumber = arrangementNumber;
    }

    /**
     * Setter for interestToReverse.
     *
     * @param interestToReverse the interest to reverse to set.
     */
    public final void setInterestToReverse(Double interestToReverse) {

        this.interestToReverse = interestToReverse;
    }

    /**
     * Setter for taxToReverse.
     *
     * @param taxToReverse the tax to reverse to set.
     */
    public final void setTaxToReverse(Double taxToReverse) {

        this.taxToReverse = taxToReverse;
    }

    /**
     * Setter for adjustedInterest.
     *
     * @param adjustedInterest the adjusted interest to set.
     */
    public final void setAdjustedInterest(Double adjustedInterest) {

        this.adjustedInterest = adjustedInterest;
    }

    /**
     * Setter for adjustedTax.
     *
     * @param adjustedTax the adjusted tax to set.
     */
    public final void setAdjustedTax(Double adjustedTax) {

        this.adjustedTax = adjustedTax;
    }

    /**
     * Setter for accruedInterest.
     *
     * @param accruedInterest the accrued interest to set.
     */
    public final void setAccruedInterest(Double accruedInterest) {

        this.accruedInterest = accruedInterest;
    }

    /**
     * Setter for accruedTax.
     *
     * @param accruedTax the accrued tax to set.
     */
    public final void setAccruedTax(Double accruedTax) {

        this.accruedTax = accruedTax;
    }

    /**
     * Setter for amountInLclCurrency.
     *
     * @param amountInLclCurrency the amount in local currency to set.
     */
    public final void setAmountInLclCurrency(Double amountInLclCurrency) {

        this.amountInLclCurrency = amountInLclCurrency;
    }


    //
    // IDataObject implementation.
    //

    /*
     * (non-Javadoc)
     * @see hr.telleza.android.stub.IDataObject#describeContents()
     */
    @Override
    public int describeContents() {

        // No file descriptors or other special objects are written, so the content flags are 0.
        return 0;
    }

    /*
     * (non-Javadoc)
     * @see hr.telleza.android.stub.IDataObject#toString()
     */
    @Override
    public String toString() {

        // Builds JSON-like text with hyphenated keys in field order. Every key is always present,
        // and an unset field shows as a bare null.
        StringBuilder str = new StringBuilder();

        str.append("{");

        str.append("\"arrangement-number\":");
        // The conditional has type String, so a null number is appended as the text null. A
        // non-null value is put between quotes as is, with no escaping.
        str.append(arrangementNumber != null ? "\"" + arrangementNumber + "\"" : null);

        str.append(",\"early-withdrawal-maximum\":");
        if (earlyWithdrawalMaximum != null) {
            // A new DecimalFormat is made for each value because instances are not safe to share
            // between threads. The result has exactly eight decimals, no grouping and always a dot
            // separator. For example, 1500.0 becomes 1500.00000000.
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(earlyWithdrawalMaximum));
        }
        else {
            str.append("null");
        }

        str.append(",\"interest-to-reverse\":");
        if (interestToReverse != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(interestToReverse));
        }
        else {
            str.append("null");
        }

        str.append(",\"tax-to-reverse\":");
        if (taxToReverse != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(taxToReverse));
        }
        else {
            str.append("null");
        }

        str.append(",\"adjusted-interest\":");
        if (adjustedInterest != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(adjustedInterest));
        }
        else {
            str.append("null");
        }

        str.append(",\"adjusted-tax\":");
        if (adjustedTax != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(adjustedTax));
        }
        else {
            str.append("null");
        }

        str.append(",\"accrued-interest\":");
        if (accruedInterest != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(accruedInterest));
        }
        else {
            str.append("null");
        }

        str.append(",\"accrued-tax\":");
        if (accruedTax != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(accruedTax));
        }
        else {
            str.append("null");
        }

        str.append(",\"amount-in-lcl-currency\":");
        if (amountInLclCurrency != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(amountInLclCurrency));
        }
        else {
            str.append("null");
        }

        str.append("}");

        return str.toString();

    }

    /*
     * (non-Javadoc)
     * @see hr.telleza.android.stub.IDataObject#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order must stay in step with the parcel constructor; any change here needs the
        // same change there.
        ParcelUtil.writeObject(dest, arrangementNumber);
        ParcelUtil.writeObject(dest, earlyWithdrawalMaximum);
        ParcelUtil.writeObject(dest, interestToReverse);
        ParcelUtil.writeObject(dest, taxToReverse);
        ParcelUtil.writeObject(dest, adjustedInterest);
        ParcelUtil.writeObject(dest, adjustedTax);
        ParcelUtil.writeObject(dest, accruedInterest);
        ParcelUtil.writeObject(dest, accruedTax);
        ParcelUtil.writeObject(dest, amountInLclCurrency);

    }

}
