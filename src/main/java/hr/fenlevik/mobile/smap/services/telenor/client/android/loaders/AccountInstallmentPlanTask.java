/*
 * Background loader that holds one installment plan query for an account over a date range, with
 * paging and sort values. InstallmentPlanLoader2 builds it from its argument bundle. When
 * fetchResult runs, it gets a TelenorClientService through connect and passes the stored values in
 * field order to fetchReducedForPeriod. Either the reply or the exception raised is returned,
 * wrapped in a TaskResult.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

import java.util.Calendar;

public final class AccountInstallmentPlanTask extends ClientLoader {

	private String accountNumber;
	private String kind;
	private String description;
	private Calendar dateFrom;
	private Calendar dateTo;
	private Integer pageSize;
	private Integer pageNumber;
	private String sortOrder;
	private String sortType;

	/**
	 * Each value is stored as given, nulls included, and passed to the service unchanged.
	 */
	public AccountInstallmentPlanTask(final Context context, final String accountNumber, final String kind, final String description,
			final Calendar dateFrom, final Calendar dateTo, final Integer pageSize,
			final Integer pageNumber, final String sortOrder,
			final String sortType) {
		super(context);
		this.accountNumber = accountNumber;
		this.kind = kind;
		this.description = description;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.pageSize = pageSize;
		this.pageNumber = pageNumber;
		this.sortOrder = sortOrder;
		this.sortType = sortType;
	}

	@Override
	public TaskResult fetchResult() {
		try {
			// Connecting sits inside the try, so a failure to connect also comes back as a
			// TaskResult instead of propagating.
			TelenorClientService service = this.connect(TelenorClientService.class, "getAccountInstallmentPlanTN");
			return new TaskResult(service.fetchReducedForPeriod(accountNumber,
					kind, description, dateFrom, dateTo, pageSize, pageNumber, sortOrder,
					sortType));
		} catch (final Exception e) {
			return new TaskResult(e);
		}
	}
}
