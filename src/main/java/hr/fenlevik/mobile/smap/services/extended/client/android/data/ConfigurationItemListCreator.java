/*
 * Rebuilds ConfigurationItemList objects for the Parcelable framework through that class's Parcel
 * constructor, and creates typed ConfigurationItemList arrays of the requested size.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ConfigurationItemListCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel source)
  {
    return new ConfigurationItemList(source);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new ConfigurationItemList[size];
  }
}
