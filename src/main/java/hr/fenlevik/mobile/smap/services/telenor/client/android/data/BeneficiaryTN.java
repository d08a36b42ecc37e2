package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;

/**
 * Parcelable data object.
 */
public class BeneficiaryTN implements IDataObject {

	/**
	 * The lists are raw. Going by the Parcel casts, identifiers holds PartyIdentifierTN, accounts
	 * holds PaymentAccountTN, and navigations and commands hold LinkTN.
	 */
	private java.lang.String beneficiaryId;

	private java.lang.String name;

	private java.lang.String nickname;

	private java.lang.String address;

	private java.lang.String city;

	private java.lang.String countryCode;

	private java.lang.String picture;

	private java.util.ArrayList identifiers;

	private java.util.ArrayList accounts;

	private java.util.ArrayList commands;

	private java.lang.Boolean trusted;

	private java.lang.String uri;

	private java.util.ArrayList navigations;

	/**
	 * Public constructor without parameters initializing all props to default values (if needed).
	 */
	public BeneficiaryTN() { }

	/**
	 * Public constructor with parameter used for Parcel serialization.
	 * @param in read-only parcel of data.
	 */
	@SuppressWarnings("unchecked")
	public BeneficiaryTN(Parcel in) {
		// Parcel order is the seven Strings, then trusted, then accounts, identifiers, navigations
		// and commands as count-plus-entries, and uri last. This differs from the field
		// declaration order, so follow writeToParcel, not the field list, when adding a field.
		beneficiaryId = (java.lang.String) ParcelUtil.readObject(in);
		name = (java.lang.String) ParcelUtil.readObject(in);
		nickname = (java.lang.String) ParcelUtil.readObject(in);
		address = (java.lang.String) ParcelUtil.readObject(in);
		city = (java.lang.String) ParcelUtil.readObject(in);
		countryCode = (java.lang.String) ParcelUtil.readObject(in);
		picture = (java.lang.String) ParcelUtil.readObject(in);
		// trusted is read as an object, so a null written by writeToParcel comes back as null
		// rather than false.
		trusted = (Boolean) ParcelUtil.readObject(in);
		// One nlength variable serves all four lists and counts down to 0 each time before being
		// reassigned. A negative count makes the ArrayList constructor throw.
		int nlength = ((Integer) ParcelUtil.readObject(in)).intValue();
		accounts  = new java.util.ArrayList(nlength);

		while (nlength-- > 0) {
			accounts.add(PaymentAccountTN.class.cast(ParcelUtil.readObject(in)));
		}
		nlength = ((Integer) ParcelUtil.readObject(in)).intValue();
		identifiers  = new java.util.ArrayList(nlength);

		while (nlength-- > 0) {
			identifiers.add(PartyIdentifierTN.class.cast(ParcelUtil.readObject(in)));
		}
		nlength = ((Integer) ParcelUtil.readObject(in)).intValue();
		navigations  = new java.util.ArrayList(nlength);

		while (nlength-- > 0) {
			// navigations and commands both hold LinkTN. Swapping their order on one side would
			// fail no cast; the entries would silently land in the other list.
			navigations.add(LinkTN.class.cast(ParcelUtil.readObject(in)));
		}
		nlength = ((Integer) ParcelUtil.readObject(in)).intValue();
		commands  = new java.util.ArrayList(nlength);

		while (nlength-- > 0) {
			commands.add(LinkTN.class.cast(ParcelUtil.readObject(in)));
		}
		uri = (java.lang.String) ParcelUtil.readObject(in);
	}

	/**
	 * Returns {@link #beneficiaryId} prop.
	 * @return object instance.
	 */
	public final java.lang.String getBeneficiaryId() {
		return beneficiaryId;
	}

	/**
	 * Sets {@link #trusted} prop value to argument value.
	 * @param trusted object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setTrusted(java.lang.Boolean trusted) {
		this.trusted = trusted;
	}

	/**
	 * Sets {@link #beneficiaryId} prop value to argument value.
	 * @param beneficiaryId object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setBeneficiaryId(java.lang.String beneficiaryId) {
		this.beneficiaryId = beneficiaryId;
	}

	/**
	 * Sets {@link #accounts} prop value to argument value.
	 * @param accounts object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setAccounts(java.util.ArrayList accounts) {
		// The list is stored by reference, so the caller's later changes to it are parcelled and
		// printed.
		this.accounts = accounts;
	}

	/**
	 * Returns {@link #name} prop.
	 * @return object instance.
	 */
	public final java.lang.String getName() {
		return name;
	}

	/**
	 * Sets {@link #name} prop value to argument value.
	 * @param name object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setName(java.lang.String name) {
		this.name = name;
	}

	/**
	 * Sets {@link #identifiers} prop value to argument value.
	 * @param identifiers object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setIdentifiers(java.util.ArrayList identifiers) {
		this.identifiers = identifiers;
	}

	/**
	 * Returns {@link #nickname} prop.
	 * @return object instance.
	 */
	public final java.lang.String getNickname() {
		return nickname;
	}

	/**
	 * Sets {@link #nickname} prop value to argument value.
	 * @param nickname object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setNickname(java.lang.String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Sets {@link #navigations} prop value to argument value.
	 * @param navigations object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setNavigations(java.util.ArrayList navigations) {
		this.navigations = navigations;
	}

	/**
	 * Returns {@link #address} prop.
	 * @return object instance.
	 */
	public final java.lang.String getAddress() {
		return address;
	}

	/**
	 * Sets {@link #address} prop value to argument value.
	 * @param address object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setAddress(java.lang.String address) {
		this.address = address;
	}

	/**
	 * Sets {@link #commands} prop value to argument value.
	 * @param commands object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setCommands(java.util.ArrayList commands) {
		this.commands = commands;
	}

	/**
	 * Returns {@link #city} prop.
	 * @return object instance.
	 */
	public final java.lang.String getCity() {
		return city;
	}

	/**
	 * Sets {@link #city} prop value to argument value.
	 * @param city object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setCity(java.lang.String city) {
		this.city = city;
	}

	/**
	 * Returns {@link #countryCode} prop.
	 * @return object instance.
	 */
	public final java.lang.String getCountryCode() {
		return countryCode;
	}

	/**
	 * Sets {@link #countryCode} prop value to argument value.
	 * @param countryCode object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setCountryCode(java.lang.String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * Returns {@link #picture} prop.
	 * @return object instance.
	 */
	public final java.lang.String getPicture() {
		return picture;
	}

	/**
	 * Sets {@link #picture} prop value to argument value.
	 * @param picture object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setPicture(java.lang.String picture) {
		this.picture = picture;
	}

	/**
	 * Returns {@link #trusted} prop.
	 * @return object instance.
	 */
	public final java.lang.Boolean getTrusted() {
		return trusted;
	}

	/**
	 * Sets {@link #uri} prop value to argument value.
	 * @param uri object value to be set to the prop; null if prop is being cleared or default value.
	 */
	public final void setUri(java.lang.String uri) {
		this.uri = uri;
	}

	/**
	 * Returns {@link #accounts} prop.
	 * If prop is null then it is set to a new empty list and then returned.
	 * @return object instance.
	 */
	public final java.util.ArrayList getAccounts() {
		// Creating the list on demand means this never returns null. It returns the live field, so
		// elements the caller adds are written by writeToParcel.
		if (accounts == null) {
			accounts  = new java.util.ArrayList();
		}
		return accounts;
	}

	/**
	 * Returns {@link #identifiers} prop.
	 * If prop is null then it is set to a new empty list and then returned.
	 * @return object instance.
	 */
	public final java.util.ArrayList getIdentifiers() {
		if (identifiers == null) {
			identifiers  = new java.util.ArrayList();
		}
		return identifiers;
	}

	/**
	 * Returns {@link #navigations} prop.
	 * If prop is null then it is set to a new empty list and then returned.
	 * @return object instance.
	 */
	public final java.util.ArrayList getNavigations() {
		if (navigations == null) {
			navigations  = new java.util.ArrayList();
		}
		return navigations;
	}

	/**
	 * Returns {@link #commands} prop.
	 * If prop is null then it is set to a new empty list and then returned.
	 * @return object instance.
	 */
	public final java.util.ArrayList getCommands() {
		if (commands == null) {
			commands  = new java.util.ArrayList();
		}
		return commands;
	}

	/**
	 * Returns {@link #uri} prop.
	 * @return object instance.
	 */
	public final java.lang.String getUri() {
		return uri;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder strb = new StringBuilder();
		strb.append("{");
		strb.append("\"beneficiary-id\":");
		strb.append(beneficiaryId == null ? null : "\"" + beneficiaryId + "\"");
		strb.append(",\"name\":");
		strb.append(name == null ? null : "\"" + name + "\"");
		strb.append(",\"nickname\":");
		strb.append(nickname == null ? null : "\"" + nickname + "\"");
		strb.append(",\"address\":");
		strb.append(address == null ? null : "\"" + address + "\"");
		strb.append(",\"city\":");
		strb.append(city == null ? null : "\"" + city + "\"");
		strb.append(",\"country-code\":");
		strb.append(countryCode == null ? null : "\"" + countryCode + "\"");
		strb.append(",\"picture\":");
		strb.append(picture == null ? null : "\"" + picture + "\"");
		strb.append(",\"trusted\":");
		// trusted prints unquoted as true, false or null.
		strb.append(trusted);
		strb.append(",\"accounts\":");
		// The getters print [] for unset lists, but they also replace each null field with an
		// empty list.
		strb.append(getAccounts());
		strb.append(",\"identifiers\":");
		strb.append(getIdentifiers());
		strb.append(",\"navigations\":");
		strb.append(getNavigations());
		strb.append(",\"commands\":");
		strb.append(getCommands());
		strb.append(",\"uri\":");
		strb.append(uri == null ? null : "\"" + uri + "\"");
		strb.append("}");
		return strb.toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, beneficiaryId);
		ParcelUtil.writeObject(out, name);
		ParcelUtil.writeObject(out, nickname);
		ParcelUtil.writeObject(out, address);
		ParcelUtil.writeObject(out, city);
		ParcelUtil.writeObject(out, countryCode);
		ParcelUtil.writeObject(out, picture);
		ParcelUtil.writeObject(out, trusted);
		// Counts are taken through the getters, so an unset list goes out as count 0 and comes
		// back as an empty list.
		ParcelUtil.writeObject(out, Integer.valueOf(getAccounts().size()));

		// The unchecked cast holds only if every element is a PaymentAccountTN. Any other element
		// throws ClassCastException inside the loop, after the earlier fields have already been
		// written.
		for (PaymentAccountTN el: (ArrayList<PaymentAccountTN>) getAccounts()) {
			ParcelUtil.writeObject(out, el);
		}
		ParcelUtil.writeObject(out, Integer.valueOf(getIdentifiers().size()));

		for (PartyIdentifierTN el: (ArrayList<PartyIdentifierTN>) getIdentifiers()) {
			ParcelUtil.writeObject(out, el);
		}
		ParcelUtil.writeObject(out, Integer.valueOf(getNavigations().size()));

		// This must come before commands, matching the constructor. Both lists are LinkTN, so a
		// mismatch would not be caught by any cast.
		for (LinkTN el: (ArrayList<LinkTN>) getNavigations()) {
			ParcelUtil.writeObject(out, el);
		}
		ParcelUtil.writeObject(out, Integer.valueOf(getCommands().size()));

		for (LinkTN el: (ArrayList<LinkTN>) getCommands()) {
			ParcelUtil.writeObject(out, el);
		}
		// uri is written after all four lists, and the constructor reads it last as well.
		ParcelUtil.writeObject(out, uri);
	}

	/**
	 * Creator constant used by system Classloader for Parcel Serialization.
	 */
	public static final Parcelable.Creator CREATOR = new BeneficiaryTNCreator();
}
