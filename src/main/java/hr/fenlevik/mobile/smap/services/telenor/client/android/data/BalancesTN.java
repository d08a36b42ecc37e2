package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * Parcelable data object.
 */
public class BalancesTN implements IDataObject {

	/**
	 * Holds BalanceTN elements only, because writeToParcel casts every element to BalanceTN. An
	 * unset list is written with count 0, so after a Parcel round trip it comes back empty, never
	 * null.
	 */
	private java.util.ArrayList balances;

	/**
	 * Public constructor without parameters initializing all props to default values (if needed).
	 */
	public BalancesTN() { }

	/**
	 * Public constructor with parameter used for Parcel serialization.
	 * @param in read-only parcel of data.
	 */
	@SuppressWarnings("unchecked")
	public BalancesTN(Parcel in) {
		// The layout is an Integer count followed by that many BalanceTN entries. A count of 0
		// gives an empty list, and a negative count makes the ArrayList constructor throw.
		int nlength = ((Integer) ParcelUtil.readObject(in)).intValue();
		balances  = new java.util.ArrayList(nlength);

		while (nlength-- > 0) {
			balances.add(BalanceTN.class.cast(ParcelUtil.readObject(in)));
		}
	}

	/**
	 * Returns {@link #balances} prop.
	 * If prop is null then it is set to a new empty list and then returned.
	 * @return object instance.
	 */
	public final java.util.ArrayList getBalances() {
		if (balances == null) {
			balances  = new java.util.ArrayList();
		}
		return balances;
	}

	/**
	 * Sets {@link #balances} prop value to argument value.
	 * @param balances object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setBalances(java.util.ArrayList balances) {
		this.balances = balances;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder strb = new StringBuilder();
		strb.append("{");
		strb.append("\"items\":");
		// This goes through getBalances rather than the field, so an unset list prints as []. It
		// also stores that new empty list in the field, so toString has a side effect.
		strb.append(getBalances());
		strb.append("}");
		return strb.toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, Integer.valueOf(getBalances().size()));

		for (BalanceTN el: (ArrayList<BalanceTN>) getBalances()) {
			ParcelUtil.writeObject(out, el);
		}
	}

	/**
	 * Creator constant used by system Classloader for Parcel Serialization.
	 */
	public static final Parcelable.Creator CREATOR = new BalancesTNCreator();
}
