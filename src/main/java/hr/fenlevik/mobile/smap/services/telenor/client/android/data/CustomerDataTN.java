/*
 * Holds one customer's personal, household, employment and income details as an Android Parcelable
 * data object. It is filled through setters and read back only by toString and the parcel
 * round-trip. writeToParcel writes every field in a fixed order through ParcelUtil, writing each
 * of the three lists as a count followed by its elements. The Parcel constructor reads the fields
 * back in that same order. The list getters create an empty list on first use, so toString and
 * writeToParcel treat an unset list as empty, and the static CREATOR field is what Android looks
 * up to rebuild instances from a Parcel.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * The scalar and nested-object fields have setters but no getters here, so their values leave the
 * object only through toString and writeToParcel.
 */
public class CustomerDataTN implements IDataObject 
{
	public CustomerDataTN()
	{
		
	}
	
	/**
	Customer id
	*/
	private java.lang.String customerId;

	public final void setCustomerId(final java.lang.String value)
	{
		this.customerId = value;
	}

	/**
	Full name of customer
	*/
	private java.lang.String name;

	public final void setName(final java.lang.String value)
	{
		this.name = value;
	}

	/**
	Cust. first name
	*/
	private java.lang.String firstName;

	public final void setFirstName(final java.lang.String value)
	{
		this.firstName = value;
	}

	/**
	Cust last name
	*/
	private java.lang.String lastName;

	public final void setLastName(final java.lang.String value)
	{
		this.lastName = value;
	}

	/**
	Mother's unmarried name
	*/
	private java.lang.String mothersMaidenName;

	public final void setMothersMaidenName(final java.lang.String value)
	{
		this.mothersMaidenName = value;
	}

	/**
	Marital status of the customer
	*/
	private java.lang.String maritalStatus;

	public final void setMaritalStatus(final java.lang.String value)
	{
		this.maritalStatus = value;
	}

	/**
	Start of residence
	*/
	private java.util.Calendar residenceStartDate;

	public final void setResidenceStartDate(final java.util.Calendar value)
	{
		this.residenceStartDate = value;
	}

	/**
	 Identification of current residence
	*/
	private java.lang.String residence;

	public final void setResidence(final java.lang.String value)
	{
		this.residence = value;
	}

	/**
	Level of education
	*/
	private java.lang.String education;

	public final void setEducation(final java.lang.String value)
	{
		this.education = value;
	}

	/**
	Residential phone number of customer
	*/
	private hr.fenlevik.mobile.smap.services.telenor.client.android.data.PhoneNumberTN homePhoneNumber;

	public final void setHomePhoneNumber(final hr.fenlevik.mobile.smap.services.telenor.client.android.data.PhoneNumberTN value)
	{
		this.homePhoneNumber = value;
	}

	private hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResidentialAddressTN residentialAddress;

	public final void setResidentialAddress(final hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResidentialAddressTN value)
	{
		this.residentialAddress = value;
	}

	/**
	Info about customer employment
	*/
	private java.util.ArrayList employments;

	/**
	 * Replaces a null list with a new empty one and returns the stored list itself, so callers add
	 * elements directly to it; getFinancialData and getAdditionalIncome follow the same pattern.
	 */
	public final java.util.ArrayList getEmployments()
	{
		if (this.employments == null)
		{
			this.employments = new ArrayList();
		}
		
		return this.employments;
	}

	/**
	 * Stores the caller's list as it is, so later changes made through either reference are
	 * shared; null is accepted because the getter recreates an empty list on its next call.
	 */
	public final void setEmployments(final java.util.ArrayList value)
	{
		this.employments = value;
	}

	/**
	Sources of income
	*/
	private java.util.ArrayList financialData;

	public final java.util.ArrayList getFinancialData()
	{
		if (this.financialData == null)
		{
			this.financialData = new ArrayList();
		}
		
		return this.financialData;
	}

	public final void setFinancialData(final java.util.ArrayList value)
	{
		this.financialData = value;
	}

	private java.lang.String additionalInfo;

	public final void setAdditionalInfo(final java.lang.String value)
	{
		this.additionalInfo = value;
	}

	private java.lang.String carAssets;

	public final void setCarAssets(final java.lang.String value)
	{
		this.carAssets = value;
	}

	/**
	Number of children
	*/
	private java.lang.Integer numberOfChildren;

	public final void setNumberOfChildren(final java.lang.Integer value)
	{
		this.numberOfChildren = value;
	}

	/**
	The number of employed household members
	*/
	private java.lang.Integer employedHouseholdMembers;

	public final void setEmployedHouseholdMembers(final java.lang.Integer value)
	{
		this.employedHouseholdMembers = value;
	}

	/**
	The number of household members
	*/
	private java.lang.Integer householdMembers;

	public final void setHouseholdMembers(final java.lang.Integer value)
	{
		this.householdMembers = value;
	}

	private java.lang.String realestateAssets;

	public final void setRealestateAssets(final java.lang.String value)
	{
		this.realestateAssets = value;
	}

	/**
	Additional income
	*/
	private java.util.ArrayList additionalIncome;

	public final java.util.ArrayList getAdditionalIncome()
	{
		if (this.additionalIncome == null)
		{
			this.additionalIncome = new ArrayList();
		}
		
		return this.additionalIncome;
	}

	public final void setAdditionalIncome(final java.util.ArrayList value)
	{
		this.additionalIncome = value;
	}

	/**
	Total additional income
	*/
	private hr.fenlevik.mobile.smap.services.telenor.client.android.data.NullableCurrencyTN totalAdditionalIncomeAmount;

	public final void setTotalAdditionalIncomeAmount(final hr.fenlevik.mobile.smap.services.telenor.client.android.data.NullableCurrencyTN value)
	{
		this.totalAdditionalIncomeAmount = value;
	}

	private hr.fenlevik.mobile.smap.services.telenor.client.android.data.NullableCurrencyTN totalDeductionAmount;

	public final void setTotalDeductionAmount(final hr.fenlevik.mobile.smap.services.telenor.client.android.data.NullableCurrencyTN value)
	{
		this.totalDeductionAmount = value;
	}

	/**
	Total income of the household 
	*/
	private hr.fenlevik.mobile.smap.services.telenor.client.android.data.NullableCurrencyTN totalHouseholdIncomeAmount;

	public final void setTotalHouseholdIncomeAmount(final hr.fenlevik.mobile.smap.services.telenor.client.android.data.NullableCurrencyTN value)
	{
		this.totalHouseholdIncomeAmount = value;
	}

	/**
	Total work. years
	*/
	private java.lang.Integer totalWorkingYears;

	public final void setTotalWorkingYears(final java.lang.Integer value)
	{
		this.totalWorkingYears = value;
	}

	/**
	Total work. month.
	*/
	private java.lang.Integer totalWorkingMonths;

	public final void setTotalWorkingMonths(final java.lang.Integer value)
	{
		this.totalWorkingMonths = value;
	}

	/**
	 * Returns 0 under the Parcelable contract, meaning the flattened form carries no file
	 * descriptors.
	 */
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Builds JSON-like text for logging. Set strings are wrapped in quotes and null strings print
	 * as bare null. The date is quoted too. Numbers and nested objects print unquoted. Lists go through their
	 * getters, so an unset list prints as [] rather than null.
	 */
	public String toString()
	{
		final String residenceStartDateText;
		if (this.residenceStartDate != null)
		{
			// The formatter takes the calendar's own time zone instead of the device default, so
			// the printed clock time and Z offset are those stored in the Calendar: a calendar in
			// a +01:00 zone at 14:30 prints its time as 14:30:00.000 +0100. Locale.US keeps the
			// digits in ASCII on any device.
			final SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			format.setTimeZone(this.residenceStartDate.getTimeZone());
			residenceStartDateText = "\"" + format.format(this.residenceStartDate.getTime()) + "\"";
		}
		else
		{
			residenceStartDateText = "null";
		}
		// Each quoted field uses a ternary that yields null for an unset value, and string
		// concatenation prints that null as the text null; the Integer counts and nested objects
		// are concatenated directly, so a nested object contributes its own toString output.
		return "{" + "\"customer-id\":" + (this.customerId != null ? "\"" + this.customerId + "\"" : null) + "" + ",\"name\":" + (this.name != null ? "\"" + this.name + "\"" : null) + "" + ",\"first-name\":" + (this.firstName != null ? "\"" + this.firstName + "\"" : null) + "" + ",\"last-name\":" + (this.lastName != null ? "\"" + this.lastName + "\"" : null) + "" + ",\"mothers-maiden-name\":" + (this.mothersMaidenName != null ? "\"" + this.mothersMaidenName + "\"" : null) + "" + ",\"marital-status\":" + (this.maritalStatus != null ? "\"" + this.maritalStatus + "\"" : null) + "" + ",\"residence-start-date\":" + residenceStartDateText + "" + ",\"residence\":" + (this.residence != null ? "\"" + this.residence + "\"" : null) + "" + ",\"education\":" + (this.education != null ? "\"" + this.education + "\"" : null) + "" + ",\"home-phone-number\":" + this.homePhoneNumber + "" + ",\"residential-address\":" + this.residentialAddress + "" + ",\"employment\":" + this.getEmployments() + "" + ",\"financial-data\":" + this.getFinancialData() + "" + ",\"additional-info\":" + (this.additionalInfo != null ? "\"" + this.additionalInfo + "\"" : null) + "" + ",\"car-assets\":" + (this.carAssets != null ? "\"" + this.carAssets + "\"" : null) + "" + ",\"number-of-children\":" + this.numberOfChildren + "" + ",\"employed-household-members\":" + this.employedHouseholdMembers + "" + ",\"household-members\":" + this.householdMembers + "" + ",\"realestate-assets\":" + (this.realestateAssets != null ? "\"" + this.realestateAssets + "\"" : null) + "" + ",\"additional-income\":" + this.getAdditionalIncome() + "" + ",\"total-additional-income-amount\":" + this.totalAdditionalIncomeAmount + "" + ",\"total-deduction-amount\":" + this.totalDeductionAmount + "" + ",\"total-household-income-amount\":" + this.totalHouseholdIncomeAmount + "" + ",\"total-working-years\":" + this.totalWorkingYears + "" + ",\"total-working-months\":" + this.totalWorkingMonths + "" + "}";
	}

	/**
	 * Writes in a fixed order that the Parcel constructor reads back position by position; adding,
	 * removing or reordering a field here needs the same change there, or every later field is
	 * read into the wrong slot. The flags argument is not used.
	 */
	public void writeToParcel(final android.os.Parcel parcel, final int flags)
	{
		ParcelUtil.writeObject(parcel, this.customerId);
		ParcelUtil.writeObject(parcel, this.name);
		ParcelUtil.writeObject(parcel, this.firstName);
		ParcelUtil.writeObject(parcel, this.lastName);
		ParcelUtil.writeObject(parcel, this.mothersMaidenName);
		ParcelUtil.writeObject(parcel, this.maritalStatus);
		ParcelUtil.writeObject(parcel, this.residenceStartDate);
		ParcelUtil.writeObject(parcel, this.residence);
		ParcelUtil.writeObject(parcel, this.education);
		ParcelUtil.writeObject(parcel, this.homePhoneNumber);
		ParcelUtil.writeObject(parcel, this.residentialAddress);
		// Each list is written as its element count followed by each element; going through the
		// getter means an unset list writes a count of 0 and reads back as an empty list rather
		// than null.
		ParcelUtil.writeObject(parcel, getEmployments().size());
		// Elements are written as whatever objects the raw list holds, but the reader casts them
		// to EmploymentDataTN, so any other element type fails with ClassCastException when read
		// back.
		for (Iterator iter = getEmployments().iterator(); iter.hasNext();)
		{
			ParcelUtil.writeObject(parcel, iter.next());
		}
		ParcelUtil.writeObject(parcel, getFinancialData().size());
		for (Iterator iter = getFinancialData().iterator(); iter.hasNext();)
		{
			ParcelUtil.writeObject(parcel, iter.next());
		}
		ParcelUtil.writeObject(parcel, this.additionalInfo);
		ParcelUtil.writeObject(parcel, this.carAssets);
		ParcelUtil.writeObject(parcel, this.numberOfChildren);
		ParcelUtil.writeObject(parcel, this.employedHouseholdMembers);
		ParcelUtil.writeObject(parcel, this.householdMembers);
		ParcelUtil.writeObject(parcel, this.realestateAssets);
		ParcelUtil.writeObject(parcel, getAdditionalIncome().size());
		for (Iterator iter = getAdditionalIncome().iterator(); iter.hasNext();)
		{
			ParcelUtil.writeObject(parcel, iter.next());
		}
		ParcelUtil.writeObject(parcel, this.totalAdditionalIncomeAmount);
		ParcelUtil.writeObject(parcel, this.totalDeductionAmount);
		ParcelUtil.writeObject(parcel, this.totalHouseholdIncomeAmount);
		ParcelUtil.writeObject(parcel, this.totalWorkingYears);
		ParcelUtil.writeObject(parcel, this.totalWorkingMonths);
	}

	/**
	 * Rebuilds an instance from a Parcel produced by writeToParcel, consuming values in exactly
	 * that method's order; each cast assumes the value at that position has the matching type.
	 */
	public CustomerDataTN(final android.os.Parcel parcel)
	{
		this.customerId = (java.lang.String)ParcelUtil.readObject(parcel);
		this.name = (java.lang.String)ParcelUtil.readObject(parcel);
		this.firstName = (java.lang.String)ParcelUtil.readObject(parcel);
		this.lastName = (java.lang.String)ParcelUtil.readObject(parcel);
		this.mothersMaidenName = (java.lang.String)ParcelUtil.readObject(parcel);
		this.maritalStatus = (java.lang.String)ParcelUtil.readObject(parcel);
		this.residenceStartDate = (java.util.Calendar)ParcelUtil.readObject(parcel);
		this.residence = (java.lang.String)ParcelUtil.readObject(parcel);
		this.education = (java.lang.String)ParcelUtil.readObject(parcel);
		this.homePhoneNumber = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.PhoneNumberTN)ParcelUtil.readObject(parcel);
		this.residentialAddress = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.ResidentialAddressTN)ParcelUtil.readObject(parcel);
		// The count comes back as an Integer and is unboxed into size, which then serves as both
		// the list's initial capacity and the loop counter.
		int size = (Integer)ParcelUtil.readObject(parcel);
		this.employments = new ArrayList(size);
		// The post-decrement test runs the body once per stored element: with size 2 it compares 2
		// and then 1 as true and stops at 0, reading two elements.
		for (; size-- > 0;)
		{
			this.getEmployments().add(EmploymentDataTN.class.cast(ParcelUtil.readObject(parcel)));
		}
		// The same variable is reused for the financial-data count, which must sit in the stream
		// right after the last employment element.
		size = (Integer)ParcelUtil.readObject(parcel);
		this.financialData = new ArrayList(size);
		for (; size-- > 0;)
		{
			// Elements must be CustomerFinancialDataTN; Class.cast throws ClassCastException on
			// any other non-null type and passes a null through.
			this.getFinancialData().add(CustomerFinancialDataTN.class.cast(ParcelUtil.readObject(parcel)));
		}
		this.additionalInfo = (java.lang.String)ParcelUtil.readObject(parcel);
		this.carAssets = (java.lang.String)ParcelUtil.readObject(parcel);
		this.numberOfChildren = (java.lang.Integer)ParcelUtil.readObject(parcel);
		this.employedHouseholdMembers = (java.lang.Integer)ParcelUtil.readObject(parcel);
		this.householdMembers = (java.lang.Integer)ParcelUtil.readObject(parcel);
		this.realestateAssets = (java.lang.String)ParcelUtil.readObject(parcel);
		size = (Integer)ParcelUtil.readObject(parcel);
		this.additionalIncome = new ArrayList(size);
		for (; size-- > 0;)
		{
			// Elements must be AdditionalIncomeTN, and this count follows the realestateAssets
			// string, matching the write order.
			this.getAdditionalIncome().add(AdditionalIncomeTN.class.cast(ParcelUtil.readObject(parcel)));
		}
		this.totalAdditionalIncomeAmount = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.NullableCurrencyTN)ParcelUtil.readObject(parcel);
		this.totalDeductionAmount = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.NullableCurrencyTN)ParcelUtil.readObject(parcel);
		this.totalHouseholdIncomeAmount = (hr.fenlevik.mobile.smap.services.telenor.client.android.data.NullableCurrencyTN)ParcelUtil.readObject(parcel);
		this.totalWorkingYears = (java.lang.Integer)ParcelUtil.readObject(parcel);
		this.totalWorkingMonths = (java.lang.Integer)ParcelUtil.readObject(parcel);
	}

	/**
	 * Android finds this public static field by the name CREATOR when unmarshalling a
	 * CustomerDataTN from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new CustomerDataTNCreator();

}
