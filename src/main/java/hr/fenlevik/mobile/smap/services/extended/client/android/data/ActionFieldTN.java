package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Transfer object of action field information.
 */
public class ActionFieldTN implements IDataObject {
  /**
   * Android locates a Parcelable's creator through this public static field named CREATOR.
   */
  public static final Parcelable.Creator CREATOR = new ActionFieldTNCreator();
  
  /**
   * Action field ID
   */
  private String fieldId;

  /**
   * Displayed text
   */
  private String text;

  /**
   * Associated link
   */
  private String link;

  /**
   * Empty constructor.
   */
  public ActionFieldTN() {}

  /**
   * One argument constructor that builds ActionFieldTN from a Parcel.
   * 
   * @param in Parcel
   */
  public ActionFieldTN(final Parcel in) {
    // The read order fieldId, text, link must match writeToParcel. All three are strings, so a
    // reordering swaps values between fields without any error.
    this.fieldId = (String) ParcelUtil.readObject(in);
    this.text = (String) ParcelUtil.readObject(in);
    this.link = (String) ParcelUtil.readObject(in);
      
  }

  /**
   * Gets text.
   *
   * @return value of text
   */
  public final String getText() {
    return this.text;
  }

  /**
   * Sets fieldId.
   *
   * @param theFieldIdParamObject Object with data.
   */
  public final void setFieldId(String theFieldIdParamObject) {
    this.fieldId = theFieldIdParamObject;
  }

  /**
   * Gets link.
   *
   * @return value of link
   */
  public final String getLink() {
    return this.link;
  }

  /**
   * Sets text.
   *
   * @param theTextParamObject Object with data.
   */
  public final void setText(String theTextParamObject) {
    this.text = theTextParamObject;
  }

  /**
   * Sets link.
   *
   * @param theLinkParamObject Object with data.
   */
  public final void setLink(String theLinkParamObject) {
    this.link = theLinkParamObject;
  }

  /**
   * Returns the string representation of the object in JSON format.
   *
   * @return JSON object
   */
  @Override
  public String toString() {
    // Non-null strings are quoted, and null fields print the bare word null. For example, text
    // "Open" with a null link gives ,"text":"Open","link":null. The keys use hyphens, as in
    // field-id.
    return "{"
        + "\"field-id\":" + (fieldId != null ? "\"" + fieldId + "\"" : null)
        + ",\"text\":" + (text != null ? "\"" + text + "\"" : null)
        + ",\"link\":" + (link != null ? "\"" + link + "\"" : null)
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
    // This order defines the parcel layout that the Parcel constructor reads back.
    ParcelUtil.writeObject(theDest, fieldId);
    ParcelUtil.writeObject(theDest, text);
    ParcelUtil.writeObject(theDest, link);
  }

}
