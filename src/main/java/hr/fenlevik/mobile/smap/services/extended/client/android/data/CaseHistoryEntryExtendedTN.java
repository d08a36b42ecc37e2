/*
 * Holds one history record of a customer case as plain fields and moves it across an Android
 * Parcel and into JSON-like text. Setters fill the fields one by one, and the class has no
 * getters. writeToParcel sends the sixteen fields through ParcelUtil.writeObject in one fixed
 * order. The Parcel constructor reads them back with ParcelUtil.readObject in that same order,
 * casting each result to its field's type. toString renders every field under a hyphenated key,
 * quotes text values and formats the two Calendar values in their own time zones.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CaseHistoryEntryExtendedTN
    implements IDataObject
{
    private String caseId;
    private String caseType;
    private String updatedById;
    private String updatedByName;
    private String customerId;
    /**
     * Unlike the other name fields this one is an Integer, so it is read back as an Integer and
     * printed by toString without quotes.
     */
    private Integer customerName;
    private String customerIdentNum;
    /**
     * A Calendar carries its own time zone, and toString prints this value in that zone.
     */
    private Calendar registrationDate;
    private String state;
    private String resolution;
    private String importance;
    private String details;
    private String arrangementNum;
    private String versionNum;
    private Calendar versionDate;
    private String uri;
    /**
     * Parcelable creator object; Android requires a public static field named CREATOR to rebuild
     * instances of a Parcelable class from a Parcel.
     */
    public static final android.os.Parcelable.Creator CREATOR = new CaseHistoryEntryExtendedTNCreator();

    /**
     * Leaves every field null until setters fill it; toString prints each such field as a bare
     * null.
     */
    public CaseHistoryEntryExtendedTN()
    {
    }

    /**
     * Rebuilds an instance from a Parcel positioned at data written by writeToParcel. Each
     * readObject call consumes the next value, so reads must follow the write order field for
     * field. Adding, removing or reordering a field in one method but not the other shifts every
     * later value, making the casts throw ClassCastException or fill the wrong fields.
     */
    public CaseHistoryEntryExtendedTN(Parcel parcel)
    {
        caseId = (String)ParcelUtil.readObject(parcel);
        caseType = (String)ParcelUtil.readObject(parcel);
        updatedById = (String)ParcelUtil.readObject(parcel);
        updatedByName = (String)ParcelUtil.readObject(parcel);
        customerId = (String)ParcelUtil.readObject(parcel);
        // Cast to Integer to match the Integer that writeToParcel stores in this slot.
        customerName = (Integer)ParcelUtil.readObject(parcel);
        customerIdentNum = (String)ParcelUtil.readObject(parcel);
        // Cast to Calendar because writeToParcel stores the Calendar object itself, not a
        // formatted string.
        registrationDate = (Calendar)ParcelUtil.readObject(parcel);
        state = (String)ParcelUtil.readObject(parcel);
        resolution = (String)ParcelUtil.readObject(parcel);
        importance = (String)ParcelUtil.readObject(parcel);
        details = (String)ParcelUtil.readObject(parcel);
        arrangementNum = (String)ParcelUtil.readObject(parcel);
        versionNum = (String)ParcelUtil.readObject(parcel);
        versionDate = (Calendar)ParcelUtil.readObject(parcel);
        uri = (String)ParcelUtil.readObject(parcel);
    }

    public final void setCustomerName(Integer value)
    {
        customerName = value;
    }

    public final void setCaseId(String value)
    {
        caseId = value;
    }

    public final void setRegistrationDate(Calendar value)
    {
        registrationDate = value;
    }

    public final void setCaseType(String value)
    {
        caseType = value;
    }

    public final void setVersionDate(Calendar value)
    {
        versionDate = value;
    }

    public final void setUpdatedById(String value)
    {
        updatedById = value;
    }

    public final void setUpdatedByName(String value)
    {
        updatedByName = value;
    }

    public final void setCustomerId(String value)
    {
        customerId = value;
    }

    public final void setCustomerIdentNum(String value)
    {
        customerIdentNum = value;
    }

    public final void setState(String value)
    {
        state = value;
    }

    public final void setResolution(String value)
    {
        resolution = value;
    }

    public final void setImportance(String value)
    {
        importance = value;
    }

    public final void setDetails(String value)
    {
        details = value;
    }

    public final void setArrangementNum(String value)
    {
        arrangementNum = value;
    }

    public final void setVersionNum(String value)
    {
        versionNum = value;
    }

    public final void setUri(String value)
    {
        uri = value;
    }

    /**
     * Returns 0 because, under the Parcelable contract, this object holds no file descriptors that
     * need special handling.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Builds a JSON-shaped string by hand. Each non-null text field is wrapped in double quotes
     * with its contents appended as they stand. A null field takes the conditional's null branch,
     * and StringBuilder.append(String) writes it as the four characters null. For example, caseId
     * "42" yields "case-id":"42", and a null caseId yields "case-id":null.
     */
    public String toString()
    {
        StringBuilder strBuff;
        SimpleDateFormat sdf;
        strBuff = new StringBuilder();
        strBuff.append("{");
        strBuff.append("\"case-id\":");
        strBuff.append(caseId == null ? null : (new StringBuilder("\"")).append(caseId).append("\"").toString());
        strBuff.append(",\"case-type\":");
        strBuff.append(caseType == null ? null : (new StringBuilder("\"")).append(caseType).append("\"").toString());
        strBuff.append(",\"updated-by-id\":");
        strBuff.append(updatedById == null ? null : (new StringBuilder("\"")).append(updatedById).append("\"").toString());
        strBuff.append(",\"updated-by-name\":");
        strBuff.append(updatedByName == null ? null : (new StringBuilder("\"")).append(updatedByName).append("\"").toString());
        strBuff.append(",\"customer-id\":");
        strBuff.append(customerId == null ? null : (new StringBuilder("\"")).append(customerId).append("\"").toString());
        strBuff.append(",\"customer-name\":");
        // The Integer is appended directly, so 7 prints as 7 and null prints as null, with no
        // quotes either way.
        strBuff.append(customerName);
        strBuff.append(",\"customer-ident-num\":");
        strBuff.append(customerIdentNum == null ? null : (new StringBuilder("\"")).append(customerIdentNum).append("\"").toString());
        strBuff.append(",\"registration-date\":");
        if(registrationDate != null)
        {
            // A new formatter is made on each call and fixed to Locale.US, so the output doesn't
            // vary with the device's default locale. The pattern gives day-month-year, then the
            // time to milliseconds, then a numeric offset such as +0100.
            sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            // Formatting in the calendar's own zone prints the clock time and offset the Calendar
            // holds, instead of converting them to the device zone; the result is appended without
            // quotes.
            sdf.setTimeZone(registrationDate.getTimeZone());
            strBuff.append(sdf.format(registrationDate.getTime()));
        } else
        {
            // Writes the literal null so the key keeps a value when no date is set.
            strBuff.append("null");
        }
        strBuff.append(",\"state\":");
        strBuff.append(state == null ? null : (new StringBuilder("\"")).append(state).append("\"").toString());
        strBuff.append(",\"resolution\":");
        strBuff.append(resolution == null ? null : (new StringBuilder("\"")).append(resolution).append("\"").toString());
        strBuff.append(",\"importance\":");
        strBuff.append(importance == null ? null : (new StringBuilder("\"")).append(importance).append("\"").toString());
        strBuff.append(",\"details\":");
        strBuff.append(details == null ? null : (new StringBuilder("\"")).append(details).append("\"").toString());
        strBuff.append(",\"arrangement-num\":");
        strBuff.append(arrangementNum == null ? null : (new StringBuilder("\"")).append(arrangementNum).append("\"").toString());
        strBuff.append(",\"version-num\":");
        strBuff.append(versionNum == null ? null : (new StringBuilder("\"")).append(versionNum).append("\"").toString());
        strBuff.append(",\"version-date\":");
        if(versionDate != null)
        {
            // Uses the same pattern, locale and own-zone handling as the registration date, so
            // both dates print in the same shape.
            sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(versionDate.getTimeZone());
            strBuff.append(sdf.format(versionDate.getTime()));
        } else
        {
            strBuff.append("null");
        }
        strBuff.append(",\"uri\":");
        strBuff.append(uri == null ? null : (new StringBuilder("\"")).append(uri).append("\"").toString());
        strBuff.append("}");
        return strBuff.toString();
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them, so any change here
     * needs the same change there; flags is not consulted.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        ParcelUtil.writeObject(parcel, caseId);
        ParcelUtil.writeObject(parcel, caseType);
        ParcelUtil.writeObject(parcel, updatedById);
        ParcelUtil.writeObject(parcel, updatedByName);
        ParcelUtil.writeObject(parcel, customerId);
        ParcelUtil.writeObject(parcel, customerName);
        ParcelUtil.writeObject(parcel, customerIdentNum);
        ParcelUtil.writeObject(parcel, registrationDate);
        ParcelUtil.writeObject(parcel, state);
        ParcelUtil.writeObject(parcel, resolution);
        ParcelUtil.writeObject(parcel, importance);
        ParcelUtil.writeObject(parcel, details);
        ParcelUtil.writeObject(parcel, arrangementNum);
        ParcelUtil.writeObject(parcel, versionNum);
        ParcelUtil.writeObject(parcel, versionDate);
        ParcelUtil.writeObject(parcel, uri);
    }
}
