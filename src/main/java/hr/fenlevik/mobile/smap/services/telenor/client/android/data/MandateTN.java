/*
 * Holds one mandate as a data object that travels through Android Parcels and prints as
 * JSON-shaped text. writeToParcel writes the scalar fields, then the navigation and command links,
 * each as a count followed by the links, then uri and customer number. The Parcel constructor
 * reads in that same order, so any field added or moved must be changed in both places. The link
 * lists are created empty by their getters when unset, so writing and printing never see a null
 * list.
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

public class MandateTN implements IDataObject {

    private String registrationNumber;
    private String registrationStatus;
    private String arrangementNumber;
    private String nickname;
    private String authorizationKind;
    private Calendar effectivePeriodStartDate;
    private Calendar effectivePeriodEndDate;
    private String arrangementOwnerName;
    private String arrangementOwnerNumber;
    /**
     * Raw list whose elements are written and read as LinkTN; it stays null until it is set, read
     * from a Parcel or first fetched through getNavigations.
     */
    private ArrayList navigations;
    private ArrayList commands;
    private String uri;
    /**
     * This class has no getter or setter for customer number, so on this object the field is
     * filled only by the Parcel constructor.
     */
    private String customerNumber;

    public MandateTN() {
    }

    /**
     * Rebuilds a mandate from a Parcel produced by writeToParcel. Every read takes the next value
     * in sequence, so one read out of order shifts all later fields.
     */
    public MandateTN(Parcel in) {
        registrationNumber = (String)ParcelUtil.readObject(in);
        registrationStatus = (String)ParcelUtil.readObject(in);
        arrangementNumber = (String)ParcelUtil.readObject(in);
        nickname = (String)ParcelUtil.readObject(in);
        authorizationKind = (String)ParcelUtil.readObject(in);
        effectivePeriodStartDate = (Calendar)ParcelUtil.readObject(in);
        effectivePeriodEndDate = (Calendar)ParcelUtil.readObject(in);
        arrangementOwnerName = (String)ParcelUtil.readObject(in);
        arrangementOwnerNumber = (String)ParcelUtil.readObject(in);
        // The count comes before the links. A count of 3 runs the loop with i = 3, 2 and 1 and
        // reads three links, while 0 leaves an empty but non-null list.
        int navigationCount = ((Integer)ParcelUtil.readObject(in)).intValue();
        navigations = new ArrayList(navigationCount);
        for (int i = navigationCount; i > 0; --i) {
            // Class.cast passes null through and throws ClassCastException for any object that is
            // not a LinkTN.
            navigations.add(LinkTN.class.cast(ParcelUtil.readObject(in)));
        }
        // Commands use the same count-then-links layout and are read straight after the last
        // navigation link.
        int commandCount = ((Integer)ParcelUtil.readObject(in)).intValue();
        commands = new ArrayList(commandCount);
        for (int i = commandCount; i > 0; --i) {
            commands.add(LinkTN.class.cast(ParcelUtil.readObject(in)));
        }
        // uri and then customer number close the stream, mirroring the end of writeToParcel.
        uri = (String)ParcelUtil.readObject(in);
        customerNumber = (String)ParcelUtil.readObject(in);
    }

    /**
     * @return registration-number
     */
    public final String getRegistrationNumber() {
        return (registrationNumber);
    }

    /**
     * @param registrationNumber
     */
    public final void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = (registrationNumber);
    }

    /**
     * @param navigations
     */
    public final void setNavigations(ArrayList navigations) {
        // Keeps the given list by reference. If null is set here, the next getNavigations call
        // replaces it with an empty list.
        this.navigations = (navigations);
    }

    /**
     * @return effective-period-start-date
     */
    public final Calendar getEffectivePeriodStartDate() {
        return (effectivePeriodStartDate);
    }

    /**
     * @param effectivePeriodStartDate
     */
    public final void setEffectivePeriodStartDate(Calendar effectivePeriodStartDate) {
        this.effectivePeriodStartDate = (effectivePeriodStartDate);
    }

    /**
     * @return authorization-kind
     */
    public final String getAuthorizationKind() {
        return (authorizationKind);
    }

    /**
     * @param registrationStatus
     */
    public final void setRegistrationStatus(String registrationStatus) {
        this.registrationStatus = (registrationStatus);
    }

    /**
     * @param commands
     */
    public final void setCommands(ArrayList commands) {
        this.commands = (commands);
    }

    /**
     * @param effectivePeriodEndDate
     */
    public final void setEffectivePeriodEndDate(Calendar effectivePeriodEndDate) {
        this.effectivePeriodEndDate = (effectivePeriodEndDate);
    }

    /**
     * @return navigations
     */
    public final ArrayList getNavigations() {
        // Creates and stores an empty list when none is set, and returns the live field, so adding
        // to the result changes this mandate.
        if (this.navigations == null) navigations = new ArrayList();
        return (navigations);
    }

    /**
     * @return arrangement-number
     */
    public final String getArrangementNumber() {
        return (arrangementNumber);
    }

    /**
     * @param arrangementNumber
     */
    public final void setArrangementNumber(String arrangementNumber) {
        this.arrangementNumber = (arrangementNumber);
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
     * @return nickname
     */
    public final String getNickname() {
        return (nickname);
    }

    /**
     * @param nickname
     */
    public final void setNickname(String nickname) {
        this.nickname = (nickname);
    }

    /**
     * @param authorizationKind
     */
    public final void setAuthorizationKind(String authorizationKind) {
        this.authorizationKind = (authorizationKind);
    }

    /**
     * @param arrangementOwnerName
     */
    public final void setArrangementOwnerName(String arrangementOwnerName) {
        this.arrangementOwnerName = (arrangementOwnerName);
    }

    /**
     * @param arrangementOwnerNumber
     */
    public final void setArrangementOwnerNumber(String arrangementOwnerNumber) {
        this.arrangementOwnerNumber = (arrangementOwnerNumber);
    }

    /**
     * @param uri
     */
    public final void setUri(String uri) {
        this.uri = (uri);
    }

    @Override
    public int describeContents() {
        return (0);
    }

    /**
     * JSON format of this object.
     */
    @Override
    public String toString() {
        // The output has the shape of JSON. Strings are quoted without escaping, null fields print
        // as null, and dates are quoted.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // For a null field the ternary yields a null String, which StringBuilder.append writes as
        // the unquoted word null.
        sb.append("\"registration-number\":").append(registrationNumber != null ? "\"" + registrationNumber + "\"" : null);
        sb.append(",\"registration-status\":").append(registrationStatus != null ? "\"" + registrationStatus + "\"" : null);
        sb.append(",\"arrangement-number\":").append(arrangementNumber != null ? "\"" + arrangementNumber + "\"" : null);
        sb.append(",\"nickname\":").append(nickname != null ? "\"" + nickname + "\"" : null);
        sb.append(",\"authorization-kind\":").append(authorizationKind != null ? "\"" + authorizationKind + "\"" : null);
        sb.append(",\"effective-period-start-date\":");
        if (effectivePeriodStartDate != null) {
            // A fresh formatter is built for each date, which keeps the non-thread-safe
            // SimpleDateFormat local to this call. It prints in the Calendar's own time zone, so a
            // Calendar set one hour ahead of UTC ends with +0100. The fixed US locale keeps the
            // text independent of the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(effectivePeriodStartDate.getTimeZone());
            sb.append("\"").append(sdf.format(effectivePeriodStartDate.getTime())).append("\"");
        } else {
            sb.append("null");
        }
        sb.append(",\"effective-period-end-date\":");
        // The end date uses the same pattern and zone handling as the start date.
        if (effectivePeriodEndDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(effectivePeriodEndDate.getTimeZone());
            sb.append("\"").append(sdf.format(effectivePeriodEndDate.getTime())).append("\"");
        } else {
            sb.append("null");
        }
        sb.append(",\"arrangement-owner-name\":").append(arrangementOwnerName != null ? "\"" + arrangementOwnerName + "\"" : null);
        sb.append(",\"arrangement-owner-number\":").append(arrangementOwnerNumber != null ? "\"" + arrangementOwnerNumber + "\"" : null);
        // Lists print through ArrayList.toString: the links' own toString results go inside square
        // brackets, separated by a comma and a space, and an empty list prints as [].
        sb.append(",\"navigations\":").append(getNavigations());
        sb.append(",\"commands\":").append(getCommands());
        sb.append(",\"uri\":").append(uri != null ? "\"" + uri + "\"" : null);
        sb.append(",\"customer-number\":").append(customerNumber != null ? "\"" + customerNumber + "\"" : null);
        sb.append("}");
        return (sb.toString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel layout and must match the Parcel constructor; flags
        // is not used.
        ParcelUtil.writeObject(dest, registrationNumber);
        ParcelUtil.writeObject(dest, registrationStatus);
        ParcelUtil.writeObject(dest, arrangementNumber);
        ParcelUtil.writeObject(dest, nickname);
        ParcelUtil.writeObject(dest, authorizationKind);
        ParcelUtil.writeObject(dest, effectivePeriodStartDate);
        ParcelUtil.writeObject(dest, effectivePeriodEndDate);
        ParcelUtil.writeObject(dest, arrangementOwnerName);
        ParcelUtil.writeObject(dest, arrangementOwnerNumber);
        // The size is written before the links so the reader knows how many to take. Going through
        // the getter writes 0 for an unset list instead of failing on null.
        ParcelUtil.writeObject(dest, Integer.valueOf(getNavigations().size()));
        // The for-each loop casts each element to LinkTN, so a list holding another type throws
        // ClassCastException in the middle of writing.
        for (LinkTN i : (ArrayList<LinkTN>)getNavigations()) ParcelUtil.writeObject(dest, i);
        ParcelUtil.writeObject(dest, Integer.valueOf(getCommands().size()));
        for (LinkTN i : (ArrayList<LinkTN>)getCommands()) ParcelUtil.writeObject(dest, i);
        ParcelUtil.writeObject(dest, uri);
        ParcelUtil.writeObject(dest, customerNumber);
    }

    /**
     * Parcel reading finds the creator through this public static field, which must keep the name
     * CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new MandateTNCreator();
}
