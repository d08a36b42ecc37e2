/*
 * Wraps a list of text box field records for parcelling. writeToParcel writes the item count and
 * then each item, and the Parcel constructor reads the count and that many items back. getItems
 * creates an empty list on demand, so a list that was never set parcels as a count of zero.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

public class TextboxFieldListTN
  implements IDataObject
{
  private ArrayList items;

  public TextboxFieldListTN()
  {
  }

  public TextboxFieldListTN(Parcel paramParcel)
  {
    // A count of zero leaves an empty list; each element is cast with TextboxFieldTN.class.cast,
    // which throws if a different type comes back.
    int i = ((Integer)ParcelUtil.readObject(paramParcel)).intValue();
    this.items = new ArrayList(i);
    while (i-- > 0)
      this.items.add(TextboxFieldTN.class.cast(ParcelUtil.readObject(paramParcel)));
  }

  public final ArrayList getItems()
  {
    // Lazy creation means toString and writeToParcel never see a null list; setItems(null) only
    // returns the list to this state.
    if (this.items == null)
      this.items = new ArrayList();
    return this.items;
  }

  public final void setItems(ArrayList paramArrayList)
  {
    this.items = paramArrayList;
  }

  @Override
  public String toString()
  {
    return "{\"items\":" + getItems() + "}";
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int flags)
  {
    ParcelUtil.writeObject(paramParcel, Integer.valueOf(getItems().size()));
    Iterator localIterator = getItems().iterator();
    while (localIterator.hasNext())
    {
      // The raw list accepts any object, so every element must be a TextboxFieldTN or this cast
      // throws ClassCastException partway through writing.
      TextboxFieldTN localTextboxFieldTN = (TextboxFieldTN)localIterator.next();
      ParcelUtil.writeObject(paramParcel, localTextboxFieldTN);
    }
  }

  public static final Parcelable.Creator CREATOR = new TextboxFieldListTNCreator();
}
