package hr.telleza.android.jimba.telenor.transactions;

import android.view.View;

import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Steps back one page, reusing the active filter or the default date range, at 10 per page.
 */
final class PreviousPageClickListener implements View.OnClickListener {

    final TransactionsFragment fragment;

    PreviousPageClickListener(TransactionsFragment fragment) {

        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        String transactionType;

        // Card lists page with the debit type here.
        if(fragment.forCards)
            transactionType= TransactionFilter.debit.toString();
        else if (fragment.getActivity() instanceof TransactionsListActivity)
            transactionType =((TransactionsListActivity)fragment.getActivity()).getTransactionTypeName();
        else if(fragment.getActivity() instanceof BMLTransactionsListActivity) {
            transactionType = ((BMLTransactionsListActivity) fragment.getActivity()).getTransactionType();
        }
        else
            transactionType=TransactionFilter.draft.toString();

        final String recurring_list_rule = fragment.getArguments().getString("rs.brarilor.EXTRA_STANDING_ORDER_ID");

        // Decremented before the request. showTransactions hides this button on page 1, so page 0
        // cannot be requested from here.
        fragment.currentPage--;

        if(fragment.filterData!=null){

            // Bill-me-later lists pass the filter fields straight to the account request, as
            // NextPageClickListener does.
            if(fragment.isBmlExtra())
                fragment.requestAccountTransactions(transactionType, fragment.filterData.getDescription(), fragment.filterData.getReference(), fragment.filterData.getStatus(), fragment.filterData.getAmountFrom(), fragment.filterData.getAmountTo(),
                        fragment.filterData.getDateFrom(), fragment.filterData.getDateTo(), fragment.filterData.getTag(), fragment.filterAccounts, recurring_list_rule, 10, fragment.currentPage, "Desc", "ValueDate");
            else
                fragment.applyFilter(fragment.filterData,fragment.filterAccounts,10,fragment.currentPage,"Desc","ValueDate");
        }
        else
        {
            // Date range will be set in previous month and next year from current date.
            Calendar startDate = Calendar.getInstance();
            startDate.add(Calendar.DAY_OF_MONTH, -30);

            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.DAY_OF_MONTH, 365);
            // Bill-me-later lists ask by the account's number with the standing order from the
            // arguments, as NextPageClickListener does; the payment type is not applied on this
            // path, nor the standing order on the other lists.
            if(fragment.isBmlExtra())
                fragment.requestAccountTransactions(transactionType, ((AccountTN)fragment.account).getAccountNumber(),"","",null,null,
                        startDate, endDate, null,new ArrayList(), recurring_list_rule, 10,fragment.currentPage,"Desc","ValueDate");
            else
                fragment.requestTransactions(transactionType,"","",null,null,startDate,endDate,null,new ArrayList(),null,null,null,10,fragment.currentPage,"Desc","ValueDate");

        }
    }
}
