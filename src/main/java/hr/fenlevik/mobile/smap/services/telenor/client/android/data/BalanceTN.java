package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Parcelable data object.
 */
public class BalanceTN implements IDataObject {

	/**
	 * Every field is optional and starts as null with the no-argument constructor. Each one is
	 * passed to ParcelUtil as it is, with no default put in its place.
	 */
	private java.lang.String kind;

	private CurrencyTN currency;

	private java.util.Calendar valueDate;

	private java.util.Calendar calculationDate;

	private java.lang.String creditDebit;

	/**
	 * Public constructor without parameters initializing all props to default values (if needed).
	 */
	public BalanceTN() { }

	/**
	 * Public constructor with parameter used for Parcel serialization.
	 * @param in read-only parcel of data.
	 */
	public BalanceTN(Parcel in) {
		// Reads must keep the exact order used in writeToParcel: kind, currency, valueDate,
		// calculationDate, creditDebit. Reordering one side alone puts values into the wrong
		// fields or fails a cast. kind and creditDebit are both Strings, so swapping those two
		// would fail no cast; it would silently exchange their values.
		kind = (java.lang.String) ParcelUtil.readObject(in);
		currency = (CurrencyTN) ParcelUtil.readObject(in);
		valueDate = (java.util.Calendar) ParcelUtil.readObject(in);
		calculationDate = (java.util.Calendar) ParcelUtil.readObject(in);
		creditDebit = (java.lang.String) ParcelUtil.readObject(in);
	}

	/**
	 * Returns {@link #kind} prop.
	 * @return object instance.
	 */
	public final java.lang.String getKind() {
		return kind;
	}

	/**
	 * Sets {@link #currency} prop value to argument value.
	 * @param currency object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setCurrency(CurrencyTN currency) {
		this.currency = currency;
	}

	/**
	 * Sets {@link #kind} prop value to argument value.
	 * @param kind object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setKind(java.lang.String kind) {
		this.kind = kind;
	}

	/**
	 * Sets {@link #valueDate} prop value to argument value.
	 * @param valueDate object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setValueDate(java.util.Calendar valueDate) {
		// The Calendar is stored by reference, so later changes the caller makes to it show up in
		// toString and writeToParcel.
		this.valueDate = valueDate;
	}

	/**
	 * Returns {@link #currency} prop.
	 * @return object instance.
	 */
	public final CurrencyTN getCurrency() {
		return currency;
	}

	/**
	 * Sets {@link #creditDebit} prop value to argument value.
	 * @param creditDebit object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setCreditDebit(java.lang.String creditDebit) {
		this.creditDebit = creditDebit;
	}

	/**
	 * Sets {@link #calculationDate} prop value to argument value.
	 * @param calculationDate object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setCalculationDate(java.util.Calendar calculationDate) {
		this.calculationDate = calculationDate;
	}

	@Override
	public int describeContents() {
		// 0 declares that no file descriptors or other special objects are written into the
		// Parcel.
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder strb = new StringBuilder();
		strb.append("{");
		strb.append("\"kind\":");
		// A null kind appends the bare text null, because StringBuilder.append of a null String
		// writes "null". A set value is wrapped in double quotes as it is.
		strb.append(kind == null ? null : "\"" + kind + "\"");
		strb.append(",\"amount\":");
		strb.append(currency);
		strb.append(",\"value-date\":");
		if (valueDate != null) {
			// A new formatter is created on every call, so no SimpleDateFormat instance is shared
			// between calls. Locale.US fixes the digits and separators. The calendar's own zone is
			// applied, so Z prints that zone's offset, such as +0100, rather than the device
			// default.
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			sdf.setTimeZone(valueDate.getTimeZone());
			strb.append("\"").append(sdf.format(valueDate.getTime())).append("\"");
		}
		else {
			strb.append("null");
		}
		strb.append(",\"calculation-date\":");
		if (calculationDate != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS Z", Locale.US);
			sdf.setTimeZone(calculationDate.getTimeZone());
			strb.append("\"").append(sdf.format(calculationDate.getTime())).append("\"");
		}
		else {
			strb.append("null");
		}
		strb.append(",\"credit-debit\":");
		strb.append(creditDebit == null ? null : "\"" + creditDebit + "\"");
		strb.append("}");
		return strb.toString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This write order defines the Parcel layout and must stay in step with the Parcel
		// constructor.
		ParcelUtil.writeObject(out, kind);
		ParcelUtil.writeObject(out, currency);
		ParcelUtil.writeObject(out, valueDate);
		ParcelUtil.writeObject(out, calculationDate);
		ParcelUtil.writeObject(out, creditDebit);
	}

	/**
	 * Creator constant used by system Classloader for Parcel Serialization.
	 */
	public static final Parcelable.Creator CREATOR = new BalanceTNCreator();
}
