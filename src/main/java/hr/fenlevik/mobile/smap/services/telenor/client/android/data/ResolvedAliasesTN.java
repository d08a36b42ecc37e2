/*
 * Holds five nullable strings and one nullable Boolean, moves them through an Android Parcel and
 * prints them as JSON-shaped text. Setters exist for all six fields, while getters exist for four:
 * nickname, name, accountNumber and accountCurrency. writeToParcel emits the fields in the same
 * order the Parcel constructor reads them.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class ResolvedAliasesTN implements IDataObject {

    private String nickname;
    private String name;
    /**
     * Has a setter but no getter, so it leaves the object only through the parcel or toString.
     */
    private String accountServicer;
    private String accountNumber;
    private String accountCurrency;
    /**
     * Nullable flag with a setter only; null, true and false are all kept and printed as such.
     */
    private Boolean defaultProperty;

    /**
     * Android looks up the Parcelable factory by this exact public static field name.
     */
    public static final Parcelable.Creator CREATOR = new ResolvedAliasesTNCreator();

    public ResolvedAliasesTN() {
        super();
    }

    /**
     * Reads the six values in write order. defaultProperty comes last and is cast to Boolean, so a
     * mismatched order throws ClassCastException there or earlier.
     */
    public ResolvedAliasesTN(Parcel in) {
        nickname = (String) ParcelUtil.readObject(in);
        name = (String) ParcelUtil.readObject(in);
        accountServicer = (String) ParcelUtil.readObject(in);
        accountNumber = (String) ParcelUtil.readObject(in);
        accountCurrency = (String) ParcelUtil.readObject(in);
        defaultProperty = (Boolean) ParcelUtil.readObject(in);
    }

    public final String getNickname() {
        return nickname;
    }

    public final void setDefaultProperty(Boolean defaultProperty) {
        this.defaultProperty = defaultProperty;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAccountNumber() {
        return accountNumber;
    }

    public final void setAccountServicer(String accountServicer) {
        this.accountServicer = accountServicer;
    }

    public final String getAccountCurrency() {
        return accountCurrency;
    }

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final void setAccountCurrency(String accountCurrency) {
        this.accountCurrency = accountCurrency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder jsonString = new StringBuilder();

        jsonString.append("{");
        jsonString.append("\"nickname\":");
        // Each string prints quoted as it stands, for example a nickname of A gives
        // "nickname":"A". A null field prints as the bare token null.
        jsonString.append(nickname != null ? "\"" + nickname + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"name\":");
        jsonString.append(name != null ? "\"" + name + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"account-servicer\":");
        jsonString.append(accountServicer != null ? "\"" + accountServicer + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"account-number\":");
        jsonString.append(accountNumber != null ? "\"" + accountNumber + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"account-currency\":");
        jsonString.append(accountCurrency != null ? "\"" + accountCurrency + "\"" : null);
        jsonString.append(",");
        jsonString.append("\"default-property\":");
        // The flag is appended unquoted, giving true, false or null, and closes the object without
        // a trailing comma.
        jsonString.append(defaultProperty);
        jsonString.append("}");

        return jsonString.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Same sequence as the Parcel constructor; inserting a field means adding it at the
        // matching place there too.
        ParcelUtil.writeObject(out, nickname);
        ParcelUtil.writeObject(out, name);
        ParcelUtil.writeObject(out, accountServicer);
        ParcelUtil.writeObject(out, accountNumber);
        ParcelUtil.writeObject(out, accountCurrency);
        ParcelUtil.writeObject(out, defaultProperty);
    }
}
