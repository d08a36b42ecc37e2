/*
 * Wraps a raw list of RegisteredAliasesExtTN objects and passes it through Parcels element by
 * element. writeToParcel writes the size and then each element, and the Parcel constructor reads
 * the count and then loops that many times. The list is created lazily, so an empty or unset list
 * parcels as a count of 0.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class RegisteredAliasesListExtTN implements IDataObject {

	private ArrayList items;

	public RegisteredAliasesListExtTN() {
	}

    /**
     * Returns the live list and creates it on first use, so callers fill it by adding to the
     * result.
     */
    public final ArrayList getItems() {
        if (this.items == null)
            this.items = new ArrayList();
        return this.items;
    }

    public final void setItems(ArrayList items) {
        this.items = items;
    }

	@Override
	public java.lang.String toString() {
		java.lang.StringBuilder sb = new java.lang.StringBuilder();
		sb.append("{");
		sb.append("\"items\":").append(getItems());
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Reads exactly as many elements as the count says, and the loop counts down from it. For
	 * example, a count of 3 runs three times and adds three elements in their written order. A
	 * count of 0 yields an empty list.
	 */
	public RegisteredAliasesListExtTN(Parcel in) {
		java.lang.Integer itemsCount = (java.lang.Integer) hr.telleza.android.serial.ParcelUtil.readObject(in);
		this.items = new ArrayList(itemsCount);
		for (int i = itemsCount; i > 0; i--) {
			hr.fenlevik.mobile.smap.services.extended.client.android.data.RegisteredAliasesExtTN t = (hr.fenlevik.mobile.smap.services.extended.client.android.data.RegisteredAliasesExtTN) hr.telleza.android.serial.ParcelUtil
					.readObject(in);
			this.items.add(t);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Every element must be a RegisteredAliasesExtTN, because the loop casts each element as it
	 * iterates; any other type throws ClassCastException part way through writing.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		hr.telleza.android.serial.ParcelUtil.writeObject(dest, java.lang.Integer.valueOf(getItems().size()));
		for (hr.fenlevik.mobile.smap.services.extended.client.android.data.RegisteredAliasesExtTN t : (ArrayList<hr.fenlevik.mobile.smap.services.extended.client.android.data.RegisteredAliasesExtTN>) getItems()) {
			hr.telleza.android.serial.ParcelUtil.writeObject(dest, t);
		}
	}

	public static final Parcelable.Creator CREATOR = new RegisteredAliasesListExtTNCreator();

}
