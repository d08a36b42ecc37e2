/*
 * Holds a transfer status made of a code, a description and an effective date. It moves between
 * Android components through a Parcel and renders itself as JSON-like text. The Parcel constructor
 * reads the three fields in the same order that writeToParcel writes them, so the two must change
 * together.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PaymentOrderTransferStatusTN implements IDataObject {
    private String code;
    private String description;
    private Calendar effectiveDate;

    public PaymentOrderTransferStatusTN() {
    }

    /**
     * Field order here must mirror writeToParcel exactly. Swapping two reads would hand a value to
     * the wrong cast or shift every later field.
     */
    public PaymentOrderTransferStatusTN(Parcel parcel) {
        code = (String)ParcelUtil.readObject(parcel);
        description = (String)ParcelUtil.readObject(parcel);
        effectiveDate = (Calendar)ParcelUtil.readObject(parcel);
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setEffectiveDate(Calendar effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // When the code is null, the ternary yields a null String, which append writes as the bare
        // text null rather than as a quoted value.
        sb.append("\"code\":").append(this.code != null ? "\""+this.code+"\"" : null);
        sb.append(",\"description\":").append(this.description != null ? "\""+this.description+"\"" : null);
        sb.append(",\"effective-date\":");
        if(this.effectiveDate != null)
        {
            // The formatter takes the calendar's own zone, so the printed time and its numeric
            // offset (such as +0100) match that calendar rather than the device default.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
            format.setTimeZone(this.effectiveDate.getTimeZone());
            sb.append("\"").append(format.format(this.effectiveDate.getTime())).append("\"");
        } else sb.append("null");
        sb.append("}");
        return sb.toString();
    }

    public static final Parcelable.Creator CREATOR = new PaymentOrderTransferStatusTNCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtil.writeObject(parcel, this.code);
        ParcelUtil.writeObject(parcel, this.description);
        ParcelUtil.writeObject(parcel, this.effectiveDate);
    }
}
