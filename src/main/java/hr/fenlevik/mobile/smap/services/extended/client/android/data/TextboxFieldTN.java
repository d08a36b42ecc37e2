/*
 * Describes one text input field as a Parcelable: an id, a mandatory flag with an error text,
 * label and placeholder text, a regex string with its error text, a current value and a template,
 * each with a getter and setter. The code here only stores these values; nothing in it applies the
 * regex or the mandatory flag. writeToParcel writes all nine fields in a fixed order that the
 * Parcel constructor reads back, and the static CREATOR routes unparcelling to that constructor.
 * Instances are also parcelled as the elements of the text box field list.
 */
package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class TextboxFieldTN
  implements IDataObject
{
  /**
   * All fields start null and stay nullable; getters return them as stored, with no defaults.
   */
  private String fieldId;
  private Boolean mandatory;
  private String mandatoryError;
  private String labelText;
  private String placeholderText;
  private String regex;
  private String regexError;
  private String value;
  private String template;

  public TextboxFieldTN()
  {
  }

  /**
   * Reads nine values in the writeToParcel order. Only the second is a Boolean, so a one-place
   * shift can make that cast receive a String and throw ClassCastException, while shifts among the
   * String fields silently move text into the wrong field.
   */
  public TextboxFieldTN(Parcel paramParcel)
  {
    this.fieldId = ((String)ParcelUtil.readObject(paramParcel));
    this.mandatory = ((Boolean)ParcelUtil.readObject(paramParcel));
    this.mandatoryError = ((String)ParcelUtil.readObject(paramParcel));
    this.labelText = ((String)ParcelUtil.readObject(paramParcel));
    this.placeholderText = ((String)ParcelUtil.readObject(paramParcel));
    this.regex = ((String)ParcelUtil.readObject(paramParcel));
    this.regexError = ((String)ParcelUtil.readObject(paramParcel));
    this.value = ((String)ParcelUtil.readObject(paramParcel));
    this.template = ((String)ParcelUtil.readObject(paramParcel));
  }

  public final void setFieldId(String paramString)
  {
    this.fieldId = paramString;
  }

  public final String getFieldId()
  {
    return this.fieldId;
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

  public final void setLabelText(String paramString)
  {
    this.labelText = paramString;
  }

  public final String getLabelText()
  {
    return this.labelText;
  }

  public final void setPlaceholderText(String paramString)
  {
    this.placeholderText = paramString;
  }

  public final String getPlaceholderText()
  {
    return this.placeholderText;
  }

  public final void setRegex(String paramString)
  {
    this.regex = paramString;
  }

  public final String getRegex()
  {
    return this.regex;
  }

  public final void setRegexError(String paramString)
  {
    this.regexError = paramString;
  }

  public final String getRegexError()
  {
    return this.regexError;
  }

  public final void setValue(String paramString)
  {
    this.value = paramString;
  }

  public final String getValue()
  {
    return this.value;
  }

  public final void setTemplate(String paramString)
  {
    this.template = paramString;
  }

  public final String getTemplate()
  {
    return this.template;
  }

  @Override
  public String toString()
  {
    // Quotes each String and prints mandatory and any null field bare; fieldId email, mandatory
    // true, labelText Email and the rest null give
    // {"field-id":"email","mandatory":true,"mandatory-error":null,"label-text":"Email","placeholder-text":null,"regex":null,"regex-error":null,"value":null,"template":null}.
    return "{\"field-id\":" + (this.fieldId == null ? null : new StringBuilder().append("\"").append(this.fieldId).append("\"").toString()) + "," + "\"mandatory\":" + this.mandatory + "," + "\"mandatory-error\":" + (this.mandatoryError == null ? null : new StringBuilder().append("\"").append(this.mandatoryError).append("\"").toString()) + "," + "\"label-text\":" + (this.labelText == null ? null : new StringBuilder().append("\"").append(this.labelText).append("\"").toString()) + "," + "\"placeholder-text\":" + (this.placeholderText == null ? null : new StringBuilder().append("\"").append(this.placeholderText).append("\"").toString()) + "," + "\"regex\":" + (this.regex == null ? null : new StringBuilder().append("\"").append(this.regex).append("\"").toString()) + "," + "\"regex-error\":" + (this.regexError == null ? null : new StringBuilder().append("\"").append(this.regexError).append("\"").toString()) + "," + "\"value\":" + (this.value == null ? null : new StringBuilder().append("\"").append(this.value).append("\"").toString()) + "," + "\"template\":" + (this.template == null ? null : new StringBuilder().append("\"").append(this.template).append("\"").toString()) + "}";
  }

  @Override
  public int describeContents()
  {
    // Zero signals that no file descriptors are parcelled.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int flags)
  {
    // This sequence is the parcel layout the Parcel constructor reads; flags is unused.
    ParcelUtil.writeObject(paramParcel, this.fieldId);
    ParcelUtil.writeObject(paramParcel, this.mandatory);
    ParcelUtil.writeObject(paramParcel, this.mandatoryError);
    ParcelUtil.writeObject(paramParcel, this.labelText);
    ParcelUtil.writeObject(paramParcel, this.placeholderText);
    ParcelUtil.writeObject(paramParcel, this.regex);
    ParcelUtil.writeObject(paramParcel, this.regexError);
    ParcelUtil.writeObject(paramParcel, this.value);
    ParcelUtil.writeObject(paramParcel, this.template);
  }

  /**
   * Looked up by name during unparcelling, so it must stay public, static and named CREATOR.
   */
  public static final Parcelable.Creator CREATOR = new TextboxFieldTNCreator();
}
