/*
 * Shows the statement list for one account. The account from the launching intent becomes the only
 * argument of a new statement list fragment placed in the default frame.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

public class StatementListActivity extends TelenorMenuActivity {

  @Override
  protected final int getLayoutId() {
    return R.layout.telenor_activity_with_frame_layout;
  }

  @Override
  protected final void onReset() {
  }

  @Override
  protected final MenuSection getCurrentSection() {
    return MenuSection.ACCOUNTS;
  }

  @Override
  protected final void initViews(Bundle savedInstanceState) {
    setTitle(R.string.menu_accounts);

    // Extract values from Intent
    AccountTN account = getIntent().getParcelableExtra(".ARGUMENT_ACCOUNT");

    // Create the statement list fragment
    final String TAG = "StatementListFragment";
    Fragment fragment = new StatementListFragment();

    // Pass the data that we received with Intent ...
    Bundle arguments = new Bundle();
    arguments.putParcelable(".ARGUMENT_ACCOUNT", account);
    fragment.setArguments(arguments);

    // The fragment is added only on a first start. After recreation the restored fragment, with
    // its saved arguments, is kept and this new one is unused.
    if (savedInstanceState == null)
      getSupportFragmentManager().beginTransaction()
          .add(R.id.telenor_default_frame, fragment, TAG)
          .commit();

    // Apply window insets to main layout
    final View mainLayout = findViewById(R.id.telenor_default_frame);
    TelenorUtils.applyWindowInsets(mainLayout, this);
  }
}
