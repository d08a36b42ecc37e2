/*
 * Holds the fields of a credit transfer payment order (parties, account numbers, references,
 * currency, three dates, status and two link lists) and moves them across Android Parcels. The
 * Parcel constructor reads the fields in exactly the order that writeToParcel writes them, each
 * through ParcelUtil, and each link list is preceded by its element count. toString renders the
 * same fields as JSON-like text with hyphenated keys. The two link lists are created lazily by
 * their getters, and writeToParcel and toString both go through those getters, so a null list is
 * written and printed as an empty one.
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

/**
 * The describeContents and writeToParcel overrides, together with the static CREATOR field, follow
 * the Android Parcelable pattern through IDataObject.
 */
public class PaymentOrderDraftCreditTransferTN
    implements IDataObject
{
    /**
     * Leaves every field null; the link lists come into being on the first getNavigations or
     * getCommands call.
     */
    public PaymentOrderDraftCreditTransferTN()
    {
    }

    /**
     * Reads must stay in the same sequence as the writes in writeToParcel, because the parcel
     * carries no field names. If a field is added to only one side, or at a different position,
     * every later read receives a value meant for another field and its cast fails.
     */
    public PaymentOrderDraftCreditTransferTN(Parcel parcel)
    {
        id = (String) ParcelUtil.readObject(parcel);
        
        // Each readObject returns Object, so each cast depends on the value written at the same
        // position having that type.
        creditor = (CreditorTN) ParcelUtil.readObject(parcel);
        debtor = (DebtorTN) ParcelUtil.readObject(parcel);
        creditorAccountNumber = (String) ParcelUtil.readObject(parcel);
        debtorAccountNumber = (String) ParcelUtil.readObject(parcel);
        paymentDescription = (String) ParcelUtil.readObject(parcel);
        purposeCode = (String) ParcelUtil.readObject(parcel);
        instrumentPriority = (String) ParcelUtil.readObject(parcel);
        instrumentType = (String) ParcelUtil.readObject(parcel);
        debtorReference = (String) ParcelUtil.readObject(parcel);
        creditorReference = (String) ParcelUtil.readObject(parcel);
        currency = (CurrencyTN) ParcelUtil.readObject(parcel);
        valueDate = (Calendar)ParcelUtil.readObject(parcel);
        creditorReferenceModel = (String) ParcelUtil.readObject(parcel);
        debtorReferenceModel = (String) ParcelUtil.readObject(parcel);
        postedDate = (Calendar)ParcelUtil.readObject(parcel);
        executedDate = (Calendar)ParcelUtil.readObject(parcel);
        
        // Read as a boxed Boolean so that a null written for debit comes back as null rather than
        // false.
        debit = (Boolean)ParcelUtil.readObject(parcel);
        status = (PaymentOrderTransferStatusTN) ParcelUtil.readObject(parcel);
        
        category = (String) ParcelUtil.readObject(parcel);
        picture = (String) ParcelUtil.readObject(parcel);
        geolocation = (GeolocationTN) ParcelUtil.readObject(parcel);
        beneficiaryPicture = (String) ParcelUtil.readObject(parcel);
        
        // The element count is written just before the elements. For example, a stored 2 followed
        // by two links makes the loop test size 2 and 1, add both, and stop when size reaches 0.
        int size = (Integer) ParcelUtil.readObject(parcel);
        navigations = new ArrayList<LinkTN>(size);
        while (size-- > 0)
        {
            // Class.cast throws ClassCastException for a non-LinkTN value, while a null element
            // passes through and is added.
            navigations.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        // The counter is -1 after the previous loop, so it is reassigned from the stream before
        // reuse.
        size = (Integer) ParcelUtil.readObject(parcel);
        commands = new ArrayList<LinkTN>(size);
        while (size-- > 0)
        {
            commands.add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }

        // Read last, matching the final write in writeToParcel.
        uri = (String) ParcelUtil.readObject(parcel);
    }

    /**
     * Android finds a Parcelable's static field named CREATOR by reflection when unparceling. It
     * is declared with the raw Creator type.
     */
    public static final Parcelable.Creator CREATOR = new PaymentOrderDraftCreditTransferTNCreator();
    
    private String id;
    
    private CreditorTN creditor;
    private DebtorTN debtor;
    private String creditorAccountNumber;
    private String debtorAccountNumber;
    private String paymentDescription;
    private String purposeCode;
    private String instrumentPriority;
    private String instrumentType;
    private String debtorReference;
    private String creditorReference;
    private CurrencyTN currency;
    private Calendar valueDate;
    private String creditorReferenceModel;
    private String debtorReferenceModel;
    private Calendar postedDate;
    private Calendar executedDate;

    private Boolean debit;
    private PaymentOrderTransferStatusTN status;

    private String category;
    private String picture;

    private GeolocationTN geolocation;
    private String beneficiaryPicture;

    /**
     * Stays null until a setter or the lazy getter assigns it.
     */
    private ArrayList<LinkTN> navigations;
    private ArrayList<LinkTN> commands;

    private String uri;

    /**
     * Zero reports that the flattened form holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Builds a JSON-like string. Strings are quoted as they are, nested objects use their own
     * toString, and an absent value prints as the bare word null.
     */
    @Override
    public String toString()
    {
        SimpleDateFormat writer;

        StringBuilder sb = new StringBuilder();

        sb.append("{");
        
        sb.append("\"id\":");
        // The conditional has type String, so its null branch reaches
        // StringBuilder.append(String), which appends the four characters null unquoted.
        sb.append(id != null ? "\"" + id + "\"" : null);

        sb.append(",\"creditor\":");
        // StringBuilder.append(Object) uses String.valueOf, giving the creditor's own toString or
        // null.
        sb.append(creditor);

        sb.append(",\"debtor\":");
        sb.append(debtor);

        sb.append(",\"creditor-account-number\":");
        sb.append(creditorAccountNumber != null ? "\"" + creditorAccountNumber + "\"" : null);

        sb.append(",\"debtor-account-number\":");
        sb.append(debtorAccountNumber != null ? "\"" + debtorAccountNumber + "\"" : null);

        sb.append(",\"payment-description\":");
        sb.append(paymentDescription != null ? "\"" + paymentDescription + "\"" : null);

        sb.append(",\"purpose-code\":");
        sb.append(purposeCode != null ? "\"" + purposeCode + "\"" : null);

        sb.append(",\"instrument-priority\":");
        sb.append(instrumentPriority != null ? "\"" + instrumentPriority + "\"" : null);

        sb.append(",\"instrument-type\":");
        sb.append(instrumentType != null ? "\"" + instrumentType + "\"" : null);

        sb.append(",\"debtor-reference\":");
        sb.append(debtorReference != null ? "\"" + debtorReference + "\"" : null);

        sb.append(",\"creditor-reference\":");
        sb.append(creditorReference != null ? "\"" + creditorReference + "\"" : null);

        sb.append(",\"currency\":");
        sb.append(currency);
        
        sb.append(",\"value-date\":");
        // A new formatter is made for each date, set to the calendar's own time zone so the
        // printed clock time matches that zone. A calendar at offset +01:00 ends with +0100.
        // Locale.US keeps digits and symbols independent of the device locale.
        if (valueDate != null)
        {
            writer = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            writer.setTimeZone(valueDate.getTimeZone());
            sb.append("\"").append(writer.format(valueDate.getTime())).append("\"");
        }
        else
        {
            sb.append("null");
        }
        
        sb.append(",\"creditor-reference-model\":");
        sb.append(creditorReferenceModel != null ? "\"" + creditorReferenceModel + "\"" : null);

        sb.append(",\"debtor-reference-model\":");
        sb.append(debtorReferenceModel != null ? "\"" + debtorReferenceModel + "\"" : null);

        sb.append(",\"posted-date\":");
        if (postedDate != null)
        {
            writer = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            writer.setTimeZone(postedDate.getTimeZone());
            sb.append("\"").append(writer.format(postedDate.getTime())).append("\"");
        }
        else
        {
            sb.append("null");
        }
        
        sb.append(",\"executed-date\":");
        if (executedDate != null)
        {
            writer = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            writer.setTimeZone(executedDate.getTimeZone());
            sb.append("\"").append(writer.format(executedDate.getTime())).append("\"");
        }
        else
        {
            sb.append("null");
        }
        
        
        // The boxed Boolean prints as true, false or null without quotes.
        sb.append(",\"debit\":");
        sb.append(debit);
        sb.append(",\"status\":");
        sb.append(status);

        sb.append(",\"category\":");
        sb.append(category != null ? "\"" + category + "\"" : null);
        sb.append(",\"picture\":");
        sb.append(picture != null ? "\"" + picture + "\"" : null);
        sb.append(",\"geolocation\":");
        sb.append(geolocation);
        sb.append(",\"beneficiary-picture\":");
        sb.append(beneficiaryPicture != null ? "\"" + beneficiaryPicture + "\"" : null);

        // Going through the getters assigns empty lists when the fields are null, so printing can
        // change the object's fields. ArrayList's own toString supplies the brackets and
        // comma-space separators, for example [] or [a, b].
        sb.append(",\"navigations\":");
        sb.append(getNavigations());
        sb.append(",\"commands\":");
        sb.append(getCommands());
        sb.append(",\"uri\":");
        sb.append(uri != null ? "\"" + uri + "\"" : null);

        sb.append("}");
        return sb.toString();
    }

    /**
     * The flags argument is ignored. The order here defines the wire layout that the Parcel
     * constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        ParcelUtil.writeObject(parcel, id);
        
        ParcelUtil.writeObject(parcel, creditor);
        ParcelUtil.writeObject(parcel, debtor);
        ParcelUtil.writeObject(parcel, creditorAccountNumber);
        ParcelUtil.writeObject(parcel, debtorAccountNumber);
        ParcelUtil.writeObject(parcel, paymentDescription);
        ParcelUtil.writeObject(parcel, purposeCode);
        ParcelUtil.writeObject(parcel, instrumentPriority);
        ParcelUtil.writeObject(parcel, instrumentType);
        ParcelUtil.writeObject(parcel, debtorReference);
        ParcelUtil.writeObject(parcel, creditorReference);
        ParcelUtil.writeObject(parcel, currency);
        ParcelUtil.writeObject(parcel,valueDate);
        ParcelUtil.writeObject(parcel, creditorReferenceModel);
        ParcelUtil.writeObject(parcel, debtorReferenceModel);
        ParcelUtil.writeObject(parcel,postedDate);
        ParcelUtil.writeObject(parcel, executedDate);
        
        // Written as a boxed object so a null debit survives the round trip.
        ParcelUtil.writeObject(parcel, debit);
        ParcelUtil.writeObject(parcel, status);
        
        ParcelUtil.writeObject(parcel, category);
        ParcelUtil.writeObject(parcel, picture);
        ParcelUtil.writeObject(parcel, geolocation);
        ParcelUtil.writeObject(parcel, beneficiaryPicture);
        
        // The count is boxed as an Integer because the reader casts the value back to Integer.
        // Using the getter means a null list is written as count 0, so the rebuilt object gets an
        // empty list rather than null.
        ParcelUtil.writeObject(parcel, Integer.valueOf(getNavigations().size()));
        for (LinkTN ln : getNavigations())
        {
            ParcelUtil.writeObject(parcel, ln);
        }
        ParcelUtil.writeObject(parcel, Integer.valueOf(getCommands().size()));
        for (LinkTN ln : getCommands())
        {
            ParcelUtil.writeObject(parcel, ln);
        }
        
        ParcelUtil.writeObject(parcel, uri);
    }

    /**
     * Each setter stores the reference it receives, so later changes to a passed Calendar or list
     * show up in this object.
     */
    public final void setId(String id)
    {
        this.id = id;
    }        
    public final void setCreditor(CreditorTN creditor)
    {
        this.creditor = creditor;
    }
    public final void setDebtor(DebtorTN debtor)
    {
        this.debtor = debtor;
    }
    public final void setCreditorAccountNumber(String creditorAccountNumber)
    {
        this.creditorAccountNumber = creditorAccountNumber;
    }
    public final void setDebtorAccountNumber(String debtorAccountNumber)
    {
        this.debtorAccountNumber = debtorAccountNumber;
    }

    public final void setPaymentDescription(String paymentDescription)
    {
        this.paymentDescription = paymentDescription;
    }
    public final void setPurposeCode(String purposeCode)
    {
        this.purposeCode = purposeCode;
    }
    public final void setInstrumentPriority(String instrumentPriority)
    {
        this.instrumentPriority = instrumentPriority;
    }
    public final void setInstrumentType(String instrumentType)
    {
        this.instrumentType = instrumentType;
    }
    public final void setDebtorReference(String debtorReference)
    {
        this.debtorReference = debtorReference;
    }
    public final void setCreditorReference(String creditorReference)
    {
        this.creditorReference = creditorReference;
    }

    public final void setCurrency(CurrencyTN currency)
    {
        this.currency = currency;
    }
    public final void setValueDate(Calendar valueDate)
    {
        this.valueDate = valueDate;
    }

    public final void setCreditorReferenceModel(String creditorReferenceModel)
    {
        this.creditorReferenceModel = creditorReferenceModel;
    }
    public final void setDebtorReferenceModel(String debtorReferenceModel)
    {
        this.debtorReferenceModel = debtorReferenceModel;
    }

    public final void setPostedDate(Calendar postedDate)
    {
        this.postedDate = postedDate;
    }
    public final void setExecutedDate(Calendar executedDate)
    {
        this.executedDate = executedDate;
    }

    public final void setDebit(Boolean debit)
    {
        this.debit = debit;
    }
    public final void setStatus(PaymentOrderTransferStatusTN status)
    {
        this.status = status;
    }


    public final void setCategory(String category)
    {
        this.category = category;
    }
    public final void setPicture(String picture)
    {
        this.picture = picture;
    }
    public final void setGeolocation(GeolocationTN geolocation)
    {
        this.geolocation = geolocation;
    }
    public final void setBeneficiaryPicture(String beneficiaryPicture)
    {
        this.beneficiaryPicture = beneficiaryPicture;
    }

    /**
     * Passing null is allowed; the next getNavigations call replaces it with a new empty list.
     */
    public final void setNavigations(ArrayList<LinkTN> navigations)
    {
        this.navigations = navigations;
    }
    public final void setCommands(ArrayList<LinkTN> commands)
    {
        this.commands = commands;
    }
  
    public final void setUri(String uri)
    {
        this.uri = uri;
    }
    
    //getters
    public final CreditorTN getCreditor() {
    	return creditor;
    }
    public final DebtorTN getDebtor() {
    	return debtor;
    }
    public final String getCreditorAccountNumber() {
    	return creditorAccountNumber;
    }
    public final String getDebtorAccountNumber() {
    	return debtorAccountNumber;
    }
    public final String getPaymentDescription() {
    	return paymentDescription;
    }
    public final String getPurposeCode() {
    	return purposeCode;
    }
    public final String getInstrumentPriority() {
    	return instrumentPriority;
    }
    public final String getDebtorReference() {
    	return debtorReference;
    }
    public final String getCreditorReference() {
    	return creditorReference;
    }
    public final CurrencyTN getCurrency() {
    	return currency;
    }
    public final Calendar getValueDate() {
    	return valueDate;
    }
    public final String getCreditorReferenceModel() {
    	return creditorReferenceModel;
    }
    public final String getDebtorReferenceModel() {
    	return debtorReferenceModel;
    }
    public final Calendar getPostedDate() {
    	return postedDate;
    }
    public final String getCategory() {
    	return category;
    }
    public final GeolocationTN getGeolocation() {
    	return geolocation;
    }
    public final String getBeneficiaryPicture() {
    	return beneficiaryPicture;
    }
    /**
     * Creates the list on first use and returns the field itself, so callers that add or remove
     * links change what writeToParcel writes and what toString prints.
     */
    public final ArrayList<LinkTN> getNavigations() {
    	if(navigations == null)
    		navigations = new ArrayList<LinkTN>();
    	return navigations;
    }
    /**
     * Lazily creates the commands list the same way, so writeToParcel and toString never receive
     * null from it.
     */
    public final ArrayList<LinkTN> getCommands() {
    	if(commands == null)
    		commands =  new ArrayList<LinkTN>();
    	return commands;
    }
    
}
