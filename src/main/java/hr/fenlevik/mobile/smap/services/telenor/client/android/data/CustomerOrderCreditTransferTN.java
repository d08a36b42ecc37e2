/*
 * Holds one credit-transfer order and lets it cross Android Parcels and print as JSON-shaped text.
 * The order covers debtor and creditor parties and accounts, the amount, the value, posted and
 * executed dates, payment references and codes, and links. The Parcel constructor reads values in
 * exactly the order writeToParcel writes them, so the two must change together whenever a field is
 * added, moved or removed. The two link lists travel as an Integer count followed by that many
 * LinkTN items. getNavigations and getCommands replace a null list with an empty one, and both
 * writeToParcel and toString rely on that; endDate and urgent travel through the parcel but
 * toString does not print them.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CustomerOrderCreditTransferTN implements IDataObject
{
	// CREATOR
	public static final Parcelable.Creator CREATOR = new CustomerOrderCreditTransferTNCreator();
	
	/**
	 * Printed by toString under the key "id", not under a key built from the field name.
	 */
	private String transferId = null;
	/**
	 * Declared before creditor, but parcelled and printed after it; what must match is the stream
	 * order, not this declaration order.
	 */
	private DebtorTN debtor;
    private CreditorTN creditor;
	private CurrencyTN amount = null;
    private Calendar postedDate = null;
    private Calendar executedDate = null;
    private Calendar valueDate = null;
    private Boolean debit;
    private String debtorAccountNumber;
	private String debtorAccountCurrency;
    private String creditorAccountNumber;
	private String creditorAccountCurrency;
    private String paymentDescription;
    private String creditorReferenceModel;
	private String creditorReference;
	private String debtorReference;
	private String debtorReferenceModel;
    private String purposeCode;
    private String instrumentPriority;
    private String instrumentType;
    private String picture = null;
	private GeolocationTN geolocation;
	/**
	 * Raw list expected to hold only LinkTN items: writeToParcel casts every element to LinkTN,
	 * and the Parcel constructor casts every item it reads. It stays null until a setter, the
	 * Parcel constructor or getNavigations fills it.
	 */
	private ArrayList navigations = null;
	/**
	 * Same rules as navigations: LinkTN items only, and null until first use, where getCommands
	 * swaps in an empty list.
	 */
	private ArrayList commands = null;
	private String uri = null;
	/**
	 * endDate and urgent are the last two values written and read in the parcel; toString leaves
	 * both out.
	 */
	private Calendar endDate;
	private Boolean urgent;

	// CONSTRUCTORS
	public CustomerOrderCreditTransferTN() 
	{
	}

	/**
	 * Each readObject call consumes the next value in the stream, so one position out of step with
	 * writeToParcel puts every later value into the wrong field or fails on its cast.
	 */
	public CustomerOrderCreditTransferTN(Parcel p) 
	{

		this.transferId = (String) ParcelUtil.readObject(p);
        this.creditor = (CreditorTN) ParcelUtil.readObject(p);
        this.debtor = (DebtorTN) ParcelUtil.readObject(p);
        this.creditorAccountNumber = (String) ParcelUtil.readObject(p);
		this.creditorAccountCurrency = (String) ParcelUtil.readObject(p);
        this.debtorAccountNumber = (String) ParcelUtil.readObject(p);
		this.debtorAccountCurrency = (String) ParcelUtil.readObject(p);
        this.paymentDescription = (String) ParcelUtil.readObject(p);
        this.purposeCode = (String) ParcelUtil.readObject(p);
        this.instrumentPriority = (String) ParcelUtil.readObject(p);
        this.instrumentType = (String) ParcelUtil.readObject(p);
        this.debtorReference = (String) ParcelUtil.readObject(p);
		this.creditorReference = (String) ParcelUtil.readObject(p);
		this.amount = (CurrencyTN) ParcelUtil.readObject(p);
        this.valueDate = (Calendar) ParcelUtil.readObject(p);
        this.creditorReferenceModel = (String) ParcelUtil.readObject(p);
        this.debtorReferenceModel = (String) ParcelUtil.readObject(p);
        this.postedDate = (Calendar) ParcelUtil.readObject(p);
        this.executedDate = (Calendar) ParcelUtil.readObject(p);
		this.debit = (Boolean) ParcelUtil.readObject(p);
		this.picture = (String) ParcelUtil.readObject(p);
		this.geolocation = (GeolocationTN) ParcelUtil.readObject(p);

		// The count is unboxed at once, so this position must hold a non-null Integer. A count of
		// 0 gives an empty list here, where the no-argument constructor leaves the field null.
		int navigationsCount = ((Integer) ParcelUtil.readObject(p)).intValue();
		this.navigations = new ArrayList(navigationsCount);
		// The post-decrement test runs the body once per item: a count of 3 passes the test as 3,
		// 2 and 1, stops when it sees 0, and so reads exactly three links.
		while(navigationsCount-- > 0)
		{
			// Class.cast throws ClassCastException for an item that is not a LinkTN, and lets a
			// null item through as a null element.
			this.navigations.add(LinkTN.class.cast(ParcelUtil.readObject(p)));
		}
		// Command links follow the navigation links with the same count-then-items layout.
		int commandsCount = ((Integer) ParcelUtil.readObject(p)).intValue();
		this.commands = new ArrayList(commandsCount);
		while(commandsCount-- > 0)
		{
			this.commands.add(LinkTN.class.cast(ParcelUtil.readObject(p)));
		}
		// uri, endDate and urgent close the stream, matching the last three writes in
		// writeToParcel.
		this.uri = (String) ParcelUtil.readObject(p);
		endDate = (Calendar) ParcelUtil.readObject(p);
		urgent = (Boolean) ParcelUtil.readObject(p);
	}

	// METHODS
	/**
	 * 
	 * @return transferId Transfer ID
	 */
	public final String getTransferId()
	{
		return this.transferId;
	}

    /**
     *
     * @param creditor Creditor / Payee
     */
    public final void setCreditor(CreditorTN creditor)
    {
        this.creditor = creditor;
    }

    /**
     *
     * @param amount Amount and Currency
     */
	public final void setAmount(CurrencyTN amount)
	{
		this.amount = amount;
	}

    /**
     *
     * @param debtor Debtor / Payer
     */
    public final void setDebtor(DebtorTN debtor)
    {
        this.debtor = debtor;
    }

	/**
	 * 
	 * @param geolocation Location Information
	 */
	public final void setGeolocation(GeolocationTN geolocation)
	{
		this.geolocation = geolocation;
	}

    /**
     *
     * @param debit Debit Indicator
     */
    public final void setDebit(Boolean debit)
    {
        this.debit = debit;
    }

	/**
	 * 
	 * @param transferId Transfer ID
	 */
	public final void setTransferId(String transferId)
	{
		this.transferId = transferId;
	}

	/**
	 * 
	 * @param navigations Navigation Links
	 */
	public final void setNavigations(ArrayList navigations)
	{
		// Keeps the caller's list itself, so later changes to that list show in this order. Null
		// is allowed, and getNavigations turns it into an empty list on its next call.
		this.navigations = navigations;
	}

    /**
     *
     * @param valueDate Value Date
     */
    public final void setValueDate(Calendar valueDate)
    {
        this.valueDate = valueDate;
    }

    /**
     *
     * @return creditor Creditor / Payee
     */
    public final CreditorTN getCreditor()
    {
        return this.creditor;
    }

    /**
     *
     * @param debtorAccountNumber Debtor Account Number
     */
    public final void setDebtorAccountNumber(String debtorAccountNumber)
	{
		this.debtorAccountNumber = debtorAccountNumber;
	}

	/**
	 * 
	 * @param commands Command Links
	 */
	public final void setCommands(ArrayList commands)
	{
		// As with setNavigations, the list is kept by reference, and a null is replaced lazily by
		// getCommands.
		this.commands = commands;
	}

    /**
     *
     * @param postedDate Date and Time Posted
     */
	public final void setPostedDate(Calendar postedDate)
	{
		this.postedDate = postedDate;
	}

    /**
     *
     * @param creditorAccountNumber Creditor Account Number
     */
	public final void setCreditorAccountNumber(String creditorAccountNumber)
	{
		this.creditorAccountNumber = creditorAccountNumber;
	}

    /**
     *
     * @return debtor Debtor / Payer
     */
    public final DebtorTN getDebtor()
    {
        return this.debtor;
    }

    /**
     *
     * @param executedDate Date and Time Executed
     */
	public final void setExecutedDate(Calendar executedDate)
	{
		this.executedDate = executedDate;
	}

    /**
     *
     * @param creditorAccountCurrency Creditor Account Currency
     */
    public final void setCreditorAccountCurrency(String creditorAccountCurrency)
    {
        this.creditorAccountCurrency = creditorAccountCurrency;
    }

    /**
     *
     * @return creditorAccountNumber Creditor Account Number
     */
    public final String getCreditorAccountNumber()
    {
        return this.creditorAccountNumber;
    }

    /**
     *
     * @param debtorAccountCurrency Debtor Account Currency
     */
    public final void setDebtorAccountCurrency(String debtorAccountCurrency)
    {
        this.debtorAccountCurrency = debtorAccountCurrency;
    }

    /**
     *
     * @return creditorAccountCurrency Creditor Account Currency
     */
    public final String getCreditorAccountCurrency()
    {
        return this.creditorAccountCurrency;
    }

    /**
     *
     * @param paymentDescription Payment Description
     */
    public final void setPaymentDescription(String paymentDescription)
    {
        this.paymentDescription = paymentDescription;
    }

    /**
     *
     * @return debtorAccountNumber Debtor Account Number
     */
    public final String getDebtorAccountNumber()
    {
        return this.debtorAccountNumber;
    }

    /**
     *
     * @param purposeCode Payment Purpose
     */
    public final void setPurposeCode(String purposeCode)
    {
        this.purposeCode = purposeCode;
    }

    /**
     *
     * @return debtorAccountCurrency Debtor Account Currency
     */
    public final String getDebtorAccountCurrency()
    {
        return this.debtorAccountCurrency;
    }

    /**
     *
     * @param instrumentPriority Payment Type
     */
    public final void setInstrumentPriority(String instrumentPriority)
    {
        this.instrumentPriority = instrumentPriority;
    }

    /**
     *
     * @return paymentDescription Payment Description
     */
    public final String getPaymentDescription()
    {
        return this.paymentDescription;
    }

    /**
     *
     * @param instrumentType Payment Instruments
     */
    public final void setInstrumentType(String instrumentType)
    {
        this.instrumentType = instrumentType;
    }

    /**
     *
     * @return purposeCode Payment Purpose
     */
    public final String getPurposeCode()
    {
        return this.purposeCode;
    }

    /**
     *
     * @param debtorReference Debtor Reference
     */
    public final void setDebtorReference(String debtorReference)
    {
        this.debtorReference = debtorReference;
    }

    /**
     *
     * @return instrumentPriority Payment Type
     */
    public final String getInstrumentPriority()
    {
        return this.instrumentPriority;
    }

    /**
     *
     * @param creditorReference Creditor Reference
     */
    public final void setCreditorReference(String creditorReference)
    {
        this.creditorReference = creditorReference;
    }

    /**
     *
     * @return instrumentType Payment Instruments
     */
    public final String getInstrumentType()
    {
        return this.instrumentType;
    }

    /**
     *
     * @param creditorReferenceModel Creditor Reference Model
     */
    public final void setCreditorReferenceModel(String creditorReferenceModel)
    {
        this.creditorReferenceModel = creditorReferenceModel;
    }

    /**
     *
     * @return debtorReference Debtor Reference
     */
    public final String getDebtorReference()
    {
        return this.debtorReference;
    }

    /**
     *
     * @param debtorReferenceModel Debtor Reference Model
     */
    public final void setDebtorReferenceModel(String debtorReferenceModel)
    {
        this.debtorReferenceModel = debtorReferenceModel;
    }

    /**
     *
     * @return creditorReference Creditor Reference
     */
    public final String getCreditorReference()
    {
        return this.creditorReference;
    }

	/**
	 * 
	 * @return amount Amount and Currency
	 */
	public final CurrencyTN getAmount()
	{
		return this.amount;
	}

	/**
	 * 
	 * @param picture Photo
	 */
	public final void setPicture(String picture)
	{
		this.picture = picture;
	}

    /**
     *
     * @return valueDate Value Date
     */
    public final Calendar getValueDate()
    {
        return this.valueDate;
    }

	/**
	 * 
	 * @param uri Transaction URL
	 */
	public final void setUri(String uri)
	{
		this.uri = uri;
	}

    /**
     *
     * @return creditorReferenceModel Creditor Reference Model
     */
    public final String getCreditorReferenceModel()
    {
        return this.creditorReferenceModel;
    }

    /**
     *
     * @return debtorReferenceModel Debtor Reference Model
     */
    public final String getDebtorReferenceModel()
    {
        return this.debtorReferenceModel;
    }

	/**
	 * 
	 * @return postedDate Date and Time Posted
	 */
	public final Calendar getPostedDate()
	{
		return this.postedDate;
	}

	/**
	 * 
	 * @return executedDate Date and Time Executed
	 */
	public final Calendar getExecutedDate()
	{
		return this.executedDate;
	}

    /**
     *
     * @return debit Debit Indicator
     */
    public final Boolean getDebit()
    {
        return this.debit;
    }

	/**
	 * Returning 0 flags no file descriptors or other special objects in the parcelled content.
	 */
	@Override
	public int describeContents() 
	{
		return 0;
	}

	@Override
	public String toString()
	{
		// Builds the text by hand, with hyphenated keys in a fixed order. String fields are
		// wrapped in quotes, while nested objects, Booleans and lists appear through their own
		// toString. A null field of any kind prints as the bare word null.
		StringBuilder builder = new StringBuilder();

		builder.append("{");
		builder.append("\"" + "id" + "\":");
		// The conditional has type String, so a null transferId goes to append(String) and adds
		// the four characters null: the output starts {"id":null when unset, or {"id":"T1" when
		// the ID is T1.
		builder.append((this.transferId != null) ? ("\"" + this.transferId + "\"") : null);
        builder.append("," + "\"" + "creditor" + "\":");
        // append(Object) uses the creditor's own toString, or null when unset, so the nested
        // output is only as JSON-shaped as that class makes it.
        builder.append(this.creditor);
        builder.append("," + "\"" + "debtor" + "\":");
        builder.append(this.debtor);
		builder.append("," + "\"" + "creditor-account-number" + "\":");
		builder.append((this.creditorAccountNumber != null) ? ("\"" + this.creditorAccountNumber + "\"") : null);
		builder.append("," + "\"" + "creditor-account-currency" + "\":");
		builder.append((this.creditorAccountCurrency != null) ? ("\"" + this.creditorAccountCurrency + "\"") : null);
        builder.append("," + "\"" + "debtor-account-number" + "\":");
        builder.append((this.debtorAccountNumber != null) ? ("\"" + this.debtorAccountNumber + "\"") : null);
		builder.append("," + "\"" + "debtor-account-currency" + "\":");
		builder.append((this.debtorAccountCurrency != null) ? ("\"" + this.debtorAccountCurrency + "\"") : null);
        builder.append("," + "\"" + "payment-description" + "\":");
        builder.append((this.paymentDescription != null) ? ("\"" + this.paymentDescription + "\"") : null);
        builder.append("," + "\"" + "purpose-code" + "\":");
        builder.append((this.purposeCode != null) ? ("\"" + this.purposeCode + "\"") : null);
        builder.append("," + "\"" + "instrument-priority" + "\":");
        builder.append((this.instrumentPriority != null) ? ("\"" + this.instrumentPriority + "\"") : null);
        builder.append("," + "\"" + "instrument-type" + "\":");
        builder.append((this.instrumentType != null) ? ("\"" + this.instrumentType + "\"") : null);
        builder.append("," + "\"" + "debtor-reference" + "\":");
        builder.append((this.debtorReference != null) ? ("\"" + this.debtorReference + "\"") : null);
		builder.append("," + "\"" + "creditor-reference" + "\":");
		builder.append((this.creditorReference != null) ? ("\"" + this.creditorReference + "\"") : null);
		builder.append("," + "\"" + "amount" + "\":");
		builder.append(this.amount);
        builder.append("," + "\"" + "value-date" + "\":");
        // Dates are written in quotes as day-month-year and 24-hour time with milliseconds. The
        // offset comes from the calendar's own time zone, so a calendar in UTC+1 ends with +0100.
        if(this.valueDate != null) {
            // Locale.US keeps digits and the offset sign in ASCII whatever the device locale. A
            // new formatter per call means no SimpleDateFormat, which is not thread-safe, is
            // shared.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            // Without this step, the clock time and offset would follow the device's default zone
            // rather than the calendar's own zone.
            format.setTimeZone(this.valueDate.getTimeZone());
            builder.append("\"").append(format.format(this.valueDate.getTime())).append("\"");
        }
        else {
            // Written as literal text, so an unset date prints the same way as the other unset
            // fields.
            builder.append("null");
        }
        builder.append("," + "\"" + "creditor-reference-model" + "\":");
        builder.append((this.creditorReferenceModel != null) ? ("\"" + this.creditorReferenceModel + "\"") : null);
        builder.append("," + "\"" + "debtor-reference-model" + "\":");
        builder.append((this.debtorReferenceModel != null) ? ("\"" + this.debtorReferenceModel + "\"") : null);
		builder.append("," + "\"" + "posted-date" + "\":");
		// posted-date and executed-date repeat the value-date formatting step for step.
		if(this.postedDate != null)
		{
			SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			format.setTimeZone(this.postedDate.getTimeZone());
			builder.append("\"").append(format.format(this.postedDate.getTime())).append("\"");
		}
		else
		{
			builder.append("null");
		}
		builder.append("," + "\"" + "executed-date" + "\":");
		if(this.executedDate != null)
		{
			SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			format.setTimeZone(this.executedDate.getTimeZone());
			builder.append("\"").append(format.format(this.executedDate.getTime())).append("\"");
		}
		else
		{
			builder.append("null");
		}
        builder.append("," + "\"" + "debit" + "\":");
        // The Boolean prints unquoted as true, false or null.
        builder.append(this.debit);
		builder.append("," + "\"" + "picture" + "\":");
		builder.append((this.picture != null) ? ("\"" + this.picture + "\"") : null);
		builder.append("," + "\"" + "geolocation" + "\":");
		builder.append(this.geolocation);
		builder.append("," + "\"" + "navigations" + "\":");
		// Going through the getter means an unset list prints as [] and remains an empty list
		// afterwards, so calling toString can turn a null field into an empty list. Each link
		// prints through its own toString inside ArrayList's bracketed, comma-separated form.
		builder.append(this.getNavigations());
		builder.append("," + "\"" + "commands" + "\":");
		builder.append(this.getCommands());
		builder.append("," + "\"" + "uri" + "\":");
		builder.append((this.uri != null) ? ("\"" + this.uri + "\"") : null);
		builder.append("}");

		return builder.toString();
	}

	/**
	 * 
	 * @return picture Photo
	 */
	public final String getPicture()
	{
		return this.picture;
	}

	/**
	 * 
	 * @return geolocation Location Information
	 */
	public final GeolocationTN getGeolocation()
	{
		return this.geolocation;
	}

	/**
	 * 
	 * @return navigations Navigation Links
	 */
	public final ArrayList getNavigations()
	{
		// Lazily creates and keeps an empty list, so callers always get a non-null list they can
		// add to, and writeToParcel always has a size to write.
		if(this.navigations == null)
		{
			this.navigations = new ArrayList();
		}

		return this.navigations;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) 
	{

		// Same order as the Parcel constructor reads; the flags argument is not used.
		ParcelUtil.writeObject(p, this.transferId);
        ParcelUtil.writeObject(p, this.creditor);
        ParcelUtil.writeObject(p, this.debtor);
        ParcelUtil.writeObject(p, this.creditorAccountNumber);
		ParcelUtil.writeObject(p, this.creditorAccountCurrency);
        ParcelUtil.writeObject(p, this.debtorAccountNumber);
		ParcelUtil.writeObject(p, this.debtorAccountCurrency);
        ParcelUtil.writeObject(p, this.paymentDescription);
        ParcelUtil.writeObject(p, this.purposeCode);
        ParcelUtil.writeObject(p, this.instrumentPriority);
        ParcelUtil.writeObject(p, this.instrumentType);
        ParcelUtil.writeObject(p, this.debtorReference);
		ParcelUtil.writeObject(p, this.creditorReference);
		ParcelUtil.writeObject(p, this.amount);
        ParcelUtil.writeObject(p, this.valueDate);
        ParcelUtil.writeObject(p, this.creditorReferenceModel);
        ParcelUtil.writeObject(p, this.debtorReferenceModel);
		ParcelUtil.writeObject(p, this.postedDate);
		ParcelUtil.writeObject(p, this.executedDate);
		ParcelUtil.writeObject(p, this.debit);
		ParcelUtil.writeObject(p, this.picture);
		ParcelUtil.writeObject(p, this.geolocation);
		// Calling the getter first turns a null list into an empty one, so the count written is 0
		// and the reader still finds an Integer at this position.
		ParcelUtil.writeObject(p, Integer.valueOf(this.getNavigations().size()));
		// The unchecked cast is only checked per element as the loop assigns it. A list holding
		// anything other than LinkTN therefore throws ClassCastException partway through, after
		// earlier values are already in the parcel.
		for(LinkTN navigationsItem : (ArrayList<LinkTN>) this.getNavigations())
		{
			ParcelUtil.writeObject(p, navigationsItem);
		}
		ParcelUtil.writeObject(p, Integer.valueOf(this.getCommands().size()));
		for(LinkTN commandsItem : (ArrayList<LinkTN>) this.getCommands())
		{
			ParcelUtil.writeObject(p, commandsItem);
		}
		ParcelUtil.writeObject(p, this.uri);
		// endDate and urgent are passed as they are, null or not, to line up with the reader's
		// final two reads.
		ParcelUtil.writeObject(p, endDate);
		ParcelUtil.writeObject(p, urgent);
	}

	/**
	 * 
	 * @return commands Command Links
	 */
	public final ArrayList getCommands()
	{
		// Same lazy empty-list rule as getNavigations, for the command links.
		if(this.commands == null)
		{
			this.commands = new ArrayList();
		}

		return this.commands;
	}

	/**
	 * 
	 * @return uri Transaction URL
	 */
	public final String getUri()
	{
		return this.uri;
	}


	/**
	 * Returns the stored Calendar itself, so changing it through this reference changes the
	 * order's end date.
	 */
	public final Calendar getEndDate() {
		return endDate;
	}

	public final void setUrgent(Boolean urgent) {
		this.urgent = urgent;
	}

	public final void setEndDate(Calendar endDate) {
		this.endDate = endDate;
	}
}
