package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * Parcelable data object.
 */
public class BenefitsDictionaryItemsTN implements IDataObject {

	/**
	 * Holds BenefitsDictionaryTN elements only; both the Parcel constructor and writeToParcel cast
	 * every element to that type.
	 */
	private java.util.ArrayList items;

	/**
	 * Public constructor without parameters initializing all props to default values (if needed).
	 */
	public BenefitsDictionaryItemsTN() { }

	/**
	 * Public constructor with parameter used for Parcel serialization.
	 * @param in read-only parcel of data.
	 */
	@SuppressWarnings("unchecked")
	public BenefitsDictionaryItemsTN(Parcel in) {
		// The layout is an Integer count followed by that many BenefitsDictionaryTN entries. A
		// count of 0 gives an empty list, and a negative count makes the ArrayList constructor
		// throw.
		int nlength = ((Integer) ParcelUtil.readObject(in)).intValue();
		items  = new java.util.ArrayList(nlength);

		while (nlength-- > 0) {
			items.add(BenefitsDictionaryTN.class.cast(ParcelUtil.readObject(in)));
		}
	}

	/**
	 * Returns {@link #items} prop.
	 * If prop is null then it is set to a new empty list and then returned.
	 * @return object instance.
	 */
	public final java.util.ArrayList getItems() {
		if (items == null) {
			items  = new java.util.ArrayList();
		}
		return items;
	}

	/**
	 * Sets {@link #items} prop value to argument value.
	 * @param items object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setItems(java.util.ArrayList items) {
		// The list is stored by reference, and passing null makes the next getItems call create an
		// empty list.
		this.items = items;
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
		// getItems prints [] for an unset list and stores that empty list in the field as a side
		// effect.
		strb.append(getItems());
		strb.append("}");
		return strb.toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// An unset list goes out as count 0, so after a round trip it comes back as an empty list,
		// never null.
		ParcelUtil.writeObject(out, Integer.valueOf(getItems().size()));

		for (BenefitsDictionaryTN el: (ArrayList<BenefitsDictionaryTN>) getItems()) {
			ParcelUtil.writeObject(out, el);
		}
	}

	/**
	 * Creator constant used by system Classloader for Parcel Serialization.
	 */
	public static final Parcelable.Creator CREATOR = new BenefitsDictionaryItemsCreator();
}
