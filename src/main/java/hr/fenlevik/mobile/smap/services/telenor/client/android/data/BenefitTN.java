package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Parcelable data object.
 */
public class BenefitTN implements IDataObject {

	/**
	 * value is a nullable Double. conditionModification and relativeModification are nullable
	 * Booleans, so each can be true, false or unset.
	 */
	private java.lang.String code;

	private java.lang.Double value;

	private java.lang.String type;

	private java.lang.Boolean conditionModification;

	private java.lang.Boolean relativeModification;

	/**
	 * Public constructor without parameters initializing all props to default values (if needed).
	 */
	public BenefitTN() { }

	/**
	 * Public constructor with parameter used for Parcel serialization.
	 * @param in read-only parcel of data.
	 */
	public BenefitTN(Parcel in) {
		// Reads mirror writeToParcel: code, value, type, conditionModification,
		// relativeModification. The two Boolean flags are adjacent, so swapping them on one side
		// would pass the casts and exchange their meanings.
		code = (java.lang.String) ParcelUtil.readObject(in);
		value = (java.lang.Double) ParcelUtil.readObject(in);
		type = (java.lang.String) ParcelUtil.readObject(in);
		conditionModification = (Boolean) ParcelUtil.readObject(in);
		relativeModification = (Boolean) ParcelUtil.readObject(in);
	}

	/**
	 * Sets {@link #conditionModification} prop value to argument value.
	 * @param conditionModification object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setConditionModification(java.lang.Boolean conditionModification) {
		this.conditionModification = conditionModification;
	}

	/**
	 * Sets {@link #value} prop value to argument value.
	 * @param value object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setValue(java.lang.Double value) {
		this.value = value;
	}

	/**
	 * Sets {@link #code} prop value to argument value.
	 * @param code object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setCode(java.lang.String code) {
		this.code = code;
	}

	/**
	 * Sets {@link #relativeModification} prop value to argument value.
	 * @param relativeModification object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setRelativeModification(java.lang.Boolean relativeModification) {
		this.relativeModification = relativeModification;
	}

	/**
	 * Sets {@link #type} prop value to argument value.
	 * @param type object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setType(java.lang.String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder strb = new StringBuilder();
		strb.append("{");
		strb.append("\"code\":");
		strb.append(code == null ? null : "\"" + code + "\"");
		strb.append(",\"value\":");
		// The fixed pattern with US symbols always gives a dot and exactly eight decimals,
		// whatever the device locale. For example, 1.5 prints as 1.50000000, 0.123456789 as
		// 0.12345679 and -2 as -2.00000000.
		DecimalFormat df = new DecimalFormat("0.00000000", new DecimalFormatSymbols(Locale.US));
		// A null value prints the text null; df.format is reached only for a non-null Double.
		strb.append(value != null ? df.format(value) : "null");
		strb.append(",\"type\":");
		strb.append(type == null ? null : "\"" + type + "\"");
		strb.append(",\"is-condition-modification\":");
		// Both flags print unquoted as true, false or null.
		strb.append(conditionModification);
		strb.append(",\"is-relative-modification\":");
		strb.append(relativeModification);
		strb.append("}");
		return strb.toString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, code);
		// This write order defines the Parcel layout and must match the Parcel constructor.
		ParcelUtil.writeObject(out, value);
		ParcelUtil.writeObject(out, type);
		ParcelUtil.writeObject(out, conditionModification);
		ParcelUtil.writeObject(out, relativeModification);
	}

	/**
	 * Creator constant used by system Classloader for Parcel Serialization.
	 */
	public static final Parcelable.Creator CREATOR = new BenefitTNCreator();
}
