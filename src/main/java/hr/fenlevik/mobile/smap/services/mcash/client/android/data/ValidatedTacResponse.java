/*
 * Passes a Long userId and a String otp between Android components as a Parcelable. writeToParcel
 * writes userId then otp, and the Parcel constructor, called by ValidatedTacResponseCreator, reads
 * them back in that same order. toString prints, for example, {"userId":7,"otp":"123"}, with the
 * number unquoted and null fields shown as a bare null.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class ValidatedTacResponse implements IDataObject {
    private Long userId;
    private String otp;

    public ValidatedTacResponse() {
    }

    public ValidatedTacResponse(Parcel in) {
        this.userId = (Long) ParcelUtil.readObject(in);
        this.otp = (String) ParcelUtil.readObject(in);
    }

    public static final Parcelable.Creator CREATOR = new ValidatedTacResponseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("{");
        sb.append("\"userId\":").append(userId);
        sb.append(",\"otp\":").append(otp != null ? "\"" + otp + "\"" : null);

        sb.append("}");

        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, userId);
        ParcelUtil.writeObject(dest, otp);
    }
}
