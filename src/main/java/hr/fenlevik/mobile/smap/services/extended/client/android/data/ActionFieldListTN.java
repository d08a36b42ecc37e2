package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Transfer object of action field list information.
 */
public class ActionFieldListTN implements IDataObject {
  /**
   * Android locates a Parcelable's creator through this public static field named CREATOR.
   */
  public static final Parcelable.Creator CREATOR = new ActionFieldListTNCreator();
  
  /**
   * List of action fields.
   */
  private ArrayList items;

  /**
   * Empty constructor.
   */
  public ActionFieldListTN() {}

  /**
   * One argument constructor that builds ActionFieldListTN from a Parcel.
   * 
   * @param in Parcel
   */
  public ActionFieldListTN(final Parcel in) {
    // The parcel holds a count followed by that many ActionFieldTN entries, as written by
    // writeToParcel. A count of 0 gives an empty list, and an element of another type throws
    // ClassCastException.
    int count = ((Integer) ParcelUtil.readObject(in)).intValue();
    items = new ArrayList(count);
    while (count-- > 0)
      items.add(ActionFieldTN.class.cast(ParcelUtil.readObject(in)));
      
  }

  /**
   * Gets items.
   *
   * @return value of items
   */
  public final ArrayList getItems() {
    // Creates the empty list on first use and keeps it in the field, so callers never get null.
    if (items == null) {
      items = new ArrayList();
    }
    return this.items;
  }

  /**
   * Sets items.
   *
   * @param theItemsParamObject Object with data.
   */
  public final void setItems(ArrayList theItemsParamObject) {
    this.items = theItemsParamObject;
  }

  /**
   * Returns the string representation of the object in JSON format.
   *
   * @return JSON object
   */
  @Override
  public String toString() {
    return "{"
        + "\"items\":" + getItems()
        + "}";
  }

    /*
     * Parcelable implementation for the whole class
     */

  /* (non-Javadoc)
   * @see android.os.Parcelable#describeContents()
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /* (non-Javadoc)
   * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
   */
  @Override
  public void writeToParcel(final Parcel theDest, int flags) {
    ArrayList currentitems = getItems();
    // This goes through getItems, so a null list is written as count 0. Every element must be an
    // ActionFieldTN or the cast throws.
    ParcelUtil.writeObject(theDest, Integer.valueOf(currentitems.size()));
    for (Iterator iterator = currentitems.iterator(); iterator.hasNext();) {
      ActionFieldTN current = (ActionFieldTN) iterator.next();
      ParcelUtil.writeObject(theDest, current);
    }
  }

}
