/*
 * Holds the text and numeric terms of an overdraft product offer and copies them to and from
 * Android parcels. The terms cover descriptions, repayment minimums, term bounds, amounts, three
 * interest rates, and lists of allowed currencies and links. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them, and each list travels as a count followed by
 * that many elements, so a field that is added, removed or moved must change in both methods
 * together. The list getters replace a null list with a new empty one and keep it, which lets
 * writeToParcel and toString iterate without null checks. toString renders every field as
 * JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * With the no-argument constructor every field starts null; the three list fields become non-null
 * only through a setter, the Parcel constructor or the first call to their getter.
 */
public class OverdraftFacilityProductTN implements IDataObject {

    private String productNumber;
    private String name;
    private String familyName;
    private String status;
    private String primaryMarketSegmentName;
    private String description;
    private String benefitsInfo;
    private String image;
    private String coverImage;
    private String applicationProcessDescriptionInfo;
    private String requiredDocumentationInfo;
    private String campaignCode;
    /**
     * Boxed so that null can stand for an absent value; toString prints it with eight decimals, or
     * as null.
     */
    private Double minimalRepaymentAmount;
    private String minimalRepaymentCurrencyCode;
    private Double minimalRepaymentPercentage;
    private SimpleTimePeriodTN maximalTermPeriod;
    private SimpleTimePeriodTN minimalTermPeriod;
    private CurrencyTypeTN primaryCurrency;
    private CurrencyTN maximalAmount;
    private CurrencyTN minimalAmount;
    /**
     * Raw list; the Parcel constructor fills it only with elements cast to CurrencyTypeTN, while
     * setAllowedCurrencies stores whatever list it is given.
     */
    private ArrayList allowedCurrencies;
    private CalculatedInterestRateTN penaltyInterestRate;
    private CalculatedInterestRateTN basicInterestRate;
    private CalculatedInterestRateTN revolvingInterestRate;
    private String typeOfFunding;
    /**
     * Filled with LinkTN elements when read from a parcel, and it uses the same
     * count-then-elements layout as commands.
     */
    private ArrayList navigations;
    private ArrayList commands;
    private String uri;

    /**
     * Leaves every field null, for building an instance through setters rather than from a parcel.
     */
    public OverdraftFacilityProductTN() {
    }

    /**
     * Each cast assumes the value at that position has the field's type, so if the read order
     * drifts from the write order, a later read fails with ClassCastException or lands data in the
     * wrong field.
     */
    public OverdraftFacilityProductTN(Parcel parcel) {
        this.productNumber = (String) ParcelUtil.readObject(parcel);
        this.name = (String) ParcelUtil.readObject(parcel);
        this.familyName = (String) ParcelUtil.readObject(parcel);
        this.status = (String) ParcelUtil.readObject(parcel);
        this.primaryMarketSegmentName = (String) ParcelUtil.readObject(parcel);
        this.description = (String) ParcelUtil.readObject(parcel);
        this.benefitsInfo = (String) ParcelUtil.readObject(parcel);
        this.image = (String) ParcelUtil.readObject(parcel);
        this.coverImage = (String) ParcelUtil.readObject(parcel);
        this.applicationProcessDescriptionInfo = (String) ParcelUtil.readObject(parcel);
        this.requiredDocumentationInfo = (String) ParcelUtil.readObject(parcel);
        this.campaignCode = (String) ParcelUtil.readObject(parcel);
        this.minimalRepaymentAmount = (Double) ParcelUtil.readObject(parcel);
        this.minimalRepaymentCurrencyCode = (String) ParcelUtil.readObject(parcel);
        this.minimalRepaymentPercentage = (Double) ParcelUtil.readObject(parcel);
        this.maximalTermPeriod = (SimpleTimePeriodTN) ParcelUtil.readObject(parcel);
        this.minimalTermPeriod = (SimpleTimePeriodTN) ParcelUtil.readObject(parcel);
        this.primaryCurrency = (CurrencyTypeTN) ParcelUtil.readObject(parcel);
        this.maximalAmount = (CurrencyTN) ParcelUtil.readObject(parcel);
        this.minimalAmount = (CurrencyTN) ParcelUtil.readObject(parcel);
        // allowed currencies
        int size = (Integer) ParcelUtil.readObject(parcel);
        // Presizing to the count avoids regrowth; a negative count would make this ArrayList
        // constructor throw IllegalArgumentException.
        this.allowedCurrencies = new ArrayList(size);
        // The post-decrement runs the body exactly size times: a count of 3 reads three elements
        // and leaves size at -1, and a count of 0 reads none and keeps an empty, non-null list.
        while (size-- > 0) {
            // Class.cast throws ClassCastException if an element is not a CurrencyTypeTN, while a
            // null element passes through as null.
            this.allowedCurrencies.add(CurrencyTypeTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        this.penaltyInterestRate = (CalculatedInterestRateTN) ParcelUtil.readObject(parcel);
        this.basicInterestRate = (CalculatedInterestRateTN) ParcelUtil.readObject(parcel);
        this.revolvingInterestRate = (CalculatedInterestRateTN) ParcelUtil.readObject(parcel);
        this.typeOfFunding = (String) ParcelUtil.readObject(parcel);
        // navigations
        size = (Integer) ParcelUtil.readObject(parcel);
        this.navigations = new ArrayList(size);
        while (size-- > 0) {
            this.navigations.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        // commands
        size = (Integer) ParcelUtil.readObject(parcel);
        this.commands = new ArrayList(size);
        while (size-- > 0) {
            this.commands.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        // The uri is read last because writeToParcel writes it last.
        this.uri = (String) ParcelUtil.readObject(parcel);
    }

    public final String getProductNumber() {
        return productNumber;
    }

    public final void setPenaltyInterestRate(CalculatedInterestRateTN penaltyInterestRate) {
        this.penaltyInterestRate = penaltyInterestRate;
    }

    public final void setMaximalAmount(CurrencyTN maximalAmount) {
        this.maximalAmount = maximalAmount;
    }

    public final void setPrimaryCurrency(CurrencyTypeTN primaryCurrency) {
        this.primaryCurrency = primaryCurrency;
    }

    public final void setMaximalTermPeriod(SimpleTimePeriodTN maximalTermPeriod) {
        this.maximalTermPeriod = maximalTermPeriod;
    }

    public final void setMinimalRepaymentAmount(Double minimalRepaymentAmount) {
        this.minimalRepaymentAmount = minimalRepaymentAmount;
    }

    public final void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    /**
     * Stores the caller's list reference itself, so later changes made through either reference
     * are seen by both; null is accepted, and the getter will then swap in a new empty list.
     */
    public final void setAllowedCurrencies(ArrayList allowedCurrencies) {
        this.allowedCurrencies = allowedCurrencies;
    }

    public final String getName() {
        return name;
    }

    public final void setBasicInterestRate(CalculatedInterestRateTN basicInterestRate) {
        this.basicInterestRate = basicInterestRate;
    }

    public final void setMinimalAmount(CurrencyTN minimalAmount) {
        this.minimalAmount = minimalAmount;
    }

    public final void setMinimalTermPeriod(SimpleTimePeriodTN minimalTermPeriod) {
        this.minimalTermPeriod = minimalTermPeriod;
    }

    public final void setMinimalRepaymentPercentage(Double minimalRepaymentPercentage) {
        this.minimalRepaymentPercentage = minimalRepaymentPercentage;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNavigations(ArrayList navigations) {
        this.navigations = navigations;
    }

    public final String getFamilyName() {
        return familyName;
    }

    public final void setRevolvingInterestRate(CalculatedInterestRateTN revolvingInterestRate) {
        this.revolvingInterestRate = revolvingInterestRate;
    }

    public final void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public final void setCommands(ArrayList commands) {
        this.commands = commands;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getBenefitsInfo() {
        return benefitsInfo;
    }

    public final void setPrimaryMarketSegmentName(String primaryMarketSegmentName) {
        this.primaryMarketSegmentName = primaryMarketSegmentName;
    }

    public final String getImage() {
        return image;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getCampaignCode() {
        return campaignCode;
    }

    public final void setBenefitsInfo(String benefitsInfo) {
        this.benefitsInfo = benefitsInfo;
    }

    public final Double getMinimalRepaymentAmount() {
        return minimalRepaymentAmount;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final Double getMinimalRepaymentPercentage() {
        return minimalRepaymentPercentage;
    }

    public final void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public final SimpleTimePeriodTN getMaximalTermPeriod() {
        return maximalTermPeriod;
    }

    public final void setApplicationProcessDescriptionInfo(String applicationProcessDescriptionInfo) {
        this.applicationProcessDescriptionInfo = applicationProcessDescriptionInfo;
    }

    public final SimpleTimePeriodTN getMinimalTermPeriod() {
        return minimalTermPeriod;
    }

    public final void setRequiredDocumentationInfo(String requiredDocumentationInfo) {
        this.requiredDocumentationInfo = requiredDocumentationInfo;
    }

    public final CurrencyTypeTN getPrimaryCurrency() {
        return primaryCurrency;
    }

    public final void setCampaignCode(String campaignCode) {
        this.campaignCode = campaignCode;
    }

    public final CurrencyTN getMaximalAmount() {
        return maximalAmount;
    }

    public final void setMinimalRepaymentCurrencyCode(String minimalRepaymentCurrencyCode) {
        this.minimalRepaymentCurrencyCode = minimalRepaymentCurrencyCode;
    }

    public final CurrencyTN getMinimalAmount() {
        return minimalAmount;
    }

    public final void setTypeOfFunding(String typeOfFunding) {
        this.typeOfFunding = typeOfFunding;
    }

    /**
     * When the field is null, this creates an empty list and stores it, so the result is never
     * null and elements a caller adds to it are kept in this object. As a side effect, calling it
     * from toString can turn the field from null into an empty list.
     */
    public final ArrayList getAllowedCurrencies() {
        if (null == allowedCurrencies) {
            allowedCurrencies = new ArrayList();
        }
        return allowedCurrencies;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public final CalculatedInterestRateTN getPenaltyInterestRate() {
        return penaltyInterestRate;
    }

    public final CalculatedInterestRateTN getBasicInterestRate() {
        return basicInterestRate;
    }

    /**
     * Follows the same lazy empty-list rule as getAllowedCurrencies, and the list it returns is
     * the stored field.
     */
    public final ArrayList getNavigations() {
        if (null == navigations) {
            navigations = new ArrayList();
        }
        return navigations;
    }

    public final ArrayList getCommands() {
        if (null == commands) {
            commands = new ArrayList();
        }
        return commands;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // The ternary has type String, so for a null field StringBuilder.append(String) receives
        // null and writes the four characters null.
        sb.append("\"product-number\":").append((null != productNumber) ? "\"" + productNumber + "\"" : null);
        sb.append(",\"name\":").append((null != name) ? "\"" + name + "\"" : null);
        sb.append(",\"family-name\":").append((null != familyName) ? "\"" + familyName + "\"" : null);
        sb.append(",\"status\":").append((null != status) ? "\"" + status + "\"" : null);
        sb.append(",\"primary-market-segment-name\":").append((null != primaryMarketSegmentName) ? "\"" + primaryMarketSegmentName + "\"" : null);
        sb.append(",\"description\":").append((null != description) ? "\"" + description + "\"" : null);
        sb.append(",\"benefits-info\":").append((null != benefitsInfo) ? "\"" + benefitsInfo + "\"" : null);
        sb.append(",\"image\":").append((null != image) ? "\"" + image + "\"" : null);
        sb.append(",\"cover-image\":").append((null != coverImage) ? "\"" + coverImage + "\"" : null);
        sb.append(",\"ApplicationProcessDescription-info\":").append((null != applicationProcessDescriptionInfo) ? "\"" + applicationProcessDescriptionInfo + "\"" : null);
        sb.append(",\"RequiredDocumentation-info\":").append((null != requiredDocumentationInfo) ? "\"" + requiredDocumentationInfo + "\"" : null);
        sb.append(",\"campaign-code\":").append((null != campaignCode) ? "\"" + campaignCode + "\"" : null);
        sb.append(",\"minimal-repayment-amount\":");
        if (null != minimalRepaymentAmount) {
            // The US symbols force a dot as the decimal separator whatever the device locale, and
            // the pattern always gives eight decimals. For example, 12.5 prints as 12.50000000,
            // and 0.1234567891 rounds with DecimalFormat's default HALF_EVEN to 0.12345679.
            DecimalFormat formatter = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            sb.append(formatter.format(minimalRepaymentAmount));
        } else {
            // Concatenating with an empty string turns the null Double into the text null,
            // matching how null strings print.
            sb.append("" + minimalRepaymentAmount);
        }
        sb.append(",\"minimal-repayment-currency-code\":").append((null != minimalRepaymentCurrencyCode) ? "\"" + minimalRepaymentCurrencyCode + "\"" : null);
        sb.append(",\"minimal-repayment-percentage\":");
        if (null != minimalRepaymentPercentage) {
            DecimalFormat formatter = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
            sb.append(formatter.format(minimalRepaymentPercentage));
        } else {
            sb.append("" + minimalRepaymentPercentage);
        }
        // Nested objects print through their own toString, and a null one prints as null.
        sb.append(",\"maximal-term-period\":").append(maximalTermPeriod);
        sb.append(",\"minimal-term-period\":").append(minimalTermPeriod);
        sb.append(",\"primary-currency\":").append(primaryCurrency);
        sb.append(",\"maximal-amount\":").append(maximalAmount);
        sb.append(",\"minimal-amount\":").append(minimalAmount);
        // Lists print through ArrayList.toString as [a, b] using each element's toString; the
        // getter makes an unset list print as [].
        sb.append(",\"allowed-currencies\":").append(getAllowedCurrencies());
        sb.append(",\"penalty-interest-rate\":").append(penaltyInterestRate);
        sb.append(",\"basic-interest-rate\":").append(basicInterestRate);
        sb.append(",\"revolving-interest-rate\":").append(revolvingInterestRate);
        sb.append(",\"type-of-funding\":").append((null != typeOfFunding) ? "\"" + typeOfFunding + "\"" : null);
        sb.append(",\"navigations\":").append(getNavigations());
        sb.append(",\"commands\":").append(getCommands());
        sb.append(",\"uri\":").append((null != uri) ? "\"" + uri + "\"" : null);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg) {
        ParcelUtil.writeObject(parcel, this.productNumber);
        ParcelUtil.writeObject(parcel, this.name);
        ParcelUtil.writeObject(parcel, this.familyName);
        ParcelUtil.writeObject(parcel, this.status);
        ParcelUtil.writeObject(parcel, this.primaryMarketSegmentName);
        ParcelUtil.writeObject(parcel, this.description);
        ParcelUtil.writeObject(parcel, this.benefitsInfo);
        ParcelUtil.writeObject(parcel, this.image);
        ParcelUtil.writeObject(parcel, this.coverImage);
        ParcelUtil.writeObject(parcel, this.applicationProcessDescriptionInfo);
        ParcelUtil.writeObject(parcel, this.requiredDocumentationInfo);
        ParcelUtil.writeObject(parcel, this.campaignCode);
        ParcelUtil.writeObject(parcel, this.minimalRepaymentAmount);
        ParcelUtil.writeObject(parcel, this.minimalRepaymentCurrencyCode);
        ParcelUtil.writeObject(parcel, this.minimalRepaymentPercentage);
        ParcelUtil.writeObject(parcel, this.maximalTermPeriod);
        ParcelUtil.writeObject(parcel, this.minimalTermPeriod);
        ParcelUtil.writeObject(parcel, this.primaryCurrency);
        ParcelUtil.writeObject(parcel, this.maximalAmount);
        ParcelUtil.writeObject(parcel, this.minimalAmount);
        // allowed currencies
        ParcelUtil.writeObject(parcel, getAllowedCurrencies().size());
        // This second getter call returns the same list the size came from, since the first call
        // already stored it.
        Iterator iterator = getAllowedCurrencies().iterator();
        while (iterator.hasNext()) {
            ParcelUtil.writeObject(parcel, iterator.next());
        }
        ParcelUtil.writeObject(parcel, this.penaltyInterestRate);
        ParcelUtil.writeObject(parcel, this.basicInterestRate);
        ParcelUtil.writeObject(parcel, this.revolvingInterestRate);
        ParcelUtil.writeObject(parcel, this.typeOfFunding);
        // navigations
        ParcelUtil.writeObject(parcel, getNavigations().size());
        iterator = getNavigations().iterator();
        while (iterator.hasNext()) {
            ParcelUtil.writeObject(parcel, iterator.next());
        }
        // commands
        ParcelUtil.writeObject(parcel, getCommands().size());
        iterator = getCommands().iterator();
        while (iterator.hasNext()) {
            ParcelUtil.writeObject(parcel, iterator.next());
        }
        // Must stay last to match the read order in the Parcel constructor.
        ParcelUtil.writeObject(parcel, this.uri);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * parcel.
     */
    public static final Parcelable.Creator CREATOR = new OverdraftFacilityProductTNCreator();

}
