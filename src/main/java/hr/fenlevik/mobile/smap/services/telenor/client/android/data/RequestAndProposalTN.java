/*
 * Holds a record of amounts, dates, status texts, flags and a list of additional incomes, moves it
 * through an Android Parcel and renders a JSON-shaped text view of it. Instances are filled
 * through setters, flattened by writeToParcel and rebuilt by the Parcel constructor, which reads
 * the same twenty-six fields in the same order. The list is handled through getAdditionalIncomes,
 * which never returns null, and both parcel directions and toString go through that getter.
 * Amounts are CurrencyTN objects whose own text toString embeds. Dates are Calendars that toString
 * formats itself.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class RequestAndProposalTN implements IDataObject {

    private String workItemNumber;
    private CurrencyTN amount;
    private CurrencyTN requestedAmount;
    private CurrencyTN approvedAmount;
    private Calendar creationDate;
    private Calendar expirationDate;
    private String status;
    private String title;
    private String kind;
    private String comment;
    private Boolean refinancing;
    private Boolean offerShipToOrder;
    private String step;
    private String regularIncome;
    /**
     * Untyped list that can be null until getAdditionalIncomes first runs, which is why the rest
     * of the class reaches it only through that getter.
     */
    private ArrayList additionalIncomes;
    private String workitemPhase;
    private Calendar idcardExpirationDate;
    private Boolean idcardExpireing;
    private Boolean idcardExpiring;
    private String idcardExpirationPeriod;
    private CurrencyTN previouslyApprovedAmount;
    private CurrencyTN minimalAmount;
    private CurrencyTN maximalAmount;
    private Boolean deliveryAvailable;
    private Boolean pickUpInShop;
    private Boolean shopPickUpDefault;

    /**
     * Android locates the Parcelable factory by this exact public static field name.
     */
    public static final Parcelable.Creator CREATOR = new RequestAndProposalTNCreator();

    public RequestAndProposalTN() {
        super();
    }

    /**
     * Reads every value in the exact order writeToParcel wrote it. The list takes two steps: a
     * count through ParcelUtil, then the elements through Parcel.readList. A field added on only
     * one side shifts every later value and usually ends in a ClassCastException.
     */
    public RequestAndProposalTN(Parcel in) {
        workItemNumber = (String) ParcelUtil.readObject(in);
        amount = (CurrencyTN) ParcelUtil.readObject(in);
        requestedAmount = (CurrencyTN) ParcelUtil.readObject(in);
        approvedAmount = (CurrencyTN) ParcelUtil.readObject(in);
        creationDate = (Calendar) ParcelUtil.readObject(in);
        expirationDate = (Calendar) ParcelUtil.readObject(in);
        status = (String) ParcelUtil.readObject(in);
        title = (String) ParcelUtil.readObject(in);
        kind = (String) ParcelUtil.readObject(in);
        comment = (String) ParcelUtil.readObject(in);
        refinancing = (Boolean) ParcelUtil.readObject(in);
        offerShipToOrder = (Boolean) ParcelUtil.readObject(in);
        step = (String) ParcelUtil.readObject(in);
        regularIncome = (String) ParcelUtil.readObject(in);
        // The count comes back as an Integer and is unboxed. It only presizes the ArrayList, since
        // readList reads the list's own length. A null count throws NullPointerException on
        // unboxing, and a negative one makes the ArrayList constructor throw
        // IllegalArgumentException.
        int _sizeAdditionalIncomes = (Integer) ParcelUtil.readObject(in);
        additionalIncomes = new ArrayList(_sizeAdditionalIncomes);
        // readList appends into the list it is given, so the freshly created list ends up holding
        // exactly the written elements. They are rebuilt with this class's class loader, which
        // must be able to load their classes.
        in.readList(getAdditionalIncomes(), getClass().getClassLoader());
        workitemPhase = (String) ParcelUtil.readObject(in);
        idcardExpirationDate = (Calendar) ParcelUtil.readObject(in);
        idcardExpireing = (Boolean) ParcelUtil.readObject(in);
        idcardExpiring = (Boolean) ParcelUtil.readObject(in);
        idcardExpirationPeriod = (String) ParcelUtil.readObject(in);
        // The trailing amounts and flags follow the idcard fields; a new field has to go at the
        // matching position here and in writeToParcel.
        previouslyApprovedAmount = (CurrencyTN) ParcelUtil.readObject(in);
        minimalAmount = (CurrencyTN) ParcelUtil.readObject(in);
        maximalAmount = (CurrencyTN) ParcelUtil.readObject(in);
        deliveryAvailable = (Boolean) ParcelUtil.readObject(in);
        pickUpInShop = (Boolean) ParcelUtil.readObject(in);
        shopPickUpDefault = (Boolean) ParcelUtil.readObject(in);
    }

    public final CurrencyTN getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setAmount(CurrencyTN amount) {
        this.amount = amount;
    }

    public final void setRefinancing(Boolean refinancing) {
        this.refinancing = refinancing;
    }

    public final void setCreationDate(Calendar creationDate) {
        this.creationDate = creationDate;
    }

    public final void setWorkItemNumber(String workItemNumber) {
        this.workItemNumber = workItemNumber;
    }

    public final CurrencyTN getRequestedAmount() {
        return requestedAmount;
    }

    public final void setOfferShipToOrder(Boolean offerShipToOrder) {
        this.offerShipToOrder = offerShipToOrder;
    }

    public final void setExpirationDate(Calendar expirationDate) {
        this.expirationDate = expirationDate;
    }

    public final void setRequestedAmount(CurrencyTN requestedAmount) {
        this.requestedAmount = requestedAmount;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final CurrencyTN getApprovedAmount() {
        return approvedAmount;
    }

    public final void setIdcardExpireing(Boolean idcardExpireing) {
        this.idcardExpireing = idcardExpireing;
    }

    public final void setIdcardExpirationDate(Calendar idcardExpirationDate) {
        this.idcardExpirationDate = idcardExpirationDate;
    }

    public final void setApprovedAmount(CurrencyTN approvedAmount) {
        this.approvedAmount = approvedAmount;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Boolean getRefinancing() {
        return refinancing;
    }

    public final void setIdcardExpiring(Boolean idcardExpiring) {
        this.idcardExpiring = idcardExpiring;
    }

    public final void setPreviouslyApprovedAmount(CurrencyTN previouslyApprovedAmount) {
        this.previouslyApprovedAmount = previouslyApprovedAmount;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final Boolean getOfferShipToOrder() {
        return offerShipToOrder;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Creates the list on first use so callers, toString and writeToParcel need no null check. It
     * returns the live list, not a copy, so adding to the result changes this object.
     */
    public final ArrayList getAdditionalIncomes() {
        if (this.additionalIncomes == null) {
            this.additionalIncomes = new ArrayList();
        }
        return this.additionalIncomes;
    }

    public final void setStep(String step) {
        this.step = step;
    }

    public final Boolean getIdcardExpireing() {
        return idcardExpireing;
    }

    public final void setRegularIncome(String regularIncome) {
        this.regularIncome = regularIncome;
    }

    public final Boolean getIdcardExpiring() {
        return idcardExpiring;
    }

    public final void setWorkitemPhase(String workitemPhase) {
        this.workitemPhase = workitemPhase;
    }

    public final CurrencyTN getPreviouslyApprovedAmount() {
        return previouslyApprovedAmount;
    }

    public final void setIdcardExpirationPeriod(String idcardExpirationPeriod) {
        this.idcardExpirationPeriod = idcardExpirationPeriod;
    }

    @Override
    public String toString() {
        StringBuilder jsonString = new StringBuilder();
        // The variable is reused, but a new formatter is built for each non-null date because each
        // Calendar may carry its own time zone.
        SimpleDateFormat sdf;

        jsonString.append("{");

        jsonString.append("\"work-item-number\":");
        jsonString.append(workItemNumber != null ? "\"" + workItemNumber + "\"" : null);
        jsonString.append(",");

        jsonString.append("\"amount\":");
        // Amounts go through String.valueOf, so the text is CurrencyTN's own toString output,
        // unquoted, or null.
        jsonString.append(amount);
        jsonString.append(",");

        jsonString.append("\"requested-amount\":");
        jsonString.append(requestedAmount);
        jsonString.append(",");

        jsonString.append("\"approved-amount\":");
        jsonString.append(approvedAmount);
        jsonString.append(",");

        jsonString.append("\"creation-date\":");
        if (creationDate != null) {
            // Dates use the pattern dd-MM-yyyy HH:mm:ss.SSS Z with Locale.US, so the text does not
            // depend on the device locale. Z renders an offset such as +0100, and the result is
            // appended in quotes.
            sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            // Giving the formatter the Calendar's own zone prints the stored wall-clock time and
            // offset. Without it the device's default zone would apply. For example, 10:00 in a
            // +0100 calendar would print as 11:00 +0200 on a device set to +0200.
            sdf.setTimeZone(creationDate.getTimeZone());
            jsonString.append("\"").append(sdf.format(creationDate.getTime())).append("\"");
        } else {
            // A missing date is written as the bare literal null, not as a quoted string.
            jsonString.append("null");
        }
        jsonString.append(",");

        jsonString.append("\"expiration-date\":");
        if (expirationDate != null) {
            sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(expirationDate.getTimeZone());
            jsonString.append("\"").append(sdf.format(expirationDate.getTime())).append("\"");
        } else {
            jsonString.append("null");
        }
        jsonString.append(",");

        jsonString.append("\"status\":");
        jsonString.append(status != null ? "\"" + status + "\"" : null);
        jsonString.append(",");

        jsonString.append("\"title\":");
        jsonString.append(title != null ? "\"" + title + "\"" : null);
        jsonString.append(",");

        jsonString.append("\"kind\":");
        jsonString.append(kind != null ? "\"" + kind + "\"" : null);
        jsonString.append(",");

        jsonString.append("\"comment\":");
        jsonString.append(comment != null ? "\"" + comment + "\"" : null);
        jsonString.append(",");

        jsonString.append("\"is-refinancing\":");
        // Boolean flags are appended unquoted as true, false or null. The key is-refinancing
        // differs from the field name refinancing.
        jsonString.append(refinancing);
        jsonString.append(",");

        jsonString.append("\"offer-ship-to-order\":");
        jsonString.append(offerShipToOrder);
        jsonString.append(",");

        jsonString.append("\"step\":");
        jsonString.append(step != null ? "\"" + step + "\"" : null);
        jsonString.append(",");

        jsonString.append("\"regular-income\":");
        jsonString.append(regularIncome != null ? "\"" + regularIncome + "\"" : null);
        jsonString.append(",");

        jsonString.append("\"additional-incomes\":");
        // ArrayList's toString gives [a, b] built from each element's toString, or [] when empty.
        // Because this goes through the getter, calling toString turns a null list field into an
        // empty list.
        jsonString.append(getAdditionalIncomes());
        jsonString.append(",");

        jsonString.append("\"workitem-phase\":");
        jsonString.append(workitemPhase != null ? "\"" + workitemPhase + "\"" : null);
        jsonString.append(",");

        jsonString.append("\"idcard-expiration-date\":");
        if (idcardExpirationDate != null) {
            sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(idcardExpirationDate.getTimeZone());
            jsonString.append("\"").append(sdf.format(idcardExpirationDate.getTime())).append("\"");
        } else {
            jsonString.append("null");
        }
        jsonString.append(",");

        jsonString.append("\"idcard-expireing\":");
        jsonString.append(idcardExpireing);
        jsonString.append(",");

        jsonString.append("\"idcard-expiring\":");
        jsonString.append(idcardExpiring);
        jsonString.append(",");

        jsonString.append("\"idcard-expiration-period\":");
        jsonString.append(idcardExpirationPeriod != null ? "\"" + idcardExpirationPeriod + "\"" : null);
        jsonString.append(",");

        jsonString.append("\"previously-approved-amount\":");
        // The text closes after previously-approved-amount with no trailing comma. minimalAmount,
        // maximalAmount and the three delivery and pick-up flags are parcelled but not printed.
        jsonString.append(previouslyApprovedAmount);

        jsonString.append("}");

        return jsonString.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtil.writeObject(out, workItemNumber);
        ParcelUtil.writeObject(out, amount);
        ParcelUtil.writeObject(out, requestedAmount);
        ParcelUtil.writeObject(out, approvedAmount);
        ParcelUtil.writeObject(out, creationDate);
        ParcelUtil.writeObject(out, expirationDate);
        ParcelUtil.writeObject(out, status);
        ParcelUtil.writeObject(out, title);
        ParcelUtil.writeObject(out, kind);
        ParcelUtil.writeObject(out, comment);
        ParcelUtil.writeObject(out, refinancing);
        ParcelUtil.writeObject(out, offerShipToOrder);
        ParcelUtil.writeObject(out, step);
        ParcelUtil.writeObject(out, regularIncome);
        // The size is written first so the Parcel constructor can presize its list. writeList then
        // writes the list itself, including its own length and elements.
        ParcelUtil.writeObject(out, getAdditionalIncomes().size());
        out.writeList(getAdditionalIncomes());
        ParcelUtil.writeObject(out, workitemPhase);
        ParcelUtil.writeObject(out, idcardExpirationDate);
        ParcelUtil.writeObject(out, idcardExpireing);
        ParcelUtil.writeObject(out, idcardExpiring);
        ParcelUtil.writeObject(out, idcardExpirationPeriod);
        ParcelUtil.writeObject(out, previouslyApprovedAmount);
        // These trailing fields are written after the idcard and previously approved values,
        // matching the constructor's last six reads.
        ParcelUtil.writeObject(out, minimalAmount);
        ParcelUtil.writeObject(out, maximalAmount);
        ParcelUtil.writeObject(out, deliveryAvailable);
        ParcelUtil.writeObject(out, pickUpInShop);
        ParcelUtil.writeObject(out, shopPickUpDefault);
    }

    /**
     * This class has no setters for the minimal and maximal amounts or the three delivery flags,
     * so in its code they get values only from the Parcel constructor.
     */
    public final CurrencyTN getMinimalAmount() {
        return minimalAmount;
    }

    public final CurrencyTN getMaximalAmount() {
        return maximalAmount;
    }

    public final Boolean getDeliveryAvailable() {
        return deliveryAvailable;
    }

    public final Boolean getPickUpInShop() {
        return pickUpInShop;
    }

    public final Boolean getShopPickUpDefault() {
        return shopPickUpDefault;
    }
}
