/*
 * Parcelable holder for a file name and a list of bytes. The Parcel constructor must read the
 * fields in the same order that writeToParcel writes them: first the name through ParcelUtil, then
 * the byte list.
 */
package hr.fenlevik.mobile.smap.services.download.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;

import java.util.ArrayList;

public class DownloadResult implements Parcelable
{
   private String fileName;
   private ArrayList<Byte> items;

   public DownloadResult()
   {
   }

   public DownloadResult(Parcel in)
   {
      fileName = (String) ParcelUtil.readObject(in);

      items = new ArrayList<Byte>();
      in.readList(items, Byte.class.getClassLoader());
   }

   /**
    * Creates the list on first use, so callers and writeToParcel never get null, even after the
    * no-argument constructor.
    */
   public final ArrayList<Byte> getItems()
   {
      if (items == null)
      {
         items = new ArrayList<Byte>();
      }
      return items;
   }

   public final void setFileName(String fileName)
   {
      this.fileName = fileName;
   }

   @Override
   public int describeContents()
   {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags)
   {
      ParcelUtil.writeObject(out, fileName);

      out.writeList(getItems());
   }

   public static final Parcelable.Creator CREATOR = new DownloadResultCreator();
}
