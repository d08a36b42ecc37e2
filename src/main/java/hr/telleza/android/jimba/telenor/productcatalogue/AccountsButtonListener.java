/*
 * Click handler for the catalogue header's My Accounts text, opening MyAccountsActivity from the
 * fragment's activity.
 */
package hr.telleza.android.jimba.telenor.productcatalogue;

import android.content.Intent;
import android.view.View;

import hr.telleza.android.jimba.telenor.myaccounts.MyAccountsActivity;

class AccountsButtonListener implements View.OnClickListener {
    final ProductCatalogueFragment fragment;

    AccountsButtonListener(ProductCatalogueFragment productCatalogueFragment) {
        this.fragment = productCatalogueFragment;
    }

    public final void onClick(View view) {
        // CLEAR_TOP reuses an existing MyAccountsActivity in the task and closes any activities
        // above it.
        fragment.startActivity(new Intent(fragment.getActivity(), MyAccountsActivity.class).putExtra("refresh_accounts", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
