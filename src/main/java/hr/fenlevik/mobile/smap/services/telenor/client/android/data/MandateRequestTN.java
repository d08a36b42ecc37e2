/*
 * Holds one mandate request as a data object that can travel inside an Android Parcel.
 * writeToParcel sends the scalar fields first, then each link list as a count followed by its
 * elements, then uri and amount. The Parcel constructor reads them back in exactly that order, so
 * the two must always change together. The two link lists are created empty the first time their
 * getters are called, so writing and printing treat an unset list as empty. toString renders the
 * fields as JSON-shaped text.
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

public class MandateRequestTN implements IDataObject {

    private String workItemNumber;
    private String arrangementNumber;
    private Calendar creationTime;
    private Calendar expirationDate;
    private String customerNumber;
    private String ownerCustomerName;
    private String ownerCustomerNumber;
    private String authorizedPersonName;
    private String authorizedPersonNumber;
    private String ownerIdentificationNumber;
    private String processingStatusName;
    private Calendar lastModificationDate;
    private String objectOwnerName;
    /**
     * Raw list whose elements are written and read as LinkTN; it stays null until it is set, read
     * from a Parcel or first fetched through getNavigations.
     */
    private ArrayList navigations;
    private ArrayList commands;
    private String uri;
    /**
     * This class has a getter for amount but no setter, so on this object the field is filled only
     * by the Parcel constructor.
     */
    private CurrencyTN amount;

    /**
     * Leaves every field null; the link lists are created lazily by their getters.
     */
    public MandateRequestTN() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read consumes the next
     * value in the stream, so the order here must match the write order field for field. Reading
     * one value out of place shifts every value after it, and the casts can then throw
     * ClassCastException.
     */
    public MandateRequestTN(Parcel in) {
        workItemNumber = (String)ParcelUtil.readObject(in);
        arrangementNumber = (String)ParcelUtil.readObject(in);
        creationTime = (Calendar)ParcelUtil.readObject(in);
        expirationDate = (Calendar)ParcelUtil.readObject(in);
        customerNumber = (String)ParcelUtil.readObject(in);
        ownerCustomerName = (String)ParcelUtil.readObject(in);
        ownerCustomerNumber = (String)ParcelUtil.readObject(in);
        authorizedPersonName = (String)ParcelUtil.readObject(in);
        authorizedPersonNumber = (String)ParcelUtil.readObject(in);
        ownerIdentificationNumber = (String)ParcelUtil.readObject(in);
        processingStatusName = (String)ParcelUtil.readObject(in);
        lastModificationDate = (Calendar)ParcelUtil.readObject(in);
        objectOwnerName = (String)ParcelUtil.readObject(in);
        // The count was written as an Integer ahead of the elements, and it both sizes the list
        // and drives the loop. For a count of 2 the loop runs with i = 2 and i = 1 and reads two
        // links; a count of 0 reads none and leaves an empty, non-null list.
        int navigationCount = ((Integer)ParcelUtil.readObject(in)).intValue();
        navigations = new ArrayList(navigationCount);
        for (int i = navigationCount; i > 0; --i) {
            // Class.cast lets a null element through but throws ClassCastException if the next
            // object is not a LinkTN.
            navigations.add(LinkTN.class.cast(ParcelUtil.readObject(in)));
        }
        // Commands use the same count-then-elements layout and start right after the last
        // navigation link.
        int commandCount = ((Integer)ParcelUtil.readObject(in)).intValue();
        commands = new ArrayList(commandCount);
        for (int i = commandCount; i > 0; --i) {
            commands.add(LinkTN.class.cast(ParcelUtil.readObject(in)));
        }
        // uri and then amount close the stream, matching the tail of writeToParcel.
        uri = (String)ParcelUtil.readObject(in);
        amount = (CurrencyTN) ParcelUtil.readObject(in);
    }

    /**
     * @return work-item-number
     */
    public final String getWorkItemNumber() {
        return (workItemNumber);
    }

    /**
     * Work item number.
     * @param workItemNumber
     */
    public final void setWorkItemNumber(String workItemNumber) {
        this.workItemNumber = (workItemNumber);
    }

    /**
     * @param navigations
     */
    public final void setNavigations(ArrayList navigations) {
        // Stores the caller's list itself, not a copy, so later changes to it show here. Passing
        // null makes getNavigations create a fresh empty list on its next call.
        this.navigations = (navigations);
    }

    /**
     * @param creationTime
     */
    public final void setCreationTime(Calendar creationTime) {
        this.creationTime = (creationTime);
    }

    /**
     * @return arrangement-number
     */
    public final String getArrangementNumber() {
        return (arrangementNumber);
    }

    /**
     * Arrangement number.
     * @param arrangementNumber
     */
    public final void setArrangementNumber(String arrangementNumber) {
        this.arrangementNumber = (arrangementNumber);
    }

    /**
     * @param commands
     */
    public final void setCommands(ArrayList commands) {
        this.commands = (commands);
    }

    /**
     * @param expirationDate
     */
    public final void setExpirationDate(Calendar expirationDate) {
        this.expirationDate = (expirationDate);
    }

    /**
     * @return creation-time
     */
    public final Calendar getCreationTime() {
        return (creationTime);
    }

    /**
     * @param customerNumber
     */
    public final void setCustomerNumber(String customerNumber) {
        this.customerNumber = (customerNumber);
    }

    /**
     * @param lastModificationDate
     */
    public final void setLastModificationDate(Calendar lastModificationDate) {
        this.lastModificationDate = (lastModificationDate);
    }

    /**
     * @return authorized-person-name
     */
    public final String getAuthorizedPersonName() {
        return (authorizedPersonName);
    }

    /**
     * Owner customer name.
     * @param ownerCustomerName
     */
    public final void setOwnerCustomerName(String ownerCustomerName) {
        this.ownerCustomerName = (ownerCustomerName);
    }

    /**
     * @return processing-status-name
     */
    public final String getProcessingStatusName() {
        return (processingStatusName);
    }

    /**
     * Owner customer number.
     * @param ownerCustomerNumber
     */
    public final void setOwnerCustomerNumber(String ownerCustomerNumber) {
        this.ownerCustomerNumber = (ownerCustomerNumber);
    }

    /**
     * @return last-modification-date
     */
    public final Calendar getLastModificationDate() {
        return (lastModificationDate);
    }

    /**
     * Authorized person name.
     * @param authorizedPersonName
     */
    public final void setAuthorizedPersonName(String authorizedPersonName) {
        this.authorizedPersonName = (authorizedPersonName);
    }

    /**
     * @return navigations
     */
    public final ArrayList getNavigations() {
        // Creates and keeps an empty list when none is set, so callers, toString and writeToParcel
        // never see null. The returned list is the live field, so adding to it changes this
        // object.
        if (this.navigations == null) navigations = new ArrayList();
        return (navigations);
    }

    /**
     * @param authorizedPersonNumber
     */
    public final void setAuthorizedPersonNumber(String authorizedPersonNumber) {
        this.authorizedPersonNumber = (authorizedPersonNumber);
    }

    /**
     * @return commands
     */
    public final ArrayList getCommands() {
        // Uses the same lazy creation as getNavigations.
        if (this.commands == null) commands = new ArrayList();
        return (commands);
    }

    /**
     * @param ownerIdentificationNumber
     */
    public final void setOwnerIdentificationNumber(String ownerIdentificationNumber) {
        this.ownerIdentificationNumber = (ownerIdentificationNumber);
    }

    /**
     * @param processingStatusName
     */
    public final void setProcessingStatusName(String processingStatusName) {
        this.processingStatusName = (processingStatusName);
    }

    /**
     * @param objectOwnerName
     */
    public final void setObjectOwnerName(String objectOwnerName) {
        this.objectOwnerName = (objectOwnerName);
    }

    /**
     * @param uri
     */
    public final void setUri(String uri) {
        this.uri = (uri);
    }

    @Override
    public int describeContents() {
        // Reports no special content flags to Parcelable.
        return (0);
    }

    /**
     * JSON format of this object.
     */
    @Override
    public String toString() {
        // Builds the text by hand. String values are inserted as they are, inside double quotes
        // and with no escaping.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // When the field is null the ternary yields a null String, and StringBuilder.append writes
        // that as the bare, unquoted word null.
        sb.append("\"work-item-number\":").append(workItemNumber != null ? "\"" + workItemNumber + "\"" : null);
        sb.append(",\"arrangement-number\":").append(arrangementNumber != null ? "\"" + arrangementNumber + "\"" : null);
        sb.append(",\"creation-time\":");
        if (creationTime != null) {
            // A new SimpleDateFormat is built for each date, so the non-thread-safe formatter is
            // never shared between calls. The pattern gives two-digit day and month, a four-digit
            // year and 24-hour time with milliseconds, so 9:05:03 and 7 ms prints as 09:05:03.007.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            // Prints the time in the Calendar's own zone, with Z giving that zone's offset; for
            // example, a zone one hour ahead of UTC ends in +0100. The date text is appended
            // in quotes.
            sdf.setTimeZone(creationTime.getTimeZone());
            sb.append("\"").append(sdf.format(creationTime.getTime())).append("\"");
        } else {
            sb.append("null");
        }
        sb.append(",\"expiration-date\":");
        // Expiration and last modification dates use the same pattern and zone handling as
        // creation time.
        if (expirationDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(expirationDate.getTimeZone());
            sb.append("\"").append(sdf.format(expirationDate.getTime())).append("\"");
        } else {
            sb.append("null");
        }
        sb.append(",\"customer-number\":").append(customerNumber != null ? "\"" + customerNumber + "\"" : null);
        sb.append(",\"owner-customer-name\":").append(ownerCustomerName != null ? "\"" + ownerCustomerName + "\"" : null);
        sb.append(",\"owner-customer-number\":").append(ownerCustomerNumber != null ? "\"" + ownerCustomerNumber + "\"" : null);
        sb.append(",\"authorized-person-name\":").append(authorizedPersonName != null ? "\"" + authorizedPersonName + "\"" : null);
        sb.append(",\"authorized-person-number\":").append(authorizedPersonNumber != null ? "\"" + authorizedPersonNumber + "\"" : null);
        sb.append(",\"owner-identification-number\":").append(ownerIdentificationNumber != null ? "\"" + ownerIdentificationNumber + "\"" : null);
        sb.append(",\"processing-status-name\":").append(processingStatusName != null ? "\"" + processingStatusName + "\"" : null);
        sb.append(",\"last-modification-date\":");
        if (lastModificationDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(lastModificationDate.getTimeZone());
            sb.append("\"").append(sdf.format(lastModificationDate.getTime())).append("\"");
        } else {
            sb.append("null");
        }
        sb.append(",\"object-owner-name\":").append(objectOwnerName != null ? "\"" + objectOwnerName + "\"" : null);
        // The list is appended through ArrayList.toString, which puts the elements' own toString
        // results inside square brackets, separated by a comma and a space; an empty list prints
        // as [].
        sb.append(",\"navigations\":").append(getNavigations());
        sb.append(",\"commands\":").append(getCommands());
        sb.append(",\"uri\":").append(uri != null ? "\"" + uri + "\"" : null);
        sb.append("}");
        return (sb.toString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel layout and must match the Parcel constructor; flags
        // is not consulted.
        ParcelUtil.writeObject(dest, workItemNumber);
        ParcelUtil.writeObject(dest, arrangementNumber);
        ParcelUtil.writeObject(dest, creationTime);
        ParcelUtil.writeObject(dest, expirationDate);
        ParcelUtil.writeObject(dest, customerNumber);
        ParcelUtil.writeObject(dest, ownerCustomerName);
        ParcelUtil.writeObject(dest, ownerCustomerNumber);
        ParcelUtil.writeObject(dest, authorizedPersonName);
        ParcelUtil.writeObject(dest, authorizedPersonNumber);
        ParcelUtil.writeObject(dest, ownerIdentificationNumber);
        ParcelUtil.writeObject(dest, processingStatusName);
        ParcelUtil.writeObject(dest, lastModificationDate);
        ParcelUtil.writeObject(dest, objectOwnerName);
        // The list size goes out first as a boxed Integer so the reader knows how many links
        // follow. Going through the getter writes 0 for a list that was never set, instead of
        // failing on null.
        ParcelUtil.writeObject(dest, Integer.valueOf(getNavigations().size()));
        // The enhanced for loop casts every element to LinkTN, so a list holding any other type
        // throws ClassCastException partway through writing.
        for (LinkTN i : (ArrayList<LinkTN>)getNavigations()) ParcelUtil.writeObject(dest, i);
        ParcelUtil.writeObject(dest, Integer.valueOf(getCommands().size()));
        for (LinkTN i : (ArrayList<LinkTN>)getCommands()) ParcelUtil.writeObject(dest, i);
        ParcelUtil.writeObject(dest, uri);
        // amount is written last, after uri, matching the last read in the Parcel constructor.
        ParcelUtil.writeObject(dest, amount);
    }

    /**
     * Android finds the creator when reading a Parcelable through this public static field named
     * CREATOR, so the name must stay.
     */
    public static final Parcelable.Creator CREATOR = new MandateRequestTNCreator();

    /**
     * Returns the stored reference, which stays null unless the Parcel held an amount.
     */
    public final CurrencyTN getAmount() {
        return amount;
    }
}
