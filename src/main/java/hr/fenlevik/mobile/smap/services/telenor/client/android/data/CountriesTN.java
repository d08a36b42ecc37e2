/*
 * Wraps a list of CountryTN entries for Parcel transport and JSON-style printing. writeToParcel
 * writes the list size followed by each country. The Parcel constructor reads the size and then
 * that many countries, so an unset list travels as size 0 and comes back as an empty list.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import hr.telleza.android.serial.ParcelUtil;
import hr.telleza.android.stub.IDataObject;

import java.util.ArrayList;
import java.util.Iterator;

public class CountriesTN implements IDataObject {

	private ArrayList countries;

	/**
	 * Creates an empty list on first use, so callers and the parcel code never see null here.
	 */
	public final ArrayList getCountries() {
		if (null == this.countries) {
			this.countries = new ArrayList<CountryTN>();
		}
		return this.countries;
	}

	public final void setCountries(final ArrayList countries) {
		this.countries = countries;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The list is printed under the key items, with each element's own toString inside the
		// list's brackets.
		sb.append("{").append("\"items\":").append(getCountries());
		sb.append("}");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtil.writeObject(out, this.getCountries().size());
		final Iterator iterator = this.getCountries().iterator();
		while (iterator.hasNext()) {
			final CountryTN _value_ = (CountryTN) iterator.next();
			ParcelUtil.writeObject(out, _value_);
		}
	}

	/**
	 * Creates a new instance based on specified {@link Parcel}.
	 */
	public CountriesTN(Parcel in) {
		final int countries$count = (Integer) ParcelUtil.readObject(in);
		this.countries = new ArrayList<CountryTN>(countries$count);
		for (int i = countries$count; i > 0; i--) {
			countries.add(CountryTN.class.cast(ParcelUtil.readObject(in)));
		}

	}

	/**
	 * Creates a new instance of this object.
	 */
	public CountriesTN() {

	}

	public static final Parcelable.Creator CREATOR = new CountriesTNCreator();
}
