/*
 * Carries one product group record (code, name, description, family, package flag, market segment
 * and image) between Android components as a Parcelable. writeToParcel writes the seven fields in
 * a fixed order and the Parcel constructor reads them back in that same order, while the static
 * CREATOR routes unparcelling to that constructor through its creator class. toString builds a
 * JSON-like text of every field. Description, family, package flag and market segment have setters
 * but no getters here, so outside code sees them only through the parcel or toString.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class TelenorProductGroupInfoTN
  implements IDataObject
{
  /**
   * Every field starts null after the no-argument constructor, and toString prints any null field
   * as a bare null.
   */
  private String productCode;
  private String groupName;
  private String groupDescription;
  private String familyName;
  private Boolean isPackage;
  private String primaryMarketSegment;
  private String image;

  public TelenorProductGroupInfoTN()
  {
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them; each value is cast to its
   * field's type, so moving, adding or removing a field on only one side shifts every later value,
   * and the Boolean cast can then throw ClassCastException.
   */
  public TelenorProductGroupInfoTN(Parcel paramParcel)
  {
    this.productCode = ((String)ParcelUtil.readObject(paramParcel));
    this.groupName = ((String)ParcelUtil.readObject(paramParcel));
    this.groupDescription = ((String)ParcelUtil.readObject(paramParcel));
    this.familyName = ((String)ParcelUtil.readObject(paramParcel));
    this.isPackage = ((Boolean)ParcelUtil.readObject(paramParcel));
    this.primaryMarketSegment = ((String)ParcelUtil.readObject(paramParcel));
    this.image = ((String)ParcelUtil.readObject(paramParcel));
  }

  public final void setProductCode(String paramString)
  {
    this.productCode = paramString;
  }

  public final String getProductCode()
  {
    return this.productCode;
  }

  public final String getImage()
  {
    return this.image;
  }

  public final void setImage(String paramString)
  {
    this.image = paramString;
  }

  public final void setGroupName(String paramString)
  {
    this.groupName = paramString;
  }

  public final String getGroupName()
  {
    return this.groupName;
  }

  public final void setGroupDescription(String paramString)
  {
    this.groupDescription = paramString;
  }

  public final void setFamilyName(String paramString)
  {
    this.familyName = paramString;
  }

  public final void setIsPackage(Boolean paramBoolean)
  {
    this.isPackage = paramBoolean;
  }

  public final void setPrimaryMarketSegment(String paramString)
  {
    this.primaryMarketSegment = paramString;
  }

  @Override
  public String toString()
  {
    // Strings are wrapped in double quotes while nulls and the Boolean flag appear bare, so
    // productCode A1, isPackage true and every other field null render as
    // {"product-code":"A1","group-name":null,"group-description":null,"family-name":null,"is-package":true,"primary-market-segment":null,"image":null}.
    return "{\"product-code\":" + (this.productCode == null ? null : new StringBuilder().append("\"").append(this.productCode).append("\"").toString()) + "," + "\"group-name\":" + (this.groupName == null ? null : new StringBuilder().append("\"").append(this.groupName).append("\"").toString()) + "," + "\"group-description\":" + (this.groupDescription == null ? null : new StringBuilder().append("\"").append(this.groupDescription).append("\"").toString()) + "," + "\"family-name\":" + (this.familyName == null ? null : new StringBuilder().append("\"").append(this.familyName).append("\"").toString()) + "," + "\"is-package\":" + this.isPackage + "," + "\"primary-market-segment\":" + (this.primaryMarketSegment == null ? null : new StringBuilder().append("\"").append(this.primaryMarketSegment).append("\"").toString()) + "," + "\"image\":" + (this.image == null ? null : new StringBuilder().append("\"").append(this.image).append("\"").toString()) + "}";
  }

  @Override
  public int describeContents()
  {
    // Zero tells the framework the parcelled contents hold no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int flags)
  {
    // This order is the parcel layout the Parcel constructor depends on; the flags argument is
    // ignored.
    ParcelUtil.writeObject(paramParcel, this.productCode);
    ParcelUtil.writeObject(paramParcel, this.groupName);
    ParcelUtil.writeObject(paramParcel, this.groupDescription);
    ParcelUtil.writeObject(paramParcel, this.familyName);
    ParcelUtil.writeObject(paramParcel, this.isPackage);
    ParcelUtil.writeObject(paramParcel, this.primaryMarketSegment);
    ParcelUtil.writeObject(paramParcel, this.image);
  }

  /**
   * The framework looks this field up by name when unparcelling, so it must stay public, static
   * and named CREATOR.
   */
  public static final Parcelable.Creator CREATOR = new TelenorProductGroupInfoTNCreator();
}
