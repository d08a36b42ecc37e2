/*
 * Wraps a list of ProductApplicationTN objects so it can be passed as one Parcelable and printed
 * as JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

/*
 * Class representing ProductApplicationItems data object.
 */
public class ProductApplicationItemsTN implements IDataObject
{
	private ArrayList items;

		
	public ProductApplicationItemsTN()
	{
	}
	
	/**
	 * Creates and keeps an empty list on first access, so callers never receive null and toString
	 * prints [] rather than null.
	 */
	public final ArrayList getItems()
	{
		if (items == null)
			items = new ArrayList();
		return items;
	}
	
	public final void setItems(ArrayList items)
	{
		this.items = items;
	}

	@Override
	public String toString()
	{
		StringBuilder val = new StringBuilder();

		val.append("{");
		
		val.append("\"items\":");
		val.append(getItems());

		val.append("}");

		return val.toString();
	}

	public static final Parcelable.Creator CREATOR = new ProductApplicationItemsTNCreator();

	/**
	 * Reads a count, then that many elements. For a count of 3 the loop sees size 2, 1 and 0 and
	 * adds three items; a count of 0 adds none.
	 */
	@SuppressWarnings("unchecked")
	public ProductApplicationItemsTN(Parcel src)
	{
		{
			int size = (Integer) ParcelUtil.readObject(src);
			ArrayList val = new ArrayList(size);
			while (--size >= 0)
			{
				val.add((ProductApplicationTN) ParcelUtil.readObject(src));
			}
			items = val;
		}
	}
	
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * Writes the count first so the Parcel constructor knows how many elements follow. An element
	 * that is not a ProductApplicationTN throws ClassCastException.
	 */
	public void writeToParcel(Parcel dest, int flags)
	{
		ParcelUtil.writeObject(dest, (Integer)getItems().size());
		for (Iterator it = getItems().iterator(); it.hasNext(); )
			ParcelUtil.writeObject(dest, (ProductApplicationTN)it.next());
	}
}
