/*
 * Holds one campaign offer as sixteen nullable strings that can be passed inside an Android Parcel
 * and rendered as text for logging. The Parcel constructor and writeToParcel are a matched pair.
 * Each pulls or pushes every field through ParcelUtil in one fixed sequence, so reading depends on
 * the writer having used exactly that sequence. State is plain mutable fields with no validation:
 * each getter or setter touches one field, and toString reads all sixteen into one object-shaped
 * string whose keys are hyphenated forms of the field names.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

/**
 * CampaignOfferInfoTN
 */

public class CampaignOfferInfoTN implements IDataObject {

    /**
     * Android finds the unmarshalling factory through a public static field with exactly this
     * name, so it must not be renamed or made non-static. The class holds sixteen string fields
     * that travel through a Parcel and print as JSON-like text.
     */
    public static final Parcelable.Creator CREATOR = new CampaignOfferInfoTNCreator();

    /**
     * Campaign ID.
     */
    private String campaignId;

    /**
     * Zone Code.
     */
    private String zoneCode;

    /**
     * Ad Code.
     */
    private String adCode;

    /**
     * Ad Weight.
     */
    private String adWeight;

    /**
     * Campaign Priority.
     */
    private String campaignPriority;

    /**
     * Ad Text.
     */
    private String adText;

    /**
     * Zone Type.
     */
    private String zoneType;

    /**
     * Media URI.
     */
    private String mediaUri;

    /**
     * Campaign Code.
     */
    private String campaignCode;

    /**
     * Customer Code.
     */
    private String customerCode;

    /**
     * Resource Title.
     */
    private String resourceTitle;

    /**
     * Resource Description.
     */
    private String resourceDescription;

    /**
     * Product Code.
     */
    private String productCode;

    /**
     * Redirect URI.
     */
    private String redirectUri;

    /**
     * Provisioning type, e.g. WebProvisioning.
     */
    private String provisioningType;

    /**
     * Provisioning form.
     */
    private String provisioningForm;

    //********************************************
    // Constructor(s)
    //********************************************
    /**
     * Empty constructor.
     */
    public CampaignOfferInfoTN() {
        //noop.
    }

    /**
     * CampaignOfferInfoTN constructor.
     *
     * @param in a parcel where state of the object has been serialized.
     */
    public CampaignOfferInfoTN(final Parcel in) {
        // Each call consumes the next value in the Parcel regardless of which field wrote it, so a
        // swapped or missing line shifts every later field. The cast lets null through, but a
        // value of another type throws ClassCastException.
        campaignId = (String) ParcelUtil.readObject(in);
        zoneCode = (String) ParcelUtil.readObject(in);
        adCode = (String) ParcelUtil.readObject(in);
        adWeight = (String) ParcelUtil.readObject(in);
        campaignPriority = (String) ParcelUtil.readObject(in);
        adText = (String) ParcelUtil.readObject(in);
        zoneType = (String) ParcelUtil.readObject(in);
        mediaUri = (String) ParcelUtil.readObject(in);
        campaignCode = (String) ParcelUtil.readObject(in);
        customerCode = (String) ParcelUtil.readObject(in);
        resourceTitle = (String) ParcelUtil.readObject(in);
        resourceDescription = (String) ParcelUtil.readObject(in);
        productCode = (String) ParcelUtil.readObject(in);
        redirectUri = (String) ParcelUtil.readObject(in);
        // provisioningType and provisioningForm have getters but no setters in this class, so the
        // Parcel is the only shown way they get values; an object built with the empty constructor
        // keeps them null.
        provisioningType = (String) ParcelUtil.readObject(in);
        provisioningForm = (String) ParcelUtil.readObject(in);
    }

    //********************************************
    // Getters and Setters
    //********************************************

    public final String getCampaignId() {
        return campaignId;
    }

    public final void setCampaignId(final String value) {
        this.campaignId = value;
    }

    public final String getAdCode() {
        return adCode;
    }

    public final void setZoneCode(final String value) {
        this.zoneCode = value;
    }

    public final String getZoneCode() {
        return zoneCode;
    }

    public final String getAdText() {
        return adText;
    }

    public final void setAdCode(final String value) {
        this.adCode = value;
    }

    public final String getZoneType() {
        return zoneType;
    }

    /**
     * adWeight and campaignPriority can be set but have no getters here; they still travel through
     * writeToParcel and appear in toString.
     */
    public final void setAdWeight(final String value) {
        this.adWeight = value;
    }

    public final String getMediaUri() {
        return mediaUri;
    }

    public final void setCampaignPriority(final String value) {
        this.campaignPriority = value;
    }

    public final String getCampaignCode() {
        return campaignCode;
    }

    public final void setAdText(final String value) {
        this.adText = value;
    }

    public final String getCustomerCode() {
        return customerCode;
    }

    public final void setZoneType(final String value) {
        this.zoneType = value;
    }

    public final String getResourceTitle() {
        return resourceTitle;
    }

    public final String getResourceDescription() {
        return resourceDescription;
    }

    public final void setMediaUri(final String value) {
        this.mediaUri = value;
    }

    public final String getProductCode() {
        return productCode;
    }

    public final void setCampaignCode(final String value) {
        this.campaignCode = value;
    }

    public final void setCustomerCode(final String value) {
        this.customerCode = value;
    }

    public final void setResourceTitle(final String value) {
        this.resourceTitle = value;
    }

    public final void setResourceDescription(final String value) {
        this.resourceDescription = value;
    }

    public final void setProductCode(final String value) {
        this.productCode = value;
    }

    public final void setRedirectUri(final String value) {
        this.redirectUri = value;
    }

    public final String getRedirectUri() {
        return redirectUri;
    }

    public final String getProvisioningType() {
        return provisioningType;
    }

    public final String getProvisioningForm() {
        return provisioningForm;
    }

    //********************************************
    // Override(s)
    //********************************************
    @Override
    public int describeContents() {
        // Returning 0 declares that what writeToParcel writes holds no special contents such as
        // file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // This order is the wire format and must mirror the Parcel constructor field for field.
        // Every field is passed here, null included, matching the sixteen reads on the other
        // side.
        ParcelUtil.writeObject(dest, campaignId);
        ParcelUtil.writeObject(dest, zoneCode);
        ParcelUtil.writeObject(dest, adCode);
        ParcelUtil.writeObject(dest, adWeight);
        ParcelUtil.writeObject(dest, campaignPriority);
        ParcelUtil.writeObject(dest, adText);
        ParcelUtil.writeObject(dest, zoneType);
        ParcelUtil.writeObject(dest, mediaUri);
        ParcelUtil.writeObject(dest, campaignCode);
        ParcelUtil.writeObject(dest, customerCode);
        ParcelUtil.writeObject(dest, resourceTitle);
        ParcelUtil.writeObject(dest, resourceDescription);
        ParcelUtil.writeObject(dest, productCode);
        ParcelUtil.writeObject(dest, redirectUri);
        ParcelUtil.writeObject(dest, provisioningType);
        ParcelUtil.writeObject(dest, provisioningForm);
    }

    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder();

        str.append("{");

        // value starts as an empty string but is overwritten before each append, so that initial
        // value never reaches the output.
        String value = "";
        str.append("\"campaign-id\":");
        // A non-null value is wrapped in double quotes with no escaping of characters inside it. A
        // null field leaves value null, and StringBuilder.append of a null String writes the
        // letters null. So campaignId "42" gives "campaign-id":"42", while a null one gives
        // "campaign-id":null.
        value = null != campaignId ? "\"" + campaignId + "\"" : null;
        str.append(value);

        // Every key after the first carries its own leading comma, which keeps the output free of
        // a trailing comma; the first key must stay without one.
        str.append(",\"zone-code\":");
        value = null != zoneCode ? "\"" + zoneCode + "\"" : null;
        str.append(value);

        str.append(",\"ad-code\":");
        value = null != adCode ? "\"" + adCode + "\"" : null;
        str.append(value);

        str.append(",\"ad-weight\":");
        value = null != adWeight ? "\"" + adWeight + "\"" : null;
        str.append(value);

        str.append(",\"campaign-priority\":");
        value = null != campaignPriority ? "\"" + campaignPriority + "\"" : null;
        str.append(value);

        str.append(",\"ad-text\":");
        value = null != adText ? "\"" + adText + "\"" : null;
        str.append(value);

        str.append(",\"zone-type\":");
        value = null != zoneType ? "\"" + zoneType + "\"" : null;
        str.append(value);

        str.append(",\"media-uri\":");
        value = null != mediaUri ? "\"" + mediaUri + "\"" : null;
        str.append(value);

        str.append(",\"campaign-code\":");
        value = null != campaignCode ? "\"" + campaignCode + "\"" : null;
        str.append(value);

        str.append(",\"customer-code\":");
        value = null != customerCode ? "\"" + customerCode + "\"" : null;
        str.append(value);

        str.append(",\"resource-title\":");
        value = null != resourceTitle ? "\"" + resourceTitle + "\"" : null;
        str.append(value);

        str.append(",\"resource-description\":");
        value = null != resourceDescription ? "\"" + resourceDescription + "\"" : null;
        str.append(value);

        str.append(",\"product-code\":");
        value = null != productCode ? "\"" + productCode + "\"" : null;
        str.append(value);

        str.append(",\"redirect-uri\":");
        value = null != redirectUri ? "\"" + redirectUri + "\"" : null;
        str.append(value);

        str.append(",\"provisioning-type\":");
        value = null != provisioningType ? "\"" + provisioningType + "\"" : null;
        str.append(value);

        str.append(",\"provisioning-form\":");
        value = null != provisioningForm ? "\"" + provisioningForm + "\"" : null;
        str.append(value);

        // With all sixteen fields null the result is {"campaign-id":null,"zone-code":null, ...
        // ,"provisioning-form":null}; the enclosing braces are emitted whatever the field values.
        str.append("}");

        return str.toString();
    }
}
