/*
 * Models a credit facility product (identifiers, descriptive texts, amount and term limits, three
 * interest rates, and lists of currencies and links) and carries it across Android Parcels or
 * prints it as JSON-style text. writeToParcel writes the fields in one fixed sequence, and the
 * Parcel constructor reads them back in exactly that sequence. Each of the three lists is encoded
 * as its size followed by its elements. The list getters create empty lists on first use, so
 * serialization and toString work even when a list was never set, and toString formats every
 * Double with eight fixed decimals and a dot separator.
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
 * Fields are interleaved with their accessors; the serialized order comes only from writeToParcel,
 * not from declaration order.
 */
public class CreditFacilityProductTN implements IDataObject {

	private String productNumber;

	public final String getProductNumber() {
		return productNumber;
	}

	/**
	 * One of three CalculatedInterestRateTN values; the penalty, basic and revolving rates are
	 * serialized one after another, right after the currency list.
	 */
	private CalculatedInterestRateTN penaltyInterestRate;

	public final void setPenaltyInterestRate(final CalculatedInterestRateTN penaltyInterestRate) {
		this.penaltyInterestRate = penaltyInterestRate;
	}

	/**
	 * The term periods are SimpleTimePeriodTN objects written right after
	 * minimalRepaymentPercentage, maximal first.
	 */
	private SimpleTimePeriodTN maximalTermPeriod;

	public final void setMaximalTermPeriod(final SimpleTimePeriodTN maximalTermPeriod) {
		this.maximalTermPeriod = maximalTermPeriod;
	}

	/**
	 * Boxed Doubles let an absent limit stay null; toString prints null for them instead of a
	 * formatted number.
	 */
	private Double minimalRepaymentAmount;

	public final void setMinimalRepaymentAmount(final Double minimalRepaymentAmount) {
		this.minimalRepaymentAmount = minimalRepaymentAmount;
	}

	public final void setProductNumber(final String productNumber) {
		this.productNumber = productNumber;
	}

	/**
	 * Raw list expected to contain CurrencyTypeTN items; writeToParcel casts each element and
	 * fails with ClassCastException on anything else.
	 */
	private ArrayList allowedCurrencies;

	public final void setAllowedCurrencies(final ArrayList allowedCurrencies) {
		this.allowedCurrencies = allowedCurrencies;
	}

	private String name;

	public final String getName() {
		return name;
	}

	private CalculatedInterestRateTN basicInterestRate;

	public final void setBasicInterestRate(final CalculatedInterestRateTN basicInterestRate) {
		this.basicInterestRate = basicInterestRate;
	}

	private Double minimalRepaymentPercentage;

	public final void setMinimalRepaymentPercentage(final Double minimalRepaymentPercentage) {
		this.minimalRepaymentPercentage = minimalRepaymentPercentage;
	}

	private SimpleTimePeriodTN minimalTermPeriod;

	public final void setMinimalTermPeriod(final SimpleTimePeriodTN minimalTermPeriod) {
		this.minimalTermPeriod = minimalTermPeriod;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	/**
	 * Navigations and commands both hold LinkTN items and are serialized as separate counted
	 * lists, navigations first.
	 */
	private ArrayList navigations;

	public final void setNavigations(final ArrayList navigations) {
		this.navigations = navigations;
	}

	private String familyName;

	public final String getFamilyName() {
		return familyName;
	}

	private CalculatedInterestRateTN revolvingInterestRate;

	public final void setRevolvingInterestRate(final CalculatedInterestRateTN revolvingInterestRate) {
		this.revolvingInterestRate = revolvingInterestRate;
	}

	/**
	 * maximalAmount precedes minimalAmount in both toString and the parcel, and both come after
	 * primaryCurrency.
	 */
	private Double maximalAmount;

	public final void setMaximalAmount(final Double maximalAmount) {
		this.maximalAmount = maximalAmount;
	}

	public final void setFamilyName(final String familyName) {
		this.familyName = familyName;
	}

	private ArrayList commands;

	public final void setCommands(final ArrayList commands) {
		this.commands = commands;
	}

	private String status;

	public final String getStatus() {
		return status;
	}

	private Double minimalAmount;

	public final void setMinimalAmount(final Double minimalAmount) {
		this.minimalAmount = minimalAmount;
	}

	public final void setStatus(final String status) {
		this.status = status;
	}

	/**
	 * Has a setter but no getter; its value still reaches the parcel and toString, where it
	 * appears under the key primary-market-segment-name.
	 */
	private String primarySegmentName;

	private String benefitsInfo;

	public final String getBenefitsInfo() {
		return benefitsInfo;
	}

	public final void setPrimarySegmentName(final String primarySegmentName) {
		this.primarySegmentName = primarySegmentName;
	}

	private String image;

	public final String getImage() {
		return image;
	}

	private String description;

	public final void setDescription(final String description) {
		this.description = description;
	}

	public final void setBenefitsInfo(final String benefitsInfo) {
		this.benefitsInfo = benefitsInfo;
	}

	private String coverImage;

	public final void setImage(final String image) {
		this.image = image;
	}

	public final void setCoverImage(final String coverImage) {
		this.coverImage = coverImage;
	}

	private String applicationProcessDescription;

	public final void setApplicationProcessDescription(final String applicationProcessDescription) {
		this.applicationProcessDescription = applicationProcessDescription;
	}

	private String requiredDocumentation;

	public final void setRequiredDocumentation(final String requiredDocumentation) {
		this.requiredDocumentation = requiredDocumentation;
	}

	private String campaignCode;

	public final void setCampaignCode(final String campaignCode) {
		this.campaignCode = campaignCode;
	}

	/**
	 * Paired with minimalRepaymentAmount: in both toString and the parcel it comes right after the
	 * amount.
	 */
	private String minimalRepaymentCurrencyCode;

	public final String getMinimalRepaymentCurrencyCode() {
		return minimalRepaymentCurrencyCode;
	}

	public final void setMinimalRepaymentCurrencyCode(final String minimalRepaymentCurrencyCode) {
		this.minimalRepaymentCurrencyCode = minimalRepaymentCurrencyCode;
	}

	private String primaryCurrency;

	public final String getPrimaryCurrency() {
		return primaryCurrency;
	}

	public final void setPrimaryCurrency(final String primaryCurrency) {
		this.primaryCurrency = primaryCurrency;
	}

	private String typeOfFunding;

	public final void setTypeOfFunding(final String typeOfFunding) {
		this.typeOfFunding = typeOfFunding;
	}

	/**
	 * Replaces a null list with an empty one and keeps it, so later calls return the same list
	 * instance and items added to it are serialized.
	 */
	public final ArrayList getAllowedCurrencies() {
		if (null == this.allowedCurrencies) {
			this.allowedCurrencies = new ArrayList<CurrencyTypeTN>();
		}
		return this.allowedCurrencies;
	}

	/**
	 * Written last to the parcel and read last in the Parcel constructor.
	 */
	private String uri;

	public final void setUri(final String uri) {
		this.uri = uri;
	}

	public final String getCampaignCode() {
		return campaignCode;
	}

	public final CalculatedInterestRateTN getPenaltyInterestRate() {
		return penaltyInterestRate;
	}

	public final Double getMinimalRepaymentAmount() {
		return minimalRepaymentAmount;
	}

	public final CalculatedInterestRateTN getBasicInterestRate() {
		return basicInterestRate;
	}

	public final Double getMinimalRepaymentPercentage() {
		return minimalRepaymentPercentage;
	}

	public final SimpleTimePeriodTN getMaximalTermPeriod() {
		return maximalTermPeriod;
	}

	public final SimpleTimePeriodTN getMinimalTermPeriod() {
		return minimalTermPeriod;
	}

	public final Double getMaximalAmount() {
		return maximalAmount;
	}

	public final Double getMinimalAmount() {
		return minimalAmount;
	}

	/**
	 * Same lazy creation as getAllowedCurrencies, typed for LinkTN entries.
	 */
	public final ArrayList getNavigations() {
		if (null == this.navigations) {
			this.navigations = new ArrayList<LinkTN>();
		}
		return this.navigations;
	}

	public final ArrayList getCommands() {
		if (null == this.commands) {
			this.commands = new ArrayList<LinkTN>();
		}
		return this.commands;
	}

	/**
	 * Zero means the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// String fields follow one rule: quoted when non-null, bare null otherwise; a status of
		// ACTIVE gives "status":"ACTIVE".
		sb.append("{").append("\"product-number\":").append(null != productNumber ? "\"" + productNumber + "\"" : null);
		sb.append(",\"name\":").append(null != name ? "\"" + name + "\"" : null);
		sb.append(",\"family-name\":").append(null != familyName ? "\"" + familyName + "\"" : null);
		sb.append(",\"status\":").append(null != status ? "\"" + status + "\"" : null);
		sb.append(",\"primary-market-segment-name\":").append(null != primarySegmentName ? "\"" + primarySegmentName + "\"" : null);
		sb.append(",\"description\":").append(null != description ? "\"" + description + "\"" : null);
		sb.append(",\"benefits-info\":").append(null != benefitsInfo ? "\"" + benefitsInfo + "\"" : null);
		sb.append(",\"image\":").append(null != image ? "\"" + image + "\"" : null);
		sb.append(",\"cover-image\":").append(null != coverImage ? "\"" + coverImage + "\"" : null);
		// These two keys are emitted with the exact spelling shown, which differs from the
		// hyphenated lowercase style of the other keys.
		sb.append(",\"ApplicationProcessDescription-info\":").append(null != applicationProcessDescription ? "\"" + applicationProcessDescription + "\""
				: null);
		sb.append(",\"RequiredDocumentation-info\":").append(null != requiredDocumentation ? "\"" + requiredDocumentation + "\"" : null);
		sb.append(",\"campaign-code\":").append(null != campaignCode ? "\"" + campaignCode + "\"" : null);
		// Doubles go through DecimalFormat with pattern 0.00000000 and US symbols, giving a dot
		// separator, no grouping and eight fraction digits; 1500.5 prints as 1500.50000000 and
		// 0.125 as 0.12500000 whatever the device locale.
		sb.append(",\"minimal-repayment-amount\":");
		if (null != minimalRepaymentAmount) {
			// Digits beyond the eighth decimal are rounded away, so 0.000000001 prints as
			// 0.00000000.
			sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(minimalRepaymentAmount));
		} else {
			// A null number becomes the literal null, keeping the output JSON-shaped.
			sb.append("null");
		}
		sb.append(",\"minimal-repayment-currency-code\":").append(null != minimalRepaymentCurrencyCode ? "\"" + minimalRepaymentCurrencyCode + "\"" : null);
		sb.append(",\"minimal-repayment-percentage\":");
		if (null != minimalRepaymentPercentage) {
			sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(minimalRepaymentPercentage));
		} else {
			sb.append("null");
		}
		// Nested objects are appended through their own toString, or as null when unset.
		sb.append(",\"maximal-term-period\":").append(maximalTermPeriod);
		sb.append(",\"minimal-term-period\":").append(minimalTermPeriod);
		sb.append(",\"primary-currency\":").append(null != primaryCurrency ? "\"" + primaryCurrency + "\"" : null);
		sb.append(",\"maximal-amount\":");
		if (null != maximalAmount) {
			sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(maximalAmount));
		} else {
			sb.append("null");
		}
		sb.append(",\"minimal-amount\":");
		if (null != minimalAmount) {
			sb.append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(minimalAmount));
		} else {
			sb.append("null");
		}
		// Calling the getter instead of reading the field means an unset list prints [] rather
		// than null, and leaves an empty list stored on the object.
		sb.append(",\"allowed-currencies\":").append(getAllowedCurrencies());
		sb.append(",\"penalty-interest-rate\":").append(penaltyInterestRate);
		sb.append(",\"basic-interest-rate\":").append(basicInterestRate);
		sb.append(",\"revolving-interest-rate\":").append(revolvingInterestRate);
		sb.append(",\"type-of-funding\":").append(null != typeOfFunding ? "\"" + typeOfFunding + "\"" : null);
		sb.append(",\"navigations\":").append(getNavigations());
		sb.append(",\"commands\":").append(getCommands());
		sb.append(",\"uri\":").append(null != uri ? "\"" + uri + "\"" : null);
		sb.append("}");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The first twenty values are single fields; their order here must match the Parcel
		// constructor field for field, since nothing in the stream names them.
		ParcelUtil.writeObject(out, productNumber);
		ParcelUtil.writeObject(out, name);
		ParcelUtil.writeObject(out, familyName);
		ParcelUtil.writeObject(out, status);
		ParcelUtil.writeObject(out, primarySegmentName);
		ParcelUtil.writeObject(out, description);
		ParcelUtil.writeObject(out, benefitsInfo);
		ParcelUtil.writeObject(out, image);
		ParcelUtil.writeObject(out, coverImage);
		ParcelUtil.writeObject(out, applicationProcessDescription);
		ParcelUtil.writeObject(out, requiredDocumentation);
		ParcelUtil.writeObject(out, campaignCode);
		ParcelUtil.writeObject(out, minimalRepaymentAmount);
		ParcelUtil.writeObject(out, minimalRepaymentCurrencyCode);
		ParcelUtil.writeObject(out, minimalRepaymentPercentage);
		ParcelUtil.writeObject(out, maximalTermPeriod);
		ParcelUtil.writeObject(out, minimalTermPeriod);
		ParcelUtil.writeObject(out, primaryCurrency);
		ParcelUtil.writeObject(out, maximalAmount);
		ParcelUtil.writeObject(out, minimalAmount);
		// Each list is written as its size and then its elements; two currencies give 2, currency,
		// currency, and the reader uses that size to know where the next field starts.
		ParcelUtil.writeObject(out, this.getAllowedCurrencies().size());
		final Iterator iterator = this.getAllowedCurrencies().iterator();
		while (iterator.hasNext()) {
			final CurrencyTypeTN _value_ = (CurrencyTypeTN) iterator.next();
			ParcelUtil.writeObject(out, _value_);
		}
		ParcelUtil.writeObject(out, penaltyInterestRate);
		ParcelUtil.writeObject(out, basicInterestRate);
		ParcelUtil.writeObject(out, revolvingInterestRate);
		ParcelUtil.writeObject(out, typeOfFunding);
		// Same size-then-elements layout for navigations, followed immediately by commands.
		ParcelUtil.writeObject(out, this.getNavigations().size());
		Iterator navigations$iterator = this.getNavigations().iterator();
		while (navigations$iterator.hasNext()) {
			final LinkTN _value_ = (LinkTN) navigations$iterator.next();
			ParcelUtil.writeObject(out, _value_);
		}
		ParcelUtil.writeObject(out, this.getCommands().size());
		final Iterator commands$iterator = this.getCommands().iterator();
		while (commands$iterator.hasNext()) {
			final LinkTN _value_ = (LinkTN) commands$iterator.next();
			ParcelUtil.writeObject(out, _value_);
		}
		ParcelUtil.writeObject(out, uri);
	}

	/**
	 * Creates a new instance based on specified {@link Parcel}.
	 */
	public CreditFacilityProductTN(Parcel in) {
		productNumber = (String) ParcelUtil.readObject(in);
		name = (String) ParcelUtil.readObject(in);
		familyName = (String) ParcelUtil.readObject(in);
		status = (String) ParcelUtil.readObject(in);
		primarySegmentName = (String) ParcelUtil.readObject(in);
		description = (String) ParcelUtil.readObject(in);
		benefitsInfo = (String) ParcelUtil.readObject(in);
		image = (String) ParcelUtil.readObject(in);
		coverImage = (String) ParcelUtil.readObject(in);
		applicationProcessDescription = (String) ParcelUtil.readObject(in);
		requiredDocumentation = (String) ParcelUtil.readObject(in);
		campaignCode = (String) ParcelUtil.readObject(in);
		// These casts mirror the types written at the same positions: Double for the amounts and
		// the percentage, SimpleTimePeriodTN for the term periods.
		minimalRepaymentAmount = (Double) ParcelUtil.readObject(in);
		minimalRepaymentCurrencyCode = (String) ParcelUtil.readObject(in);
		minimalRepaymentPercentage = (Double) ParcelUtil.readObject(in);
		maximalTermPeriod = (SimpleTimePeriodTN) ParcelUtil.readObject(in);
		minimalTermPeriod = (SimpleTimePeriodTN) ParcelUtil.readObject(in);
		primaryCurrency = (String) ParcelUtil.readObject(in);
		maximalAmount = (Double) ParcelUtil.readObject(in);
		minimalAmount = (Double) ParcelUtil.readObject(in);
		// Reads the count written by writeToParcel and sizes the list to it; a count of 0 skips
		// the loop and leaves an empty list.
		final int allowedCurrencies$count = (Integer) ParcelUtil.readObject(in);
		this.allowedCurrencies = new ArrayList<CurrencyTypeTN>(allowedCurrencies$count);
		for (int i = allowedCurrencies$count; i > 0; i--) {
			// Class.cast throws ClassCastException if the stream holds something other than a
			// CurrencyTypeTN at this position, as happens when reader and writer orders diverge.
			allowedCurrencies.add(CurrencyTypeTN.class.cast(ParcelUtil.readObject(in)));
		}
		// The three interest rates follow the currency list in penalty, basic, revolving order.
		penaltyInterestRate = (CalculatedInterestRateTN) ParcelUtil.readObject(in);
		basicInterestRate = (CalculatedInterestRateTN) ParcelUtil.readObject(in);
		revolvingInterestRate = (CalculatedInterestRateTN) ParcelUtil.readObject(in);
		typeOfFunding = (String) ParcelUtil.readObject(in);
		// Navigations, then commands, each read as a count followed by that many LinkTN values.
		final int navigations$count = (Integer) ParcelUtil.readObject(in);
		this.navigations = new ArrayList<LinkTN>(navigations$count);
		for (int i = navigations$count; i > 0; i--) {
			navigations.add(LinkTN.class.cast(ParcelUtil.readObject(in)));
		}
		final int commands$count = (Integer) ParcelUtil.readObject(in);
		this.commands = new ArrayList<LinkTN>(commands$count);
		for (int i = commands$count; i > 0; i--) {
			commands.add(LinkTN.class.cast(ParcelUtil.readObject(in)));
		}
		// uri must stay the final read to mirror its final write.
		uri = (String) ParcelUtil.readObject(in);

	}

	/**
	 * Creates a new instance of this object.
	 */
	public CreditFacilityProductTN() {

	}

	/**
	 * Android finds this creator through the CREATOR field name when rebuilding the product from a
	 * parcel.
	 */
	public static final Parcelable.Creator CREATOR = new CreditFacilityProductTNCreator();
}
