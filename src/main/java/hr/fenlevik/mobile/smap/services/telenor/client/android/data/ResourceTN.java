/*
 * Holds three nullable strings set through setters, carries them through an Android Parcel in a
 * fixed order and prints them as JSON-shaped text.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class ResourceTN implements IDataObject {

    private String code;
    private String literal;
    private String value;

    /**
     * Android finds the Parcelable factory by this exact public static field name.
     */
    public static final Parcelable.Creator CREATOR = new ResourceTNCreator();

    public ResourceTN() {
        super();
    }

    /**
     * Reads code, literal and value in the same order writeToParcel writes them; swapping any two
     * silently exchanges their contents.
     */
    public ResourceTN(Parcel in) {
        code = (String) ParcelUtil.readObject(in);
        literal = (String) ParcelUtil.readObject(in);
        value = (String) ParcelUtil.readObject(in);
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setLiteral(String literal) {
        this.literal = literal;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder jsonString = new StringBuilder();

        // For code A, literal B and a null value the result is
        // {"code":"A","literal":"B","value":null}. A null field becomes the bare token null, not a
        // quoted string.
        jsonString.append("{");
        jsonString.append("\"code\":");
        jsonString.append(code != null ? "\"" + code + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"literal\":");
        jsonString.append(literal != null ? "\"" + literal + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"value\":");
        jsonString.append(value != null ? "\"" + value + "\"" : null);
        jsonString.append("}");

        return jsonString.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelUtil.writeObject(out, code);
        ParcelUtil.writeObject(out, literal);
        ParcelUtil.writeObject(out, value);
    }
}
