package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * <B>
 * Class representing Deposit Amendment Request List
 * </B><BR>
 * Object type class implements IDataObject from android stub library
 * so we can make it serializable/deserializable for android client (it uses android parcel serialization)...
 *
 */
public class DepositAmendmentRequestListTN implements IDataObject {

	private ArrayList items;




	public static final Parcelable.Creator CREATOR = new DepositAmendmentRequestListTNCreator();

	public DepositAmendmentRequestListTN() {
		// default
	}

	/**
	 * Expects an Integer count followed by that many DepositAmendmentRequestTN items, matching
	 * writeToParcel. A count of zero gives an empty, non-null list.
	 */
	public DepositAmendmentRequestListTN(Parcel p) {

		int itemsSize = ((Integer) hr.telleza.android.serial.ParcelUtil.readObject(p)).intValue();
		items = new ArrayList(itemsSize);
		for (int i = itemsSize; i > 0; i--)
		    items.add(DepositAmendmentRequestTN.class.cast(hr.telleza.android.serial.ParcelUtil.readObject(p)));
	}

	/**
	 * Gets the items property value
	 * <br>
	 */
	public final ArrayList getItems() {
		// Never returns null, so toString and writeToParcel need no null check, and a null list is
		// written as a count of zero.
		if (items == null) {
		    items = new ArrayList();
		}
		return items;
	}

	/**
	 * Sets the items property value 
	 * 
	 * @param items the items property value to set
	 * <br>
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}




	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append("{");
		
		s.append("\"items\":").append(getItems());
		s.append("}");
		return s.toString();
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {

		hr.telleza.android.serial.ParcelUtil.writeObject(p, Integer.valueOf(getItems().size()));
		for (DepositAmendmentRequestTN tmp : (ArrayList<DepositAmendmentRequestTN>)getItems())
		    hr.telleza.android.serial.ParcelUtil.writeObject(p, tmp);
	}

}
