/*
 * Submits a full personal-data registration. setPersonalData fills fourteen fields, and
 * onCreateLoader passes them in the same order to a RegisterUserFullCommand. The String reply or
 * the error goes to handlers found through findInstance. The handlers are not cached: each
 * callback does a fresh lookup.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataAddressTN;

/**
 * Unlike the other tasks, this one keeps its inputs in fields instead of the argument bundle, so
 * onSaveInstanceState and onCreate must carry every field across recreation.
 */
public final class PersonalDataTask extends TaskFragment {

	private String id;

	private String personalIdNumber;

	private String birthPlaceLocalityCode;

	private String birthPlaceLocalityName;

	private String birthCountryCode;

	private String parentFirstName;

	private String countryOfResidence;

	/**
	 * The three addresses travel through the saved bundle as Parcelables.
	 */
	private PartyDataAddressTN legalAddress;

	private PartyDataAddressTN contactAddress;

	private PartyDataAddressTN deliveryAddress;

	private String employmentStatus;

	/**
	 * Held as Number rather than a primitive, so a missing value stays null here and in the
	 * command.
	 */
	private Number foreignOfficial;

	private Number foreignOfficialFamilyMember;

	private String customerNumber;

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {

		// The int id parameter shadows the field, so this.id is needed to pass the stored
		// identifier. The argument order must match the RegisterUserFullCommand constructor.
		// Several adjacent String parameters there would accept swapped values without a compile
		// error.
		RegisterUserFullCommand reply = new RegisterUserFullCommand(this.getActivity(),
				this.id, this.personalIdNumber, this.birthPlaceLocalityCode,
				this.birthPlaceLocalityName, this.birthCountryCode,
				this.parentFirstName, this.countryOfResidence, this.legalAddress,
				this.contactAddress, this.deliveryAddress,
				this.employmentStatus, this.foreignOfficial,
				this.foreignOfficialFamilyMember, this.customerNumber);

		return reply;
	}

	/**
	 * Must run before the loader is created, because onCreateLoader reads only these fields.
	 * Returns this so it can be chained.
	 */
	public final PersonalDataTask setPersonalData(String id,
			String personalIdNumber, String birthPlaceLocalityCode,
			String birthPlaceLocalityName, String birthCountryCode,
			String parentFirstName, String countryOfResidence,
			PartyDataAddressTN legalAddress, PartyDataAddressTN contactAddress,
			PartyDataAddressTN deliveryAddress, String employmentStatus,
			Number foreignOfficial, Number foreignOfficialFamilyMember,
			String customerNumber) {
		this.id = id;
		this.personalIdNumber = personalIdNumber;
		this.birthPlaceLocalityCode = birthPlaceLocalityCode;
		this.birthPlaceLocalityName = birthPlaceLocalityName;
		this.birthCountryCode = birthCountryCode;
		this.parentFirstName = parentFirstName;
		this.countryOfResidence = countryOfResidence;
		this.legalAddress = legalAddress;
		this.contactAddress = contactAddress;
		this.deliveryAddress = deliveryAddress;
		this.employmentStatus = employmentStatus;
		// the foreign official values passed in are kept as given
		this.foreignOfficial = foreignOfficial;
		this.foreignOfficialFamilyMember = foreignOfficialFamilyMember;
		this.customerNumber = customerNumber;

		return this;

	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// With no saved state there is nothing to restore, and the values set by setPersonalData
		// stay in place.
		if (bundle == null) {
			return;
		}

		// Each key here must equal the one written in onSaveInstanceState; a mismatch silently restores
		// null.
		this.id = bundle.getString("id");
		this.personalIdNumber = bundle.getString("personal_identification_number");
		this.birthPlaceLocalityCode = bundle.getString("birth_place_locality_code");
		this.birthPlaceLocalityName = bundle.getString("birth_place_locality_name");
		this.birthCountryCode = bundle.getString("birth_country_code");
		this.parentFirstName = bundle.getString("parent_first_name");
		this.countryOfResidence = bundle.getString("country_of_residence");
		// Each cast assumes the key holds a PartyDataAddressTN, which is how onSaveInstanceState
		// stores it.
		this.legalAddress = (PartyDataAddressTN) bundle.getParcelable("legal_address");
		this.contactAddress = (PartyDataAddressTN) bundle.getParcelable("contact_address");
		this.deliveryAddress = (PartyDataAddressTN) bundle.getParcelable("delivery_address");
		this.employmentStatus = bundle.getString("employment_status");
		this.foreignOfficial = getNumber(bundle, "foreign_official");
		// The key foregin_official_family_member is written with the same spelling in
		// onSaveInstanceState, and the two must stay identical.
		this.foreignOfficialFamilyMember = getNumber(bundle, "foregin_official_family_member");
		this.customerNumber = bundle.getString("customer_number");
	}

	@Override
	protected final void handleResult(Object data) {
		String result = (String) data;
		// The handler is looked up under the key resultHanlder on every result rather than stored
		// in a field.
		PersonalDataResultHandler handler = (PersonalDataResultHandler) findInstance(
				"resultHanlder", PersonalDataResultHandler.class);

		if (handler != null) {
			handler.onPersonalDataSent(result);
		}
	}

	@Override
	protected final boolean handleError(ClientException error) {

		PersonalDataErrorHandler errorHandler = (PersonalDataErrorHandler) findInstance(
				"errorHandler", PersonalDataErrorHandler.class);

		// False when no handler is found; otherwise the handler decides.
		return (errorHandler != null && errorHandler.onError(error));
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		
		// Each value written here needs a read under the same key in onCreate. A null field is
		// stored as null and comes back as null.
		bundle.putString("id", this.id);
		bundle.putString("personal_identification_number", this.personalIdNumber);
		bundle.putString("birth_place_locality_code", this.birthPlaceLocalityCode);
		bundle.putString("birth_place_locality_name",this.birthPlaceLocalityName);
		bundle.putString("birth_country_code", this.birthCountryCode);
		bundle.putString("parent_first_name", this.parentFirstName);
		bundle.putString("country_of_residence", this.countryOfResidence);
		bundle.putParcelable("legal_address", this.legalAddress);
		bundle.putParcelable("contact_address", this.contactAddress);
		bundle.putParcelable("delivery_address",this.deliveryAddress);
		bundle.putString("employment_status", this.employmentStatus);
		// Number is Serializable, so both values are stored as serializables.
		bundle.putSerializable("foreign_official", this.foreignOfficial);
		bundle.putSerializable("foregin_official_family_member", this.foreignOfficialFamilyMember);
		bundle.putString("customer_number", this.customerNumber);
	}
}
