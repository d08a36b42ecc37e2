/*
 * Fragment that loads an account's installment plan for a date range, keeping its query in the
 * fragment's argument bundle rather than in fields. setArguments writes each value into that
 * bundle, and onCreateLoader reads them back into an AccountInstallmentPlanTask. handleResult and
 * handleError forward the outcome to handlers found through findInstance, and each handler is
 * cached after the first lookup that finds one.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.os.Bundle;

import androidx.loader.content.Loader;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.ReducedResultHolderTN;

import java.util.Calendar;

/**
 * Fragment for loading data (account's installment plan) from server.
 */
public final class InstallmentPlanLoader2 extends TaskFragment {

	private AccountInstallmentPlanResultHandler resultHandler;
	private AccountInstallmentPlanErrorHandler errorHandler;

	@Override
	public final Loader onCreateLoader(final int id, final Bundle args) {
		String accountNumber = getArguments().getString("account_number");
		String kind = getArguments().getString("kind");
		String description = getArguments().getString("description");

		// The dates come back through getSerializable and a cast, which matches the
		// putSerializable calls in setArguments.
		Calendar dateFrom = (Calendar) getArguments().getSerializable("date_from");
		Calendar dateTo = (Calendar) getArguments().getSerializable("date_to");

		// Page values were stored with putSerializable, which keeps a null. getNumber reads them
		// back, and the result is cast to Integer.
		Integer pageSize = (Integer) getNumber(getArguments(), "page_size");
		Integer pageNumber = (Integer) getNumber(getArguments(), "page_number");
		String sortOrder = getArguments().getString("sort_order");
		String sortType = getArguments().getString("sort_type");
		return new AccountInstallmentPlanTask(getContext(), accountNumber, kind, description,
				dateFrom, dateTo, pageSize, pageNumber, sortOrder, sortType);

	}

	public final InstallmentPlanLoader2 setArguments(String accountNumber,
			String kind, String description, Calendar dateFrom, Calendar dateTo, Integer pageSize,
			Integer pageNumber, String sortOrder, String sortType) {

		// Writes into the existing argument bundle, so a bundle must already be set on the
		// fragment before this is called.
		getArguments().putString("account_number", accountNumber);
		getArguments().putString("kind", kind);
		getArguments().putString("description", description);

		getArguments().putSerializable("date_from", dateFrom);
		getArguments().putSerializable("date_to", dateTo);

		getArguments().putSerializable("page_size", pageSize);
		getArguments().putSerializable("page_number", pageNumber);
		getArguments().putString("sort_order", sortOrder);
		getArguments().putString("sort_type", sortType);

		return this;
	}

	@Override
	protected final void handleResult(final Object result) {
		ReducedResultHolderTN r = (ReducedResultHolderTN) result;
		if (resultHandler == null) {
			resultHandler = (AccountInstallmentPlanResultHandler) findInstance("resultHanlder",
					AccountInstallmentPlanResultHandler.class);
		}
		if (resultHandler != null) {
			resultHandler.handleResult(r);
		}
	}

	@Override
	protected final boolean handleError(final ClientException e) {
		if (errorHandler == null) {
			errorHandler = (AccountInstallmentPlanErrorHandler) findInstance("errorHandler",
					AccountInstallmentPlanErrorHandler.class);
		}
		if (errorHandler != null) {
			// The handler's boolean is returned as is; without a handler, the error counts as
			// unhandled.
			return errorHandler.onAccountInstallmentPlanError(e);
		} else {
			return false;
		}
	}

	public final InstallmentPlanLoader2 setResultHandlerName(
			final String resultHandlerName) {
		// Stores the name under the same key string that handleResult passes to findInstance.
		getArguments().putString("resultHanlder", resultHandlerName);
		return this;
	}

}
