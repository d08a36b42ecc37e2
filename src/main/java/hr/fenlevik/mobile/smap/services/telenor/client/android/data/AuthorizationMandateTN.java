/*
 * Bundles an id, service code, kind, name, registration status and number, a limit, and two nested
 * lists (arrangements and authentication methods), and serializes the whole tree through a Parcel.
 * writeToParcel writes the scalars in order and, for each list, its size followed by every
 * element. The Parcel constructor consumes the same sequence, casting arrangements to
 * AuthorizationArrangementTN and methods to AuthenticationMethodTN. The list getters create empty
 * lists on demand, which keeps writeToParcel and toString from meeting null lists.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class AuthorizationMandateTN implements IDataObject {

	/**
	 * An Integer object, so the id may be null, and toString prints it without quotes.
	 */
	private Integer id;
	private ArrayList arrangements;
	private String serviceCode;
	private String kind;
	private ArrayList authenticationMethods;
	private String name;
	private String registrationStatus;
	private String registrationNumber;
	private AuthorizationLimitTN limit;

    public AuthorizationMandateTN(){}

    /**
     * Read order: id, arrangement count and arrangements, serviceCode, kind, method count and
     * methods, name, registrationStatus, registrationNumber, limit. This must mirror writeToParcel
     * step for step.
     */
    public AuthorizationMandateTN(Parcel parcel) {
        this.id = (Integer)ParcelUtil.readObject(parcel);
        // The count is unboxed to int and the loop runs that many times; a count of 0 leaves the
        // list empty but non-null.
        int __length$arrangements = (Integer)ParcelUtil.readObject(parcel);
        this.arrangements = new ArrayList(__length$arrangements);
        while (__length$arrangements-- > 0) {
            getArrangements().add(AuthorizationArrangementTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        this.serviceCode = (String)ParcelUtil.readObject(parcel);
        this.kind = (String)ParcelUtil.readObject(parcel);
        // Same count-then-elements pattern as the arrangements; the second count is only read
        // after every arrangement has been consumed.
        int __length$authenticationMethods = (Integer)ParcelUtil.readObject(parcel);
        authenticationMethods = new ArrayList(__length$authenticationMethods);
        while (__length$authenticationMethods-- > 0) {
            getAuthenticationMethods().add(AuthenticationMethodTN.class.cast(ParcelUtil.readObject(parcel)));
        }
        this.name = (String)ParcelUtil.readObject(parcel);
        this.registrationStatus = (String)ParcelUtil.readObject(parcel);
        this.registrationNumber = (String)ParcelUtil.readObject(parcel);
        this.limit = (AuthorizationLimitTN)ParcelUtil.readObject(parcel);
    }

    /**
     * After setArrangements(null), the next call here creates a fresh empty list.
     */
    public final ArrayList getArrangements() {
        if (this.arrangements == null) {
            this.arrangements = new ArrayList();
        }
        return this.arrangements;
    }

	public final void setLimit (AuthorizationLimitTN limit) {
		this.limit=limit;
	}

	public final void setId (Integer id) {
		this.id=id;
	}

	public final void setServiceCode (String serviceCode) {
		this.serviceCode=serviceCode;
	}

	public final void setArrangements (ArrayList arrangements) {
		this.arrangements=arrangements;
	}

	public final ArrayList getAuthenticationMethods () {
		if (authenticationMethods==null) authenticationMethods=new ArrayList();
		return this.authenticationMethods;
	}

	public final void setKind (String kind) {
		this.kind=kind;
	}

	public final void setAuthenticationMethods (ArrayList authenticationMethods) {
		this.authenticationMethods=authenticationMethods;
	}

	public final void setName (String name) {
		this.name=name;
	}

	public final void setRegistrationStatus (String registrationStatus) {
		this.registrationStatus=registrationStatus;
	}

	public int describeContents () {
		return 0;
	}

	public final void setRegistrationNumber (String registrationNumber) {
		this.registrationNumber=registrationNumber;
	}

    public String toString()
    {
       // Lists print through ArrayList's toString, which calls each element's toString, so nested
       // objects appear as nested braces, e.g. "arrangements":[{...}].
       return  "{"
               + "\"id\":"+id+","
               + "\"arrangements\":"+getArrangements()+","
               + "\"service-code\":"+(serviceCode!=null?"\""+serviceCode+"\"":null)+","
               + "\"kind\":"+(kind!=null?"\""+kind+"\"":null)+","
               + "\"authentication-methods\":"+getAuthenticationMethods()+","
               + "\"name\":"+(name!=null?"\""+name+"\"":null)+","
               + "\"registration-status\":"+(registrationStatus!=null?"\""+registrationStatus+"\"":null)+","
               + "\"registration-number\":"+(registrationNumber!=null?"\""+registrationNumber+"\"":null)+","
               + "\"limit\":"+limit
               + "}";
    }

    /**
     * The casts inside the loops throw ClassCastException if a list holds an element of another
     * type.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.id);
        ParcelUtil.writeObject(parcel, getArrangements().size());
        for (Object someObject$arrangements: getArrangements()) {
            ParcelUtil.writeObject(parcel, (AuthorizationArrangementTN)someObject$arrangements);
        }
        ParcelUtil.writeObject(parcel, this.serviceCode);
        ParcelUtil.writeObject(parcel, this.kind);
        ParcelUtil.writeObject(parcel, getAuthenticationMethods().size());
        for (Object someObject$authenticationMethods: getAuthenticationMethods()) {
            ParcelUtil.writeObject(parcel, (AuthenticationMethodTN)someObject$authenticationMethods);
        }
        ParcelUtil.writeObject(parcel, this.name);
        ParcelUtil.writeObject(parcel, this.registrationStatus);
        ParcelUtil.writeObject(parcel, this.registrationNumber);
        ParcelUtil.writeObject(parcel, this.limit);
    }

    public final static Parcelable.Creator CREATOR = new AuthorizationMandateTNCreator();
}
