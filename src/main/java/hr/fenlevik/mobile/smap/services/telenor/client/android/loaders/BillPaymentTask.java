/*
 * Background task that starts a bill payment. The constructor only stores the bill id, debtor
 * account number, category, picture and geolocation. fetchResult connects under
 * billPresentmentInitiatePaymentTN and passes all five values to sendGeoMessage in that order. It
 * then wraps the returned payment id, or any thrown Exception, in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.GeolocationTN;

public final class BillPaymentTask extends ClientLoader {
	
	private String billId;
	private String debtorAccountNumber;
	private String category;
	private String picture;
	private GeolocationTN geolocation;

	public BillPaymentTask(Context context, String billId, String debtorAccountNumber, String category,
			String picture, GeolocationTN geolocation) {
		super(context);
		this.billId = billId;
		this.debtorAccountNumber = debtorAccountNumber;
		this.category = category;
		this.picture = picture;
		this.geolocation = geolocation;
  }

	@Override
    public final TaskResult fetchResult() {
        TaskResult taskResult = null;
        try {
            TelenorClientService service = connect(TelenorClientService.class, "billPresentmentInitiatePaymentTN");

            // The argument order must match the parameters of sendGeoMessage. Every value except
            // geolocation is a String, so swapping two String arguments would still compile.
            String paymentId = service.sendGeoMessage(billId, debtorAccountNumber, category, picture,	geolocation);

            taskResult = new TaskResult(paymentId);
        } catch (Exception e) {
            taskResult = new TaskResult(e);
        }
        return taskResult;
    }
}
