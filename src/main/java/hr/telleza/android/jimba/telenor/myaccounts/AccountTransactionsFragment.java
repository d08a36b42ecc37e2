/*
 * Adapts the generic transactions fragment for an account page. It adds a header item leading to
 * the full list and shows an empty-state panel instead of the list when a load returns nothing.
 * The header item and the panel's title link both open the transactions list activity, using the
 * account and page argument held in the fragment's arguments, so those must be set. setAccount2
 * changes the account in the field and in the arguments before reloading, keeping the two in step.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hr.telleza.android.adapter.ItemAdapter;
import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.jimba.telenor.transactions.TransactionsFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import java.util.List;

public class AccountTransactionsFragment extends TransactionsFragment {
  
  /**
   * Holds the status text of the last empty result, either the executed or the pending label.
   */
  public String statusText;
  private String statusLabel = "";
  
  @Override
  protected final ItemAdapter prepareAdapter(ItemAdapter adapter) {
    // adds button for all transactions to the header
      if (getArguments().getBoolean(".EXTRA_SHOW_ALL_TRANSACTIONS", true)) {
        // A missing flag counts as true, so the header item is added unless the caller passes
        // false. It goes in before the superclass adds its own items.
        adapter.addItem(new PlaceholderItem(this));
      }
    return super.prepareAdapter(adapter);
  }

  public final void setAccount2(AccountTN account) {
    this.account = account;
    // Also stored in the arguments, because both click paths read the account from there rather
    // than from the field.
    getArguments().putParcelable("rs.brarilor.ACCOUNT", account);
    reloadTransactions();
  }
  
  @Override
  protected final void showTransactions(List list, int totalCount, int pageSize) {
    super.showTransactions(list, totalCount, pageSize);
    // If there are transactions, show the list view, if there is no transactions show
    // the container layout that contains all transactions button in header
    
    containerLayout.setVisibility(View.GONE);
    // The view is reset to list mode on every result, so a non-empty load after an empty one
    // brings the list back.
    listView.setVisibility(View.VISIBLE);
    
    if (list.isEmpty()) {
      containerLayout.setVisibility(View.VISIBLE);
      listView.setVisibility(View.GONE);
      emptyView.setVisibility(View.GONE);
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(R.string.telenor_transactions_title);
      titleView.setOnClickListener(new AccountTransactionsClickListener(this));

      // The comparison ignores case. Any other transaction type, such as pending, gets the pending
      // message.
      if (transactionType.equalsIgnoreCase("executed")) {
        statusText = getString(R.string.telenor_status_executed);
        statusLabel = getString(R.string.telenor_status_executed);
        // The executed label is lowercased before it is placed into the message, so a label
        // "Executed" appears as "executed".
        subtitleView.setText(getString(R.string.telenor_transactions_no_items, statusLabel.toLowerCase()));
      }
      else {
        statusText = getString(R.string.telenor_status_pending);
        subtitleView.setText(getString(R.string.telenor_transactions_pending_no_items));
      }

      // Paging controls become INVISIBLE rather than GONE, so they keep their space in the layout.
      previousPageButton.setVisibility(View.INVISIBLE);
      nextPageButton.setVisibility(View.INVISIBLE);
      pageIndicator.setVisibility(View.INVISIBLE);
    }
  }
  
  @Override
  protected final void bindViews(View layout) {
    super.bindViews(layout);
    
    containerLayout =
        (RelativeLayout) layout.findViewById(R.id.telenor_transactions_container_layout);
    // The fragment starts in list mode until showTransactions decides from the first result.
    containerLayout.setVisibility(View.GONE);
    listView.setVisibility(View.VISIBLE);
    titleView = (TextView) layout.findViewById(R.id.telenor_transactions_title);
    subtitleView = (TextView) layout.findViewById(R.id.telenor_subtitle);
  }
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    ListItem item = (ListItem) parent.getItemAtPosition(position);
    
    // Redirect to TransactionsListActivity
    if (item instanceof PlaceholderItem) {
      
      AccountTN account = getArguments().getParcelable("rs.brarilor.ACCOUNT");
      
      Intent intent = new Intent(getActivity(), TransactionsListActivity.class);
      intent.putExtra("rs.brarilor.ACCOUNT", account);
      intent.putExtra("shownTab", getArguments().getSerializable(".EXTRA_PAGE_ARGUMENT"));
      startActivity(intent);
      
    } else {
      super.onItemClick(parent, view, position, id);
    }
  }
}
