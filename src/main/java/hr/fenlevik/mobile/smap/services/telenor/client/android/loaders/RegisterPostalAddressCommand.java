/*
 * Holds fifteen address values given at construction and forwards them in a single call when the
 * loader runs. A failure is returned inside the TaskResult instead of propagating.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.Calendar;

/**
 * Loader that sends one postal address registration to TelenorClientService and wraps the String reply in
 * a TaskResult.
 */
public final class RegisterPostalAddressCommand extends ClientLoader {

	private String id;

	/**
	 * The boxed Integer and Boolean values and the Calendar may be null; they are passed on
	 * without checks.
	 */
	private Integer contactId;

	private String partyId;

	private Boolean primary;

	private String usage;

	private String kind;

	private String street;

	private String houseNumber;

	private String city;

	private String postalCode;

	private String country;

	private String region;

	private String municipality;

	private Calendar validFrom;

	private String note;

	public RegisterPostalAddressCommand(Context context, String id,
			Integer contactId, String partyId, Boolean primary, String usage,
			String kind, String street, String houseNumber, String city,
			String postalCode, String country, String region,
			String municipality, Calendar validFrom, String note) {

		super(context);
		this.id = id;
		this.contactId = contactId;
		this.partyId = partyId;
		this.primary = primary;
		this.usage = usage;
		this.kind = kind;
		this.street = street;
		this.houseNumber = houseNumber;
		this.city = city;
		this.postalCode = postalCode;
		this.country = country;
		this.region = region;
		this.municipality = municipality;
		this.validFrom = validFrom;
		this.note = note;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			// Connects under the name registerPostalAddressTN, but the service method called is
			// createStandingOrder. The fifteen arguments go in constructor order, so reordering
			// either side would shift values between String parameters of the same type.
			TelenorClientService service = connect(
					TelenorClientService.class, "registerPostalAddressTN");

			String result = service.createStandingOrder(id, contactId, partyId,
					primary, usage, kind, street, houseNumber, city, postalCode,
					country, region, municipality, validFrom, note);

			return new TaskResult(result);
		} catch (Exception ex) {

			// Any exception from connect or the service call ends up here and becomes the
			// TaskResult value.
			return new TaskResult(ex);
		}

	}
}
