/*
 * Carries one correspondence communication (identifiers, status, three Calendar timestamps, a
 * retry count, a nested contact and message, and two lists of LinkTN links) and copies it to and
 * from an Android Parcel. writeToParcel and the Parcel constructor share one fixed field order,
 * and each list is written as a count followed by that many LinkTN items, so the two methods must
 * change together. The list getters create empty lists when the fields are null, so a null list
 * comes back from a parcel as an empty one. toString gives a JSON-like text view of the same data.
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
* CorrespondenceCommunicationTN data object class.
*/
public class CorrespondenceCommunicationTN implements IDataObject {

    //region -- Instance variables
    private String communicationId;
    /**
     * Nested object, parcelled through ParcelUtil like the plain fields and printed in toString
     * through its own toString.
     */
    private CorrespondenceContactTN contact;
    private String customerNumber;
    /**
     * Timestamps are Calendar objects, so each keeps its own time zone, which toString uses when
     * formatting.
     */
    private Calendar dateCreated;
    private String status;
    private Calendar sendDate;
    private Calendar expires;
    private String data;
    private String messageType;
    private String priority;
    private String referenceNumber;
    /**
     * Boxed Integer, so an unset count stays null and prints as null rather than 0.
     */
    private Integer retryCount;
    private CorrespondenceMessageTN message;
    private String conversationType;
    /**
     * Raw lists whose elements must be LinkTN objects: writeToParcel casts each element, and the
     * Parcel constructor casts each value it reads back.
     */
    private ArrayList navigations;
    private ArrayList commands;
    private String uri;
    //endregion

    //region -- Setters & getters

    public final String getCommunicationId() {
        return communicationId;
    }

    public final void setContact(CorrespondenceContactTN contact) {
        this.contact = contact;
    }

    public final void setMessage(CorrespondenceMessageTN message) {
        this.message = message;
    }

    public final void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public final void setCommunicationId(String communicationId) {
        this.communicationId = communicationId;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes by the caller are
     * seen here.
     */
    public final void setNavigations(ArrayList navigations) {
        this.navigations = navigations;
    }

    public final void setDateCreated(Calendar dateCreated) {
        this.dateCreated = dateCreated;
    }

    public final Calendar getDateCreated() {
        return dateCreated;
    }

    public final void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public final void setCommands(ArrayList commands) {
        this.commands = commands;
    }

    public final void setSendDate(Calendar sendDate) {
        this.sendDate = sendDate;
    }

    public final String getStatus() {
        return status;
    }

    public final void setExpires(Calendar expires) {
        this.expires = expires;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final String getPriority() {
        return priority;
    }

    public final CorrespondenceMessageTN getMessage() {
        return message;
    }

    public final void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public final String getConversationType() {
        return conversationType;
    }

    public final void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * Creates and stores an empty list on the first call when the field is null, so callers never
     * get null, but reading changes the object.
     */
    public final ArrayList getNavigations(){
        if (navigations == null) {
            navigations = new ArrayList();
        }
        return navigations;
    }

    public final void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public final ArrayList getCommands(){
        if (commands == null) {
            commands = new ArrayList();
        }
        return commands;
    }

    public final void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }
    //endregion

    //region -- Overridden methods

    /**
     * Default constructor.
     */
    public CorrespondenceCommunicationTN(){}

    /**
     * Constructor that accepts Parcel as constructor parameter.
     *
     * @param src The Parcel to read from
     */
    public CorrespondenceCommunicationTN(Parcel src) {
        // Reads must follow writeToParcel's order one for one; a moved line here shifts every
        // later value and either puts values into the wrong fields or fails a cast.
        communicationId = (String) ParcelUtil.readObject(src);
        contact = (CorrespondenceContactTN) ParcelUtil.readObject(src);
        customerNumber = (String) ParcelUtil.readObject(src);
        dateCreated = (Calendar) ParcelUtil.readObject(src);
        status = (String) ParcelUtil.readObject(src);
        sendDate = (Calendar) ParcelUtil.readObject(src);
        expires = (Calendar) ParcelUtil.readObject(src);
        data = (String) ParcelUtil.readObject(src);
        messageType = (String) ParcelUtil.readObject(src);
        priority = (String) ParcelUtil.readObject(src);
        referenceNumber = (String) ParcelUtil.readObject(src);
        retryCount = (Integer) ParcelUtil.readObject(src);
        message = (CorrespondenceMessageTN) ParcelUtil.readObject(src);
        conversationType = (String) ParcelUtil.readObject(src);

        // The navigation count is unboxed into an int, so it must be present and non-null. The
        // loop then runs exactly that many times: a count of 3 passes the tests 3>0, 2>0 and 1>0,
        // and stops at 0.
        int size = (Integer) ParcelUtil.readObject(src);
        navigations = new ArrayList<LinkTN>(size);
        while (size-- > 0) {
            navigations.add(LinkTN.class.cast(ParcelUtil.readObject(src)));
        }

        // The same local size is reused for the command count, which is read only after every
        // navigation item has been consumed.
        size = (Integer) ParcelUtil.readObject(src);
        commands = new ArrayList<LinkTN>(size);
        while (size-- > 0) {
            commands.add(LinkTN.class.cast(ParcelUtil.readObject(src)));
        }

        // uri closes the layout and must stay last to match writeToParcel.
        uri = (String) ParcelUtil.readObject(src);
    }

    /**
     * toString method override.
     *
     * @return String which represents content of this object
     */
    @Override
    public String toString() {
        // sendDate is printed under the key send. Dates use the pattern dd-MM-yyyy HH:mm:ss.SSS Z
        // in each calendar's own time zone through an anonymous SimpleDateFormat subclass, and a
        // null date prints as null. Strings are quoted without escaping, and the list getters used
        // here replace null lists with empty ones.
        return new StringBuilder()
        .append("{")
        .append("\"communication-id\":")
        .append(communicationId != null ? "\""+communicationId+"\"" : null)
        .append(",\"contact\":")
        .append(contact)
        .append(",\"customer-number\":")
        .append(customerNumber != null ? "\""+customerNumber+"\"" : null)
        .append(",\"date-created\":")
        .append(dateCreated != null ? new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US){{setTimeZone(dateCreated.getTimeZone());}}.format(dateCreated.getTime()) : "null")
        .append(",\"status\":")
        .append(status != null ? "\""+status+"\"" : null)
        .append(",\"send\":")
        .append(sendDate != null ? new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US){{setTimeZone(sendDate.getTimeZone());}}.format(sendDate.getTime()) : "null")
        .append(",\"expires\":")
        .append(expires != null ? new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US){{setTimeZone(expires.getTimeZone());}}.format(expires.getTime()) : "null")
        .append(",\"data\":")
        .append(data != null ? "\""+data+"\"" : null)
        .append(",\"message-type\":")
        .append(messageType != null ? "\""+messageType+"\"" : null)
        .append(",\"priority\":")
        .append(priority != null ? "\""+priority+"\"" : null)
        .append(",\"reference-number\":")
        .append(referenceNumber != null ? "\""+referenceNumber+"\"" : null)
        .append(",\"retry-count\":")
        .append(retryCount)
        .append(",\"message\":")
        .append(message)
        .append(",\"conversation-type\":")
        .append(conversationType != null ? "\""+conversationType+"\"" : null)
        .append(",\"navigations\":")
        .append(getNavigations())
        .append(",\"commands\":")
        .append(getCommands())
        .append(",\"uri\":")
        .append(uri != null ? "\""+uri+"\"" : null)
        .append("}").toString();
    }

    /**
     * @see android.os.Parcelable
     */
    @Override
    public int describeContents() {
            // Returns 0, telling the Parcelable contract that no file descriptors are contained.
            return 0;
    }

    /**
     * @see android.os.Parcelable
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the exact order the Parcel constructor reads them.
        ParcelUtil.writeObject(dest, communicationId);
        ParcelUtil.writeObject(dest, contact);
        ParcelUtil.writeObject(dest, customerNumber);
        ParcelUtil.writeObject(dest, dateCreated);
        ParcelUtil.writeObject(dest, status);
        ParcelUtil.writeObject(dest, sendDate);
        ParcelUtil.writeObject(dest, expires);
        ParcelUtil.writeObject(dest, data);
        ParcelUtil.writeObject(dest, messageType);
        ParcelUtil.writeObject(dest, priority);
        ParcelUtil.writeObject(dest, referenceNumber);
        ParcelUtil.writeObject(dest, retryCount);
        ParcelUtil.writeObject(dest, message);
        ParcelUtil.writeObject(dest, conversationType);

        // getNavigations turns a null list into a count of 0, so the reader always finds a count
        // here. Each item must be a LinkTN, or the loop's cast throws.
        ParcelUtil.writeObject(dest, getNavigations().size());
        for (LinkTN item : (ArrayList<LinkTN>)getNavigations()) {
            ParcelUtil.writeObject(dest, item);
        }

        // Commands follow all navigation items, matching the reader's order.
        ParcelUtil.writeObject(dest, getCommands().size());
        for (LinkTN item : (ArrayList<LinkTN>)getCommands()) {
            ParcelUtil.writeObject(dest, item);
        }

        // uri is written last, after both lists.
        ParcelUtil.writeObject(dest, uri);
    }

    /**
     * @see android.os.Parcelable
     */
    public static final Parcelable.Creator CREATOR = new CorrespondenceCommunicationTNCreator();
    //endregion

}
