/*
 * Describes an authorization granted to a person on an arrangement. It holds registration data and
 * a kind, an effective period given by start and end Calendars, and the names and numbers of the
 * authorized person and of the arrangement owner. It also holds a thumbnail photo string, a uri,
 * and two LinkTN lists called navigations and commands. writeToParcel writes eleven scalar fields,
 * then each list as its size followed by its elements, then uri; the Parcel constructor reads that
 * sequence back in the same order. toString renders JSON-like text and formats the two dates in
 * each Calendar's own time zone.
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

public class AuthorizedPersonTN implements IDataObject {

    private String registrationNumber;
    private String registrationStatus;
    private String arrangementNumber;
    private String authorizationKind;
    /**
     * Each Calendar carries its own time zone, which toString uses when formatting it.
     */
    private Calendar effectivePeriodStartDate;
    private Calendar effectivePeriodEndDate;
    private String authorizedPersonName;
    private String authorizedPersonNumber;
    private String arrangementOwnerName;
    private String arrangementOwnerNumber;
    private String thumbnailPhoto;
    /**
     * navigations and commands hold LinkTN elements. The reader casts each one to LinkTN, and the
     * writer iterates them as ArrayList<LinkTN>.
     */
    private ArrayList navigations;
    private ArrayList commands;
	/**
	 * uri comes last in the Parcel layout, after both lists.
	 */
	private String uri;



    public AuthorizedPersonTN(){}

    /**
     * The eleven scalars come first, in the same order as writeToParcel; the start date must stay
     * before the end date on both sides.
     */
    public AuthorizedPersonTN(Parcel parcel) {
        this.registrationNumber = (String) ParcelUtil.readObject(parcel);
        this.registrationStatus = (String) ParcelUtil.readObject(parcel);
        this.arrangementNumber = (String) ParcelUtil.readObject(parcel);
        this.authorizationKind = (String) ParcelUtil.readObject(parcel);
        this.effectivePeriodStartDate = (Calendar) ParcelUtil.readObject(parcel);
        this.effectivePeriodEndDate = (Calendar) ParcelUtil.readObject(parcel);
        this.authorizedPersonName = (String) ParcelUtil.readObject(parcel);
        this.authorizedPersonNumber = (String) ParcelUtil.readObject(parcel);
        this.arrangementOwnerName = (String) ParcelUtil.readObject(parcel);
        this.arrangementOwnerNumber = (String) ParcelUtil.readObject(parcel);
        this.thumbnailPhoto = (String) ParcelUtil.readObject(parcel);
        // The count is unboxed to int and bounds the loop; a count of 0 yields an empty, non-null
        // list.
        int __length$navigations = (Integer) ParcelUtil.readObject(parcel);
        this.navigations = new ArrayList(__length$navigations);
        while (__length$navigations-- > 0) {
            getNavigations().add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        // The commands count is read only after every navigation has been consumed, matching the
        // writer.
        int __length$commands = (Integer) ParcelUtil.readObject(parcel);
        this.commands = new ArrayList(__length$commands);
        while (__length$commands-- > 0) {
            getCommands().add(LinkTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        // Read last, after both lists, as written.
        this.uri = (String) ParcelUtil.readObject(parcel);
    }

    public final String getArrangementNumber() {
        return this.arrangementNumber;
    }

   public final void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public final void setNavigations(ArrayList navigations) {
        this.navigations = navigations;
    }

    public final void setEffectivePeriodStartDate(Calendar effectivePeriodStartDate) {
        this.effectivePeriodStartDate = effectivePeriodStartDate;
    }

    public final String getAuthorizedPersonName() {
        return this.authorizedPersonName;
    }

    public final void setRegistrationStatus(String registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    public final void setCommands(ArrayList commands) {
        this.commands = commands;
    }

    public final void setEffectivePeriodEndDate(Calendar effectivePeriodEndDate) {
        this.effectivePeriodEndDate = effectivePeriodEndDate;
    }

    public final String getAuthorizedPersonNumber() {
        return this.authorizedPersonNumber;
    }

    public final void setArrangementNumber(String arrangementNumber) {
        this.arrangementNumber = arrangementNumber;
    }

    /**
     * Creates the list on first access, so writeToParcel and toString can call size and iterate
     * without a null check.
     */
    public final ArrayList getNavigations() {
        if (this.navigations == null) {
            this.navigations = new ArrayList();
        }
        return this.navigations;
    }

    public final void setAuthorizationKind(String authorizationKind) {
        this.authorizationKind = authorizationKind;
    }

    /**
     * Same on-demand creation as getNavigations.
     */
    public final ArrayList getCommands() {
        if (this.commands == null) {
            this.commands = new ArrayList();
        }
        return this.commands;
    }

    public final void setAuthorizedPersonName(String authorizedPersonName) {
        this.authorizedPersonName = authorizedPersonName;
    }

    public final void setAuthorizedPersonNumber(String authorizedPersonNumber) {
        this.authorizedPersonNumber = authorizedPersonNumber;
    }

    public final void setArrangementOwnerName(String arrangementOwnerName) { this.arrangementOwnerName = arrangementOwnerName; }

    public final void setArrangementOwnerNumber(String arrangementOwnerNumber) {
        this.arrangementOwnerNumber = arrangementOwnerNumber;
    }

    public final void setThumbnailPhoto(String thumbnailPhoto) {
        this.thumbnailPhoto = thumbnailPhoto;
    }

	public final void setUri (String uri) {
		this.uri=uri;
	}

    @Override
    public String toString() {
        // Strings are quoted only when non-null. Each date gets a new SimpleDateFormat with
        // pattern dd-MM-yyyy HH:mm:ss.SSS Z and Locale.US, so no formatter state is shared between
        // calls. The Z field prints the Calendar's offset; a zone one hour east of UTC ends the
        // text with +0100.
        return  "{"
                + "\"registration-number\":" + ((this.registrationNumber!= null) ? "\"" + this.registrationNumber + "\"" : null) + ","
                + "\"registration-status\":" + ((this.registrationStatus!= null) ? "\"" + this.registrationStatus + "\"" : null) + ","
                + "\"arrangement-number\":" + ((this.arrangementNumber!= null) ? "\"" + this.arrangementNumber + "\"" : null) + ","
                + "\"authorization-kind\":" + ((this.authorizationKind!= null) ? "\"" + this.authorizationKind + "\"" : null) + ","
                + "\"effective-period-start-date\":" + (this.effectivePeriodStartDate!= null ? "\"" + new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US) {
            {
                // Runs in the anonymous subclass's initializer before format is called, so the
                // time is shown in the Calendar's zone; without it the hour and offset would
                // follow the device's default zone.
                setTimeZone(effectivePeriodStartDate.getTimeZone());
            }
        }.format(this.effectivePeriodStartDate.getTime()) + "\"" : "null") + ","
                + "\"effective-period-end-date\":" + (this.effectivePeriodEndDate!= null ? "\"" + new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US) {
            {
                // Same zone setup as for the start date, taken from the end Calendar.
                setTimeZone(effectivePeriodEndDate.getTimeZone());
            }
        }.format(this.effectivePeriodEndDate.getTime()) + "\"" : "null") + ","
                + "\"authorized-person-name\":" + ((this.authorizedPersonName!= null) ? "\"" + this.authorizedPersonName + "\"" : null) + ","
                + "\"authorized-person-number\":" + ((this.authorizedPersonNumber!= null) ? "\"" + this.authorizedPersonNumber + "\"" : null) + ","
                + "\"arrangement-owner-name\":" + ((this.arrangementOwnerName!= null) ? "\"" + this.arrangementOwnerName + "\"" : null) + ","
                + "\"arrangement-owner-number\":" + ((this.arrangementOwnerNumber!= null) ? "\"" + this.arrangementOwnerNumber + "\"" : null) + ","
                + "\"thumbnail-photo\":" + ((this.thumbnailPhoto!= null) ? "\"" + this.thumbnailPhoto + "\"" : null) + ","
                + "\"navigations\":" + getNavigations()+ ","
                + "\"commands\":" + getCommands()+ ","
                + "\"uri\":"+(this.uri!=null?"\""+this.uri+"\"":null)
                + "}";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay identical to the read order in the Parcel constructor: eleven
     * scalars, navigations, commands, uri.
     */
    public void writeToParcel(Parcel parcel, int flags) {

        ParcelUtil.writeObject(parcel, this.registrationNumber);
        ParcelUtil.writeObject(parcel, this.registrationStatus);
        ParcelUtil.writeObject(parcel, this.arrangementNumber);
        ParcelUtil.writeObject(parcel, this.authorizationKind);
        ParcelUtil.writeObject(parcel, this.effectivePeriodStartDate);
        ParcelUtil.writeObject(parcel, this.effectivePeriodEndDate);
        ParcelUtil.writeObject(parcel, this.authorizedPersonName);
        ParcelUtil.writeObject(parcel, this.authorizedPersonNumber);
        ParcelUtil.writeObject(parcel, this.arrangementOwnerName);
        ParcelUtil.writeObject(parcel, this.arrangementOwnerNumber);
        ParcelUtil.writeObject(parcel, this.thumbnailPhoto);
        // The size goes first because the reader needs it to know how many LinkTN elements to
        // read.
        ParcelUtil.writeObject(parcel, getNavigations().size());
        for (LinkTN someObject$navigation : (ArrayList<LinkTN>) getNavigations()) {
            ParcelUtil.writeObject(parcel, someObject$navigation);
        }
        // The second list follows the first list's last element directly, with its own count in
        // front.
        ParcelUtil.writeObject(parcel, getCommands().size());
        for (LinkTN someObject$commands : (ArrayList<LinkTN>) getCommands()) {
            ParcelUtil.writeObject(parcel, someObject$commands);
        }
        ParcelUtil.writeObject(parcel, this.uri);
    }

    public final static Parcelable.Creator CREATOR = new AuthorizedPersonTNCreator();
}
