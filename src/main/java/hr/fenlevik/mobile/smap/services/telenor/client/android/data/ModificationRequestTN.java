/*
 * Holds one modification request: a current and a new CurrencyTN amount, creation and expiration
 * dates, a status and a kind. writeToParcel and the Parcel constructor move the fields in the same
 * fixed order, so a change to one must be made to the other. toString renders the fields as
 * JSON-shaped text and leaves the two amounts to CurrencyTN's own toString.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ModificationRequestTN implements IDataObject {

    private String workItemNumber;
    private CurrencyTN currentAmount;
    private CurrencyTN newAmount;
    private Calendar creationDate;
    private Calendar expirationDate;
    private String status;
    private String kind;

    public ModificationRequestTN() {
    }

    /**
     * Each read takes the next value in the sequence writeToParcel wrote, with the two amounts
     * coming straight after the work item number; reading out of order shifts every later field.
     */
    public ModificationRequestTN(Parcel in) {
        workItemNumber = (String)ParcelUtil.readObject(in);
        currentAmount = (CurrencyTN)ParcelUtil.readObject(in);
        newAmount = (CurrencyTN)ParcelUtil.readObject(in);
        creationDate = (Calendar)ParcelUtil.readObject(in);
        expirationDate = (Calendar)ParcelUtil.readObject(in);
        status = (String)ParcelUtil.readObject(in);
        kind = (String)ParcelUtil.readObject(in);
    }

    /**
     * @return current-amount
     */
    public final CurrencyTN getCurrentAmount() {
        return (currentAmount);
    }

    /**
     * @param currentAmount
     */
    public final void setCurrentAmount(CurrencyTN currentAmount) {
        this.currentAmount = (currentAmount);
    }

    /**
     * @param workItemNumber
     */
    public final void setWorkItemNumber(String workItemNumber) {
        this.workItemNumber = (workItemNumber);
    }

    /**
     * @param creationDate
     */
    public final void setCreationDate(Calendar creationDate) {
        this.creationDate = (creationDate);
    }

    /**
     * @return new-amount
     */
    public final CurrencyTN getNewAmount() {
        return (newAmount);
    }

    /**
     * @param newAmount
     */
    public final void setNewAmount(CurrencyTN newAmount) {
        this.newAmount = (newAmount);
    }

    /**
     * @param expirationDate
     */
    public final void setExpirationDate(Calendar expirationDate) {
        this.expirationDate = (expirationDate);
    }

    /**
     * @param status
     */
    public final void setStatus(String status) {
        this.status = (status);
    }

    /**
     * @param kind
     */
    public final void setKind(String kind) {
        this.kind = (kind);
    }

    @Override
    public int describeContents() {
        return (0);
    }

    /**
     * JSON format of this object.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"work-item-number\":").append(workItemNumber != null ? "\"" + workItemNumber + "\"" : null);
        // Appending the object calls CurrencyTN's toString and inserts the result unquoted; a null
        // amount prints as null.
        sb.append(",\"current-amount\":").append(currentAmount);
        sb.append(",\"new-amount\":").append(newAmount);
        sb.append(",\"creation-date\":");
        if (creationDate != null) {
            // A new formatter is built for each date and set to the Calendar's own zone. It prints
            // two-digit day and month, a four-digit year and 24-hour time with milliseconds, so
            // 9:05:03 and 7 ms shows as 09:05:03.007, followed by the zone offset.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(creationDate.getTimeZone());
            sb.append("\"").append(sdf.format(creationDate.getTime())).append("\"");
        } else {
            sb.append("null");
        }
        sb.append(",\"expiration-date\":");
        // The expiration date uses the same pattern and zone handling as the creation date.
        if (expirationDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            sdf.setTimeZone(expirationDate.getTimeZone());
            sb.append("\"").append(sdf.format(expirationDate.getTime())).append("\"");
        } else {
            sb.append("null");
        }
        // String fields are quoted without escaping, and a null one prints as the bare word null.
        sb.append(",\"status\":").append(status != null ? "\"" + status + "\"" : null);
        sb.append(",\"kind\":").append(kind != null ? "\"" + kind + "\"" : null);
        sb.append("}");
        return (sb.toString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout and must match the Parcel constructor; flags is not
        // used.
        ParcelUtil.writeObject(dest, workItemNumber);
        ParcelUtil.writeObject(dest, currentAmount);
        ParcelUtil.writeObject(dest, newAmount);
        ParcelUtil.writeObject(dest, creationDate);
        ParcelUtil.writeObject(dest, expirationDate);
        ParcelUtil.writeObject(dest, status);
        ParcelUtil.writeObject(dest, kind);
    }

    /**
     * Parcel reading finds the creator through this public static field, so its name must remain
     * CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new ModificationRequestTNCreator();
}
