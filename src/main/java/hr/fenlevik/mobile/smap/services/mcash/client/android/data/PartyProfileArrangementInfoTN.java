/*
 * Carries a profile arrangement record between Android components as a Parcelable. It holds eleven
 * string fields, including account numbers, kind, status, owner details, nicknames and product
 * code, plus two Boolean flags, isOwner and isRefinancing. writeToParcel and the Parcel
 * constructor process all thirteen fields in one fixed order, since the parcel holds only values
 * and no names. PartyProfileArrangementInfoTNCreator invokes the Parcel constructor on
 * unparcelling. toString renders the fields as JSON-like text, with strings quoted and flags
 * unquoted.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class PartyProfileArrangementInfoTN implements IDataObject {
    private String arrangementNumber;
    private String bban;
    private String iban;
    private String kind;
    private String status;
    private Boolean isOwner;
    private String owner;
    private String nickname;
    private String cardNickname;
    private String cardSerialNumber;
    private String ownerCustomerNumber;
    private String actualProductCode;
    private Boolean isRefinancing;

    public PartyProfileArrangementInfoTN() {
    }

    /**
     * Reads the thirteen values in exactly the sequence writeToParcel writes them. Each result of
     * ParcelUtil.readObject is cast to the field's type, so a changed order either shifts values
     * between same-typed fields or throws a ClassCastException where a String meets a Boolean
     * slot.
     */
    public PartyProfileArrangementInfoTN(Parcel in) {
        this.arrangementNumber = (String) ParcelUtil.readObject(in);
        this.bban = (String) ParcelUtil.readObject(in);
        this.iban = (String) ParcelUtil.readObject(in);
        this.kind = (String) ParcelUtil.readObject(in);
        this.status = (String) ParcelUtil.readObject(in);
        // The sixth value must have been written as a Boolean. The wrapper type lets the field
        // also hold null, not just true or false.
        this.isOwner = (Boolean) ParcelUtil.readObject(in);
        this.owner = (String) ParcelUtil.readObject(in);
        this.nickname = (String) ParcelUtil.readObject(in);
        this.cardNickname = (String) ParcelUtil.readObject(in);
        this.cardSerialNumber = (String) ParcelUtil.readObject(in);
        this.ownerCustomerNumber = (String) ParcelUtil.readObject(in);
        this.actualProductCode = (String) ParcelUtil.readObject(in);
        this.isRefinancing = (Boolean) ParcelUtil.readObject(in);
    }

    /**
     * Android finds this static field by its exact name when it rebuilds instances from a parcel,
     * so the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator CREATOR = new PartyProfileArrangementInfoTNCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("{");
        // Strings are quoted when present and written as a bare null otherwise. For example, iban
        // "HR12" gives ,"iban":"HR12", and a null iban gives ,"iban":null.
        sb.append("\"arrangement-number\":").append(arrangementNumber != null ? "\"" + arrangementNumber + "\"" : null);
        sb.append(",\"bban\":").append(bban != null ? "\"" + bban + "\"" : null);
        sb.append(",\"iban\":").append(iban != null ? "\"" + iban + "\"" : null);
        sb.append(",\"kind\":").append(kind != null ? "\"" + kind + "\"" : null);
        sb.append(",\"status\":").append(status != null ? "\"" + status + "\"" : null);
        // Boolean fields are appended without quotes, so they print as true, false or null.
        sb.append(",\"is-owner\":").append(isOwner);
        sb.append(",\"owner\":").append(owner != null ? "\"" + owner + "\"" : null);
        sb.append(",\"nickname\":").append(nickname != null ? "\"" + nickname + "\"" : null);
        sb.append(",\"card-nickname\":").append(cardNickname != null ? "\"" + cardNickname + "\"" : null);
        sb.append(",\"card-serial-number\":").append(cardSerialNumber != null ? "\"" + cardSerialNumber + "\"" : null);
        sb.append(",\"owner-customer-number\":").append(ownerCustomerNumber != null ? "\"" + ownerCustomerNumber + "\"" : null);
        sb.append(",\"actual-product-code\":").append(actualProductCode != null ? "\"" + actualProductCode + "\"" : null);
        sb.append(",\"is-refinancing\":").append(isRefinancing);

        sb.append("}");

        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field; flags are ignored.
        ParcelUtil.writeObject(dest, arrangementNumber);
        ParcelUtil.writeObject(dest, bban);
        ParcelUtil.writeObject(dest, iban);
        ParcelUtil.writeObject(dest, kind);
        ParcelUtil.writeObject(dest, status);
        ParcelUtil.writeObject(dest, isOwner);
        ParcelUtil.writeObject(dest, owner);
        ParcelUtil.writeObject(dest, nickname);
        ParcelUtil.writeObject(dest, cardNickname);
        ParcelUtil.writeObject(dest, cardSerialNumber);
        ParcelUtil.writeObject(dest, ownerCustomerNumber);
        ParcelUtil.writeObject(dest, actualProductCode);
        ParcelUtil.writeObject(dest, isRefinancing);
    }
}
