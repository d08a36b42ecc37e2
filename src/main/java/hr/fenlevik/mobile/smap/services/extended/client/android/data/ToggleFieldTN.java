/*
 * Describes one toggle field as a Parcelable: an id, text, a link, a mandatory flag with an error
 * text, and the toggle's current Boolean value, each with a getter and setter. writeToParcel
 * writes the six fields in a fixed order that the Parcel constructor reads back the same way, and
 * the static CREATOR routes unparcelling to that constructor. Instances are also parcelled as
 * elements of the toggle field list.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class ToggleFieldTN
  implements IDataObject
{
  private String fieldId;
  private String text;
  private String link;
  private Boolean mandatory;
  private String mandatoryError;
  private Boolean toggleValue;

  public ToggleFieldTN()
  {
  }

  /**
   * Reads six values in the writeToParcel order; the fourth and sixth are Booleans, so a shift on
   * one side can hand a Boolean cast a String and throw ClassCastException.
   */
  public ToggleFieldTN(Parcel paramParcel)
  {
    this.fieldId = ((String)ParcelUtil.readObject(paramParcel));
    this.text = ((String)ParcelUtil.readObject(paramParcel));
    this.link = ((String)ParcelUtil.readObject(paramParcel));
    this.mandatory = ((Boolean)ParcelUtil.readObject(paramParcel));
    this.mandatoryError = ((String)ParcelUtil.readObject(paramParcel));
    this.toggleValue = ((Boolean)ParcelUtil.readObject(paramParcel));
  }

  public final void setFieldId(String paramString)
  {
    this.fieldId = paramString;
  }

  public final String getFieldId()
  {
    return this.fieldId;
  }

  public final void setToggleValue(Boolean paramBoolean)
  {
    this.toggleValue = paramBoolean;
  }

  public final Boolean getToggleValue()
  {
    return this.toggleValue;
  }

  public final void setMandatory(Boolean paramBoolean)
  {
    this.mandatory = paramBoolean;
  }

  public final Boolean getMandatory()
  {
    return this.mandatory;
  }

  public final void setMandatoryError(String paramString)
  {
    this.mandatoryError = paramString;
  }

  public final String getMandatoryError()
  {
    return this.mandatoryError;
  }

  public final void setText(String paramString)
  {
    this.text = paramString;
  }

  public final String getText()
  {
    return this.text;
  }

  public final void setLink(String paramString)
  {
    this.link = paramString;
  }

  public final String getLink()
  {
    return this.link;
  }

  @Override
  public String toString()
  {
    // Strings are quoted while both Booleans and any null appear bare; fieldId terms, text Accept,
    // toggleValue false and the rest null give
    // {"field-id":"terms","text":"Accept","link":null,"mandatory":null,"mandatory-error":null,"toggle-value":false}.
    return "{\"field-id\":" + (this.fieldId == null ? null : new StringBuilder().append("\"").append(this.fieldId).append("\"").toString()) + "," + "\"text\":" + (this.text == null ? null : new StringBuilder().append("\"").append(this.text).append("\"").toString()) + "," + "\"link\":" + (this.link == null ? null : new StringBuilder().append("\"").append(this.link).append("\"").toString()) + "," + "\"mandatory\":" + this.mandatory + "," + "\"mandatory-error\":" + (this.mandatoryError == null ? null : new StringBuilder().append("\"").append(this.mandatoryError).append("\"").toString()) + "," + "\"toggle-value\":" + this.toggleValue + "}";
  }

  @Override
  public int describeContents()
  {
    // Zero means the parcelled contents hold no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int flags)
  {
    // Writing order is the parcel layout the Parcel constructor expects; flags is ignored.
    ParcelUtil.writeObject(paramParcel, this.fieldId);
    ParcelUtil.writeObject(paramParcel, this.text);
    ParcelUtil.writeObject(paramParcel, this.link);
    ParcelUtil.writeObject(paramParcel, this.mandatory);
    ParcelUtil.writeObject(paramParcel, this.mandatoryError);
    ParcelUtil.writeObject(paramParcel, this.toggleValue);
  }

  /**
   * Found by name when unparcelling, so it must stay public, static and called CREATOR.
   */
  public static final Parcelable.Creator CREATOR = new ToggleFieldTNCreator();
}
