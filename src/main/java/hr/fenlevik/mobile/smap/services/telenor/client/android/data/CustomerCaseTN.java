/*
 * Holds a customer case's fields as a mutable bean and moves it across Android Parcels through
 * ParcelUtil. writeToParcel writes seventeen scalar fields, then the case-file count and each
 * file, then uri and stateReason. The Parcel constructor reads them back in exactly that order, so
 * the two methods must always change together. getCaseFiles supplies the list for both methods and
 * for toString, which renders every field as JSON-like text.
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

public class CustomerCaseTN implements IDataObject {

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
    /**
     * Kept as a Calendar rather than a bare instant, so toString can format it in the calendar's
     * own time zone.
     */
    private Calendar registrationDate;
    private String state;
    private String resolution;
    private String importance;
    private String title;
    private String details;
    private String arrangementNum;
    /**
     * Raw list that must hold only CustomerCaseFileTN elements: writeToParcel iterates it as that
     * type and the Parcel constructor casts each read element to it. It may stay null until
     * getCaseFiles creates it.
     */
    private ArrayList caseFiles;
    private String uri;
    private String stateReason;

    /**
     * Leaves every field null. getCaseFiles supplies an empty list on first use, so such an
     * instance can still be parceled and printed.
     */
    public CustomerCaseTN() {
    }

    /**
     * Instantiates a new Customer case.
     *
     * @param parcel the parcel
     */
    public CustomerCaseTN(Parcel parcel) {
        // Each readObject consumes the next value written by writeToParcel, so the reads must
        // mirror the writes one for one. A swapped or missing line shifts every later field and
        // can fail a later cast.
        caseId = (String) ParcelUtil.readObject(parcel);
        caseType = (String) ParcelUtil.readObject(parcel);
        caseClass = (String) ParcelUtil.readObject(parcel);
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

        // The file count comes before the files and also pre-sizes the list. A negative count
        // would make the ArrayList constructor throw IllegalArgumentException.
        int len = (Integer) ParcelUtil.readObject(parcel);
        caseFiles = new ArrayList(len);
        // Post-decrement runs the body exactly len times: with len 2 it tests 2 > 0 and 1 > 0,
        // then stops at 0. Class.cast throws ClassCastException for an element that is not a
        // CustomerCaseFileTN and lets null through.
        while (len-- > 0) {
            caseFiles.add(CustomerCaseFileTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        // uri and stateReason are read after the files because writeToParcel writes them after the
        // list.
        uri = (String) ParcelUtil.readObject(parcel);
        stateReason = (String) ParcelUtil.readObject(parcel);
    }

    public final String getCaseId() {
        return caseId;
    }

    public final void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public final String getState() {
        return state;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDetails() {
        return details;
    }

    public final void setDetails(String details) {
        this.details = details;
    }

    public final String getResolution() {
        return resolution;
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

    public final void setCaseClass(String caseClass) {
        this.caseClass = caseClass;
    }

    public final Calendar getRegistrationDate() {
        return registrationDate;
    }

    public final void setRegistrationDate(Calendar time) {
        this.registrationDate = time;
    }

    public final String getUpdatedByName() {
        return updatedByName;
    }

    public final void setRegisteredByName(String registeredByName) {
        this.registeredByName = registeredByName;
    }

    public final String getRegisteredById() {
        return registeredById;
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

    public final String getCustomerId() {
        return customerId;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public final void setCustomerIdentNum(String customerIdentId) {
        this.customerIdentNum = customerIdentId;
    }

    /**
     * On the first call with a null field, creates and stores an empty list, so toString and
     * writeToParcel never see null. The returned list is the live field, so adding to it changes
     * this object.
     */
    public final ArrayList getCaseFiles() {
        if (caseFiles == null) {
            caseFiles = new ArrayList();
        }
        return caseFiles;
    }

    public final String getImportance() {
        return importance;
    }

    public final void setImportance(String importance) {
        this.importance = importance;
    }

    public final void setArrangementNum(String arrangementNum) {
        this.arrangementNum = arrangementNum;
    }

    /**
     * Accepts null, in which case the next getCaseFiles call replaces it with a fresh empty list.
     */
    public final void setCaseFiles(ArrayList caseFiles) {
        this.caseFiles = caseFiles;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public final String getStateReason() {
        return stateReason;
    }

    public final void setStateReason(String stateReason) {
        this.stateReason = stateReason;
    }

    /**
     * Returns 0, the Parcelable value meaning the written contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Each non-null string field is wrapped in double quotes. A null field takes the null
        // branch, and string concatenation prints the bare word null without quotes.
        String registrationDateText;
        if (registrationDate != null) {
            // A new formatter is made on each call, so no SimpleDateFormat state is shared between
            // calls. Locale.US keeps the digits ASCII, and the calendar's own zone makes Z print
            // its offset, e.g. +0100 for a zone one hour east of UTC, instead of the device
            // default.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            format.setTimeZone(registrationDate.getTimeZone());
            registrationDateText = "\"" + format.format(registrationDate.getTime()) + "\"";
        } else {
            registrationDateText = "null";
        }
        // case-files is rendered by ArrayList.toString, giving [] when the list is empty, or else
        // the bracketed toString of each file, unquoted.
        return "{"
                + "\"case-id\":" + (caseId != null ? "\"" + caseId + "\"" : null)
                + ",\"case-type\":" + (caseType != null ? "\"" + caseType + "\"" : null)
                + ",\"case-class\":" + (caseClass != null ? "\"" + caseClass + "\"" : null)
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
                + ",\"state-reason\":" + (stateReason != null ? "\"" + stateReason + "\"" : null)
                + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes in the exact order the Parcel constructor reads; flags is not used.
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

        // The count goes first, as an Integer, so the reader knows how many files follow.
        // getCaseFiles guarantees a list even if none was ever set, so this writes 0 rather than
        // failing.
        ParcelUtil.writeObject(parcel, Integer.valueOf(getCaseFiles().size()));
        // The unchecked cast only changes compile-time typing. An element that is not a
        // CustomerCaseFileTN throws ClassCastException when the loop assigns it to metaInfo.
        for (CustomerCaseFileTN metaInfo : (ArrayList<CustomerCaseFileTN>) getCaseFiles()) {
            ParcelUtil.writeObject(parcel, metaInfo);
        }

        ParcelUtil.writeObject(parcel, uri);
        ParcelUtil.writeObject(parcel, stateReason);
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable instances from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new CustomerCaseTNCreator();

}
