/*
 * Pairs a service kind string with a CurrencyTN limit and moves both across a Parcel.
 * writeToParcel and the Parcel constructor both handle the kind first and the limit second.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class AuthorizedServiceTN implements IDataObject {

	private String kind;
	private CurrencyTN limit;

    public AuthorizedServiceTN(){}

    /**
     * Reads the kind and then the limit, matching writeToParcel.
     */
    public AuthorizedServiceTN(Parcel parcel) {
        this.kind = (String)ParcelUtil.readObject(parcel);
        this.limit = (CurrencyTN)ParcelUtil.readObject(parcel);
    }

	public final void setLimit (CurrencyTN limit) {
		this.limit=limit;
	}

	public final void setKind (String kind) {
		this.kind=kind;
	}

	public int describeContents () {
		return 0;
	}

    public String toString()
    {
       // The kind is quoted only when non-null; the limit prints through CurrencyTN's toString, or
       // as bare null.
       return  "{"
               + "\"kind\":"+(kind!=null?"\""+kind+"\"":null)+","
               + "\"limit\":"+limit
               + "}";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.kind);
        ParcelUtil.writeObject(parcel, this.limit);
    }

    public final static Parcelable.Creator CREATOR = new AuthorizedServiceTNCreator();
}
