/*
 * Handles a tap that opens the full transactions list for an account page fragment. It records a
 * tracking event first when one is configured, then starts the list activity. The list activity
 * gets the account and page argument taken from the owning fragment's arguments.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import android.content.Intent;
import android.view.View;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

final class AccountTransactionsClickListener implements View.OnClickListener {
  final AccountTransactionsFragment owner;

  AccountTransactionsClickListener(AccountTransactionsFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    // The result is written to the owner's public field, replacing whatever event it last held. A
    // null result skips only the tracking, not the navigation.
    owner.piwikEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.MY_ACCOUNTS.toString(),
        "ListOfTransactionsName");
    if (owner.piwikEvent != null) {
      PiwikTracker piwikTracker = PiwikTracker.getInstance();
      piwikTracker.trackEvent(owner.getActivity().getApplication(), owner.piwikEvent.getLevel1(),
          owner.piwikEvent.getLevel2());
    }

    AccountTN account = owner.getArguments().getParcelable("rs.brarilor.ACCOUNT");
    Intent intent = new Intent(owner.getActivity(), TransactionsListActivity.class);
    intent.putExtra("rs.brarilor.ACCOUNT", account);
    // The page argument is forwarded as "shownTab". It is null when the fragment's arguments carry
    // none, as for the all-transactions tab.
    intent.putExtra("shownTab",
            owner.getArguments().getSerializable(".EXTRA_PAGE_ARGUMENT"));
    owner.startActivity(intent);

  }
}
