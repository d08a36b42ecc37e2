package hr.fenlevik.mobile.smap.services.extended.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * Transfer object of rich bank offer information.
 */
public class BankOfferDetails implements IDataObject {

    /**
     * Android locates a Parcelable's creator through this public static field named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new BankOfferDetailsCreator();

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
    private String imageData;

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
    public BankOfferDetails() {
    }

    /**
     * One argument constructor that builds BankOfferDetails from a Parcel.
     *
     * @param in Parcel
     */
    public BankOfferDetails(final Parcel in) {
        // Nine values are read in the exact order writeToParcel writes them: ID, name, two flags,
        // three strings, the action field list and the button. A value of the wrong type throws
        // ClassCastException.
        this.offerId = (Integer) ParcelUtil.readObject(in);
        this.offerName = (String) ParcelUtil.readObject(in);
        this.inUse = (Boolean) ParcelUtil.readObject(in);
        this.gdprApproved = (Boolean) ParcelUtil.readObject(in);
        // Here image data is a single string, while BankOfferDetailsTN writes a count followed by
        // a list. The two parcel layouts differ, so one class cannot read the other's parcel.
        this.imageData = (String) ParcelUtil.readObject(in);
        this.offerDetailsText = (String) ParcelUtil.readObject(in);
        this.offerDetailsLink = (String) ParcelUtil.readObject(in);
        this.actionFieldList = (ActionFieldListTN) ParcelUtil.readObject(in);
        this.button = (ButtonTN) ParcelUtil.readObject(in);
    }

    /**
     * Sets actionFieldList.
     *
     * @param theActionFieldListParamObject Object with data.
     */
    public final void setActionFieldList(final ActionFieldListTN theActionFieldListParamObject) {
        this.actionFieldList = theActionFieldListParamObject;
    }

    /**
     * Sets button.
     *
     * @param theButtonParamObject Object with data.
     */
    public final void setButton(final ButtonTN theButtonParamObject) {
        this.button = theButtonParamObject;
    }

    /**
     * Sets inUse.
     *
     * @param theInUseParamObject Object with data.
     */
    public final void setInUse(final Boolean theInUseParamObject) {
        this.inUse = theInUseParamObject;
    }

    /**
     * Sets offerId.
     *
     * @param theOfferIdParamObject Object with data.
     */
    public final void setOfferId(final Integer theOfferIdParamObject) {
        this.offerId = theOfferIdParamObject;
    }

    /**
     * Sets offerName.
     *
     * @param theOfferNameParamObject Object with data.
     */
    public final void setOfferName(final String theOfferNameParamObject) {
        this.offerName = theOfferNameParamObject;
    }

    /**
     * Sets gdprApproved.
     *
     * @param theGdprApprovedParamObject Object with data.
     */
    public final void setGdprApproved(final Boolean theGdprApprovedParamObject) {
        this.gdprApproved = theGdprApprovedParamObject;
    }

    /**
     * Sets imageData.
     *
     * @param theImageDataParamObject Object with data.
     */
    public final void setImageData(final String theImageDataParamObject) {
        this.imageData = theImageDataParamObject;
    }

    /**
     * Sets offerDetailsText.
     *
     * @param theOfferDetailsTextParamObject Object with data.
     */
    public final void setOfferDetailsText(final String theOfferDetailsTextParamObject) {
        this.offerDetailsText = theOfferDetailsTextParamObject;
    }

    /**
     * Sets offerDetailsLink.
     *
     * @param theOfferDetailsLinkParamObject Object with data.
     */
    public final void setOfferDetailsLink(final String theOfferDetailsLinkParamObject) {
        this.offerDetailsLink = theOfferDetailsLinkParamObject;
    }

    /**
     * The ID and flags print unquoted, strings are quoted, and the list and button use their own
     * toString; null prints as null. For example, offerId 7, a null name and inUse true give
     * {"offer-id":7,"offer-name":null,"in-use":true,...
     */
    @Override
    public String toString() {
        return "{"
                + "\"offer-id\":" + offerId
                + ",\"offer-name\":" + (offerName != null ? ("\"" + offerName + "\"") : null)
                + ",\"in-use\":" + inUse
                + ",\"gdpr-approved\":" + gdprApproved
                + ",\"image-data\":" + (imageData != null ? ("\"" + imageData + "\"") : null)
                + ",\"offer-details-text\":" + (offerDetailsText != null ? ("\"" + offerDetailsText + "\"") : null)
                + ",\"offer-details-link\":" + (offerDetailsLink != null ? ("\"" + offerDetailsLink + "\"") : null)
                + ",\"action-field-list\":" + actionFieldList
                + ",\"button\":" + button
                + "}";
    }

    /*
     * Parcelable implementation for the whole class
     */

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel theDest, final int flags) {
        // The write order is the parcel layout. A new field must go in the same position here and
        // in the Parcel constructor.
        ParcelUtil.writeObject(theDest, offerId);
        ParcelUtil.writeObject(theDest, offerName);
        ParcelUtil.writeObject(theDest, inUse);
        ParcelUtil.writeObject(theDest, gdprApproved);
        ParcelUtil.writeObject(theDest, imageData);
        ParcelUtil.writeObject(theDest, offerDetailsText);
        ParcelUtil.writeObject(theDest, offerDetailsLink);
        ParcelUtil.writeObject(theDest, actionFieldList);
        ParcelUtil.writeObject(theDest, button);
    }

}
