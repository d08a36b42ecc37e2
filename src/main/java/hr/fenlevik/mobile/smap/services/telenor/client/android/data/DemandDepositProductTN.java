package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * <B>
 * Class representing Demand Deposit Product
 * </B><BR>
 * Object type class implements IDataObject from android stub library
 * so we can make it serializable/deserializable for android client (it uses android parcel serialization)...
 *
 */
public class DemandDepositProductTN implements IDataObject {

	/**
	 * Every field starts out null; only the three list getters replace null with an empty list.
	 */
	private String productNumber;

	private String name;

	private String familyName;

	private String status;

	private String primaryMarketSegmentName;

	private String description;

	private String benefitsInfo;

	private String image;

	private String applicationProcessDescriptionInfo;

	private String requiredDocumentationInfo;

	private SimpleTimePeriodTN maximalTermPeriod;

	private SimpleTimePeriodTN minimalTermPeriod;

	private Double maximalAmount;

	private Double minimalAmount;

	private String primaryCurrency;

	private ArrayList allowedCurrencies;

	private ArrayList navigations;

	private ArrayList commands;

	private String uri;

	private CalculatedInterestRateTN interestRate;

	private String campaignCode;




	/**
	 * Android finds the unparceling factory through a public static field named CREATOR, so it
	 * must keep this name and these modifiers.
	 */
	public static final Parcelable.Creator CREATOR = new DemandDepositProductTNCreator();

	public DemandDepositProductTN() {
		// default
	}

	/**
	 * Reads fields strictly in the order writeToParcel writes them, because the parcel carries no
	 * field names. Adding, removing or reordering a field on one side only shifts every later
	 * value. A type mismatch fails the cast with ClassCastException, while two neighbouring String
	 * fields would silently swap.
	 */
	public DemandDepositProductTN(Parcel p) {

		productNumber = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		name = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		familyName = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		status = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		primaryMarketSegmentName = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		description = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		benefitsInfo = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		image = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		applicationProcessDescriptionInfo = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		requiredDocumentationInfo = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		maximalTermPeriod = (SimpleTimePeriodTN) hr.telleza.android.serial.ParcelUtil.readObject(p);

		minimalTermPeriod = (SimpleTimePeriodTN) hr.telleza.android.serial.ParcelUtil.readObject(p);

		maximalAmount = (Double) hr.telleza.android.serial.ParcelUtil.readObject(p);

		minimalAmount = (Double) hr.telleza.android.serial.ParcelUtil.readObject(p);

		primaryCurrency = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		// Each list arrives as an Integer count followed by that many elements. A count of zero
		// still gives an empty, non-null list, and a negative count makes the ArrayList
		// constructor throw IllegalArgumentException.
		int allowedCurrenciesSize = ((Integer) hr.telleza.android.serial.ParcelUtil.readObject(p)).intValue();
		allowedCurrencies = new ArrayList(allowedCurrenciesSize);
		// The loop variable only counts reads, so elements keep their written order. Class.cast
		// throws if an element is not a CurrencyTypeTN and passes null through unchanged.
		for (int i = allowedCurrenciesSize; i > 0; i--)
		    allowedCurrencies.add(CurrencyTypeTN.class.cast(hr.telleza.android.serial.ParcelUtil.readObject(p)));

		// Navigations and commands use the same count-then-elements layout, with LinkTN elements.
		int navigationsSize = ((Integer) hr.telleza.android.serial.ParcelUtil.readObject(p)).intValue();
		navigations = new ArrayList(navigationsSize);
		for (int i = navigationsSize; i > 0; i--)
		    navigations.add(LinkTN.class.cast(hr.telleza.android.serial.ParcelUtil.readObject(p)));

		int commandsSize = ((Integer) hr.telleza.android.serial.ParcelUtil.readObject(p)).intValue();
		commands = new ArrayList(commandsSize);
		for (int i = commandsSize; i > 0; i--)
		    commands.add(LinkTN.class.cast(hr.telleza.android.serial.ParcelUtil.readObject(p)));

		uri = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);

		interestRate = (CalculatedInterestRateTN) hr.telleza.android.serial.ParcelUtil.readObject(p);

		campaignCode = (String) hr.telleza.android.serial.ParcelUtil.readObject(p);
	}

	/**
	 * Gets the productNumber property value
	 * <br>
	 */
	public final String getProductNumber() {
		return productNumber;
	}

	/**
	 * Sets the interestRate property value 
	 * 
	 * @param interestRate the interestRate property value to set
	 * <br>
	 */
	public final void setInterestRate(CalculatedInterestRateTN interestRate) {
		this.interestRate = interestRate;
	}

	/**
	 * Sets the maximalTermPeriod property value 
	 * 
	 * @param maximalTermPeriod the maximalTermPeriod property value to set
	 * <br>
	 */
	public final void setMaximalTermPeriod(SimpleTimePeriodTN maximalTermPeriod) {
		this.maximalTermPeriod = maximalTermPeriod;
	}

	/**
	 * Sets the maximalAmount property value 
	 * 
	 * @param maximalAmount the maximalAmount property value to set
	 * <br>
	 */
	public final void setMaximalAmount(Double maximalAmount) {
		this.maximalAmount = maximalAmount;
	}

	/**
	 * Sets the productNumber property value 
	 * 
	 * @param productNumber the productNumber property value to set
	 * <br>
	 */
	public final void setProductNumber(String productNumber) {
		this.productNumber = productNumber;
	}

	/**
	 * Sets the allowedCurrencies property value 
	 * 
	 * @param allowedCurrencies the allowedCurrencies property value to set
	 * <br>
	 */
	public final void setAllowedCurrencies(ArrayList allowedCurrencies) {
		// The list is stored by reference, so later changes made by the caller show up here. Null
		// is accepted; getAllowedCurrencies replaces it with an empty list.
		this.allowedCurrencies = allowedCurrencies;
	}

	/**
	 * Gets the name property value
	 * <br>
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Sets the minimalTermPeriod property value 
	 * 
	 * @param minimalTermPeriod the minimalTermPeriod property value to set
	 * <br>
	 */
	public final void setMinimalTermPeriod(SimpleTimePeriodTN minimalTermPeriod) {
		this.minimalTermPeriod = minimalTermPeriod;
	}

	/**
	 * Sets the minimalAmount property value 
	 * 
	 * @param minimalAmount the minimalAmount property value to set
	 * <br>
	 */
	public final void setMinimalAmount(Double minimalAmount) {
		this.minimalAmount = minimalAmount;
	}

	/**
	 * Sets the name property value 
	 * 
	 * @param name the name property value to set
	 * <br>
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets the navigations property value 
	 * 
	 * @param navigations the navigations property value to set
	 * <br>
	 */
	public final void setNavigations(ArrayList navigations) {
		this.navigations = navigations;
	}

	/**
	 * Gets the familyName property value
	 * <br>
	 */
	public final String getFamilyName() {
		return familyName;
	}

	/**
	 * Sets the familyName property value 
	 * 
	 * @param familyName the familyName property value to set
	 * <br>
	 */
	public final void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	/**
	 * Sets the commands property value 
	 * 
	 * @param commands the commands property value to set
	 * <br>
	 */
	public final void setCommands(ArrayList commands) {
		this.commands = commands;
	}

	/**
	 * Gets the status property value
	 * <br>
	 */
	public final String getStatus() {
		return status;
	}

	/**
	 * Sets the status property value 
	 * 
	 * @param status the status property value to set
	 * <br>
	 */
	public final void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Gets the description property value
	 * <br>
	 */
	public final String getDescription() {
		return description;
	}

	/**
	 * Sets the primaryMarketSegmentName property value 
	 * 
	 * @param primaryMarketSegmentName the primaryMarketSegmentName property value to set
	 * <br>
	 */
	public final void setPrimaryMarketSegmentName(String primaryMarketSegmentName) {
		this.primaryMarketSegmentName = primaryMarketSegmentName;
	}

	/**
	 * Gets the benefitsInfo property value
	 * <br>
	 */
	public final String getBenefitsInfo() {
		return benefitsInfo;
	}

	/**
	 * Sets the description property value 
	 * 
	 * @param description the description property value to set
	 * <br>
	 */
	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets the image property value
	 * <br>
	 */
	public final String getImage() {
		return image;
	}

	/**
	 * Sets the benefitsInfo property value 
	 * 
	 * @param benefitsInfo the benefitsInfo property value to set
	 * <br>
	 */
	public final void setBenefitsInfo(String benefitsInfo) {
		this.benefitsInfo = benefitsInfo;
	}

	/**
	 * Gets the maximalAmount property value
	 * <br>
	 */
	public final Double getMaximalAmount() {
		return maximalAmount;
	}

	/**
	 * Sets the image property value 
	 * 
	 * @param image the image property value to set
	 * <br>
	 */
	public final void setImage(String image) {
		this.image = image;
	}

	/**
	 * Gets the minimalAmount property value
	 * <br>
	 */
	public final Double getMinimalAmount() {
		return minimalAmount;
	}

	/**
	 * Sets the applicationProcessDescriptionInfo property value 
	 * 
	 * @param applicationProcessDescriptionInfo the applicationProcessDescriptionInfo property value to set
	 * <br>
	 */
	public final void setApplicationProcessDescriptionInfo(String applicationProcessDescriptionInfo) {
		this.applicationProcessDescriptionInfo = applicationProcessDescriptionInfo;
	}

	/**
	 * Gets the primaryCurrency property value
	 * <br>
	 */
	public final String getPrimaryCurrency() {
		return primaryCurrency;
	}

	/**
	 * Sets the requiredDocumentationInfo property value 
	 * 
	 * @param requiredDocumentationInfo the requiredDocumentationInfo property value to set
	 * <br>
	 */
	public final void setRequiredDocumentationInfo(String requiredDocumentationInfo) {
		this.requiredDocumentationInfo = requiredDocumentationInfo;
	}

	/**
	 * Gets the allowedCurrencies property value
	 * <br>
	 */
	public final ArrayList getAllowedCurrencies() {
		// Replacing null with an empty list means callers, toString and writeToParcel never get
		// null. As a side effect, even those read-only paths can change the field from null to an
		// empty list.
		if (allowedCurrencies == null) {
		    allowedCurrencies = new ArrayList();
		}
		return allowedCurrencies;
	}

	/**
	 * Sets the primaryCurrency property value 
	 * 
	 * @param primaryCurrency the primaryCurrency property value to set
	 * <br>
	 */
	public final void setPrimaryCurrency(String primaryCurrency) {
		this.primaryCurrency = primaryCurrency;
	}

	/**
	 * Gets the navigations property value
	 * <br>
	 */
	public final ArrayList getNavigations() {
		if (navigations == null) {
		    navigations = new ArrayList();
		}
		return navigations;
	}

	/**
	 * Sets the uri property value 
	 * 
	 * @param uri the uri property value to set
	 * <br>
	 */
	public final void setUri(String uri) {
		this.uri = uri;
	}

	/**
	 * Gets the commands property value
	 * <br>
	 */
	public final ArrayList getCommands() {
		if (commands == null) {
		    commands = new ArrayList();
		}
		return commands;
	}

	/**
	 * Sets the campaignCode property value 
	 * 
	 * @param campaignCode the campaignCode property value to set
	 * <br>
	 */
	public final void setCampaignCode(String campaignCode) {
		this.campaignCode = campaignCode;
	}

	/**
	 * Gets the interestRate property value
	 * <br>
	 */
	public final CalculatedInterestRateTN getInterestRate() {
		return interestRate;
	}




	/**
	 * Zero tells the platform that the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Builds JSON-like text. String values are wrapped in quotes exactly as they are, so quote
	 * characters inside them are copied unchanged. Null fields print as the bare word null,
	 * because appending a null String writes "null".
	 */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append("{");
		
		s.append("\"product-number\":").append(productNumber != null ? "\"" + productNumber + "\"" : null);
		s.append(",\"name\":").append(name != null ? "\"" + name + "\"" : null);
		s.append(",\"family-name\":").append(familyName != null ? "\"" + familyName + "\"" : null);
		s.append(",\"status\":").append(status != null ? "\"" + status + "\"" : null);
		s.append(",\"primary-market-segment-name\":").append(primaryMarketSegmentName != null ? "\"" + primaryMarketSegmentName + "\"" : null);
		s.append(",\"description\":").append(description != null ? "\"" + description + "\"" : null);
		s.append(",\"benefits-info\":").append(benefitsInfo != null ? "\"" + benefitsInfo + "\"" : null);
		s.append(",\"image\":").append(image != null ? "\"" + image + "\"" : null);
		s.append(",\"ApplicationProcessDescription-info\":").append(applicationProcessDescriptionInfo != null ? "\"" + applicationProcessDescriptionInfo + "\"" : null);
		s.append(",\"RequiredDocumentation-info\":").append(requiredDocumentationInfo != null ? "\"" + requiredDocumentationInfo + "\"" : null);
		// Nested objects print through their own toString, without quotes.
		s.append(",\"maximal-term-period\":").append(maximalTermPeriod);
		s.append(",\"minimal-term-period\":").append(minimalTermPeriod);
		// Amounts always show eight decimals with a dot, whatever the device locale. For example,
		// 1500.5 prints as 1500.50000000 and 0.123456789 rounds to 0.12345679.
		if (maximalAmount != null)
	            s.append(",\"maximal-amount\":").append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(maximalAmount));
		else s.append(",\"maximal-amount\":").append("null");
		if (minimalAmount != null)
	            s.append(",\"minimal-amount\":").append(new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US)).format(minimalAmount));
		else s.append(",\"minimal-amount\":").append("null");
		s.append(",\"primary-currency\":").append(primaryCurrency != null ? "\"" + primaryCurrency + "\"" : null);
		// Goes through the getters so that null lists print as [] rather than null. Lists use
		// ArrayList's bracketed, comma-separated form.
		s.append(",\"allowed-currencies\":").append(getAllowedCurrencies());
		s.append(",\"navigations\":").append(getNavigations());
		s.append(",\"commands\":").append(getCommands());
		s.append(",\"uri\":").append(uri != null ? "\"" + uri + "\"" : null);
		s.append(",\"interest-rate\":").append(interestRate);
		s.append(",\"campaign-code\":").append(campaignCode != null ? "\"" + campaignCode + "\"" : null);
		s.append("}");
		return s.toString();
	}

	/**
	 * Writes fields in exactly the order the Parcel constructor reads them, so any change must be
	 * made on both sides. The flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel p, int flags) {

		hr.telleza.android.serial.ParcelUtil.writeObject(p, productNumber);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, name);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, familyName);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, status);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, primaryMarketSegmentName);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, description);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, benefitsInfo);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, image);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, applicationProcessDescriptionInfo);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, requiredDocumentationInfo);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, maximalTermPeriod);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, minimalTermPeriod);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, maximalAmount);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, minimalAmount);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, primaryCurrency);

		// The count goes first so the reader knows how many elements follow. The getter makes a
		// null list go out as a count of zero.
		hr.telleza.android.serial.ParcelUtil.writeObject(p, Integer.valueOf(getAllowedCurrencies().size()));
		// The unchecked cast does not check elements in advance. An element of another type throws
		// ClassCastException only when the loop reaches it, after the earlier values are already
		// in the parcel.
		for (CurrencyTypeTN tmp : (ArrayList<CurrencyTypeTN>)getAllowedCurrencies())
		    hr.telleza.android.serial.ParcelUtil.writeObject(p, tmp);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, Integer.valueOf(getNavigations().size()));
		for (LinkTN tmp : (ArrayList<LinkTN>)getNavigations())
		    hr.telleza.android.serial.ParcelUtil.writeObject(p, tmp);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, Integer.valueOf(getCommands().size()));
		for (LinkTN tmp : (ArrayList<LinkTN>)getCommands())
		    hr.telleza.android.serial.ParcelUtil.writeObject(p, tmp);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, uri);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, interestRate);

		hr.telleza.android.serial.ParcelUtil.writeObject(p, campaignCode);
	}

}
