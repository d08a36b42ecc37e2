/*
 * Holds a customer complaint's fields as a mutable bean and moves it across Android Parcels
 * through ParcelUtil. Its layout is CustomerCaseTN's without caseClass and stateReason: sixteen
 * scalar fields, then the case-file count and each CustomerCaseFileTN, then uri. writeToParcel and
 * the Parcel constructor walk that sequence in the same order, and a parcel written by one class
 * does not line up with the other's constructor. toString renders the same fields as JSON-like
 * text.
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

public class CustomerComplaintTN implements IDataObject {

    private String caseId;
    private String caseType;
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
     * Must hold only CustomerCaseFileTN elements, because both parcel methods treat each element
     * as that type. It stays null until getCaseFiles or setCaseFiles assigns it.
     */
    private ArrayList caseFiles;
    private String uri;

    /**
     * Every field starts null, and the case-file list is created on demand by getCaseFiles.
     */
    public CustomerComplaintTN() {
    }

    /**
     * Instantiates a new Customer complaint.
     *
     * @param parcel the parcel
     */
    public CustomerComplaintTN(Parcel parcel) {
        // Reads must follow writeToParcel one for one, because each readObject takes the next
        // written value. A reordered line misassigns every later field.
        caseId = (String) ParcelUtil.readObject(parcel);
        caseType = (String) ParcelUtil.readObject(parcel);
        registeredById = (String) ParcelUtil.readObject(parcel);
        registeredByName = (String) ParcelUtil.readObject(parcel);
        updatedById = (String) ParcelUtil.readObject(parcel);
        updatedByName = (String) ParcelUtil.readObject(parcel);
        customerId = (String) ParcelUtil.readObject(parcel);
        customerName = (String) ParcelUtil.readObject(parcel);
        customerIdentNum = (String) ParcelUtil.readObject(parcel);
        registrationDate = (Calendar) ParcelUtil.readObject(parcel);
        state = (String) ParcelUtil.readObject(parcel);
        resolution = (String) ParcelUtil.readObject(parcel);
        importance = (String) ParcelUtil.readObject(parcel);
        title = (String) ParcelUtil.readObject(parcel);
        details = (String) ParcelUtil.readObject(parcel);
        arrangementNum = (String) ParcelUtil.readObject(parcel);

        // The count written before the files sizes the list. A negative value would make new
        // ArrayList throw IllegalArgumentException.
        int len = (Integer) ParcelUtil.readObject(parcel);
        caseFiles = new ArrayList(len);
        // Runs exactly len times, e.g. three reads for len 3. Class.cast rejects any
        // non-CustomerCaseFileTN object with ClassCastException and lets null through.
        while (len-- > 0) {
            caseFiles.add(CustomerCaseFileTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        // uri is read last, matching its write after the file list.
        uri = (String) ParcelUtil.readObject(parcel);
    }

    public final String getCaseId() {
        return caseId;
    }

    public final void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDetails(String details) {
        this.details = details;
    }

    public final void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public final String getCaseType() {
        return caseType;
    }

    public final void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public final void setRegistrationDate(Calendar time) {
        this.registrationDate = time;
    }

    public final void setRegisteredByName(String registeredByName) {
        this.registeredByName = registeredByName;
    }

    public final void setRegisteredById(String registeredById) {
        this.registeredById = registeredById;
    }

    public final void setUpdatedById(String updatedById) {
        this.updatedById = updatedById;
    }

    public final void setUpdatedByName(String updatedByName) {
        this.updatedByName = updatedByName;
    }

    public final void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public final void setCustomerIdentNum(String customerIdentId) {
        this.customerIdentNum = customerIdentId;
    }

    /**
     * Lazily stores an empty list when the field is null, so parceling and toString always get a
     * list. Callers receive the live field, not a copy.
     */
    public final ArrayList getCaseFiles() {
        if (caseFiles == null) {
            caseFiles = new ArrayList();
        }
        return caseFiles;
    }

    public final void setImportance(String importance) {
        this.importance = importance;
    }

    public final void setArrangementNum(String arrangementNum) {
        this.arrangementNum = arrangementNum;
    }

    /**
     * Passing null is allowed; the next getCaseFiles call installs a new empty list.
     */
    public final void setCaseFiles(ArrayList caseFiles) {
        this.caseFiles = caseFiles;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * A value of 0 means no file descriptors are among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // String fields print quoted when set. When a field is null, the conditional yields null
        // and concatenation emits the bare word null.
        String registrationDateText;
        if (registrationDate != null) {
            // The formatter is built per call with Locale.US for ASCII digits. It takes the
            // calendar's zone, so Z shows that zone's offset, e.g. +0100 for one hour east of UTC.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            format.setTimeZone(registrationDate.getTimeZone());
            registrationDateText = "\"" + format.format(registrationDate.getTime()) + "\"";
        } else {
            registrationDateText = "null";
        }
        // Uses ArrayList.toString, so an empty list prints as [] and files print unquoted inside
        // brackets.
        return "{"
                + "\"case-id\":" + (caseId != null ? "\"" + caseId + "\"" : null)
                + ",\"case-type\":" + (caseType != null ? "\"" + caseType + "\"" : null)
                + ",\"registered-by-id\":" + (registeredById != null ? "\"" + registeredById + "\"" : null)
                + ",\"registered-by-name\":" + (registeredByName != null ? "\"" + registeredByName + "\"" : null)
                + ",\"updated-by-id\":" + (updatedById != null ? "\"" + updatedById + "\"" : null)
                + ",\"updated-by-name\":" + (updatedByName != null ? "\"" + updatedByName + "\"" : null)
                + ",\"customer-id\":" + (customerId != null ? "\"" + customerId + "\"" : null)
                + ",\"customer-name\":" + (customerName != null ? "\"" + customerName + "\"" : null)
                + ",\"customer-ident-num\":" + (customerIdentNum != null ? "\"" + customerIdentNum + "\"" : null)
                + ",\"registration-date\":" + registrationDateText
                + ",\"state\":" + (state != null ? "\"" + state + "\"" : null)
                + ",\"resolution\":" + (resolution != null ? "\"" + resolution + "\"" : null)
                + ",\"importance\":" + (importance != null ? "\"" + importance + "\"" : null)
                + ",\"title\":" + (title != null ? "\"" + title + "\"" : null)
                + ",\"details\":" + (details != null ? "\"" + details + "\"" : null)
                + ",\"arrangement-num\":" + (arrangementNum != null ? "\"" + arrangementNum + "\"" : null)
                + ",\"case-files\":" + getCaseFiles()
                + ",\"uri\":" + (uri != null ? "\"" + uri + "\"" : null)
                + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order here defines the parcel layout read by the Parcel constructor; flags is ignored.
        ParcelUtil.writeObject(parcel, caseId);
        ParcelUtil.writeObject(parcel, caseType);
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

        // Writing the count as an Integer first tells the reader how many files to consume. An
        // unset list writes 0.
        ParcelUtil.writeObject(parcel, Integer.valueOf(getCaseFiles().size()));
        // The cast is unchecked, so a foreign element only fails, with ClassCastException, when
        // the loop assigns it to metaInfo.
        for (CustomerCaseFileTN metaInfo : (ArrayList<CustomerCaseFileTN>) getCaseFiles()) {
            ParcelUtil.writeObject(parcel, metaInfo);
        }

        ParcelUtil.writeObject(parcel, uri);
    }

    /**
     * Android reads this public static CREATOR field to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new CustomerComplaintTNCreator();

}
