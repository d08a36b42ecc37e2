/*
 * Hosts a TransactionsFragment for other payments with filtering and date grouping turned off. It
 * passes on the transaction type, which defaults to the executed filter's string. It also passes
 * the account and the transaction list when the intent holds them.
 */
package hr.telleza.android.jimba.telenor.transactions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.TelenorActivity;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public class MiscTransactionsListActivity extends TelenorActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_misc_transaction_list;
	}

	@Override
	protected final void initViews(Bundle savedInstanceState) {
		setTitle(R.string.other_payments);
		Fragment fragment = new TransactionsFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("rs.brarilor.USE_FILTER", false);
		bundle.putBoolean("rs.brarilor.GROUP_BY_DATE", false);
		bundle.putString("rs.brarilor.TRANSACTION_TYPE", getIntent().hasExtra("rs.brarilor.TRANSACTION_TYPE") ? getIntent().getStringExtra("rs.brarilor.TRANSACTION_TYPE") : TransactionFilter.executed.toString());
		if (getIntent().hasExtra("rs.brarilor.ACCOUNT")) {
			bundle.putParcelable("rs.brarilor.ACCOUNT", getIntent().getParcelableExtra("rs.brarilor.ACCOUNT"));
		}
		if (getIntent().hasExtra("rs.brarilor.TRANSACTIONS")) {
			bundle.putParcelableArrayList("rs.brarilor.TRANSACTIONS", getIntent().getParcelableArrayListExtra("rs.brarilor.TRANSACTIONS"));
		}
		fragment.setArguments(bundle);
		// The fragment is added only on first creation. After recreation the fragment manager
		// restores the earlier fragment with its arguments, and the one built above goes unused.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_transaction_container, fragment, "TransactionsListFragment").commit();
		}
        TelenorUtils.applyWindowInsets(findViewById(R.id.fl_transaction_container), this);
	}

}
