/*
 * Describes one arrangement: its number, kind, owner, a limit, a list of authentication methods
 * and a list of channels, all serialized through a Parcel. writeToParcel and the Parcel
 * constructor walk the fields in one order: number, kind, method count and methods, owner, limit,
 * channel count, channel list. The two lists are encoded differently. Methods go one element at a
 * time through ParcelUtil, while channels follow their count as a single Parcel.writeList block.
 * Lazy getters create empty lists, so serialization never meets a null list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class AuthorizationArrangementTN implements IDataObject {

	private String arrangementNumber;
	private String kind;
	/**
	 * Holds AuthenticationMethodTN elements; both the reader and the writer cast each one, so any
	 * other type fails during parceling.
	 */
	private ArrayList authenticationMethods;
	private String owner;
	private AuthorizationLimitTN limit;
	/**
	 * Element type is not fixed here; whatever Parcel.writeList accepts is written, and readList
	 * restores it with this class's class loader.
	 */
	private ArrayList channels;

    public AuthorizationArrangementTN(){}

    public AuthorizationArrangementTN(Parcel parcel) {
        this.arrangementNumber = (String)ParcelUtil.readObject(parcel);
        this.kind = (String)ParcelUtil.readObject(parcel);
        // The count is unboxed to int and drives the loop; a count of 0 leaves an empty, non-null
        // list.
        int __length$authenticationMethods = (Integer)ParcelUtil.readObject(parcel);
        this.authenticationMethods = new ArrayList(__length$authenticationMethods);
        while (__length$authenticationMethods-- > 0) {
            getAuthenticationMethods().add(AuthenticationMethodTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        this.owner = (String)ParcelUtil.readObject(parcel);
        this.limit = (AuthorizationLimitTN)ParcelUtil.readObject(parcel);
        // This count only sizes the new list, because readList reads the list contents itself. It
        // still has to be consumed here, since writeToParcel writes it just before writeList.
        int __length$channels = (Integer)ParcelUtil.readObject(parcel);
        channels = new ArrayList(__length$channels);
        parcel.readList(channels, getClass().getClassLoader());
    }

    public final ArrayList getAuthenticationMethods() {
        if (this.authenticationMethods == null) {
            this.authenticationMethods = new ArrayList();
        }
        return this.authenticationMethods;
    }

    public final void setLimit(AuthorizationLimitTN limit) {
        this.limit = limit;
    }

    public final void setArrangementNumber(String arrangementNumber) {
        this.arrangementNumber = arrangementNumber;
    }

    public final void setAuthenticationMethods(ArrayList authenticationMethods) {
        this.authenticationMethods = authenticationMethods;
    }

    /**
     * Creates the list on first access, which keeps toString and writeToParcel from dereferencing
     * null.
     */
    public final ArrayList getChannels() {
        if (this.channels == null) {
            this.channels = new ArrayList();
        }
        return this.channels;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final void setOwner(String owner) {
        this.owner = owner;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "{"
                + "\"arrangement-number\":" + ((this.arrangementNumber != null) ? "\"" + this.arrangementNumber + "\"" : null) + ","
                + "\"kind\":" + ((this.kind != null) ? "\"" + this.kind + "\"" : null) + ","
                + "\"authentication-methods\":" + getAuthenticationMethods() + ","
                + "\"owner\":" + ((this.owner != null) ? "\"" + this.owner + "\"" : null) + ","
                + "\"limit\":" + limit + ","
                + "\"channels\":" + getChannels()
                + "}";
    }

    /**
     * Writes in exactly the order the Parcel constructor reads.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.arrangementNumber);
        ParcelUtil.writeObject(parcel, this.kind);
        ParcelUtil.writeObject(parcel, getAuthenticationMethods().size());
        for (Object someObject$authenticationMethods: getAuthenticationMethods()) {
            ParcelUtil.writeObject(parcel, (AuthenticationMethodTN)someObject$authenticationMethods);
        }
        ParcelUtil.writeObject(parcel, this.owner);
        ParcelUtil.writeObject(parcel, this.limit);
        // Writing the size before writeList keeps the reader's extra count read in step with the
        // stream.
        ParcelUtil.writeObject(parcel, getChannels().size());
        parcel.writeList(getChannels());
    }

    public final static Parcelable.Creator CREATOR = new AuthorizationArrangementTNCreator();
}
