/*
 * Holds one term deposit product and moves it between Android components through a Parcel. The
 * product has its descriptive texts, currencies, amount and term limits, an interest rate and two
 * link lists. writeToParcel writes every field in a fixed sequence through ParcelUtil, and the
 * Parcel constructor reads them back in exactly that sequence, so the two must always change
 * together. Each of the three lists goes out as an Integer count followed by its elements. The
 * list getters replace a null list with an empty one, and both writeToParcel and toString rely on
 * that, so a null list comes back as an empty list after a round trip.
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

public class TermDepositProductTN implements IDataObject  
{

	   /**
	    * Android's Parcelable mechanism looks up a public static field named CREATOR to rebuild
	    * instances from a Parcel, so it has to stay public, static and named exactly this.
	    */
	   public static final Parcelable.Creator CREATOR = new TermDepositProductTNCreator();
	 private String productNumber;
	 private String name;
	 private String familyName;
	 private String primaryMarketSegmentName;
	 private String description;
	 private String image;
	 private String coverImage;
	 private String campaignCode;
	 private String primaryCurrency;
	 /**
	  * Raw list whose elements are read and written as CurrencyTypeTN. An element of another type
	  * makes writeToParcel throw ClassCastException when the iterator hands it out.
	  */
	 private ArrayList allowedCurrencies;
	 /**
	  * Boxed so that an unset limit stays null, and toString then prints the bare word null
	  * instead of a formatted number.
	  */
	 private Double maximalAmount;
	 private Double minimalAmount;
	 private CalculatedInterestRateTN interestRate;
	 private String uri;

	
	public TermDepositProductTN()
	{
		super();
	}
	
	/**
	 * Rebuilds an instance from a Parcel filled by writeToParcel, reading each value in the
	 * sequence it was written. Reading one field out of place shifts every later value and
	 * typically fails on one of the casts with ClassCastException.
	 */
	public TermDepositProductTN(Parcel parcelIn)
	{
		super();
		// count is reused for each of the three lists, and each loop counts it down to zero.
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
		campaignCode = (String)ParcelUtil.readObject(parcelIn);
		primaryCurrency = (String)ParcelUtil.readObject(parcelIn);
		// The list size arrives as an Integer written just before the elements and is unboxed
		// here. A null at this spot throws NullPointerException instead of giving an empty list.
		count=(Integer)ParcelUtil.readObject(parcelIn);
		// Presized from count. For example, a count of 2 runs the loop with 2, then 1, and adds
		// two currencies in their written order; a count of 0 skips the loop and leaves an empty
		// list.
		allowedCurrencies=new ArrayList(count);
		for(;count>0; --count )
		{
			// Class.cast lets null through but throws ClassCastException for any other type, so a
			// mismatched stream fails here rather than later.
			allowedCurrencies.add(CurrencyTypeTN.class.cast(ParcelUtil.readObject(parcelIn)));
		}
		// In this class the amounts come before the term periods, matching writeToParcel below.
		maximalAmount = (Double)ParcelUtil.readObject(parcelIn);
		minimalAmount = (Double)ParcelUtil.readObject(parcelIn);
		maximalTermPeriod = (SimpleTimePeriodTN)ParcelUtil.readObject(parcelIn);
		minimalTermPeriod = (SimpleTimePeriodTN)ParcelUtil.readObject(parcelIn);
		interestRate = (CalculatedInterestRateTN)ParcelUtil.readObject(parcelIn);
		count=(Integer)ParcelUtil.readObject(parcelIn);
		// navigations and then commands use the same count-then-elements layout, with LinkTN
		// values.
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
		// uri is the last value written, so it is the last value read.
		uri = (String)ParcelUtil.readObject(parcelIn);
	}

    public final String getProductNumber()
    {
            return productNumber;
    }
    
   	public final void setInterestRate(CalculatedInterestRateTN interestRate)
	{
		this.interestRate = interestRate;
	}
	
    public final void setProductNumber(String productNumber)
    {
            this.productNumber = productNumber;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up in
     * this object and in what it writes to a Parcel.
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
	
    public final void setCampaignCode(String campaignCode)
    {
            this.campaignCode = campaignCode;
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
     * Lazily installs an empty list, so callers and writeToParcel never see null. The returned
     * list is the field itself, so adding to it changes this object.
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

    public final CalculatedInterestRateTN getInterestRate()
    {
            return interestRate;
    }

    public final void setUri(String uri)
    {
            this.uri = uri;
    }

	
	/**
	 * Returns 0, as the Parcelable contract asks when the written content holds no file
	 * descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Builds JSON-like text with hyphenated keys in the same sequence as the parcel layout. String
	 * values are wrapped in quotes as they are, without escaping. A null string is written as the
	 * bare word null, because StringBuilder appends "null" for a null String.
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
		sb.append(",\"campaign-code\":");
        if(this.campaignCode != null)sb.append("\"").append(campaignCode).append("\"");
        else sb.append((String)null);
		sb.append(",\"primary-currency\":");
        if(this.primaryCurrency != null)sb.append("\"").append(primaryCurrency).append("\"");
        else sb.append((String)null);
		sb.append(",\"allowed-currencies\":");
        // Calling the getter rather than reading the field means toString replaces a null list
        // with an empty one as a side effect. The list prints through ArrayList.toString, such as
        // [a, b], using each element's own toString.
        sb.append(this.getAllowedCurrencies());
		sb.append(",\"maximal-amount\":");
        // Locale.US symbols keep the decimal separator a dot whatever the device locale, and the
        // pattern always shows eight decimals. For example, 1500.5 prints as 1500.50000000 and
        // 0.123456789 rounds to 0.12345679.
        if(this.maximalAmount != null)sb.append(new DecimalFormat("0.00000000",new DecimalFormatSymbols(Locale.US)).format(maximalAmount));
        else sb.append("null");
		sb.append(",\"minimal-amount\":");
        if(this.minimalAmount != null)sb.append(new DecimalFormat("0.00000000",new DecimalFormatSymbols(Locale.US)).format(minimalAmount));
        else sb.append("null");
		sb.append(",\"maximal-term-period\":");
        // Nested objects print through their own toString, or as null when unset.
        sb.append(maximalTermPeriod);
		sb.append(",\"minimal-term-period\":");
        sb.append(minimalTermPeriod);
		sb.append(",\"interest-rate\":");
        sb.append(this.interestRate);
		sb.append(",\"navigations\":");
        sb.append(this.getNavigations());
		sb.append(",\"commands\":");
        sb.append(this.getCommands());
		sb.append(",\"uri\":");
        if(this.uri != null)sb.append("\"").append(uri).append("\"");
        else sb.append((String)null);
		sb.append("}");

		return sb.toString();
	}

	/**
	 * Writes the fields in exactly the sequence the Parcel constructor reads them; the flags
	 * argument is not used.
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
		ParcelUtil.writeObject(pc,campaignCode);
		ParcelUtil.writeObject(pc,primaryCurrency);
                     		// Each list goes out as its size followed by its elements. The getter
                     		// turns a null list into an empty one, so a count of 0 is written in
                     		// that case.
                     		ParcelUtil.writeObject(pc,Integer.valueOf(this.getAllowedCurrencies().size()));
   		for (Iterator<CurrencyTypeTN> iterAllowedCurrencies = this.getAllowedCurrencies().iterator();iterAllowedCurrencies.hasNext();)
   		{
    		CurrencyTypeTN el = iterAllowedCurrencies.next();
   			ParcelUtil.writeObject(pc,el);
  		}
		ParcelUtil.writeObject(pc,maximalAmount);
		ParcelUtil.writeObject(pc,minimalAmount);
		ParcelUtil.writeObject(pc,maximalTermPeriod);
		ParcelUtil.writeObject(pc,minimalTermPeriod);
		ParcelUtil.writeObject(pc,interestRate);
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
		ParcelUtil.writeObject(pc,uri);
	}
   	 private SimpleTimePeriodTN minimalTermPeriod;
 	 private SimpleTimePeriodTN maximalTermPeriod;
		 private ArrayList navigations;
	public final void setNavigations(ArrayList navigations)
    {
            this.navigations = navigations;
    }

	/**
	 * Same lazy empty-list rule as getAllowedCurrencies, which writeToParcel and toString depend
	 * on to avoid null.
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

  
	/**
	 * These four strings are part of the parcel layout and the toString output.
	 * applicationProcessDescriptionInfo and requiredDocumentationInfo have setters but no getters
	 * in this class.
	 */
	private String benefitsInfo;
	private String status;
	private String applicationProcessDescriptionInfo;
	private String requiredDocumentationInfo;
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

	
}
