/*
 * Bundles a list of AccountTN entries with a list of DonutWidgetTN entries and passes both through
 * a Parcel. Each list is written as its size followed by its elements, accounts first, and the
 * Parcel constructor reads them back the same way. Both getters replace a null list with an empty
 * one. An object with no lists set therefore writes two zero counts and reads back as two empty
 * lists.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

public class CustomerAccountWithWidgetsTN implements IDataObject {

  public static final Parcelable.Creator CREATOR = new CustomerAccountWithWidgetsTNCreator();

  private ArrayList accounts;
  private ArrayList widgets;

  public CustomerAccountWithWidgetsTN() {
  }

  public CustomerAccountWithWidgetsTN(Parcel parcel) {
    // The size must be a non-null Integer because it is unboxed into an int. A count of 3 makes
    // the loop read exactly three account entries before the widget count.
    int listSize = (Integer) ParcelUtil.readObject(parcel);
    accounts = new ArrayList(listSize);
    while (listSize-- > 0) {
      accounts.add(AccountTN.class.cast(ParcelUtil.readObject(parcel)));
    }
    listSize = (Integer) ParcelUtil.readObject(parcel);
    widgets = new ArrayList(listSize);
    while (listSize-- > 0) {
      widgets.add(DonutWidgetTN.class.cast(ParcelUtil.readObject(parcel)));
    }
  }

  /**
   * Returns the stored list, creating it if needed, so additions by the caller change this object.
   */
  public final ArrayList getAccounts() {
    if(accounts == null) {
        accounts = new ArrayList();
    }

    return accounts;
  }

  public final void setAccounts(ArrayList accounts) {
    this.accounts = accounts;
  }

  public final ArrayList getWidgets() {
    if(widgets == null) {
        widgets = new ArrayList();
    }

    return widgets;
  }

  public final void setWidgets(ArrayList widgets) {
    this.widgets = widgets;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Both lists print through ArrayList.toString, for example [a, b], using each element's own
   * toString.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("{");
    builder.append("\"accounts\":").append(getAccounts()).append(",");
    builder.append("\"widgets\":").append(getWidgets());
    builder.append("}");

    return builder.toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, getAccounts().size());
        // The cast throws ClassCastException for an element that is not an AccountTN, since
        // setAccounts accepts any raw ArrayList.
        for(Object o : getAccounts()) {
            ParcelUtil.writeObject(parcel, (AccountTN)o);
        }
        ParcelUtil.writeObject(parcel, getWidgets().size());
        for(Object o : getWidgets()) {
            ParcelUtil.writeObject(parcel, (DonutWidgetTN)o);
        }
  }
}
