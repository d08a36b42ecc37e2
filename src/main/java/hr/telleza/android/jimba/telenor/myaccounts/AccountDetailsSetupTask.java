/*
 * Runnable that AccountPageFragment.onActivityResult posts to a Handler, so the fragment rebinds
 * its details view on a later pass of the message loop; it does nothing when the fragment has no
 * view.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import android.view.View;
import hr.telleza.android.jimba.telenor.R;

/**
 * Deferred rebind of AccountPageFragment after an activity result.
 */
final class AccountDetailsSetupTask implements Runnable {
    final AccountPageFragment fragment;

    AccountDetailsSetupTask(AccountPageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        View view = fragment.getView();
        if(view != null)
            fragment.bindViews(view.findViewById(R.id.account_details_fragment2_view));
    }
}
