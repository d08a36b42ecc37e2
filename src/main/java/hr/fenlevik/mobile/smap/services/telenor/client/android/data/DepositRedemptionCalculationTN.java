package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Deposit redemption calculation data object.
 * <p/>
 * The class does not specify any thread-safety. The behavior
 * of concurrent access of more than one thread to the same
 * instance is not defined.
 */
public class DepositRedemptionCalculationTN implements IDataObject {

    /**
     * Defines container for creation of instances of the class.
     */
    public final static Parcelable.Creator CREATOR =
            new DepositRedemptionCalculationTNCreator();


    //
    // Members.
    //

    private Double totalAmount = null;

    /**
     * Fields are declared in the order writeToParcel writes them and the parcel constructor reads
     * them.
     */
    private Double amount = null;

    /**
     * Held as an Integer, unlike the currency name, so toString prints it as a bare number without
     * quotes.
     */
    private Integer currencyCode = null;

    private String currency = null;

    private String settlementAccount = null;

    private Integer settlementCurrencyCode = null;

    private String settlementCurrency = null;

    private Double totalInterest = null;

    private Double totalTax = null;

    private Double totalFee = null;

    private String totalFeeCurrency = null;

    /**
     * The last six fields have no initializer. As object fields they still start as null, like the
     * ones above.
     */
    private Double accruedInterest;

    private Double adjustedInterest;

    private Double interestToReverse;

    private Double accruedTax;

    private Double adjustedTax;

    private Double taxToReverse;


    //
    // Constructors.
    //

    /**
     * Creates the instance.
     */
    public DepositRedemptionCalculationTN() {

    }

    /**
     * Creates the instance from a parcel.
     *
     * @param in the parcel to read from.
     */
    public DepositRedemptionCalculationTN(Parcel in) {

        // Reads must follow exactly the order of writeToParcel, one call per field. Adding,
        // removing or moving a field on only one side shifts every later value. A cast below then
        // throws ClassCastException, or a value lands in the wrong field. A null returned by
        // readObject stays null through the cast.
        totalAmount = (Double) ParcelUtil.readObject(in);
        amount = (Double) ParcelUtil.readObject(in);
        currencyCode = (Integer) ParcelUtil.readObject(in);
        currency = (String) ParcelUtil.readObject(in);
        settlementAccount = (String) ParcelUtil.readObject(in);
        settlementCurrencyCode = (Integer) ParcelUtil.readObject(in);
        settlementCurrency = (String) ParcelUtil.readObject(in);
        totalInterest = (Double) ParcelUtil.readObject(in);
        totalTax = (Double) ParcelUtil.readObject(in);
        totalFee = (Double) ParcelUtil.readObject(in);
        totalFeeCurrency = (String) ParcelUtil.readObject(in);
        accruedInterest = (Double) ParcelUtil.readObject(in);
        adjustedInterest = (Double) ParcelUtil.readObject(in);
        interestToReverse = (Double) ParcelUtil.readObject(in);
        accruedTax = (Double) ParcelUtil.readObject(in);
        adjustedTax = (Double) ParcelUtil.readObject(in);
        taxToReverse = (Double) ParcelUtil.readObject(in);
    }


    //
    // Getters.
    //

    /**
     * Getter for the amount.
     *
     * @return the amount.
     */
    public final Double getAmount() {

        return amount;
    }

    /**
     * Getter for the total interest.
     *
     * @return the total interest.
     */
    public final Double getTotalInterest() {

        return totalInterest;
    }


    //
    // Setters.
    //

    /**
     * Setter for the total amount.
     *
     * @param totalAmount the total amount to set.
     */
    public final void setTotalAmount(Double totalAmount) {

        this.totalAmount = totalAmount;
    }

    /**
     * Setter for the currency code.
     *
     * @param currencyCode the currency code to set.
     */
    public final void setCurrencyCode(Integer currencyCode) {

        this.currencyCode = currencyCode;
    }

    /**
     * Setter for the currency.
     *
     * @param currency the currency to set.
     */
    public final void setCurrency(String currency) {

        this.currency = currency;
    }

    /**
     * Getter for the currency.
     *
     * @return the currency.
     */
    public final String getCurrency() {

        return currency;
    }

    /**
     * Setter for the amount.
     *
     * @param amount the amount to set.
     */
    public final void setAmount(Double amount) {

        this.amount = amount;
    }

    /**
     * Setter for the settlement currency code.
     *
     * @param settlementCurrencyCode the settlement currency code to set.
     */
    public final void setSettlementCurrencyCode(Integer settlementCurrencyCode) {

        this.settlementCurrencyCode = settlementCurrencyCode;
    }

    /**
     * Setter for the settlement account.
     *
     * @param settlementAccount the settlement account to set.
     */
    public final void setSettlementAccount(String settlementAccount) {

        this.settlementAccount = settlementAccount;
    }

    /**
     * Setter for the total interest.
     *
     * @param totalInterest the total interest to set.
     */
    public final void setTotalInterest(Double totalInterest) {

        this.totalInterest = totalInterest;
    }

    /**
     * Setter for the settlement currency.
     *
     * @param settlementCurrency the settlement currency to set.
     */
    public final void setSettlementCurrency(String settlementCurrency) {

        this.settlementCurrency = settlementCurrency;
    }

    /**
     * Setter for the total tax.
     *
     * @param totalTax the total tax to set.
     */
    public final void setTotalTax(Double totalTax) {

        this.totalTax = totalTax;
    }

    /**
     * Setter for the total fee currency.
     *
     * @param totalFeeCurrency the total fee currency to set.
     */
    public final void setTotalFeeCurrency(String totalFeeCurrency) {

        this.totalFeeCurrency = totalFeeCurrency;
    }

    /**
     * Setter for the total fee.
     *
     * @param totalFee the total fee to set.
     */
    public final void setTotalFee(Double totalFee) {

        this.totalFee = totalFee;
    }

    /**
     * Setter for accruedInterest
     *
     * @param accruedInterest the accrued interest to set.
     */
    public final void setAccruedInterest(Double accruedInterest) {

        this.accruedInterest = accruedInterest;
    }

    /**
     * Setter for adjustedInterest
     *
     * @param adjustedInterest the adjusted interest to set.
     */
    public final void setAdjustedInterest(Double adjustedInterest) {

        this.adjustedInterest = adjustedInterest;
    }

    /**
     * Setter for interestToReverse
     *
     * @param interestToReverse the interest to reverse to set.
     */
    public final void setInterestToReverse(Double interestToReverse) {

        this.interestToReverse = interestToReverse;
    }

    /**
     * Setter for accruedTax
     *
     * @param accruedTax the accrued tax to set.
     */
    public final void setAccruedTax(Double accruedTax) {

        this.accruedTax = accruedTax;
    }

    /**
     * Setter for adjustedTax
     *
     * @param adjustedTax the adjusted tax to set.
     */
    public final void setAdjustedTax(Double adjustedTax) {

        this.adjustedTax = adjustedTax;
    }

    /**
     * Setter for taxToReverse
     *
     * @param taxToReverse the tax to reverse to set.
     */
    public final void setTaxToReverse(Double taxToReverse) {

        this.taxToReverse = taxToReverse;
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

        // Only the first key has no leading comma. Every later key starts with one, so a field
        // moved to the front must drop its comma.
        str.append("\"total-amount\":");
        if (totalAmount != null) {
            // A new DecimalFormat is made for each value because instances are not safe to share
            // between threads. The pattern gives at least one integer digit, exactly eight
            // decimals and no grouping. US symbols keep the separator a dot whatever the device
            // locale. For example, 1234.5 becomes 1234.50000000 and -0.25 becomes -0.25000000.
            // Extra digits are rounded half-even.
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(totalAmount));
        }
        else {
            str.append("null");
        }

        str.append(",\"amount\":");
        if (amount != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(amount));
        }
        else {
            str.append("null");
        }

        str.append(",\"currency-code\":");
        // StringBuilder appends a null Integer as null and a value such as 42 as 42, unquoted.
        str.append(currencyCode);

        str.append(",\"currency\":");
        // The conditional has type String, so a null currency is appended as the text null. A
        // non-null value is wrapped in quotes as is, with no escaping of characters inside it.
        str.append(currency != null ? "\"" + currency + "\"" : null);

        str.append(",\"settlement-account\":");
        str.append(settlementAccount != null ? "\"" + settlementAccount + "\"" : null);

        str.append(",\"settlement-currency-code\":");
        str.append(settlementCurrencyCode);

        str.append(",\"settlement-currency\":");
        str.append(settlementCurrency != null ? "\"" + settlementCurrency + "\"" : null);

        str.append(",\"total-interest\":");
        if (totalInterest != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(totalInterest));
        }
        else {
            str.append("null");
        }

        str.append(",\"total-tax\":");
        if (totalTax != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(totalTax));
        }
        else {
            str.append("null");
        }

        str.append(",\"total-fee\":");
        if (totalFee != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(totalFee));
        }
        else {
            str.append("null");
        }

        str.append(",\"total-fee-currency\":");
        str.append(totalFeeCurrency != null ? "\"" + totalFeeCurrency + "\"" : null);

        str.append(",\"accured-interest\":");
        if (accruedInterest != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(accruedInterest));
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

        str.append(",\"interest-to-reverse\":");
        if (interestToReverse != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(interestToReverse));
        }
        else {
            str.append("null");
        }

        str.append(",\"accured-tax\":");
        if (accruedTax != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(accruedTax));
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

        str.append(",\"tax-to-reverse\":");
        if (taxToReverse != null) {
            str.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(taxToReverse));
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
        ParcelUtil.writeObject(dest, totalAmount);
        ParcelUtil.writeObject(dest, amount);
        ParcelUtil.writeObject(dest, currencyCode);
        ParcelUtil.writeObject(dest, currency);
        ParcelUtil.writeObject(dest, settlementAccount);
        ParcelUtil.writeObject(dest, settlementCurrencyCode);
        ParcelUtil.writeObject(dest, settlementCurrency);
        ParcelUtil.writeObject(dest, totalInterest);
        ParcelUtil.writeObject(dest, totalTax);
        ParcelUtil.writeObject(dest, totalFee);
        ParcelUtil.writeObject(dest, totalFeeCurrency);
        ParcelUtil.writeObject(dest, accruedInterest);
        ParcelUtil.writeObject(dest, adjustedInterest);
        ParcelUtil.writeObject(dest, interestToReverse);
        ParcelUtil.writeObject(dest, accruedTax);
        ParcelUtil.writeObject(dest, adjustedTax);
        ParcelUtil.writeObject(dest, taxToReverse);
    }

}
