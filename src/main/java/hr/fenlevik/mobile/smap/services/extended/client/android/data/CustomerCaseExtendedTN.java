/*
 * Holds one customer case, including its attached files, and moves it across an Android Parcel and
 * into JSON-like text. writeToParcel writes the scalar fields through ParcelUtil, then the number
 * of case files followed by each file, then three trailing strings. The Parcel constructor reads
 * that same sequence back, so the two methods must change together. toString quotes text fields,
 * formats the registration date in its own zone and nests the files through the list's toString.
 * getCaseFiles creates the list on first use, so an unset list behaves as an empty one.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CustomerCaseExtendedTN
    implements IDataObject
{
    private String caseId;
    private String caseType;
    private String caseClass;
    private String registeredById;
    private String registeredByName;
    private String updatedById;
    private String updatedByName;
    private String customerId;
    private String customerName;
    private String customerIdentNum;
    private Calendar registrationDate;
    private String state;
    private String resolution;
    private String importance;
    private String title;
    private String details;
    private String arrangementNum;
    /**
     * Holds CustomerCaseFileExtendedTN objects. The raw type doesn't enforce this, but
     * writeToParcel casts every element to that class, and the Parcel constructor adds only values
     * cast to it.
     */
    private ArrayList caseFiles;
    private String uri;
    private String stateReason;
    private String relatedCaseId;
    /**
     * Parcelable creator object; Android requires a public static field named CREATOR to rebuild
     * instances of a Parcelable class from a Parcel.
     */
    public static final android.os.Parcelable.Creator CREATOR = new CustomerCaseExtendedTNCreator();

    public CustomerCaseExtendedTN()
    {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The case-file block sits
     * between arrangementNum and uri, so the three strings after it are found only once exactly
     * listSize files have been consumed.
     */
    public CustomerCaseExtendedTN(Parcel parcel)
    {
        caseId = (String)ParcelUtil.readObject(parcel);
        caseType = (String)ParcelUtil.readObject(parcel);
        caseClass = (String)ParcelUtil.readObject(parcel);
        registeredById = (String)ParcelUtil.readObject(parcel);
        registeredByName = (String)ParcelUtil.readObject(parcel);
        updatedById = (String)ParcelUtil.readObject(parcel);
        updatedByName = (String)ParcelUtil.readObject(parcel);
        customerId = (String)ParcelUtil.readObject(parcel);
        customerName = (String)ParcelUtil.readObject(parcel);
        customerIdentNum = (String)ParcelUtil.readObject(parcel);
        registrationDate = (Calendar)ParcelUtil.readObject(parcel);
        state = (String)ParcelUtil.readObject(parcel);
        resolution = (String)ParcelUtil.readObject(parcel);
        importance = (String)ParcelUtil.readObject(parcel);
        title = (String)ParcelUtil.readObject(parcel);
        details = (String)ParcelUtil.readObject(parcel);
        arrangementNum = (String)ParcelUtil.readObject(parcel);
        // This is the count that writeToParcel stores. For example, 2 makes the loop below read
        // two file objects before uri.
        int listSize = ((Integer)ParcelUtil.readObject(parcel)).intValue();
        caseFiles = new ArrayList(listSize);
        // Counts down to zero, so a count of 0 or less reads no files. Class.cast lets null
        // through and throws ClassCastException for any other type.
        for(; listSize > 0; listSize--)
            caseFiles.add(CustomerCaseFileExtendedTN.class.cast(ParcelUtil.readObject(parcel)));

        uri = (String)ParcelUtil.readObject(parcel);
        stateReason = (String)ParcelUtil.readObject(parcel);
        relatedCaseId = (String)ParcelUtil.readObject(parcel);
    }

    public final String getCaseId()
    {
        return caseId;
    }

    public final void setCaseId(String value)
    {
        caseId = value;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show up here;
     * null is allowed, and getCaseFiles replaces it with a new empty list.
     */
    public final void setCaseFiles(ArrayList arraylist)
    {
        caseFiles = arraylist;
    }

    public final void setRegistrationDate(Calendar value)
    {
        registrationDate = value;
    }

    public final String getCaseType()
    {
        return caseType;
    }

    public final void setCaseType(String value)
    {
        caseType = value;
    }

    /**
     * Replaces a null list with a new empty one and keeps it. Callers can then add files straight
     * to the returned list, and writeToParcel and toString never see null.
     */
    public final ArrayList getCaseFiles()
    {
        if(caseFiles == null)
            caseFiles = new ArrayList();
        return caseFiles;
    }

    public final void setCaseClass(String value)
    {
        caseClass = value;
    }

    public final void setRegisteredById(String value)
    {
        registeredById = value;
    }

    public final void setRegisteredByName(String value)
    {
        registeredByName = value;
    }

    /**
     * Returns 0 because, under the Parcelable contract, this object holds no file descriptors that
     * need special handling.
     */
    public int describeContents()
    {
        return 0;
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

    public final void setCustomerName(String value)
    {
        customerName = value;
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

    public final void setTitle(String value)
    {
        title = value;
    }

    public final void setDetails(String value)
    {
        details = value;
    }

    public final void setArrangementNum(String value)
    {
        arrangementNum = value;
    }

    public final void setUri(String value)
    {
        uri = value;
    }

    public final void setStateReason(String value)
    {
        stateReason = value;
    }

    public final void setRelatedCaseId(String value)
    {
        relatedCaseId = value;
    }

    /**
     * Builds a JSON-shaped string. Text fields are quoted as they stand, and null fields print as
     * a bare null. The registration date prints unquoted in the pattern dd-MM-yyyy HH:mm:ss.SSS Z,
     * and the case files print as a bracketed array.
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
        strBuff.append(",\"case-class\":");
        strBuff.append(caseClass == null ? null : (new StringBuilder("\"")).append(caseClass).append("\"").toString());
        strBuff.append(",\"registered-by-id\":");
        strBuff.append(registeredById == null ? null : (new StringBuilder("\"")).append(registeredById).append("\"").toString());
        strBuff.append(",\"registered-by-name\":");
        strBuff.append(registeredByName == null ? null : (new StringBuilder("\"")).append(registeredByName).append("\"").toString());
        strBuff.append(",\"updated-by-id\":");
        strBuff.append(updatedById == null ? null : (new StringBuilder("\"")).append(updatedById).append("\"").toString());
        strBuff.append(",\"updated-by-name\":");
        strBuff.append(updatedByName == null ? null : (new StringBuilder("\"")).append(updatedByName).append("\"").toString());
        strBuff.append(",\"customer-id\":");
        strBuff.append(customerId == null ? null : (new StringBuilder("\"")).append(customerId).append("\"").toString());
        strBuff.append(",\"customer-name\":");
        // Here the customer name is a String, so it is quoted like the other text fields.
        strBuff.append(customerName == null ? null : (new StringBuilder("\"")).append(customerName).append("\"").toString());
        strBuff.append(",\"customer-ident-num\":");
        strBuff.append(customerIdentNum == null ? null : (new StringBuilder("\"")).append(customerIdentNum).append("\"").toString());
        strBuff.append(",\"registration-date\":");
        if(registrationDate != null)
        {
            // Uses a new formatter on each call, fixed to Locale.US and set to the calendar's own
            // time zone. The printed time and offset therefore match what the Calendar holds
            // rather than the device defaults.
            sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(registrationDate.getTimeZone());
            strBuff.append(sdf.format(registrationDate.getTime()));
        } else
        {
            strBuff.append("null");
        }
        strBuff.append(",\"state\":");
        strBuff.append(state == null ? null : (new StringBuilder("\"")).append(state).append("\"").toString());
        strBuff.append(",\"resolution\":");
        strBuff.append(resolution == null ? null : (new StringBuilder("\"")).append(resolution).append("\"").toString());
        strBuff.append(",\"importance\":");
        strBuff.append(importance == null ? null : (new StringBuilder("\"")).append(importance).append("\"").toString());
        strBuff.append(",\"title\":");
        strBuff.append(title == null ? null : (new StringBuilder("\"")).append(title).append("\"").toString());
        strBuff.append(",\"details\":");
        strBuff.append(details == null ? null : (new StringBuilder("\"")).append(details).append("\"").toString());
        strBuff.append(",\"arrangement-num\":");
        strBuff.append(arrangementNum == null ? null : (new StringBuilder("\"")).append(arrangementNum).append("\"").toString());
        strBuff.append(",\"case-files\":");
        // ArrayList.toString calls each file's toString and joins the results with a comma and
        // space inside brackets, so two files print as [{...}, {...}] and no files print as [].
        // Calling getCaseFiles here also creates the list if it was null.
        strBuff.append(getCaseFiles());
        strBuff.append(",\"uri\":");
        strBuff.append(uri == null ? null : (new StringBuilder("\"")).append(uri).append("\"").toString());
        strBuff.append(",\"state-reason\":");
        strBuff.append(stateReason == null ? null : (new StringBuilder("\"")).append(stateReason).append("\"").toString());
        strBuff.append(",\"related-case-id\":");
        strBuff.append(relatedCaseId == null ? null : (new StringBuilder("\"")).append(relatedCaseId).append("\"").toString());
        strBuff.append("}");
        return strBuff.toString();
    }

    /**
     * Writes in the order the Parcel constructor reads, with the file block in the middle; flags
     * is not consulted.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        ParcelUtil.writeObject(parcel, caseId);
        ParcelUtil.writeObject(parcel, caseType);
        ParcelUtil.writeObject(parcel, caseClass);
        ParcelUtil.writeObject(parcel, registeredById);
        ParcelUtil.writeObject(parcel, registeredByName);
        ParcelUtil.writeObject(parcel, updatedById);
        ParcelUtil.writeObject(parcel, updatedByName);
        ParcelUtil.writeObject(parcel, customerId);
        ParcelUtil.writeObject(parcel, customerName);
        ParcelUtil.writeObject(parcel, customerIdentNum);
        ParcelUtil.writeObject(parcel, registrationDate);
        ParcelUtil.writeObject(parcel, state);
        ParcelUtil.writeObject(parcel, resolution);
        ParcelUtil.writeObject(parcel, importance);
        ParcelUtil.writeObject(parcel, title);
        ParcelUtil.writeObject(parcel, details);
        ParcelUtil.writeObject(parcel, arrangementNum);
        // Writes the count first so the reader knows how many file objects to consume before
        // reaching uri.
        ParcelUtil.writeObject(parcel, Integer.valueOf(getCaseFiles().size()));
        // The loop casts each element to CustomerCaseFileExtendedTN, so any other object in the
        // list throws ClassCastException after the earlier values are already written.
        for(CustomerCaseFileExtendedTN caseFile : (ArrayList<CustomerCaseFileExtendedTN>)getCaseFiles())
            ParcelUtil.writeObject(parcel, caseFile);

        // These three strings follow the file block and must stay after it in both this method and
        // the constructor.
        ParcelUtil.writeObject(parcel, uri);
        ParcelUtil.writeObject(parcel, stateReason);
        ParcelUtil.writeObject(parcel, relatedCaseId);
    }
}
