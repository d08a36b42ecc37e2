/*
 * Holds one term loan product and carries it between Android components in a Parcel. The product
 * has its descriptive texts, currencies, amount limits, term and grace period limits, grace and
 * revolving flags, a minimal down payment, penalty and basic interest rates, a funding type and
 * two link lists. writeToParcel emits the fields in a fixed sequence via ParcelUtil, and the
 * Parcel constructor consumes them in the same sequence, so any field added or moved has to change
 * in both. Lists travel as an Integer count followed by their elements, and their getters turn
 * null into an empty list. toString renders the same fields as JSON-like text in the parcel
 * sequence.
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

public class TermLoanProductTN implements IDataObject  
{

	   /**
	    * Android's Parcelable mechanism finds this public static field by the name CREATOR when it
	    * rebuilds instances, so the name and modifiers must stay as they are.
	    */
	   public static final Parcelable.Creator CREATOR = new TermLoanProductTNCreator();
	 private String productNumber;
	 private String name;
	 private String familyName;
	 private String primaryMarketSegmentName;
	 private String description;
	 private String image;
	 private String coverImage;
	 private String primaryCurrency;
	 /**
	  * Raw list expected to hold CurrencyTypeTN values, because the read loop casts to that type
	  * and the write loop iterates as that type.
	  */
	 private ArrayList allowedCurrencies;
	 private Double maximalAmount;
	 private Double minimalAmount;
	 /**
	  * Boxed Booleans, so a flag can be unset; toString prints true, false or null.
	  */
	 private Boolean hasGracePeriod;
	 private Boolean isRevolving;
	 /**
	  * Printed by toString with eight decimals like the amounts, so 20.0 appears as 20.00000000.
	  */
	 private Double minimalDownpaymentPercentage;
	 private CalculatedInterestRateTN penaltyInterestRate;
	 private CalculatedInterestRateTN basicInterestRate;
	 private String uri;
	 private String typeOfFunding;
	/**
	 * campaignCode sits near the end of this class's parcel layout, right after uri, unlike in
	 * TermDepositProductTN where it comes before primaryCurrency.
	 */
	private String campaignCode;

	
	public TermLoanProductTN()
	{
		super();
	}
	
	/**
	 * Must mirror writeToParcel value for value. In this class the term periods come before the
	 * amounts, the reverse of TermDepositProductTN, so a sequence copied from one class would
	 * misread the other. campaignCode and the two grace periods are the last three values.
	 */
	public TermLoanProductTN(Parcel parcelIn)
	{
		super();
		int count = 0;
		productNumber = (String)ParcelUtil.readObject(parcelIn);
		name = (String)ParcelUtil.readObject(parcelIn);
		familyName = (String)ParcelUtil.readObject(parcelIn);
		status = (String)ParcelUtil.readObject(parcelIn);
		primaryMarketSegmentName = (String)ParcelUtil.readObject(parcelIn);
		description = (String)ParcelUtil.readObject(parcelIn);
		benefitsInfo = (String)ParcelUtil.readObject(parcelIn);
		image = (String)ParcelUtil.readObject(parcelIn);
		coverImage = (String)ParcelUtil.readObject(parcelIn);
		applicationProcessDescriptionInfo = (String)ParcelUtil.readObject(parcelIn);
		requiredDocumentationInfo = (String)ParcelUtil.readObject(parcelIn);
		primaryCurrency = (String)ParcelUtil.readObject(parcelIn);
		// The Integer count is unboxed, so a null at this position throws NullPointerException.
		count=(Integer)ParcelUtil.readObject(parcelIn);
		// Example: a count of 3 runs the loop with 3, 2 and 1 and adds three currencies in written
		// order. A count of 0 skips the loop and leaves an empty list.
		allowedCurrencies=new ArrayList(count);
		for(;count>0; --count )
		{
			// Class.cast throws ClassCastException if the stream holds something other than a
			// CurrencyTypeTN here, and passes null through.
			allowedCurrencies.add(CurrencyTypeTN.class.cast(ParcelUtil.readObject(parcelIn)));
		}
		// Term periods first, then the amounts, matching this class's writeToParcel.
		maximalTermPeriod = (SimpleTimePeriodTN)ParcelUtil.readObject(parcelIn);
		minimalTermPeriod = (SimpleTimePeriodTN)ParcelUtil.readObject(parcelIn);
		maximalAmount = (Double)ParcelUtil.readObject(parcelIn);
		minimalAmount = (Double)ParcelUtil.readObject(parcelIn);
		// A value of another type at this position makes the Boolean cast throw
		// ClassCastException.
		hasGracePeriod = (Boolean)ParcelUtil.readObject(parcelIn);
		isRevolving = (Boolean)ParcelUtil.readObject(parcelIn);
		minimalDownpaymentPercentage = (Double)ParcelUtil.readObject(parcelIn);
		penaltyInterestRate = (CalculatedInterestRateTN)ParcelUtil.readObject(parcelIn);
		basicInterestRate = (CalculatedInterestRateTN)ParcelUtil.readObject(parcelIn);
		typeOfFunding = (String)ParcelUtil.readObject(parcelIn);
		// navigations and then commands follow the same count-then-elements layout as LinkTN
		// values.
		count=(Integer)ParcelUtil.readObject(parcelIn);
		navigations=new ArrayList(count);
		for(;count>0; --count )
		{
			navigations.add(LinkTN.class.cast(ParcelUtil.readObject(parcelIn)));
		}
		count=(Integer)ParcelUtil.readObject(parcelIn);
		commands=new ArrayList(count);
		for(;count>0; --count )
		{
			commands.add(LinkTN.class.cast(ParcelUtil.readObject(parcelIn)));
		}
		uri = (String)ParcelUtil.readObject(parcelIn);
		// These last three reads must match the last three writes of writeToParcel in both order
		// and type.
		campaignCode = (String)ParcelUtil.readObject(parcelIn);
		maximalGracePeriod = (SimpleTimePeriodTN)ParcelUtil.readObject(parcelIn);
		minimalGracePeriod = (SimpleTimePeriodTN)ParcelUtil.readObject(parcelIn);
	}

    public final String getProductNumber()
    {
            return productNumber;
    }
    
   	public final void setPenaltyInterestRate(CalculatedInterestRateTN penaltyInterestRate)
	{
		this.penaltyInterestRate = penaltyInterestRate;
	}
	
    public final void setProductNumber(String productNumber)
    {
            this.productNumber = productNumber;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show through here
     * and in the next parcel write.
     */
    public final void setAllowedCurrencies(ArrayList allowedCurrencies)
    {
            this.allowedCurrencies = allowedCurrencies;
    }

    public final String getName()
    {
            return name;
    }

   	public final void setMaximalAmount(Double maximalAmount)
	{
		this.maximalAmount = maximalAmount;
	}
	
    public final void setName(String name)
    {
            this.name = name;
    }

    public final String getFamilyName()
    {
            return familyName;
    }

    public final void setFamilyName(String familyName)
    {
            this.familyName = familyName;
    }

   	public final void setMinimalAmount(Double minimalAmount)
	{
		this.minimalAmount = minimalAmount;
	}
	
    public final void setPrimaryMarketSegmentName(String primaryMarketSegmentName)
    {
            this.primaryMarketSegmentName = primaryMarketSegmentName;
    }

    public final void setDescription(String description)
    {
            this.description = description;
    }

    public final String getImage()
    {
            return image;
    }

    public final void setImage(String image)
    {
            this.image = image;
    }

    public final void setCoverImage(String coverImage)
    {
            this.coverImage = coverImage;
    }

   	public final void setMaximalTermPeriod(SimpleTimePeriodTN maximalTermPeriod)
	{
		this.maximalTermPeriod = maximalTermPeriod;
	}
	
   	public final void setMinimalTermPeriod(SimpleTimePeriodTN minimalTermPeriod)
	{
		this.minimalTermPeriod = minimalTermPeriod;
	}

    public final SimpleTimePeriodTN getMaximalTermPeriod()
    {
            return maximalTermPeriod;
    }

    public final SimpleTimePeriodTN getMinimalTermPeriod()
    {
            return minimalTermPeriod;
    }
	
  
    public final String getPrimaryCurrency()
    {
            return primaryCurrency;
    }

    public final void setPrimaryCurrency(String primaryCurrency)
    {
            this.primaryCurrency = primaryCurrency;
    }

    /**
     * Lazily installs an empty list so writeToParcel and toString never meet null. The returned
     * list is the field itself, so changes to it change this object.
     */
    public final ArrayList getAllowedCurrencies()
    {
            if(allowedCurrencies==null)
            	allowedCurrencies=new ArrayList();
            
            return allowedCurrencies;
    }

    public final Double getMaximalAmount()
    {
            return maximalAmount;
    }

    public final Double getMinimalAmount()
    {
            return minimalAmount;
    }

    /**
     * Returns the boxed value, which may be null; unboxing it into a boolean without a check
     * throws NullPointerException.
     */
    public final Boolean getHasGracePeriod()
    {
            return hasGracePeriod;
    }

    public final void setHasGracePeriod(Boolean hasGracePeriod)
    {
            this.hasGracePeriod = hasGracePeriod;
    }

    public final void setIsRevolving(Boolean isRevolving)
    {
            this.isRevolving = isRevolving;
    }

    public final void setMinimalDownpaymentPercentage(Double minimalDownpaymentPercentage)
    {
            this.minimalDownpaymentPercentage = minimalDownpaymentPercentage;
    }

    public final CalculatedInterestRateTN getPenaltyInterestRate()
    {
            return penaltyInterestRate;
    }

    public final CalculatedInterestRateTN getBasicInterestRate()
    {
            return basicInterestRate;
    }

    public final void setBasicInterestRate(CalculatedInterestRateTN basicInterestRate)
    {
            this.basicInterestRate = basicInterestRate;
    }

    public final void setUri(String uri)
    {
            this.uri = uri;
    }

    public final String getTypeOfFunding()
    {
            return typeOfFunding;
    }

    public final void setTypeOfFunding(String typeOfFunding)
    {
            this.typeOfFunding = typeOfFunding;
    }

    public final String getCampaignCode()
    {
            return campaignCode;
    }

    public final void setCampaignCode(String campaignCode)
    {
            this.campaignCode = campaignCode;
    }

	
	/**
	 * Returns 0, as the Parcelable contract asks when no file descriptors are written.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Builds JSON-like text with hyphenated keys. String values are quoted as they are, without
	 * escaping. A null String appends the word null, and the keys follow the same sequence as the
	 * parcel layout.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		
		sb.append("\"product-number\":");
        if(this.productNumber != null)sb.append("\"").append(productNumber).append("\"");
        else sb.append((String)null);
		sb.append(",\"name\":");
        if(this.name != null)sb.append("\"").append(name).append("\"");
        else sb.append((String)null);
		sb.append(",\"family-name\":");
        if(this.familyName != null)sb.append("\"").append(familyName).append("\"");
        else sb.append((String)null);
		sb.append(",\"status\":");
        if(this.status != null)sb.append("\"").append(status).append("\"");
        else sb.append((String)null);
		sb.append(",\"primary-market-segment-name\":");
        if(this.primaryMarketSegmentName != null)sb.append("\"").append(primaryMarketSegmentName).append("\"");
        else sb.append((String)null);
		sb.append(",\"description\":");
        if(this.description != null)sb.append("\"").append(description).append("\"");
        else sb.append((String)null);
		sb.append(",\"benefits-info\":");
        if(this.benefitsInfo != null)sb.append("\"").append(benefitsInfo).append("\"");
        else sb.append((String)null);
		sb.append(",\"image\":");
        if(this.image != null)sb.append("\"").append(image).append("\"");
        else sb.append((String)null);
		sb.append(",\"cover-image\":");
        if(this.coverImage != null)sb.append("\"").append(coverImage).append("\"");
        else sb.append((String)null);
		sb.append(",\"ApplicationProcessDescription-info\":");
        if(this.applicationProcessDescriptionInfo != null)sb.append("\"").append(applicationProcessDescriptionInfo).append("\"");
        else sb.append((String)null);
		sb.append(",\"RequiredDocumentation-info\":");
        if(this.requiredDocumentationInfo != null)sb.append("\"").append(requiredDocumentationInfo).append("\"");
        else sb.append((String)null);
		sb.append(",\"primary-currency\":");
        if(this.primaryCurrency != null)sb.append("\"").append(primaryCurrency).append("\"");
        else sb.append((String)null);
		sb.append(",\"allowed-currencies\":");
        // Going through the getter installs an empty list when the field is null, so toString can
        // change the object's state.
        sb.append(this.getAllowedCurrencies());
		sb.append(",\"maximal-term-period\":");
        sb.append(maximalTermPeriod);
		sb.append(",\"minimal-term-period\":");
        sb.append(minimalTermPeriod);
		sb.append(",\"maximal-amount\":");
        // US symbols keep a dot as the separator on any device locale, and eight decimals are
        // always shown. For example, 250000 prints as 250000.00000000.
        if(this.maximalAmount != null)sb.append(new DecimalFormat("0.00000000",new DecimalFormatSymbols(Locale.US)).format(maximalAmount));
        else sb.append("null");
		sb.append(",\"minimal-amount\":");
        if(this.minimalAmount != null)sb.append(new DecimalFormat("0.00000000",new DecimalFormatSymbols(Locale.US)).format(minimalAmount));
        else sb.append("null");
		sb.append(",\"has-grace-period\":");
        // StringBuilder.append(Object) prints a Boolean as true or false, and prints null when the
        // flag is unset.
        sb.append(hasGracePeriod);
		sb.append(",\"is-revolving\":");
        sb.append(isRevolving);
		sb.append(",\"minimal-downpayment-percentage\":");
        // Same eight-decimal pattern, so 33.333333333 prints as 33.33333333 and 12.5 as
        // 12.50000000.
        if(this.minimalDownpaymentPercentage != null)sb.append(new DecimalFormat("0.00000000",new DecimalFormatSymbols(Locale.US)).format(minimalDownpaymentPercentage));
        else sb.append("null");
		sb.append(",\"penalty-interest-rate\":");
        // Interest rates print through their own toString, or as null when unset.
        sb.append(this.penaltyInterestRate);
		sb.append(",\"basic-interest-rate\":");
        sb.append(this.basicInterestRate);
		sb.append(",\"type-of-funding\":");
        if(this.typeOfFunding != null)sb.append("\"").append(typeOfFunding).append("\"");
        else sb.append((String)null);
		sb.append(",\"navigations\":");
        sb.append(this.getNavigations());
		sb.append(",\"commands\":");
        sb.append(this.getCommands());
		sb.append(",\"uri\":");
        if(this.uri != null)sb.append("\"").append(uri).append("\"");
        else sb.append((String)null);
		sb.append(",\"campaign-code\":");
        if(this.campaignCode != null)sb.append("\"").append(campaignCode).append("\"");
        else sb.append((String)null);
		sb.append(",\"maximal-grace-period\":");
        sb.append(maximalGracePeriod);
		sb.append(",\"minimal-grace-period\":");
        sb.append(minimalGracePeriod);
		sb.append("}");

		return sb.toString();
	}

	/**
	 * Writes the fields in exactly the sequence the Parcel constructor reads them; the flags
	 * argument is ignored.
	 */
	@Override
	public void writeToParcel(Parcel pc, int intVal)
	{
		ParcelUtil.writeObject(pc,productNumber);
		ParcelUtil.writeObject(pc,name);
		ParcelUtil.writeObject(pc,familyName);
		ParcelUtil.writeObject(pc,status);
		ParcelUtil.writeObject(pc,primaryMarketSegmentName);
		ParcelUtil.writeObject(pc,description);
		ParcelUtil.writeObject(pc,benefitsInfo);
		ParcelUtil.writeObject(pc,image);
		ParcelUtil.writeObject(pc,coverImage);
		ParcelUtil.writeObject(pc,applicationProcessDescriptionInfo);
		ParcelUtil.writeObject(pc,requiredDocumentationInfo);
		ParcelUtil.writeObject(pc,primaryCurrency);
                     		// Each list is written as its size, then its elements. The getter
                     		// turns null into an empty list, so a count of 0 is written for a list
                     		// that was never set.
                     		ParcelUtil.writeObject(pc,Integer.valueOf(this.getAllowedCurrencies().size()));
   		for (Iterator<CurrencyTypeTN> iterAllowedCurrencies = this.getAllowedCurrencies().iterator();iterAllowedCurrencies.hasNext();)
   		{
    		CurrencyTypeTN el = iterAllowedCurrencies.next();
   			ParcelUtil.writeObject(pc,el);
  		}
		// Term periods are written before the amounts in this class, and the constructor reads
		// them in that same order.
		ParcelUtil.writeObject(pc,maximalTermPeriod);
		ParcelUtil.writeObject(pc,minimalTermPeriod);
		ParcelUtil.writeObject(pc,maximalAmount);
		ParcelUtil.writeObject(pc,minimalAmount);
		ParcelUtil.writeObject(pc,hasGracePeriod);
		ParcelUtil.writeObject(pc,isRevolving);
		ParcelUtil.writeObject(pc,minimalDownpaymentPercentage);
		ParcelUtil.writeObject(pc,penaltyInterestRate);
		ParcelUtil.writeObject(pc,basicInterestRate);
		ParcelUtil.writeObject(pc,typeOfFunding);
                     		ParcelUtil.writeObject(pc,Integer.valueOf(this.getNavigations().size()));
   		for (Iterator<LinkTN> iterNavigations = this.getNavigations().iterator();iterNavigations.hasNext();)
   		{
    		LinkTN el = iterNavigations.next();
   			ParcelUtil.writeObject(pc,el);
  		}
                     		ParcelUtil.writeObject(pc,Integer.valueOf(this.getCommands().size()));
   		for (Iterator<LinkTN> iterCommands = this.getCommands().iterator();iterCommands.hasNext();)
   		{
    		LinkTN el = iterCommands.next();
   			ParcelUtil.writeObject(pc,el);
  		}
		// The parcel ends with uri, campaignCode and the two grace periods, and the Parcel
		// constructor expects exactly this tail.
		ParcelUtil.writeObject(pc,uri);
		ParcelUtil.writeObject(pc,campaignCode);
		ParcelUtil.writeObject(pc,maximalGracePeriod);
		ParcelUtil.writeObject(pc,minimalGracePeriod);
	}
   	 private SimpleTimePeriodTN minimalTermPeriod;
 	 private SimpleTimePeriodTN maximalTermPeriod;
		 private ArrayList navigations;
	public final void setNavigations(ArrayList navigations)
    {
            this.navigations = navigations;
    }

	/**
	 * Same lazy empty-list rule as getAllowedCurrencies, relied on by writeToParcel and toString.
	 */
	public final ArrayList getNavigations()
	{
		if(navigations==null)
			navigations=new ArrayList();
            
		return navigations;
	}
	 	 private ArrayList commands;
	public final void setCommands(ArrayList commands)
    {
            this.commands = commands;
    }

	public final ArrayList getCommands()
	{
		if(commands==null)
			commands=new ArrayList();
            
		return commands;
	}

  
	private String benefitsInfo;
	private String status;
	private String applicationProcessDescriptionInfo;
	private String requiredDocumentationInfo;
	/**
	 * Grace period limits are written last to the parcel and printed last by toString.
	 */
	private SimpleTimePeriodTN maximalGracePeriod;
	private SimpleTimePeriodTN minimalGracePeriod;
	public final String getBenefitsInfo()
    {
            return benefitsInfo;
    }

    public final void setBenefitsInfo(String benefitsInfo)
    {
            this.benefitsInfo = benefitsInfo;
    }

	public final String getStatus()
    {
            return status;
    }

    public final void setStatus(String status)
    {
            this.status = status;
    }

    public final void setApplicationProcessDescriptionInfo(String applicationProcessDescriptionInfo)
    {
            this.applicationProcessDescriptionInfo = applicationProcessDescriptionInfo;
    }

    public final void setRequiredDocumentationInfo(String requiredDocumentationInfo)
    {
            this.requiredDocumentationInfo = requiredDocumentationInfo;
    }

	/**
	 * May return null when no grace period limit was set or read.
	 */
	public final SimpleTimePeriodTN getMaximalGracePeriod()
    {
            return maximalGracePeriod;
    }

    public final void setMaximalGracePeriod(SimpleTimePeriodTN maximalGracePeriod)
    {
            this.maximalGracePeriod = maximalGracePeriod;
    }

	public final SimpleTimePeriodTN getMinimalGracePeriod()
    {
            return minimalGracePeriod;
    }

    public final void setMinimalGracePeriod(SimpleTimePeriodTN minimalGracePeriod)
    {
            this.minimalGracePeriod = minimalGracePeriod;
    }

	
}
