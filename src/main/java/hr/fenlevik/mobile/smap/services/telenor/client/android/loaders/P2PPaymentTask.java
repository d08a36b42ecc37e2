/*
 * Loader that stores the identification type, identification, amount and debtor account number.
 * fetchResult passes them in that order to fetchP2PPaymentData on a TelenorClientService connected
 * under smap_prepareP2PPaymentTN, and the returned data becomes the TaskResult payload.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class P2PPaymentTask extends ClientLoader {

	private String identificationType;

	private String identification;

	private Double amount;

	private String debtorAccountNumber;

	public P2PPaymentTask(Context context,
			String identificationType, String identification, Double amount,
			String debtorAccountNumber) {
		super(context);
		this.identificationType = identificationType;
		this.identification = identification;
		this.amount = amount;
		this.debtorAccountNumber = debtorAccountNumber;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService client = connect(
					TelenorClientService.class,
					"smap_prepareP2PPaymentTN");
			return new TaskResult(client.fetchP2PPaymentData(
					identificationType, identification, amount,
					debtorAccountNumber));
		} catch (Exception e) {
			// Any exception raised while connecting or fetching is wrapped in the TaskResult
			// rather than propagated.
			return new TaskResult(e);
		}
	}
}
