/*
 * Hosts the views for one transaction type and swaps the child fragment in fragment_container to
 * match the mode picked in the transactions_mode radio group. bindViews copies the type, the
 * standing-order id and the account from the fragment arguments into one Bundle, and every child
 * created here receives that Bundle. applyFilter adds a filter to the Bundle and reloads the list
 * mode. showAccount and refreshList post runnables that reach the current child later through the
 * thread's message queue.
 */
package hr.telleza.android.jimba.telenor.payments.transactions;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.transactions.FilterData;
import hr.telleza.android.jimba.telenor.transactions.MonthlyTransactionsFragment;
import hr.telleza.android.jimba.telenor.transactions.TransactionsFragment;
import hr.telleza.android.jimba.telenor.transactions.TransactionsMapFragment;
import hr.telleza.android.stub.IDataObject;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import rs.brarilor.R;

public class TransactionsContainerFragment extends TelenorFragment implements RadioGroup.OnCheckedChangeListener {

    public IDataObject account;
    /**
     * Built by buildArguments and passed to every child created here; a key put into it, such as
     * the filter, stays there for later children.
     */
    protected Bundle arguments;
    protected String transactionType;
    protected String standingOrderId;
    private FilterData filterData;

    public final void applyFilter(FilterData filterData) {
        String listTag;
        this.filterData = filterData;
        Fragment mode = new TransactionsFragment();
        listTag = "TransactionsListFragment." + this.transactionType;

        // A non-null filter goes into the shared bundle, so later switches to list, calendar or
        // map mode also get it; a null filter leaves any filter put there earlier in place.
        if (filterData != null) {
            arguments.putParcelable("rs.brarilor.FILTER_DATA", this.filterData);
            this.filterData = null;
        }

        mode.setArguments(arguments);
        // Uses the same list tag as bindViews and the list mode, and replaces whichever child is
        // shown.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, mode, listTag).commit();
    }

    public final void showAccount(AccountTN account) {
        // Posting defers the child lookup until the current thread's looper reaches it, so it does
        // not run inside this call.
        new Handler().post(new ShowAccountRunnable(this, account));
    }

    @Override
    protected final void bindViews(View view) {
        // The type and standing-order id must be read before buildArguments, because it copies
        // them into the child bundle.
        this.transactionType = getArguments().getString("rs.brarilor.TRANSACTION_TYPE");
        this.standingOrderId = getArguments().getString("rs.brarilor.EXTRA_STANDING_ORDER_ID");
        this.buildArguments();
        ((RadioGroup) view.findViewById(R.id.transactions_mode)).setOnCheckedChangeListener(this);
        // After recreation the fragment manager restores the child, so a new list fragment is
        // added only when the slot is empty.
        if (this.getChildFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            Fragment mode = new TransactionsFragment();
            String listTag;
            mode.setArguments(this.arguments);
            listTag = "TransactionsListFragment." + this.transactionType;
            this.getChildFragmentManager().beginTransaction().add(R.id.fragment_container, mode, listTag).commit();
        }
    }

    protected void buildArguments() {
        this.account = getArguments().getParcelable("rs.brarilor.ACCOUNT");
        this.arguments = new Bundle();
        this.arguments.putString("rs.brarilor.TRANSACTION_TYPE", this.transactionType);
        this.arguments.putParcelable("rs.brarilor.ACCOUNT", this.account);
        this.arguments.putString("rs.brarilor.EXTRA_STANDING_ORDER_ID", this.standingOrderId);
        // A missing IS_BML flag counts as false, while a missing SHOULD_LOAD_TRANSACTION on the
        // next line counts as true.
        this.arguments.putBoolean("rs.brarilor.EXTRA_IS_BML", getArguments() != null && getArguments().getBoolean("rs.brarilor.EXTRA_IS_BML", false));
        this.arguments.putBoolean("rs.brarilor.SHOULD_LOAD_TRANSACTION", getArguments() == null || getArguments().getBoolean("rs.brarilor.SHOULD_LOAD_TRANSACTION", true));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.transactions_container;
    }

    public final void refreshList() {
        new Handler().post(new RefreshListRunnable(this));
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String tag = null;
        Fragment mode = null;
        // Flow mode only sets a tag and leaves mode null, so the current child stays; an unknown
        // id changes nothing either.
        switch (checkedId) {
            case R.id.mode_flow:
                tag = "TransactionsFlowFragment." + this.transactionType;
                break;
            case R.id.mode_list:
                mode = new TransactionsFragment();
                tag = "TransactionsListFragment." + this.transactionType;
                break;
            case R.id.mode_calendar:
                mode = new MonthlyTransactionsFragment();
                tag = "TransactionsCalendarFragment." + this.transactionType;
                break;
            case R.id.mode_map:
                mode = new TransactionsMapFragment();
                tag = "TransactionsMapFragment." + this.transactionType;
                break;
        }
        if (mode != null) {
            if (this.filterData != null) {
                this.arguments.putParcelable("rs.brarilor.FILTER_DATA", this.filterData);
                this.filterData = null;
            }
            mode.setArguments(this.arguments);
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, mode, tag).commit();
        }
    }

}
