/*
 * Loader for a full personal-data registration. It keeps the fourteen values PersonalDataTask
 * gathers and, when run, passes them to TelenorClientService in one call. It returns the String
 * reply or the caught exception as a TaskResult. Nothing is validated here: a null in any field,
 * including the Number and address fields, goes to the service as it is.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyDataAddressTN;

public final class RegisterUserFullCommand extends ClientLoader {

	private String id;

	private String personalIdNumber;

	private String birthPlaceLocalityCode;

	private String birthPlaceLocalityName;

	private String birthCountryCode;

	private String parentFirstName;

	private String countryOfResidence;

	private PartyDataAddressTN legalAddress;

	private PartyDataAddressTN contactAddress;

	private PartyDataAddressTN deliveryAddress;

	private String employmentStatus;

	/**
	 * Number rather than a primitive, so null is a legal value for both foreign official fields.
	 */
	private Number foreignOfficial;

	private Number foreignOfficialFamilyMember;

	private String customerNumber;

	public RegisterUserFullCommand(Context context, String id,
			String personalIdNumber, String birthPlaceLocalityCode,
			String birthPlaceLocalityName, String birthCountryCode,
			String parentFirstName, String countryOfResidence,
			PartyDataAddressTN legalAddress, PartyDataAddressTN contactAddress,
			PartyDataAddressTN deliveryAddress, String employmentStatus,
			Number foreignOfficial, Number foreignOfficialFamilyMember,
			String customerNumber) {

		super(context);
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
		this.foreignOfficial = foreignOfficial;
		this.foreignOfficialFamilyMember = foreignOfficialFamilyMember;
		this.customerNumber = customerNumber;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			// Connected under registerUserFullTN, the call made is buildPartyNameAndAddress. The
			// argument order matches both the constructor and PersonalDataTask.onCreateLoader.
			// Because many parameters are adjacent Strings, a reordering would compile yet send
			// values to the wrong parameters.
			TelenorClientService service = connect(
					TelenorClientService.class, "registerUserFullTN");

			String result = service.buildPartyNameAndAddress(this.id,
					this.personalIdNumber, this.birthPlaceLocalityCode,
					this.birthPlaceLocalityName, this.birthCountryCode,
					this.parentFirstName, this.countryOfResidence,
					this.legalAddress, this.contactAddress,
					this.deliveryAddress, this.employmentStatus,
					this.foreignOfficial, this.foreignOfficialFamilyMember,
					this.customerNumber);

			return new TaskResult(result);
		} catch (Exception ex) {

			// Exceptions from either connect or the call end up inside the TaskResult.
			return new TaskResult(ex);
		}

	}
}
