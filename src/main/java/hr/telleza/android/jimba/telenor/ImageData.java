/*
 * Pairs a photo file with its bitmap so both can travel in a Parcel; the Parcel constructor reads
 * through ParcelUtil in the order writeToParcel writes, file then bitmap.
 */
package hr.telleza.android.jimba.telenor;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import hr.telleza.android.serial.ParcelUtil;

public class ImageData implements Parcelable {
  /**
   * Looked up by the platform to rebuild instances from a Parcel.
   */
  public static final Creator CREATOR = new ImageDataCreator();
  public File file;
  public Bitmap bitmap;

  public ImageData(File photoFile, Bitmap image) {
    file = photoFile;
    bitmap = image;
  }

  ImageData(Parcel in) {
    this.file = (File) ParcelUtil.readObject(in);
    this.bitmap = (Bitmap) ParcelUtil.readObject(in);
  }

  @Override
  public int describeContents() { return 0; }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    ParcelUtil.writeObject(parcel, file);
    ParcelUtil.writeObject(parcel, bitmap);
  }
}
