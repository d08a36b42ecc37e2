package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import java.util.ArrayList;

/**
 * Use {@link AccountDetailsLoader} as a better way to call this task.
 */
public final class AccountDetailsCall extends ClientLoader {
	
	/**
	 * These values are fixed at construction. The lists are kept as the references passed in.
	 */
	private String accountNumber;
	private ArrayList balances;
	private ArrayList currencies;

	/**
	 * Constructor of the loader task. Used to create instance of the task.
	 * 
	 * @param context
	 *            the {@link Context} used by loader task
	 */
	public AccountDetailsCall(final Context context, final String accountNumber, final ArrayList balances, final ArrayList currencies) {
		super(context);
		this.accountNumber = accountNumber;
		this.balances = balances;
		this.currencies = currencies;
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
					"getAccountDetailsTN");

			// Request data from the service
			final AccountTN account = service.fetchAccountDetails(accountNumber, balances, currencies);
			// The account becomes the success value that AccountDetailsLoader casts to AccountTN.
			result = new TaskResult(account);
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
