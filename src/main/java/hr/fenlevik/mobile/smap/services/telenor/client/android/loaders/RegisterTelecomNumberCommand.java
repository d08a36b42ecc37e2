/*
 * Background loader that sends one telecom number registration to TelenorClientService. It holds
 * eight values fixed at construction and returns the CommandResultTN, or the caught exception, in
 * a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CommandResultTN;

import java.util.Calendar;

public final class RegisterTelecomNumberCommand extends ClientLoader {

	private String id;

	private Integer contactId;

	private String partyId;

	private String usage;

	private Boolean primary;

	private String kind;

	private String number;

	private Calendar endDate;

	public RegisterTelecomNumberCommand(Context context, String id,
			Integer contactId, String partyId, String usage, Boolean primary,
			String kind, String number, Calendar endDate) {
		super(context);
		this.id = id;
		this.contactId = contactId;
		this.partyId = partyId;
		this.usage = usage;
		this.primary = primary;
		this.kind = kind;
		this.number = number;
		this.endDate = endDate;

	}

	@Override
	public final TaskResult fetchResult() {
		try {
			// Connected under registerTelecommunicationNumberTN, the call made is
			// scheduleTransfer. The order puts usage before primary, which differs from
			// RegisterPostalAddressCommand and must match this constructor.
			TelenorClientService service = connect(
					TelenorClientService.class,
					"registerTelecommunicationNumberTN");

			CommandResultTN result = service.scheduleTransfer(id, contactId,
					partyId, usage, primary, kind, number, endDate);

			return new TaskResult(result);

		} catch (Exception ex) {

			// Exceptions are returned inside the result, not thrown.
			return new TaskResult(ex);
		}
	}
}
