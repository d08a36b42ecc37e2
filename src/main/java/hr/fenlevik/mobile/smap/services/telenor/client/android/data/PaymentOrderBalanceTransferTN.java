/*
 * Models one balance transfer record and moves it across Android Parcels: account numbers,
 * currency, three calendar dates, a debit flag, status, display fields, a location and two lists
 * of LinkTN links. writeToParcel and the Parcel constructor share one fixed order for all
 * seventeen fields, with each list sent as a count followed by its elements. A new field must be
 * added at the same position in both. The list getters replace null with an empty list, which lets
 * writeToParcel and toString rely on non-null lists.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class PaymentOrderBalanceTransferTN
    implements IDataObject
{
    /**
     * The platform looks up the Parcelable creator by this exact public static name when it
     * rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new PaymentOrderBalanceTransferTNCreator();
    private String id;
    private String creditorAccountNumber;
    private String debtorAccountNumber;
    private String instrumentType;
    private CurrencyTN currency;
    private Calendar valueDate;
    private Calendar postedDate;
    private Calendar executedDate;
    /**
     * Boxed Boolean, so it may be null; toString prints a null value as bare null.
     */
    private Boolean debit;
    private PaymentOrderTransferStatusTN status;
    private String category;
    private String picture;
    private GeolocationTN geolocation;
    private String beneficiaryPicture;
    /**
     * writeToParcel casts each element of navigations and commands to LinkTN, so any other element
     * type throws ClassCastException when the object is parcelled.
     */
    private ArrayList navigations;
    private ArrayList commands;
    private String uri;

    public PaymentOrderBalanceTransferTN()
    {
    }

    /**
     * Reads fields in the order that writeToParcel writes them. currency, the three calendars,
     * debit, status and geolocation are cast to their field types, so ParcelUtil must return
     * exactly those types at those positions.
     */
    public PaymentOrderBalanceTransferTN(Parcel parcel)
    {
        id = (String)ParcelUtil.readObject(parcel);
        creditorAccountNumber = (String)ParcelUtil.readObject(parcel);
        debtorAccountNumber = (String)ParcelUtil.readObject(parcel);
        instrumentType = (String)ParcelUtil.readObject(parcel);
        currency = (CurrencyTN)ParcelUtil.readObject(parcel);
        valueDate = (Calendar)ParcelUtil.readObject(parcel);
        postedDate = (Calendar)ParcelUtil.readObject(parcel);
        executedDate = (Calendar)ParcelUtil.readObject(parcel);
        debit = (Boolean)ParcelUtil.readObject(parcel);
        status = (PaymentOrderTransferStatusTN)ParcelUtil.readObject(parcel);
        category = (String)ParcelUtil.readObject(parcel);
        picture = (String)ParcelUtil.readObject(parcel);
        geolocation = (GeolocationTN)ParcelUtil.readObject(parcel);
        beneficiaryPicture = (String)ParcelUtil.readObject(parcel);
        // Each list is prefixed by its size, and the loop reads exactly that many LinkTN items.
        // For example, count 2 runs the body with count 2 and then 1, and stops when it checks 0.
        // A count of 0 yields an empty list, not null.
        int count = ((Integer)ParcelUtil.readObject(parcel)).intValue();
        navigations = new ArrayList(count);
        while(count-- > 0) 
            navigations.add((LinkTN)ParcelUtil.readObject(parcel));
        // Reuses count for the commands list, whose size directly follows the last navigation
        // element in the parcel.
        count = ((Integer)ParcelUtil.readObject(parcel)).intValue();
        commands = new ArrayList(count);
        while(count-- > 0) 
            commands.add((LinkTN)ParcelUtil.readObject(parcel));
        // uri is read last, after both lists, to match the final write in writeToParcel.
        uri = (String)ParcelUtil.readObject(parcel);
    }

    /**
     * Creates an empty list on first use, whether nothing was set or null was passed to
     * setNavigations, and returns the live list.
     */
    public final ArrayList getNavigations()
    {
        if(navigations == null)
            navigations = new ArrayList();
        return navigations;
    }

    public final void setCurrency(CurrencyTN currency)
    {
        this.currency = currency;
    }

    public final void setGeolocation(GeolocationTN geolocation)
    {
        this.geolocation = geolocation;
    }

    public final void setStatus(PaymentOrderTransferStatusTN status)
    {
        this.status = status;
    }

    public final void setDebit(Boolean debit)
    {
        this.debit = debit;
    }

    public final void setId(String id)
    {
        this.id = id;
    }

    /**
     * Stores the given list reference itself, null included; getNavigations later turns a null
     * into a fresh empty list.
     */
    public final void setNavigations(ArrayList navigations)
    {
        this.navigations = navigations;
    }

    public final void setValueDate(Calendar valueDate)
    {
        this.valueDate = valueDate;
    }

    /**
     * Creates the commands list lazily in the same way as getNavigations, so the result is never
     * null.
     */
    public final ArrayList getCommands()
    {
        if(commands == null)
            commands = new ArrayList();
        return commands;
    }

    public final void setCommands(ArrayList commands)
    {
        this.commands = commands;
    }

    public final void setPostedDate(Calendar postedDate)
    {
        this.postedDate = postedDate;
    }

    public final void setCreditorAccountNumber(String creditorAccountNumber)
    {
        this.creditorAccountNumber = creditorAccountNumber;
    }

    public final void setDebtorAccountNumber(String debtorAccountNumber)
    {
        this.debtorAccountNumber = debtorAccountNumber;
    }

    public final void setExecutedDate(Calendar executedDate)
    {
        this.executedDate = executedDate;
    }

    public final void setInstrumentType(String instrumentType)
    {
        this.instrumentType = instrumentType;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public final void setCategory(String category)
    {
        this.category = category;
    }

    public final void setPicture(String picture)
    {
        this.picture = picture;
    }

    public final void setBeneficiaryPicture(String beneficiaryPicture)
    {
        this.beneficiaryPicture = beneficiaryPicture;
    }

    public final void setUri(String uri)
    {
        this.uri = uri;
    }

    @Override
    public String toString()
    {
        // Builds JSON-like text one field at a time. Strings are quoted, nulls appear as bare
        // null, and nested objects print through their own toString.
        StringBuilder sb = new StringBuilder();
        sb.append("{\"id\":").append(id == null ? null : (new StringBuilder()).append("\"").append(id).append("\"").toString());
        sb.append(",\"creditor-account-number\":").append(creditorAccountNumber == null ? null : (new StringBuilder()).append("\"").append(creditorAccountNumber).append("\"").toString());
        sb.append(",\"debtor-account-number\":").append(debtorAccountNumber == null ? null : (new StringBuilder()).append("\"").append(debtorAccountNumber).append("\"").toString());
        sb.append(",\"instrument-type\":").append(instrumentType == null ? null : (new StringBuilder()).append("\"").append(instrumentType).append("\"").toString());
        // StringBuilder.append(Object) goes through String.valueOf, so a null currency prints as
        // null and a set one uses CurrencyTN's toString unquoted.
        sb.append(",\"currency\":").append(currency);
        sb.append(",\"value-date\":");
        if(valueDate != null)
        {
            // A new formatter for each date keeps this method free of shared formatter state.
            // Locale.US fixes the digits and symbols. Setting the zone from the calendar makes the
            // printed offset, such as +0100, the calendar's own rather than the device default.
            java.text.SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            dateFormat.setTimeZone(valueDate.getTimeZone());
            sb.append("\"").append(dateFormat.format(valueDate.getTime())).append("\"");
        } else
        {
            sb.append("null");
        }
        sb.append(",\"posted-date\":");
        if(postedDate != null)
        {
            java.text.SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            dateFormat.setTimeZone(postedDate.getTimeZone());
            sb.append("\"").append(dateFormat.format(postedDate.getTime())).append("\"");
        } else
        {
            sb.append("null");
        }
        sb.append(",\"executed-date\":");
        if(executedDate != null)
        {
            java.text.SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            dateFormat.setTimeZone(executedDate.getTimeZone());
            sb.append("\"").append(dateFormat.format(executedDate.getTime())).append("\"");
        } else
        {
            sb.append("null");
        }
        sb.append(",\"debit\":").append(debit);
        sb.append(",\"status\":").append(status);
        sb.append(",\"category\":").append(category == null ? null : (new StringBuilder()).append("\"").append(category).append("\"").toString());
        sb.append(",\"picture\":").append(picture == null ? null : (new StringBuilder()).append("\"").append(picture).append("\"").toString());
        sb.append(",\"geolocation\":").append(geolocation);
        sb.append(",\"beneficiary-picture\":").append(beneficiaryPicture == null ? null : (new StringBuilder()).append("\"").append(beneficiaryPicture).append("\"").toString());
        // Calling the getters means printing also replaces null lists with empty ones. Each list
        // prints in ArrayList's bracketed form, built from its elements' toString.
        sb.append(",\"navigations\":").append(getNavigations());
        sb.append(",\"commands\":").append(getCommands());
        sb.append(",\"uri\":").append(uri == null ? null : (new StringBuilder()).append("\"").append(uri).append("\"").toString());
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // This order is the wire layout, and the Parcel constructor must read exactly the same
        // sequence of values.
        ParcelUtil.writeObject(parcel, id);
        ParcelUtil.writeObject(parcel, creditorAccountNumber);
        ParcelUtil.writeObject(parcel, debtorAccountNumber);
        ParcelUtil.writeObject(parcel, instrumentType);
        ParcelUtil.writeObject(parcel, currency);
        ParcelUtil.writeObject(parcel, valueDate);
        ParcelUtil.writeObject(parcel, postedDate);
        ParcelUtil.writeObject(parcel, executedDate);
        ParcelUtil.writeObject(parcel, debit);
        ParcelUtil.writeObject(parcel, status);
        ParcelUtil.writeObject(parcel, category);
        ParcelUtil.writeObject(parcel, picture);
        ParcelUtil.writeObject(parcel, geolocation);
        ParcelUtil.writeObject(parcel, beneficiaryPicture);
        // Writes the navigation count, then each navigation. The loop's update clause writes the
        // element that the body has just fetched, so every element is written once, in iteration
        // order.
        ParcelUtil.writeObject(parcel, Integer.valueOf(getNavigations().size()));
        LinkTN navigation;
        for(Iterator navigationIterator = getNavigations().iterator(); navigationIterator.hasNext(); ParcelUtil.writeObject(parcel, navigation))
            navigation = (LinkTN)navigationIterator.next();

        // Commands use the same layout as navigations: the size first, then each LinkTN element in
        // iteration order.
        ParcelUtil.writeObject(parcel, Integer.valueOf(getCommands().size()));
        LinkTN command;
        for(Iterator commandIterator = getCommands().iterator(); commandIterator.hasNext(); ParcelUtil.writeObject(parcel, command))
            command = (LinkTN)commandIterator.next();

        ParcelUtil.writeObject(parcel, uri);
    }

}
