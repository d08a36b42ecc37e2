/*
 * Holds the details of an indicative product offer as twenty-four strings and one Boolean,
 * covering the issuing organisation, the customer, the product, amounts, interest and fee terms,
 * contractual conditions and presentation text. Each value has its own setter, and only a few have
 * getters. writeToParcel and the Parcel constructor handle all twenty-five fields in one fixed
 * order. toString renders them as a JSON-like object under hyphenated keys.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class IndicativeOfferTN implements IDataObject {

    private String organizationFullName;

    /**
     * Addresses are kept as single text values, not as structured address objects.
     */
    private String organizationLegalAddress;

    private String involvedPartyName;

    private String customerAddressText;

    private String productDisplayName;

    private String period;

    /**
     * The amount, currency, interest rates, fee rate and insured amount are strings. They pass
     * through the parcel and toString exactly as set, with no parsing or rounding here.
     */
    private String amount;

    private String currencyField;

    private String nominalInterest;

    private String taxInfo;

    private String effectiveInterest;

    private String benefitsInfo;

    private String calculationMethod;

    private String feeRate;

    /**
     * Conditions such as early termination, rollover, complaint point and delinquency consequences
     * are opaque strings, copied as they are into the parcel and the toString output.
     */
    private String earlyTerminationConditions;

    private String rollover;

    private String insuredAmount;

    private String complaintPoint;

    private String identificationNumber;

    private String productCode;

    /**
     * intro, description and image are written and read like every other string. Only image among
     * them has a getter.
     */
    private String intro;

    private String description;

    private String delinquencyConsequences;

    private String image;

    /**
     * A boxed Boolean, so besides true and false it is null when never set. toString prints it
     * unquoted as true, false or null.
     */
    private Boolean cardRequired;

    public void setOrganizationFullName(String organizationFullName) {
        this.organizationFullName = organizationFullName;
    }

    public void setOrganizationLegalAddress(String organizationLegalAddress) {
        this.organizationLegalAddress = organizationLegalAddress;
    }

    public void setInvolvedPartyName(String involvedPartyName) {
        this.involvedPartyName = involvedPartyName;
    }

    public void setCustomerAddressText(String customerAddressText) {
        this.customerAddressText = customerAddressText;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrencyField(String currencyField) {
        this.currencyField = currencyField;
    }

    public void setNominalInterest(String nominalInterest) {
        this.nominalInterest = nominalInterest;
    }

    public void setTaxInfo(String taxInfo) {
        this.taxInfo = taxInfo;
    }

    public void setEffectiveInterest(String effectiveInterest) {
        this.effectiveInterest = effectiveInterest;
    }

    public String getBenefitsInfo() {
        return benefitsInfo;
    }

    public void setBenefitsInfo(String benefitsInfo) {
        this.benefitsInfo = benefitsInfo;
    }

    public void setCalculationMethod(String calculationMethod) {
        this.calculationMethod = calculationMethod;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public void setEarlyTerminationConditions(String earlyTerminationConditions) {
        this.earlyTerminationConditions = earlyTerminationConditions;
    }

    public void setRollover(String rollover) {
        this.rollover = rollover;
    }

    public void setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public void setComplaintPoint(String complaintPoint) {
        this.complaintPoint = complaintPoint;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDelinquencyConsequences(String delinquencyConsequences) {
        this.delinquencyConsequences = delinquencyConsequences;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the boxed value. Unboxing it to boolean on the caller's side throws
     * NullPointerException when it was never set.
     */
    public Boolean getCardRequired() {
        return cardRequired;
    }

    public void setCardRequired(Boolean cardRequired) {
        this.cardRequired = cardRequired;
    }

    /**
     * Leaves every field null, including cardRequired.
     */
    public IndicativeOfferTN() {
    }

    /**
     * Twenty-five reads in exactly the order writeToParcel writes them. The last is cast to
     * Boolean, so a shift earlier in the sequence shows up as a ClassCastException there or as
     * strings landing in the wrong fields.
     */
    public IndicativeOfferTN(Parcel in) {
        organizationFullName = (String) ParcelUtil.readObject(in);
        organizationLegalAddress = (String) ParcelUtil.readObject(in);
        involvedPartyName = (String) ParcelUtil.readObject(in);
        customerAddressText = (String) ParcelUtil.readObject(in);
        productDisplayName = (String) ParcelUtil.readObject(in);
        period = (String) ParcelUtil.readObject(in);
        amount = (String) ParcelUtil.readObject(in);
        currencyField = (String) ParcelUtil.readObject(in);
        nominalInterest = (String) ParcelUtil.readObject(in);
        taxInfo = (String) ParcelUtil.readObject(in);
        effectiveInterest = (String) ParcelUtil.readObject(in);
        benefitsInfo = (String) ParcelUtil.readObject(in);
        calculationMethod = (String) ParcelUtil.readObject(in);
        feeRate = (String) ParcelUtil.readObject(in);
        earlyTerminationConditions = (String) ParcelUtil.readObject(in);
        rollover = (String) ParcelUtil.readObject(in);
        insuredAmount = (String) ParcelUtil.readObject(in);
        complaintPoint = (String) ParcelUtil.readObject(in);
        identificationNumber = (String) ParcelUtil.readObject(in);
        productCode = (String) ParcelUtil.readObject(in);
        intro = (String) ParcelUtil.readObject(in);
        description = (String) ParcelUtil.readObject(in);
        delinquencyConsequences = (String) ParcelUtil.readObject(in);
        image = (String) ParcelUtil.readObject(in);
        // cardRequired is read last because it is written last. A field appended after it must be
        // appended at the same place in writeToParcel.
        cardRequired = (Boolean) ParcelUtil.readObject(in);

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
        // This field order defines the parcel layout and mirrors the Parcel constructor one to
        // one.
        ParcelUtil.writeObject(out, organizationFullName);
        ParcelUtil.writeObject(out, organizationLegalAddress);
        ParcelUtil.writeObject(out, involvedPartyName);
        ParcelUtil.writeObject(out, customerAddressText);
        ParcelUtil.writeObject(out, productDisplayName);
        ParcelUtil.writeObject(out, period);
        ParcelUtil.writeObject(out, amount);
        ParcelUtil.writeObject(out, currencyField);
        ParcelUtil.writeObject(out, nominalInterest);
        ParcelUtil.writeObject(out, taxInfo);
        ParcelUtil.writeObject(out, effectiveInterest);
        ParcelUtil.writeObject(out, benefitsInfo);
        ParcelUtil.writeObject(out, calculationMethod);
        ParcelUtil.writeObject(out, feeRate);
        ParcelUtil.writeObject(out, earlyTerminationConditions);
        ParcelUtil.writeObject(out, rollover);
        ParcelUtil.writeObject(out, insuredAmount);
        ParcelUtil.writeObject(out, complaintPoint);
        ParcelUtil.writeObject(out, identificationNumber);
        ParcelUtil.writeObject(out, productCode);
        ParcelUtil.writeObject(out, intro);
        ParcelUtil.writeObject(out, description);
        ParcelUtil.writeObject(out, delinquencyConsequences);
        ParcelUtil.writeObject(out, image);
        // The flag is passed as the boxed Boolean, so its null state reaches ParcelUtil alongside
        // true and false.
        ParcelUtil.writeObject(out, cardRequired);

    }

    /**
     * Android finds this public static field by the exact name CREATOR to rebuild instances from a
     * parcel.
     */
    public static final Parcelable.Creator CREATOR = new IndicativeOfferTNCreator();

    @Override
    public String toString() {
        // Every string is quoted when set and printed as a bare null when not. The keys are the
        // fixed hyphenated names given here, not the field names; for example, cardRequired
        // appears as is-card-required.
        return "{"
               + "\"organization-full-name\":" + (organizationFullName != null ? "\""+organizationFullName+"\"" : null)
               + ",\"organization-legal-addres\":" + (organizationLegalAddress != null ? "\""+organizationLegalAddress+"\"" : null)
               + ",\"involved-party-name\":" + (involvedPartyName != null ? "\""+involvedPartyName+"\"" : null)
               + ",\"customer-addres-text\":" + (customerAddressText != null ? "\""+customerAddressText+"\"" : null)
               + ",\"product-display-name\":" + (productDisplayName != null ? "\""+productDisplayName+"\"" : null)
               + ",\"period\":" + (period != null ? "\""+period+"\"" : null)
               + ",\"amount\":" + (amount != null ? "\""+amount+"\"" : null)
               + ",\"currency-field\":" + (currencyField != null ? "\""+currencyField+"\"" : null)
               + ",\"nominal-interest\":" + (nominalInterest != null ? "\""+nominalInterest+"\"" : null)
               + ",\"tax-info\":" + (taxInfo != null ? "\""+taxInfo+"\"" : null)
               + ",\"effective-interest\":" + (effectiveInterest != null ? "\""+effectiveInterest+"\"" : null)
               + ",\"benefits-info\":" + (benefitsInfo != null ? "\""+benefitsInfo+"\"" : null)
               + ",\"calculation-method\":" + (calculationMethod != null ? "\""+calculationMethod+"\"" : null)
               + ",\"fee-rate\":" + (feeRate != null ? "\""+feeRate+"\"" : null)
               + ",\"early-termination-conditions\":" + (earlyTerminationConditions != null ? "\""+earlyTerminationConditions+"\"" : null)
               + ",\"rollover\":" + (rollover != null ? "\""+rollover+"\"" : null)
               + ",\"insured-amount\":" + (insuredAmount != null ? "\""+insuredAmount+"\"" : null)
               + ",\"complaint-point\":" + (complaintPoint != null ? "\""+complaintPoint+"\"" : null)
               + ",\"identification-number\":" + (identificationNumber != null ? "\""+identificationNumber+"\"" : null)
               + ",\"product-code\":" + (productCode != null ? "\""+productCode+"\"" : null)
               + ",\"intro\":" + (intro != null ? "\""+intro+"\"" : null)
               + ",\"description\":" + (description != null ? "\""+description+"\"" : null)
               + ",\"delinquency-consequences\":" + (delinquencyConsequences != null ? "\""+delinquencyConsequences+"\"" : null)
               + ",\"image\":" + (image != null ? "\""+image+"\"" : null)
               + ",\"is-card-required\":" + (cardRequired)
               + "}";
    }
}
