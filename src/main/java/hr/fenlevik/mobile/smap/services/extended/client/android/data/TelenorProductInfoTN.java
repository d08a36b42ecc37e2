/*
 * Carries one product entry (id, name, in-use flag, image and GDPR approval flag) between Android
 * components as a Parcelable, with a getter and setter for each field. writeToParcel writes the
 * five fields in a fixed order that the Parcel constructor reads back in the same order, and the
 * static CREATOR sends unparcelling to that constructor. toString builds a JSON-like text of all
 * fields.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class TelenorProductInfoTN
  implements IDataObject
{
  private String productId;
  private String name;
  private Boolean inUse;
  private String image;
  private Boolean gdprApproved;

  public TelenorProductInfoTN()
  {
  }

  /**
   * Must read in the writeToParcel order: Strings and Booleans are interleaved, so a shift on one
   * side puts a String where a Boolean cast is expected (or the reverse) and can throw
   * ClassCastException.
   */
  public TelenorProductInfoTN(Parcel paramParcel)
  {
    this.productId = ((String)ParcelUtil.readObject(paramParcel));
    this.name = ((String)ParcelUtil.readObject(paramParcel));
    this.inUse = ((Boolean)ParcelUtil.readObject(paramParcel));
    this.image = ((String)ParcelUtil.readObject(paramParcel));
    this.gdprApproved = ((Boolean)ParcelUtil.readObject(paramParcel));
  }

  public final String getImage()
  {
    return this.image;
  }

  public final void setImage(String paramString)
  {
    this.image = paramString;
  }

  public final Boolean getGdprApproved()
  {
    return this.gdprApproved;
  }

  public final void setGdprApproved(Boolean paramBoolean)
  {
    this.gdprApproved = paramBoolean;
  }

  public final void setProductId(String paramString)
  {
    this.productId = paramString;
  }

  public final String getProductId()
  {
    return this.productId;
  }

  public final void setName(String paramString)
  {
    this.name = paramString;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setInUse(Boolean paramBoolean)
  {
    this.inUse = paramBoolean;
  }

  public final Boolean getInUse()
  {
    return this.inUse;
  }

  @Override
  public String toString()
  {
    // Strings are quoted while nulls and the two Boolean flags appear bare; productId P7, inUse
    // false and the rest null give
    // {"product-id":"P7","name":null,"in-use":false,"image":null,"gdpr-approved":null}.
    return "{\"product-id\":" + (this.productId == null ? null : new StringBuilder().append("\"").append(this.productId).append("\"").toString()) + "," + "\"name\":" + (this.name == null ? null : new StringBuilder().append("\"").append(this.name).append("\"").toString()) + "," + "\"in-use\":" + this.inUse + "," + "\"image\":" + (this.image == null ? null : new StringBuilder().append("\"").append(this.image).append("\"").toString()) + "," + "\"gdpr-approved\":" + this.gdprApproved + "}";
  }

  @Override
  public int describeContents()
  {
    // Zero means no file descriptors are among the parcelled contents.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int flags)
  {
    // Writing order is the parcel layout; keep it in step with the Parcel constructor. The flags
    // argument is not used.
    ParcelUtil.writeObject(paramParcel, this.productId);
    ParcelUtil.writeObject(paramParcel, this.name);
    ParcelUtil.writeObject(paramParcel, this.inUse);
    ParcelUtil.writeObject(paramParcel, this.image);
    ParcelUtil.writeObject(paramParcel, this.gdprApproved);
  }

  /**
   * Found by name when unparcelling, so it must remain public, static and called CREATOR.
   */
  public static final Parcelable.Creator CREATOR = new TelenorProductInfoTNCreator();
}
