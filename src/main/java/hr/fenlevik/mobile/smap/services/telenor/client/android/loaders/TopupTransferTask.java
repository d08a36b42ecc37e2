/*
 * Runs the top-up transfer call for TopupTransferLoader. The constructor stores the seven request
 * values the loader read from its arguments. fetchResult connects to TelenorClientService under
 * initiateTopupTransferTN and passes the values to createInternalTransfer in constructor order. It
 * wraps the returned String in a TaskResult, or wraps a thrown exception instead, so the caller
 * gets back either the response or the failure.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DebtorTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

/**
 * Top-up transfer task.
 * Extends {@link hr.telleza.android.stub.ClientLoader} and implements the fetchResult method which
 * returns {@link TaskResult}
 *
 */
public final class TopupTransferTask extends hr.telleza.android.stub.ClientLoader {
	private String transferId;
	private DebtorTN debtor;
	private String debtorAccountNumber;
	private String operatorCode;
	private String phoneNumber;
	private CurrencyTN amount;
	private GeolocationTN geolocation;

	public TopupTransferTask(Context context, String transferId,
			DebtorTN debtor, String debtorAccountNumber, String operatorCode,
			String phoneNumber, CurrencyTN amount, GeolocationTN geolocation) {
		super(context);
		this.transferId = transferId;
		this.debtor = debtor;
		this.debtorAccountNumber = debtorAccountNumber;
		this.operatorCode = operatorCode;
		this.phoneNumber = phoneNumber;
		this.amount = amount;
		this.geolocation = geolocation;
	}

	/**
	 * Connects to the {@link hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService }.
	 * Writes the response to the {@link TaskResult}
	 * @return TaskResult
	 */
	@Override
    public TaskResult fetchResult() {
		try {
			hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService service = (hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService) connect(hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService.class, "initiateTopupTransferTN");
			// This String is what TopupTransferLoader.handleResult casts and forwards to its
			// TopupResultHandler; a null response is forwarded as null.
			String result = service.createInternalTransfer(this.transferId, this.debtor, this.debtorAccountNumber, this.operatorCode, this.phoneNumber, this.amount, this.geolocation);
			return new TaskResult(result);
		} catch (Exception e) {
			// Catching Exception covers both a failed connect and a failed call.
			return new TaskResult(e);
		}
	}
}
