/*
 * Fragment that shows up to three transactions of one filter type as dashboard rows and opens
 * their details when a row is tapped. The filter comes from arguments built by createArguments,
 * and bindViews reads it to set the empty text. onResume starts loader 0, and onCreateLoader picks
 * an account and builds a date-bounded request. onLoadFinished stores the list and posts run
 * through a Handler; run fills the rows and hides the progress view. A tap either starts a details
 * request, answered through onResult or onTransactionDetailsError, or opens the cross-border
 * details screen directly.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

import hr.telleza.android.jimba.telenor.transactions.TransactionHelper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.jimba.telenor.payments.transactions.CreditType;
import hr.telleza.android.jimba.telenor.payments.transactions.PaymentType;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionDetailsCrossBoarderActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.transactions.TransactionItem;
import hr.telleza.android.jimba.telenor.transactions.TransactionRowHolder;
import hr.telleza.android.jimba.telenor.transactions.wrappers.AccountTransactionWrapper;
import hr.telleza.android.jimba.telenor.transactions.wrappers.ITransactionWrapper;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.jimba.telenor.validation.ErrorCodes;
import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionListResponseTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.TransactionTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionDetailsErrorHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionDetailsRequest;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.TransactionDetailsResultHandler;
import hr.fenlevik.mobile.smap.services.telenor.client.android.loaders.LastTransactionsTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TransactionListFragment extends TelenorFragment implements
		View.OnClickListener, LoaderManager.LoaderCallbacks, TransactionDetailsErrorHandler, TransactionDetailsResultHandler, Runnable {
	/**
	 * Set from the arguments in bindViews; currentType falls back to executed when there are no
	 * arguments.
	 */
	private TransactionFilter transactionType;
	private String selectedType;
	/**
	 * Account chosen in onClick and read again by onResult when the details response arrives.
	 */
	private AccountTN account;

	/**
	 * Null until a load finishes with a non-null transaction list; bindViews and run both check
	 * for that.
	 */
	private ArrayList transactions;
	/**
	 * Always exactly three row views, filled in order by populateItems.
	 */
	private View[] itemViews;

	private View progressView;
	private TextView emptyView;
	private View contentView;
	private String typeLabel;

	/**
	 * Stores the filter under the same key that bindViews reads back.
	 */
	public static Bundle createArguments(TransactionFilter type) {
		Bundle args = new Bundle();
		args.putSerializable("type", type);
		return args;
	}

	/**
	 * Wraps the transaction and hands it to a row holder that lays it out inside the existing row
	 * view, passing the current filter's string form.
	 */
	private void bindTransactionView(View view, TransactionTN tran) {
		AccountTransactionWrapper wrapped = new AccountTransactionWrapper(tran);

		TransactionItem item = new TransactionItem(wrapped,
				TransactionHelper.getTransactionAccountInfo(wrapped), tran.getPurposeDescription(),
				currentType().toString(), false, false);
		TransactionRowHolder holder = new TransactionRowHolder();
		holder.initView(view);
		holder.bindItem(item);
	}

	/**
	 * Without arguments transactionType is never set, so executed is used instead.
	 */
	private TransactionFilter currentType() {
		return getArguments() != null ? transactionType : TransactionFilter.executed;
	}

	/**
	 * Shows the content when there is at least one item and the empty text otherwise; rows past
	 * the item count become INVISIBLE, not GONE, so the layout keeps its height. For example, with
	 * two items rows 0 and 1 are bound and tagged and row 2 is hidden.
	 */
	private void populateItems() {
		this.contentView
				.setVisibility(this.transactions.size() > 0 ? View.VISIBLE : View.INVISIBLE);
		this.emptyView
				.setVisibility(this.transactions.size() == 0 ? View.VISIBLE : View.GONE);
		for (int i = 0; i < itemViews.length; i++) {
			if (this.transactions.size() > i) {
				TransactionTN tran = (TransactionTN) this.transactions.get(i);
				bindTransactionView(this.itemViews[i], tran);
				// The tag carries the transaction to onClick.
				this.itemViews[i].setTag(tran);
				this.itemViews[i].setOnClickListener(this);
				this.itemViews[i].setVisibility(View.VISIBLE);
			} else {
				this.itemViews[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		LoaderManager loaderManager = LoaderManager.getInstance(this);
		// The loader is created only when none exists; onLoadFinished destroys it, so each resume
		// after a finished load fetches again.
		if (loaderManager.getLoader(0) == null) {
			loaderManager.initLoader(0, null, this);
		}
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args) {
		this.progressView.setVisibility(View.VISIBLE);
		AccountTN main = AccountHelper.getSelectedAccount();
		PartyProfileArrangementInfoTN account;

		// Stops at the first sorted account that has a current arrangement the user owns and whose
		// kind is transactional. If none qualifies, main ends as the last account that had an
		// arrangement, and it keeps the selected account only when no account has one.
		for (AccountTN acc : (List<AccountTN>) AccountHelper.getSortedAccounts(true)) {
			account = AccountHelper.findCurrentAccountArrangement(acc);
			if (account == null)
				continue;
			if (account.getIsOwner()
					&& acc.getKind().equalsIgnoreCase(
							AccountKind.TRANSACTIONAL.toString())) {
				main = acc;
				break;
			}
			main = acc;
		}
		// The window runs from 30 days back to 365 days ahead, so future-dated items can fall
		// inside it.
		Calendar from = Calendar.getInstance();
		from.add(Calendar.DAY_OF_MONTH, -30);
		Calendar to = Calendar.getInstance();
		to.add(Calendar.DAY_OF_MONTH, 365);
		// A null account number is passed when no account was found, and the filter goes as its
		// string form.
		return new LastTransactionsTask(this.getActivity(),
				main != null ? main.getAccountNumber() : null,
				"",
				new ArrayList(),
				null,
				null,
				from,
				to,
				new ArrayList(),
				null,
				currentType().toString(),
				null,
				null,
				null,
				null,
				null,
				null,
				3,
				1, 
				"Desc",
				"ValueDate", 
				true
				);
	}

	@Override
	public final void onLoaderReset(Loader loader) {
	}

	@Override
	public final void onLoadFinished(Loader loader, Object data) {
	    TaskResult taskResult = (TaskResult) data;
		// Destroying the loader lets onResume and restartLoaders create a fresh one next time.
		LoaderManager.getInstance(this).destroyLoader(loader.getId());
		// A null response or missing list keeps the earlier transactions, which may still be null;
		// run then only shows the empty text.
		TransactionListResponseTN response = (TransactionListResponseTN) taskResult.getValue();
		if ((response != null) && (response.getTransactions() != null)) {
		  
		    	this.transactions = TelenorUtils.toArrayList(response.getTransactions().getItems());
		}
		// The view updates are posted through a Handler instead of being applied inside the loader
		// callback; run is this fragment.
		new Handler().post(this);
	}

	 @Override
	  public final void onResult(TransactionTN item)
	  {
	    // Without an account stored by onClick, the details response is dropped.
	    if (this.account != null)
	    {
	      AccountTransactionWrapper transaction = new AccountTransactionWrapper(item);
	      // The helper picks the details screen class from the wrapped transaction and the current
	      // filter.
	      Intent intent = new Intent (this.getActivity(), TransactionHelper.getTransactionDetailsActivity(transaction, currentType().toString()));		            	
	      intent.putExtra("rs.brarilor.ACCOUNT", this.account);
	      intent.putExtra("rs.brarilor.TRANSACTION", transaction);
	      intent.putExtra("rs.brarilor.TRANSACTION_TYPE", currentType().toString());
	      this.startActivity(intent);
	    }
	  }
	  
	  @Override
	  public final boolean onTransactionDetailsError(ClientException client)
	  {
	    // Only server errors show a dialog and return true; any other error returns false.
	    if (ErrorCodes.isServerError(client.getErrorCode()))
	    {
	      MessageDialog.show(this.getChildFragmentManager(), getString(R.string.server_title), getString(R.string.server_comm_error));
	      return true;
	    }
	    return false;
	  }

	@Override
	protected final void bindViews(View view) {
		// Requires arguments built by createArguments; a missing type would fail at the checks
		// below.
		this.transactionType = (TransactionFilter) getArguments().getSerializable("type");
		this.contentView = view.findViewById(R.id.content);
		this.progressView = view.findViewById(R.id.progress);
		this.emptyView = (TextView) view.findViewById(R.id.empty);

		// The executed filter is matched by its value and allPayments by its enum name; every
		// other filter gets the future-payments empty text.
		if (transactionType.getValue().equalsIgnoreCase("executed")) {
			this.selectedType = this.getString(R.string.transaction_type_executed);
			// Transaction type executed
			this.typeLabel = this.getString(R.string.transaction_type_executed);
			// The lowercased label is inserted into the empty-text format string.
			String lDate = this.typeLabel.toLowerCase();
			emptyView.setText(getString(R.string.empty_no_transactions, lDate));
		} else if (transactionType.name().equalsIgnoreCase("allPayments")) {

			emptyView.setText(getString(R.string.transaction_type_all_payments));
		} else {
			this.selectedType = getString(R.string.transaction_type_future);
			String lDate = this.selectedType.toLowerCase();
			emptyView.setText(getString(R.string.empty_no_future_payments, lDate));
		}
		this.itemViews = new View[3];
		this.itemViews[0] = view.findViewById(R.id.rowFirst);
		this.itemViews[1] = view.findViewById(R.id.rowSecond);
		this.itemViews[2] = view.findViewById(R.id.rowThird);
		// If data was loaded before these views were bound, the rows are filled right away.
		if (this.transactions != null) {
			populateItems();
		}

	}

	@Override
	protected final int getLayoutId() {
		return R.layout.dashboard_widget_transcondens;
	}

	@Override
	public void onClick(View view) {
		// The selected account comes first; otherwise the last sorted account with a current
		// arrangement is used.
		this.account = AccountHelper.getSelectedAccount();
		if (this.account == null) {
			for (AccountTN accountTN : (List<AccountTN>) AccountHelper.getSortedAccounts(true)) {
				PartyProfileArrangementInfoTN arrangement = AccountHelper.findCurrentAccountArrangement(accountTN);
				if (arrangement != null) {
					this.account = accountTN;
				}
			}
		}
		if (this.account != null) {
			ITransactionWrapper item = new AccountTransactionWrapper((TransactionTN) view.getTag());
			// The details request is used only when the item is not cross-border, is not domestic
			// while in simple mode, the filter is not foreign payment, and, in simple mode, the
			// filter is neither credit nor credit transfer. Every other case opens the
			// cross-border details screen with the wrapped item.
			if (!TelenorUtils.equalsByString(item.getCategoryCode(), PaymentType.CROSSBOARDER_PAYMENT.toString())
					&& (!TelenorUtils.equalsByString(item.getCategoryCode(), PaymentType.DOMESTIC_PAYMENT.toString()) 
							|| !TransactionHelper.isSimpleMode())
							&& !TransactionFilter.foreignPayment.getValue().equals(currentType().getValue())
							&& (!TransactionHelper.isSimpleMode()
									|| (!TelenorUtils.equalsByString(currentType().getValue(), CreditType.CREDIT.toString()) && !TelenorUtils.equalsByString(
											currentType().getValue(), CreditType.CREDIT_TRANSFER.toString())))) 
			{
				// The response comes back through onResult, which uses the account stored above.
				TransactionDetailsRequest request = new TransactionDetailsRequest();
				request.setParameters(this.account.getAccountNumber(), item.getId(), item.getReferenceId());
				request.execute(this.getChildFragmentManager());
			} else {
				Intent intent = new Intent(this.getActivity(), TransactionDetailsCrossBoarderActivity.class);
				intent.putExtra("rs.brarilor.ACCOUNT", account);
				intent.putExtra("rs.brarilor.TRANSACTION", item);
				intent.putExtra("rs.brarilor.TRANSACTION_TYPE",	currentType().toString());
				this.startActivity(intent);
			}
		}
	}

	@Override
	public void run() {
		// Without loaded data or bound rows, only the empty text is shown.
		if (this.transactions != null && this.itemViews != null) {
			populateItems();
		} else {
			this.emptyView.setVisibility(View.VISIBLE);
		}
		// The progress view made visible in onCreateLoader is hidden on both paths.
		this.progressView.setVisibility(View.GONE);

	}

}
