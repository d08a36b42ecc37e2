/*
 * Loader that holds six saving-offer inputs: an amount, a term, a product type, a customer number,
 * a kind and a campaign id. fetchResult passes them, in that order, to calculateSaving on a
 * TelenorClientService connected under smap_calculateSavingOfferTN. The returned calculation
 * becomes the TaskResult payload.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;

public final class CalculateSavingOfferTask extends ClientLoader {

	private CurrencyTN amount;

	private SimpleTimePeriodTN term;

	private String productType;

	private String customerNumber;

	private String kind;

	private String campaignId;

	public CalculateSavingOfferTask(Context context,
			CurrencyTN amount,
			SimpleTimePeriodTN term, String productType,
			String customerNumber, String kind, String campaignId) {
		super(context);
		this.amount = amount;
		this.term = term;
		this.productType = productType;
		this.customerNumber = customerNumber;
		this.kind = kind;
		this.campaignId = campaignId;
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			TelenorClientService client = connect(
					TelenorClientService.class,
					"smap_calculateSavingOfferTN");
			return new TaskResult(client.calculateSaving(
					amount,
					term, productType,
					customerNumber, kind, campaignId));
		} catch (Exception e) {
			// Every exception, whether from connect or from calculateSaving, is returned inside
			// the TaskResult instead of propagating, so fetchResult itself does not throw.
			return new TaskResult(e);
		}
	}
}
