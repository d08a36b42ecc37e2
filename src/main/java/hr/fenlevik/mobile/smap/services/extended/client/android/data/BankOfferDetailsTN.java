package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * Transfer object of rich bank offer information.
 */
public class BankOfferDetailsTN implements IDataObject {

  /**
   * Android locates a Parcelable's creator through this public static field named CREATOR.
   */
  public static final Parcelable.Creator CREATOR = new BankOfferDetailsTNCreator();

  /**
   * Offer ID.
   */
  private Integer offerId;

  /**
   * Offer name.
   */
  private String offerName;

  /**
   * In-use flag.
   */
  private Boolean inUse;

  /**
   * GDPR approval flag.
   */
  private Boolean gdprApproved;

  /**
   * Image data.
   */
  private ArrayList imageData;

  /**
   * Offer details text.
   */
  private String offerDetailsText;

  /**
   * Offer details link.
   */
  private String offerDetailsLink;

  /**
   * Action field list
   */
  private ActionFieldListTN actionFieldList;

  /**
   * Button
   */
  private ButtonTN button;

  /**
   * Empty constructor.
   */
  public BankOfferDetailsTN() {}

  /**
   * One argument constructor that builds BankOfferDetailsTN from a Parcel.
   * 
   * @param in Parcel
   */
  public BankOfferDetailsTN(final Parcel in) {
    this.offerId = (Integer) ParcelUtil.readObject(in);
    this.offerName = (String) ParcelUtil.readObject(in);
    this.inUse = (Boolean) ParcelUtil.readObject(in);
    this.gdprApproved = (Boolean) ParcelUtil.readObject(in);
    // Image data is stored as a count followed by a Parcel list. The count only sets the initial
    // capacity, because readList reads its own length and appends the elements.
    int count_imageData = ((Integer) ParcelUtil.readObject(in)).intValue();
    this.imageData = new ArrayList(count_imageData);
    // This class's loader resolves any element classes stored in the list.
    in.readList(this.imageData, getClass().getClassLoader());

    this.offerDetailsText = (String) ParcelUtil.readObject(in);
    this.offerDetailsLink = (String) ParcelUtil.readObject(in);
    this.actionFieldList = (ActionFieldListTN) ParcelUtil.readObject(in);
    this.button = (ButtonTN) ParcelUtil.readObject(in);
      
  }

  /**
   * Gets offerName.
   *
   * @return value of offerName
   */
  public final String getOfferName() {
    return this.offerName;
  }


  /**
   * Sets actionFieldList.
   *
   * @param theActionFieldListParamObject Object with data.
   */
  public final void setActionFieldList(ActionFieldListTN theActionFieldListParamObject) {
    this.actionFieldList = theActionFieldListParamObject;
  }

  /**
   * Sets inUse.
   *
   * @param theInUseParamObject Object with data.
   */
  public final void setInUse(Boolean theInUseParamObject) {
    this.inUse = theInUseParamObject;
  }

  /**
   * Sets button.
   *
   * @param theButtonParamObject Object with data.
   */
  public final void setButton(ButtonTN theButtonParamObject) {
    this.button = theButtonParamObject;
  }

  /**
   * Sets offerId.
   *
   * @param theOfferIdParamObject Object with data.
   */
  public final void setOfferId(Integer theOfferIdParamObject) {
    this.offerId = theOfferIdParamObject;
  }

  /**
   * Sets offerName.
   *
   * @param theOfferNameParamObject Object with data.
   */
  public final void setOfferName(String theOfferNameParamObject) {
    this.offerName = theOfferNameParamObject;
  }

  /**
   * Gets inUse.
   *
   * @return value of inUse
   */
  public final Boolean getInUse() {
    return this.inUse;
  }

  /**
   * Sets gdprApproved.
   *
   * @param theGdprApprovedParamObject Object with data.
   */
  public final void setGdprApproved(Boolean theGdprApprovedParamObject) {
    this.gdprApproved = theGdprApprovedParamObject;
  }

  /**
   * Sets offerDetailsText.
   *
   * @param theOfferDetailsTextParamObject Object with data.
   */
  public final void setOfferDetailsText(String theOfferDetailsTextParamObject) {
    this.offerDetailsText = theOfferDetailsTextParamObject;
  }

  /**
   * Gets imageData.
   *
   * @return value of imageData
   */
  public final ArrayList getImageData() {
    // Creates the empty list on first use and keeps it in the field. An unset value therefore
    // prints as [] in toString and is written with count 0.
    if (imageData == null) {
      imageData = new ArrayList();
    }
    return this.imageData;
  }

  /**
   * Sets offerDetailsLink.
   *
   * @param theOfferDetailsLinkParamObject Object with data.
   */
  public final void setOfferDetailsLink(String theOfferDetailsLinkParamObject) {
    this.offerDetailsLink = theOfferDetailsLinkParamObject;
  }

  /**
   * Gets offerDetailsText.
   *
   * @return value of offerDetailsText
   */
  public final String getOfferDetailsText() {
    return this.offerDetailsText;
  }

  /* (non-Javadoc)
   * @see android.os.Parcelable#describeContents()
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Gets actionFieldList.
   *
   * @return value of actionFieldList
   */
  public final ActionFieldListTN getActionFieldList() {
    return this.actionFieldList;
  }

  /**
   * Gets button.
   *
   * @return value of button
   */
  public final ButtonTN getButton() {
    return this.button;
  }

  /**
   * Returns the string representation of the object in JSON format.
   *
   * @return JSON object
   */
  @Override
  public String toString() {
    // Image data prints through ArrayList.toString with unquoted elements; two strings a and b
    // print as [a, b]. Calling getImageData here also replaces a null field with an empty list.
    return "{"
        + "\"offer-id\":" + offerId
        + ",\"offer-name\":" + (offerName != null ? ("\"" + offerName + "\"") : null)
        + ",\"in-use\":" + inUse
        + ",\"gdpr-approved\":" + gdprApproved
        + ",\"image-data\":" + getImageData()
        + ",\"offer-details-text\":" + (offerDetailsText != null ? ("\"" + offerDetailsText + "\"") : null)
        + ",\"offer-details-link\":" + (offerDetailsLink != null ? ("\"" + offerDetailsLink + "\"") : null)
        + ",\"action-field-list\":" + actionFieldList
        + ",\"button\":" + button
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
    // The write order is the parcel layout and must match the constructor field for field.
    ParcelUtil.writeObject(theDest, offerId);
    ParcelUtil.writeObject(theDest, offerName);
    ParcelUtil.writeObject(theDest, inUse);
    ParcelUtil.writeObject(theDest, gdprApproved);

    // Writes the count and then the list, matching the two reads in the constructor. A null list
    // becomes an empty one first.
    ArrayList currentimageData = getImageData();
    ParcelUtil.writeObject(theDest, Integer.valueOf(currentimageData.size()));
    theDest.writeList(currentimageData);
    ParcelUtil.writeObject(theDest, offerDetailsText);
    ParcelUtil.writeObject(theDest, offerDetailsLink);
    ParcelUtil.writeObject(theDest, actionFieldList);
    ParcelUtil.writeObject(theDest, button);
  }

}
