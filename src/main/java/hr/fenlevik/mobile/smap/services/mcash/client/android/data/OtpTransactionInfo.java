/*
 * Carries ten string fields describing a transaction between Android components as a Parcelable:
 * merchant, terminal, invoice, amount, currency, description, return and cancel URLs, and
 * organisation name and address. writeToParcel and the Parcel constructor must handle the fields
 * in the same order, because the parcel stores no field names. OtpTransactionInfoCreator calls
 * that constructor when Android rebuilds an instance, and toString renders the same fields as
 * JSON-like text.
 */
package hr.fenlevik.mobile.smap.services.mcash.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

public class OtpTransactionInfo implements IDataObject{

    private String merchantId;
    private String terminalId;
    private String invoiceId;
    private String amount;
    private String currency;
    private String description;
    private String returnUrl;
    private String cancelUrl;
    private String orgName;
    private String orgAddress;

    public OtpTransactionInfo() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Each value arrives from
     * ParcelUtil.readObject as Object and is cast. If the order differs, values land in the wrong
     * fields, or a ClassCastException is thrown when the types differ.
     */
    public OtpTransactionInfo(Parcel in) {
        this.merchantId = (String) ParcelUtil.readObject(in);
        this.terminalId = (String) ParcelUtil.readObject(in);
        this.invoiceId = (String) ParcelUtil.readObject(in);
        this.amount = (String) ParcelUtil.readObject(in);
        this.currency = (String) ParcelUtil.readObject(in);
        this.description = (String) ParcelUtil.readObject(in);
        this.returnUrl = (String) ParcelUtil.readObject(in);
        this.cancelUrl = (String) ParcelUtil.readObject(in);
        this.orgName = (String) ParcelUtil.readObject(in);
        this.orgAddress = (String) ParcelUtil.readObject(in);
    }

    /**
     * Android looks this static field up by name when it rebuilds instances from a parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new OtpTransactionInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Produces JSON-like text: non-null strings are wrapped in double quotes, and null fields
        // appear as a bare null. For example, merchantId "M1" with every other field null gives
        // {"merchant-id":"M1","terminal-id":null,...}.
        StringBuilder sb = new StringBuilder();

        sb.append("{");
        sb.append("\"merchant-id\":").append(merchantId != null ? "\"" + merchantId + "\"" : null);
        sb.append(",\"terminal-id\":").append(terminalId != null ? "\"" + terminalId + "\"" : null);
        sb.append(",\"invoice-id\":").append(invoiceId != null ? "\"" + invoiceId + "\"" : null);
        sb.append(",\"amount\":").append(amount != null ? "\"" + amount + "\"" : null);
        sb.append(",\"currency\":").append(currency != null ? "\"" + currency + "\"" : null);
        sb.append(",\"description\":").append(description != null ? "\"" + description + "\"" : null);
        sb.append(",\"returnUrl\":").append(returnUrl != null ? "\"" + returnUrl + "\"" : null);
        sb.append(",\"cancelUrl\":").append(cancelUrl != null ? "\"" + cancelUrl + "\"" : null);
        sb.append(",\"org-name\":").append(orgName != null ? "\"" + orgName + "\"" : null);
        sb.append(",\"org-address\":").append(orgAddress != null ? "\"" + orgAddress + "\"" : null);

        sb.append("}");

        return sb.toString();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, and the flags are not
     * used. A new field must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeObject(dest, merchantId);
        ParcelUtil.writeObject(dest, terminalId);
        ParcelUtil.writeObject(dest, invoiceId);
        ParcelUtil.writeObject(dest, amount);
        ParcelUtil.writeObject(dest, currency);
        ParcelUtil.writeObject(dest, description);
        ParcelUtil.writeObject(dest, returnUrl);
        ParcelUtil.writeObject(dest, cancelUrl);
        ParcelUtil.writeObject(dest, orgName);
        ParcelUtil.writeObject(dest, orgAddress);
    }
}
