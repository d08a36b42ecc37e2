/*
 * Holds a set of amount, rate, term and fee values together with a row list and a per-tier list,
 * and converts them to a JSON-like string and to an Android Parcel. writeToParcel and the Parcel
 * constructor walk the same fixed sequence of values, with each list sent as a count followed by
 * its elements. Any change must therefore be made at the same position in both. toString prints
 * the Double fields with a fixed eight-decimal pattern and everything else through plain quoting
 * or its own toString. The two list getters create empty lists on demand, so neither method needs
 * a null check.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class InstallmentCalculationTN implements IDataObject {
    private ProductInfoTN productInfo;
    public final ProductInfoTN getProductInfo() {return productInfo;}
    public final void setProductInfo(ProductInfoTN _productInfo) {productInfo = _productInfo;}
    
    private CurrencyTN amount;
    public final CurrencyTN getAmount() {return amount;}
    public final void setAmount(CurrencyTN _amount) {amount = _amount;}
    
    private CurrencyTN amountInIndexationCurrency;
    public final void setAmountInIndexationCurrency(CurrencyTN _amountInIndexationCurrency) {amountInIndexationCurrency = _amountInIndexationCurrency;}
    
    private CurrencyTN amountInLocalCurrency;
    public final void setAmountInLocalCurrency(CurrencyTN _amountInLocalCurrency) {amountInLocalCurrency = _amountInLocalCurrency;}
    public final CurrencyTN getAmountInLocalCurrency() {return amountInLocalCurrency;}
    
    private java.lang.Double totalInterest;
    public final void setTotalInterest(Double _totalInterest) {totalInterest = _totalInterest;}
    public final Double getTotalInterest() {return totalInterest;}
    
    private SimpleTimePeriodTN term;
    public final SimpleTimePeriodTN getTerm() {return term;}
    public final void setTerm(SimpleTimePeriodTN _term) {term = _term;}
    
    private java.util.ArrayList rows;
    /**
     * Returns a stored empty list when the field is null, so an unset list prints as [] and is
     * parcelled as a count of 0. getInterestRatesByTier works the same way.
     */
    public final ArrayList getRows() {if (rows == null) { rows = new java.util.ArrayList(); } return rows;}
    public final void setRows(ArrayList _rows) {rows = _rows;}
    
    private java.lang.Double eir;
    public final void setEir(Double _eir) {eir = _eir;}
    public final Double getEir() {return eir;}
    
    private EirTN interestRate;
    public final void setInterestRate(EirTN _interestRate) {interestRate = _interestRate;}
    public final EirTN getInterestRate() {return interestRate;}
    
    private CurrencyTN monthlyPayment;
    public final void setMonthlyPayment(CurrencyTN _monthlyPayment) {monthlyPayment = _monthlyPayment;}
    public final CurrencyTN getMonthlyPayment() {return monthlyPayment;}
    
    private java.lang.Double fee;
    public final void setFee(Double _fee) {fee = _fee;}
    public final Double getFee() {return fee;}
    
    private java.lang.Integer totalInstallments;
    public final void setTotalInstallments(Integer _totalInstallments) {totalInstallments = _totalInstallments;}
    public final Integer getTotalInstallments() {return totalInstallments;}
    
    private java.lang.Double basicInterestFixedRatePercentage;
    public final void setBasicInterestFixedRatePercentage(Double _basicInterestFixedRatePercentage) {basicInterestFixedRatePercentage = _basicInterestFixedRatePercentage;}
    public final Double getBasicInterestFixedRatePercentage() {return basicInterestFixedRatePercentage;}
    
    private java.lang.String basicInterestFixedRateUnitOfTime;
    public final void setBasicInterestFixedRateUnitOfTime(String _basicInterestFixedRateUnitOfTime) {basicInterestFixedRateUnitOfTime = _basicInterestFixedRateUnitOfTime;}
    public final String getBasicInterestFixedRateUnitOfTime() {return basicInterestFixedRateUnitOfTime;}
    
    private java.lang.Double basicInterestReferentRatePercentage;
    public final void setBasicInterestReferentRatePercentage(Double _basicInterestReferentRatePercentage) {basicInterestReferentRatePercentage = _basicInterestReferentRatePercentage;}
    public final Double getBasicInterestReferentRatePercentage() {return basicInterestReferentRatePercentage;}
    
    private java.lang.String basicInterestReferentRateUnitOfTime;
    public final void setBasicInterestReferentRateUnitOfTime(String _basicInterestReferentRateUnitOfTime) {basicInterestReferentRateUnitOfTime = _basicInterestReferentRateUnitOfTime;}
    public final String getBasicInterestReferentRateUnitOfTime() {return basicInterestReferentRateUnitOfTime;}
    
    private java.lang.String basicInterestReferentRateName;
    public final void setBasicInterestReferentRateName(String _basicInterestReferentRateName) {basicInterestReferentRateName = _basicInterestReferentRateName;}
    public final String getBasicInterestReferentRateName() {return basicInterestReferentRateName;}
    
    private CurrencyTN creditBureauFee;
    public final void setCreditBureauFee(CurrencyTN _creditBureauFee) {creditBureauFee = _creditBureauFee;}
    public final CurrencyTN getCreditBureauFee() {return creditBureauFee;}
    
    private java.util.ArrayList interestRatesByTier;
    public final ArrayList getInterestRatesByTier() {if (interestRatesByTier == null) { interestRatesByTier = new java.util.ArrayList(); } return interestRatesByTier;}
    public final void setInterestRatesByTier(ArrayList _interestRatesByTier) {interestRatesByTier = _interestRatesByTier;}
    
    /**
     * hasInterestRatesByTier is stored on its own and is not derived from whether the tier list is
     * empty. The flag and the list are written to the parcel independently.
     */
    private java.lang.Boolean hasInterestRatesByTier;
    private java.lang.Double insuranceAmount;
    public final void setHasInterestRatesByTier(Boolean _hasInterestRatesByTier) {hasInterestRatesByTier = _hasInterestRatesByTier;}
    
    /**
     * Under the Parcelable contract, zero means the flattened form holds no special objects such
     * as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    public InstallmentCalculationTN() {}

    /**
     * Double fields are printed unquoted through DecimalFormat with pattern 0.00000000 and US
     * symbols. So 7.5 becomes 7.50000000, with a dot separator and no grouping whatever the device
     * locale, and a null Double prints null. Strings are quoted, objects and lists use their own
     * toString, and totalInstallments and hasInterestRatesByTier print as plain values.
     * insuranceAmount does not appear in this output.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"product-info\":");builder.append(productInfo);
        builder.append(",\"amount\":");builder.append(amount);
        builder.append(",\"amount-in-indexation-currency\":");builder.append(amountInIndexationCurrency);
        builder.append(",\"amount-in-local-currency\":");builder.append(amountInLocalCurrency);
        // A new DecimalFormat is built for each Double field on every call. Values with more than
        // eight decimals are rounded, so 0.123456789 prints as 0.12345679.
        builder.append(",\"total-interest\":");builder.append(this.totalInterest != null ? new java.text.DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.totalInterest) : "null");
        builder.append(",\"term\":");builder.append(term);
        builder.append(",\"rows\":");builder.append(getRows());
        builder.append(",\"eir\":");builder.append(this.eir != null ? new java.text.DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.eir) : "null");
        builder.append(",\"interest-rate\":");builder.append(interestRate);
        builder.append(",\"monthly-payment\":");builder.append(monthlyPayment);
        builder.append(",\"fee\":");builder.append(this.fee != null ? new java.text.DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.fee) : "null");
        builder.append(",\"total-installments\":");builder.append(this.totalInstallments);
        builder.append(",\"basic-interest-fixed-rate-percentage\":");builder.append(this.basicInterestFixedRatePercentage != null ? new java.text.DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.basicInterestFixedRatePercentage) : "null");
        builder.append(",\"basic-interest-fixed-rate-unit-of-time\":");builder.append(this.basicInterestFixedRateUnitOfTime != null ? "\"" + this.basicInterestFixedRateUnitOfTime + "\"" : null);
        builder.append(",\"basic-interest-referent-rate-percentage\":");builder.append(this.basicInterestReferentRatePercentage != null ? new java.text.DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(this.basicInterestReferentRatePercentage) : "null");
        builder.append(",\"basic-interest-referent-rate-unit-of-time\":");builder.append(this.basicInterestReferentRateUnitOfTime != null ? "\"" + this.basicInterestReferentRateUnitOfTime + "\"" : null);
        builder.append(",\"basic-interest-referent-rate-name\":");builder.append(this.basicInterestReferentRateName != null ? "\"" + this.basicInterestReferentRateName + "\"" : null);
        builder.append(",\"credit-bureau-fee\":");builder.append(creditBureauFee);
        builder.append(",\"interest-rate-by-tiers\":");builder.append(getInterestRatesByTier());
        builder.append(",\"has-interest-rate-by-tiers\":");builder.append(hasInterestRatesByTier);
        builder.append("}");
        return builder.toString();
    }

    /**
     * The value order here is the wire format, read back by position in the Parcel constructor. It
     * consists of 19 single values plus two list counts, followed by the list elements. With 3
     * rows and no tiers, this method makes 19 + 2 + 3 = 24 writeObject calls.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, this.productInfo);
        ParcelUtil.writeObject(dest, this.amount);
        ParcelUtil.writeObject(dest, this.amountInIndexationCurrency);
        ParcelUtil.writeObject(dest, this.amountInLocalCurrency);
        ParcelUtil.writeObject(dest, this.totalInterest);
        ParcelUtil.writeObject(dest, this.term);
        // Rows go out as the size first and then each element. The reader relies on that count to
        // know where the list ends and eir begins.
        ParcelUtil.writeObject(dest, this.getRows().size());
        // The cast only types the elements. Any row that is not an AmortizationPlanRowTN makes
        // this loop throw ClassCastException, and the tier loop below behaves the same for
        // InterestRatesByTierTN.
        for (AmortizationPlanRowTN o : (ArrayList<AmortizationPlanRowTN>) this.getRows()) {
            ParcelUtil.writeObject(dest, o);
        }
        ParcelUtil.writeObject(dest, this.eir);
        ParcelUtil.writeObject(dest, this.interestRate);
        ParcelUtil.writeObject(dest, this.monthlyPayment);
        ParcelUtil.writeObject(dest, this.fee);
        ParcelUtil.writeObject(dest, this.totalInstallments);
        ParcelUtil.writeObject(dest, this.basicInterestFixedRatePercentage);
        ParcelUtil.writeObject(dest, this.basicInterestFixedRateUnitOfTime);
        ParcelUtil.writeObject(dest, this.basicInterestReferentRatePercentage);
        ParcelUtil.writeObject(dest, this.basicInterestReferentRateUnitOfTime);
        ParcelUtil.writeObject(dest, this.basicInterestReferentRateName);
        ParcelUtil.writeObject(dest, this.creditBureauFee);
        ParcelUtil.writeObject(dest, this.getInterestRatesByTier().size());
        for (InterestRatesByTierTN o : (ArrayList<InterestRatesByTierTN>) this.getInterestRatesByTier()) {
            ParcelUtil.writeObject(dest, o);
        }
        // hasInterestRatesByTier and insuranceAmount are the last two values, and the constructor
        // reads them last. New values appended here must be read after insuranceAmount there.
        ParcelUtil.writeObject(dest, this.hasInterestRatesByTier);
        ParcelUtil.writeObject(dest, insuranceAmount);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
     * value read out of step shifts every later field.
     */
    public InstallmentCalculationTN(Parcel src) {
        this.productInfo = ParcelUtil.readObject(src);
        this.amount = ParcelUtil.readObject(src);
        this.amountInIndexationCurrency = ParcelUtil.readObject(src);
        this.amountInLocalCurrency = ParcelUtil.readObject(src);
        this.totalInterest = ParcelUtil.readObject(src);
        this.term = ParcelUtil.readObject(src);
        // The count is unboxed to size the list, so a null count throws NullPointerException. A
        // count of 3 makes listLength1-- > 0 pass for 3, 2 and 1 and stop at 0, so three rows are
        // read.
        java.lang.Integer listLength1 = ParcelUtil.readObject(src);
        this.rows = new java.util.ArrayList (listLength1);
        while (listLength1-- > 0) {
            // Class.cast passes null through but throws ClassCastException for an object of
            // another type.
            this.rows.add(AmortizationPlanRowTN.class.cast(ParcelUtil.readObject(src)));
        }
        this.eir = ParcelUtil.readObject(src);
        this.interestRate = ParcelUtil.readObject(src);
        this.monthlyPayment = ParcelUtil.readObject(src);
        this.fee = ParcelUtil.readObject(src);
        this.totalInstallments = ParcelUtil.readObject(src);
        this.basicInterestFixedRatePercentage = ParcelUtil.readObject(src);
        this.basicInterestFixedRateUnitOfTime = ParcelUtil.readObject(src);
        this.basicInterestReferentRatePercentage = ParcelUtil.readObject(src);
        this.basicInterestReferentRateUnitOfTime = ParcelUtil.readObject(src);
        this.basicInterestReferentRateName = ParcelUtil.readObject(src);
        this.creditBureauFee = ParcelUtil.readObject(src);
        // Uses the same count-then-elements layout as the rows list, read here right after
        // creditBureauFee.
        java.lang.Integer listLength2 = ParcelUtil.readObject(src);
        this.interestRatesByTier = new java.util.ArrayList (listLength2);
        while (listLength2-- > 0) {
            this.interestRatesByTier.add(InterestRatesByTierTN.class.cast(ParcelUtil.readObject(src)));
        }
        this.hasInterestRatesByTier = ParcelUtil.readObject(src);
        // The explicit Double cast throws ClassCastException if the last value read is not a
        // Double.
        insuranceAmount = (java.lang.Double) ParcelUtil.readObject(src);
    }

    /**
     * This is the static creator that Android's Parcelable mechanism looks up for this class.
     */
    public static final Parcelable.Creator CREATOR = new InstallmentCalculationTNCreator();

    /**
     * The field has no setter and is assigned only in the Parcel constructor. This therefore
     * returns the parcelled value, or null for an instance built with the no-argument constructor.
     */
    public final java.lang.Double getInsuranceAmount() {
        return insuranceAmount;
    }
}
