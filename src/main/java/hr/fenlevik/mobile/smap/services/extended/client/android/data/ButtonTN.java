package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Transfer object of button information.
 */
public class ButtonTN implements IDataObject {
  /**
   * Android locates a Parcelable's creator through this public static field named CREATOR.
   */
  public static final Parcelable.Creator CREATOR = new ButtonTNCreator();
  
  /**
   * Button ID
   */
  private String buttonId;

  /**
   * Displayed text
   */
  private String text;

  /**
   * Text color
   */
  private String color;

  /**
   * Button color
   */
  private String backgroundColor;

  /**
   * Empty constructor.
   */
  public ButtonTN() {}

  /**
   * One argument constructor that builds ButtonTN from a Parcel.
   * 
   * @param in Parcel
   */
  public ButtonTN(final Parcel in) {
    // Four strings are read in write order: buttonId, text, color, backgroundColor. All are
    // strings, so a reordering in either method swaps values without any error.
    this.buttonId = (String) ParcelUtil.readObject(in);
    this.text = (String) ParcelUtil.readObject(in);
    this.color = (String) ParcelUtil.readObject(in);
    this.backgroundColor = (String) ParcelUtil.readObject(in);
      
  }

  /**
   * Gets buttonId.
   *
   * @return value of buttonId
   */
  public final String getButtonId() {
    return this.buttonId;
  }

  /**
   * Sets buttonId.
   *
   * @param theButtonIdParamObject Object with data.
   */
  public final void setButtonId(String theButtonIdParamObject) {
    this.buttonId = theButtonIdParamObject;
  }

  /**
   * Gets text.
   *
   * @return value of text
   */
  public final String getText() {
    return this.text;
  }

  /* (non-Javadoc)
   * @see android.os.Parcelable#describeContents()
   */
  @Override
  public int describeContents() {
    // 0 means the parcel holds no special objects such as file descriptors.
    return 0;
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
   * Gets color.
   *
   * @return value of color
   */
  public final String getColor() {
    return this.color;
  }

  /**
   * Returns the string representation of the object in JSON format.
   *
   * @return JSON object
   */
  @Override
  public String toString() {
    // Null fields print the bare word null and other values are quoted. For example, color
    // "#FFFFFF" with null text gives ,"text":null,"color":"#FFFFFF". Readers of this text must use
    // the key backgroud-color exactly as spelled.
    return "{"
        + "\"button-id\":" + (buttonId != null ? "\"" + buttonId + "\"" : null)
        + ",\"text\":" + (text != null ? "\"" + text + "\"" : null)
        + ",\"color\":" + (color != null ? "\"" + color + "\"" : null)
        + ",\"backgroud-color\":" + (backgroundColor != null ? "\"" + backgroundColor + "\"" : null)
        + "}";
  }

    /*
     * Parcelable implementation for the whole class
     */

  /* (non-Javadoc)
   * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
   */
  @Override
  public void writeToParcel(final Parcel theDest, int flags) {
    // This order must stay in step with the Parcel constructor.
    ParcelUtil.writeObject(theDest, buttonId);
    ParcelUtil.writeObject(theDest, text);
    ParcelUtil.writeObject(theDest, color);
    ParcelUtil.writeObject(theDest, backgroundColor);
  }

  /**
   * Sets color.
   *
   * @param theColorParamObject Object with data.
   */
  public final void setColor(String theColorParamObject) {
    this.color = theColorParamObject;
  }

  /**
   * Gets backgroundColor.
   *
   * @return value of backgroundColor
   */
  public final String getBackgroundColor() {
    return this.backgroundColor;
  }

  /**
   * Sets backgroundColor.
   *
   * @param theBackgroundColorParamObject Object with data.
   */
  public final void setBackgroundColor(String theBackgroundColorParamObject) {
    this.backgroundColor = theBackgroundColorParamObject;
  }

}
