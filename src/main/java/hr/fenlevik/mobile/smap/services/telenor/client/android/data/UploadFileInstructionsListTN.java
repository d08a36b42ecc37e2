/*
 * Wraps a list of FileInstructionsItemTN items so it can travel in a Parcel and print as a
 * JSON-like object with a single items key. writeToParcel writes the item count and then each
 * item, and the Parcel constructor reads back the count and then that many items.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class UploadFileInstructionsListTN implements IDataObject {
	private ArrayList items;
	
	public static final Parcelable.Creator CREATOR = new UploadFileInstructionsListTNCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * GETTERS
	 */
	
	public final ArrayList getItems() {
		// Never returns null: a missing list is replaced by a stored empty one, so added items
		// stay on this object.
		if (items == null)
			items = new ArrayList();
		
		return items;
	}

	/**
	 * SETTERS
	 */
	
	public final void setItems(ArrayList items) {
		this.items = items;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		
		sb.append("\"items\":").append(getItems());

		sb.append("}");
		
		return sb.toString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeObject(dest, Integer.valueOf(getItems().size()));
		// Each element is cast to FileInstructionsItemTN, so any other element type throws
		// ClassCastException while writing.
		for (FileInstructionsItemTN tmp : (ArrayList<FileInstructionsItemTN>) getItems())
			ParcelUtil.writeObject(dest, tmp);
	}	
	
	public UploadFileInstructionsListTN() {}
	
	public UploadFileInstructionsListTN(Parcel in) {
		int itemsLength = ((Integer) ParcelUtil.readObject(in)).intValue();
		items = new ArrayList(itemsLength);
		// Reads exactly itemsLength items; for example, a count of 3 runs the loop three times,
		// and a count of 0 leaves an empty list.
		while (itemsLength-- > 0)
			items.add(FileInstructionsItemTN.class.cast(ParcelUtil.readObject(in)));
	}

}
