package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BeneficiaryTN;

/**
 * Use {@link BeneficiaryLoader} as a better way to call this task.
 */
public final class BeneficiaryFetchCall extends ClientLoader {
	
	/**
	 * This id is fixed at construction and sent unchanged to fetchBeneficiary.
	 */
	private String beneficiaryId;

	/**
	 * Constructor of the loader task. Used to create instance of the task.
	 * 
	 * @param context
	 *            the {@link Context} used by loader task
	 */
	public BeneficiaryFetchCall(final Context context, final String beneficiaryId) {
		super(context);
		this.beneficiaryId = beneficiaryId;
	}

	/**
	 * Any exception from connect or from the request is wrapped in the returned TaskResult instead
	 * of being thrown.
	 */
	@Override
	public TaskResult fetchResult() {
		TaskResult result = null;
		try {
			// Connect to the service through the STUB library
			final TelenorClientService service = connect(TelenorClientService.class,
					"fetchPersonalBeneficiariesTN");

			// Request data from the service
			final BeneficiaryTN beneficiary = service.fetchBeneficiary(beneficiaryId);
			// The beneficiary returned by the service becomes the success value that
			// BeneficiaryLoader casts to BeneficiaryTN.
			result = new TaskResult(beneficiary);
		} catch (final Exception e) {
			 /*
			 * Task result is communicated to the rest of STUB library as
			 * {@link TaskResult} object
			 */
			result = new TaskResult(e);
		}
		return result;
	}
}
