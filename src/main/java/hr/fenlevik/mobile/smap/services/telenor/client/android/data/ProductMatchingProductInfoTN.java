package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Parcelable data object for a matched product, carrying loan terms such as repayment limits, term
 * periods, amounts and interest rates. It shares many fields with ProductInfoTN but parcels them
 * in a different order, so the two parcel layouts are not interchangeable.
 */
public class ProductMatchingProductInfoTN implements IDataObject {

    // Data members
    private String productNumber;
    private String name;
    private String description;
    private String marketFeatures;
    private String familyName;
    private String status;
    private String kind;
    private String primaryMarketSegmentName;
    private Boolean isPackage;
    private String image;
    private String applicationProcessDescription;
    private String requiredDocumentation;
    /**
     * Raw lists: navigations and commands hold LinkTN elements, and allowedCurrencies holds
     * CurrencyTypeTN elements. Other element types fail with ClassCastException when parcelled.
     */
    private ArrayList navigations;
    private ArrayList commands;
    private String uri;
    private String campaignCode;
    /**
     * Amounts and percentages are nullable Doubles, where null means the value is absent and
     * prints as null in toString.
     */
    private Double minimalRepaymentAmount;
    private String minimalRepaymentCurrencyCode;
    private Double minimalRepaymentPercentage;
    /**
     * Term periods and interest rates are nested parcelled objects written as single values, not
     * as counted lists.
     */
    private SimpleTimePeriodTN maximalTermPeriod;
    private SimpleTimePeriodTN minimalTermPeriod;
    private String primaryCurrency;
    private Double maximalAmount;
    private Double minimalAmount;
    private ArrayList allowedCurrencies;
    private CalculatedInterestRateTN penaltyInterestRate;
    private CalculatedInterestRateTN basicInterestRate;
    private CalculatedInterestRateTN revolvingInterestRate;
    private String typeOfFunding;

    /***
     * Default constructor.
     */
    public ProductMatchingProductInfoTN() {
    }

    /***
     * Constructor from parcel.
     *
     * @param pParcel
     *            Parcel which contains byte representation
     */
    public ProductMatchingProductInfoTN(Parcel pParcel) {
        // Read in member data from supplied parcel
        productNumber = (String) ParcelUtil.readObject(pParcel);
        // Reads must follow writeToParcel exactly, one value at a time. Inserting or moving a
        // field on only one side shifts all later values, which ends in wrong data or a
        // ClassCastException.
        name = (String) ParcelUtil.readObject(pParcel);
        description = (String) ParcelUtil.readObject(pParcel);
        marketFeatures = (String) ParcelUtil.readObject(pParcel);
        familyName = (String) ParcelUtil.readObject(pParcel);
        status = (String) ParcelUtil.readObject(pParcel);
        kind = (String) ParcelUtil.readObject(pParcel);
        primaryMarketSegmentName = (String) ParcelUtil.readObject(pParcel);
        isPackage = (Boolean) ParcelUtil.readObject(pParcel);
        image = (String) ParcelUtil.readObject(pParcel);
        applicationProcessDescription = (String) ParcelUtil.readObject(pParcel);
        requiredDocumentation = (String) ParcelUtil.readObject(pParcel);
        // The count comes first, then that many elements. Zero gives an empty, non-null list, and
        // a negative count makes the ArrayList constructor throw IllegalArgumentException.
        int navigationsCount = (Integer) ParcelUtil.readObject(pParcel);
        navigations = new ArrayList(navigationsCount);
        while (navigationsCount-- > 0) {
			// Class.cast passes null through and throws ClassCastException for anything that is
			// not a LinkTN.
			navigations.add(LinkTN.class.cast(ParcelUtil.readObject(pParcel)));
		}
        int commandsCount = (Integer) ParcelUtil.readObject(pParcel);
        commands = new ArrayList(commandsCount);
        while (commandsCount-- > 0) {
			commands.add(LinkTN.class.cast(ParcelUtil.readObject(pParcel)));
		}
        // Unlike ProductInfoTN, uri and campaignCode follow the two link lists in this layout.
        uri = (String) ParcelUtil.readObject(pParcel);
        campaignCode = (String) ParcelUtil.readObject(pParcel);
        // Casting to Double keeps null as null, since no unboxing takes place.
        minimalRepaymentAmount = (Double) ParcelUtil.readObject(pParcel);
        minimalRepaymentCurrencyCode = (String) ParcelUtil.readObject(pParcel);
        minimalRepaymentPercentage = (Double) ParcelUtil.readObject(pParcel);
        // A value of another type at this position throws ClassCastException.
        maximalTermPeriod = (SimpleTimePeriodTN) ParcelUtil.readObject(pParcel);
        minimalTermPeriod = (SimpleTimePeriodTN) ParcelUtil.readObject(pParcel);
        primaryCurrency = (String) ParcelUtil.readObject(pParcel);
        maximalAmount = (Double) ParcelUtil.readObject(pParcel);
        minimalAmount = (Double) ParcelUtil.readObject(pParcel);
        // The currency list sits after minimalAmount here, matching the write side.
        int allowedCurrenciesCount = (Integer) ParcelUtil.readObject(pParcel);
        allowedCurrencies = new ArrayList(allowedCurrenciesCount);
        while (allowedCurrenciesCount-- > 0) {
			allowedCurrencies.add(CurrencyTypeTN.class.cast(ParcelUtil.readObject(pParcel)));
		}
        // The three interest rates and typeOfFunding are the last values of this object. New
        // fields appended at the end of both methods leave all earlier positions unchanged.
        penaltyInterestRate = (CalculatedInterestRateTN) ParcelUtil.readObject(pParcel);
        basicInterestRate = (CalculatedInterestRateTN) ParcelUtil.readObject(pParcel);
        revolvingInterestRate = (CalculatedInterestRateTN) ParcelUtil.readObject(pParcel);
        typeOfFunding = (String) ParcelUtil.readObject(pParcel);
    }

    /**
     * Product or sevice identificator
     *
     * @return product-number data element.
     */
    public final String getProductNumber() {
        return productNumber;
    }

    /**
     * Product or sevice identificator
     *
     * @param productNumber Product or sevice identificator
     */
    public final void setProductNumber(final String productNumber) {
        this.productNumber = productNumber;
    }

    /**
     * Product or service name
     *
     * @return name data element. Product or service name
     */
    public final String getName() {
        return name;
    }

    /**
     * Product or service name
     *
     * @param name Product or service name
     */
    public final void setName(final String name) {
        this.name = name;
    }

    /**
     * Description of the product or service
     *
     * @param description Description of the product or service
     */
    public final void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Features of a product or service
     *
     * @param marketFeatures Features of a product or service
     */
    public final void setMarketFeatures(final String marketFeatures) {
        this.marketFeatures = marketFeatures;
    }

    /**
     * Reference of the family to which product belongs
     *
     * @param familyName Reference of the family to which product belongs
     */
    public final void setFamilyName(final String familyName) {
        this.familyName = familyName;
    }

    /**
     * Param which describes product's or service's current status
     *
     * @param status Param which describes product's or service's current status
     */
    public final void setStatus(final String status) {
        this.status = status;
    }

    /**
     * Reference of the product type
     *
     * @return kind data element.
     */
    public final String getKind() {
        return kind;
    }

    /**
     * Reference of the product type
     *
     * @param kind Reference of the product type
     */
    public final void setKind(final String kind) {
        this.kind = kind;
    }

    /**
     * Primary market segment name
     *
     * @param primaryMarketSegmentName Primary market segment name
     */
    public final void setPrimaryMarketSegmentName(final String primaryMarketSegmentName) {
        this.primaryMarketSegmentName = primaryMarketSegmentName;
    }

    /**
     * Param that describes if product or service is a package of products or services
     *
     * @param isPackage Param that describes if product or service is a package of products or services
     */
    public final void setIsPackage(final Boolean isPackage) {
        this.isPackage = isPackage;
    }

    /**
     * Image representing product
     *
     * @param image Image representing product
     */
    public final void setImage(final String image) {
        this.image = image;
    }

    /**
     * Description of the application proces - how the product or service can be built
     *
     * @param applicationProcessDescription Description of the application proces - how the product or service can be built
     */
    public final void setApplicationProcessDescription(final String applicationProcessDescription) {
        this.applicationProcessDescription = applicationProcessDescription;
    }

    /**
     * Description of the documentation which has to be attached to the product building process
     *
     * @param requiredDocumentation Description of the documentation which has to be attached to the product building process
     */
    public final void setRequiredDocumentation(final String requiredDocumentation) {
        this.requiredDocumentation = requiredDocumentation;
    }

    /**
     * Reference to the navigation resources
     *
     * @return collection of navigation links
     */
    public final ArrayList getNavigations() {
        // Never returns null, because a missing list is created empty and stored. toString and
        // writeToParcel both go through this getter, so either can replace a null field with an
        // empty list.
        if (navigations == null) {
            navigations = new ArrayList();
        }
        return navigations;
    }

    /**
     * Reference to the navigation resources
     *
     * @param navigations Reference to the navigation resources
     */
    public final void setNavigations(final ArrayList navigations) {
        this.navigations = navigations;
    }

    /**
     * Reference to the commands resources
     *
     * @return collection of commands
     */
    public final ArrayList getCommands() {
        // Same lazy creation, so the result is never null.
        if (commands == null) {
            commands = new ArrayList();
        }
        return commands;
    }

    /**
     * Reference to the commands resources
     *
     * @param commands Reference to the commands resources
     */
    public final void setCommands(final ArrayList commands) {
        // Stores the given reference without copying it. A null value becomes an empty list on the
        // next get.
        this.commands = commands;
    }

    /**
     * Reference to the base resource
     *
     * @param uri Reference to the base resource
     */
    public final void setUri(final String uri) {
        this.uri = uri;
    }

    /**
     * Product's or service's campaigns code
     *
     * @param campaignCode Product's or service's campaigns code
     */
    public final void setCampaignCode(final String campaignCode) {
        this.campaignCode = campaignCode;
    }

    /**
     * Minimal loan repayment amount defined in a loan product definition
     *
     * @return minimalRepaymentAmount data element. Minimal loan repayment amount defined in a loan product definition
     */
    public final Double getMinimalRepaymentAmount() {
        return minimalRepaymentAmount;
    }

    /**
     * Minimal loan repayment amount defined in a loan product definition
     *
     * @param minimalRepaymentAmount Minimal loan repayment amount defined in a loan product definition
     */
    public final void setMinimalRepaymentAmount(final Double minimalRepaymentAmount) {
        this.minimalRepaymentAmount = minimalRepaymentAmount;
    }

    /**
     * Currency code for minimal repayment amount
     *
     * @return minimalRepaymentCurrencyCode data element. Currency code for minimal repayment amount
     */
    public final String getMinimalRepaymentCurrencyCode() {
        return minimalRepaymentCurrencyCode;
    }

    /**
     * Currency code for minimal repayment amount
     *
     * @param minimalRepaymentCurrencyCode Currency code for minimal repayment amount
     */
    public final void setMinimalRepaymentCurrencyCode(final String minimalRepaymentCurrencyCode) {
        this.minimalRepaymentCurrencyCode = minimalRepaymentCurrencyCode;
    }

    /**
     * Minimal loan repayment expressed as percent
     *
     * @param minimalRepaymentPercentage Minimal loan repayment expressed as percent
     */
    public final void setMinimalRepaymentPercentage(final Double minimalRepaymentPercentage) {
        this.minimalRepaymentPercentage = minimalRepaymentPercentage;
    }

    /**
     * Maximum product period
     *
     * @param maximalTermPeriod Maximum product period
     */
    public final void setMaximalTermPeriod(final SimpleTimePeriodTN maximalTermPeriod) {
        this.maximalTermPeriod = maximalTermPeriod;
    }

    /**
     * Minimal product period
     *
     * @param minimalTermPeriod Minimal product period
     */
    public final void setMinimalTermPeriod(final SimpleTimePeriodTN minimalTermPeriod) {
        this.minimalTermPeriod = minimalTermPeriod;
    }

    /**
     * Primary currency used for product
     *
     * @param primaryCurrency Primary currency used for product or service
     */
    public final void setPrimaryCurrency(final String primaryCurrency) {
        this.primaryCurrency = primaryCurrency;
    }

    /**
     * Maximum amount delivered in primary product currency
     *
     * @param maximalAmount Maximum amount delivered in primary product currency
     */
    public final void setMaximalAmount(final Double maximalAmount) {
        this.maximalAmount = maximalAmount;
    }

    /**
     * Minimum amount delivered in primary product currency
     *
     * @param minimalAmount Minimum amount delivered in primary product currency
     */
    public final void setMinimalAmount(final Double minimalAmount) {
        this.minimalAmount = minimalAmount;
    }

    /**
     * Curency in which service or product can be delivered
     *
     * @return collection of allowed currencies
     */
    public final ArrayList getAllowedCurrencies() {
        // Same lazy creation as getNavigations, so the result is never null.
        if (allowedCurrencies == null) {
            allowedCurrencies = new ArrayList();
        }
        return allowedCurrencies;
    }

    /**
     * Curency in which service or product can be delivered
     *
     * @param allowedCurrencies collection of allowed currencies
     */
    public final void setAllowedCurrencies(final ArrayList allowedCurrencies) {
        this.allowedCurrencies = allowedCurrencies;
    }

    /**
     * Penalty interest rate
     *
     * @param penaltyInterestRate Penalty interest rate
     */
    public final void setPenaltyInterestRate(final CalculatedInterestRateTN penaltyInterestRate) {
        this.penaltyInterestRate = penaltyInterestRate;
    }

    /**
     * Basic interest rate
     *
     * @param basicInterestRate Basic interest rate
     */
    public final void setBasicInterestRate(final CalculatedInterestRateTN basicInterestRate) {
        this.basicInterestRate = basicInterestRate;
    }

    /**
     * Revolving interest rate
     *
     * @param revolvingInterestRate Revolving interest rate
     */
    public final void setRevolvingInterestRate(final CalculatedInterestRateTN revolvingInterestRate) {
        this.revolvingInterestRate = revolvingInterestRate;
    }

    /**
     * Product or service type of funding
     *
     * @param typeOfFunding Product or service type of funding
     */
    public final void setTypeOfFunding(final String typeOfFunding) {
        this.typeOfFunding = typeOfFunding;
    }

    /**
     * Implementation of <code>toString</code> method from <code>Object</code>
     * class.
     *
     * @return <code>String</code> object representing this object.
     */
    @Override
    public String toString() {
        // Builds a JSON-like text. Strings are put verbatim between double quotes and nulls become
        // the bare word null. Nested objects and lists print through their own toString, and
        // Double values use the fixed numeric format described below.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"product-number\":").append((productNumber != null) ? "\"" + productNumber + "\"" : null);
        sb.append(",\"name\":").append((name != null) ? "\"" + name + "\"" : null);
        sb.append(",\"description\":").append((description != null) ? "\"" + description + "\"" : null);
        sb.append(",\"market-features\":").append((marketFeatures != null) ? "\"" + marketFeatures + "\"" : null);
        sb.append(",\"family-name\":").append((familyName != null) ? "\"" + familyName + "\"" : null);
        sb.append(",\"status\":").append((status != null) ? "\"" + status + "\"" : null);
        sb.append(",\"kind\":").append((kind != null) ? "\"" + kind + "\"" : null);
        sb.append(",\"primary-market-segment-name\":").append((primaryMarketSegmentName != null) ? "\"" + primaryMarketSegmentName + "\"" : null);
        sb.append(",\"is-package\":").append(isPackage);
        sb.append(",\"image\":").append((image != null) ? "\"" + image + "\"" : null);
        sb.append(",\"ApplicationProcessDescription-info\":").append((applicationProcessDescription != null) ? "\"" + applicationProcessDescription + "\"" : null);
        sb.append(",\"RequiredDocumentation-info\":").append((requiredDocumentation != null) ? "\"" + requiredDocumentation + "\"" : null);
        sb.append(",\"navigations\":").append(getNavigations());
        sb.append(",\"commands\":").append(getCommands());
        sb.append(",\"uri\":").append((uri != null) ? "\"" + uri + "\"" : null);
        sb.append(",\"campaign-code\":").append((campaignCode != null) ? "\"" + campaignCode + "\"" : null);
        sb.append(",\"minimal-repayment-amount\":");
        // Doubles print unquoted with exactly eight decimals and no grouping. Locale.US symbols
        // force a dot as the decimal separator whatever the device locale. For example, 1500.5
        // prints as 1500.50000000, and 0.123456789 prints as 0.12345679 after rounding.
        if (minimalRepaymentAmount != null)
            sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(minimalRepaymentAmount));
        else
            sb.append("null");
        sb.append(",\"minimal-repayment-currency-code\":").append((minimalRepaymentCurrencyCode != null) ? "\"" + minimalRepaymentCurrencyCode + "\"" : null);
        sb.append(",\"minimal-repayment-percentage\":");
        // Same eight-decimal, US-locale format as the repayment amount.
        if (minimalRepaymentPercentage != null)
            sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(minimalRepaymentPercentage));
        else
            sb.append("null");
        // Nested objects print via their own toString, or as null when absent.
        sb.append(",\"maximal-term-period\":").append(maximalTermPeriod);
        sb.append(",\"minimal-term-period\":").append(minimalTermPeriod);
        sb.append(",\"primary-currency\":").append((primaryCurrency != null) ? "\"" + primaryCurrency + "\"" : null);
        sb.append(",\"maximal-amount\":");
        // Same fixed format, and a null amount prints as null.
        if (maximalAmount != null)
            sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(maximalAmount));
        else
            sb.append("null");
        sb.append(",\"minimal-amount\":");
        if (minimalAmount != null)
            sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(minimalAmount));
        else
            sb.append("null");
        // The getter prints a null list as [] and assigns the empty list to the field.
        sb.append(",\"allowed-currencies\":").append(getAllowedCurrencies());
        sb.append(",\"penalty-interest-rate\":").append(penaltyInterestRate);
        sb.append(",\"basic-interest-rate\":").append(basicInterestRate);
        sb.append(",\"revolving-interest-rate\":").append(revolvingInterestRate);
        sb.append(",\"type-of-funding\":").append((typeOfFunding != null) ? "\"" + typeOfFunding + "\"" : null);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Implementation of <code>describeContents</code> method from the
     * {@link Parcelable} interface.
     *
     * @return Bitmask which indicates special object handling, not used for
     *         <code>ProductMatchingProductInfoTN</code>.
     */
    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors.
        return 0;
    }

    /**
     * Implementation of <code>writeToParcel</code> method from the
     * {@link Parcelable} interface.
     *
     * @param parcel
     *            Parcel where product gets written
     * @param flags
     *            Contains flags relevant for handling of written data (i.e. may
     *            the object be used as a return value)
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order must match the parcel constructor field for field.
        ParcelUtil.writeObject(parcel, productNumber);
        ParcelUtil.writeObject(parcel, name);
        ParcelUtil.writeObject(parcel, description);
        ParcelUtil.writeObject(parcel, marketFeatures);
        ParcelUtil.writeObject(parcel, familyName);
        ParcelUtil.writeObject(parcel, status);
        ParcelUtil.writeObject(parcel, kind);
        ParcelUtil.writeObject(parcel, primaryMarketSegmentName);
        ParcelUtil.writeObject(parcel, isPackage);
        ParcelUtil.writeObject(parcel, image);
        ParcelUtil.writeObject(parcel, applicationProcessDescription);
        ParcelUtil.writeObject(parcel, requiredDocumentation);
        // Counts precede list elements so the reader knows how many follow. A null list is written
        // as count 0 and reads back as an empty list, not null.
        ParcelUtil.writeObject(parcel, getNavigations().size());
        // The cast is unchecked and the loop casts each element to LinkTN. A foreign element
        // therefore throws after the count and the earlier values are already written.
        for (LinkTN obj : (ArrayList<LinkTN>) getNavigations()) {
			ParcelUtil.writeObject(parcel, obj);
		}
        ParcelUtil.writeObject(parcel, getCommands().size());
        for (LinkTN obj : (ArrayList<LinkTN>) getCommands()) {
			ParcelUtil.writeObject(parcel, obj);
		}
        ParcelUtil.writeObject(parcel, uri);
        ParcelUtil.writeObject(parcel, campaignCode);
        ParcelUtil.writeObject(parcel, minimalRepaymentAmount);
        ParcelUtil.writeObject(parcel, minimalRepaymentCurrencyCode);
        ParcelUtil.writeObject(parcel, minimalRepaymentPercentage);
        ParcelUtil.writeObject(parcel, maximalTermPeriod);
        ParcelUtil.writeObject(parcel, minimalTermPeriod);
        ParcelUtil.writeObject(parcel, primaryCurrency);
        ParcelUtil.writeObject(parcel, maximalAmount);
        ParcelUtil.writeObject(parcel, minimalAmount);
        // The currency list goes after minimalAmount, as in the constructor.
        ParcelUtil.writeObject(parcel, getAllowedCurrencies().size());
        for (CurrencyTypeTN obj : (ArrayList<CurrencyTypeTN>) getAllowedCurrencies()) {
			ParcelUtil.writeObject(parcel, obj);
		}
        // Interest rates are written as single nested objects, in penalty, basic, revolving order.
        ParcelUtil.writeObject(parcel, penaltyInterestRate);
        ParcelUtil.writeObject(parcel, basicInterestRate);
        ParcelUtil.writeObject(parcel, revolvingInterestRate);
        ParcelUtil.writeObject(parcel, typeOfFunding);
    }

    /**
     * Public static creator, member required for parcelable objects.
     */
    public static final Parcelable.Creator CREATOR = new ProductMatchingProductInfoTNCreator();

}
