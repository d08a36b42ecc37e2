/*
 * Shows one account's details screen. It reads the account and its arrangement info from the
 * launching intent and looks the arrangement up by account number when the intent has none. It
 * then picks the loan details fragment for credit facility and term loan kinds, or the general
 * details fragment for any other kind, and places it in the default frame with both values as
 * arguments.
 */
package hr.telleza.android.jimba.telenor.myaccounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.base.menu.MenuSection;
import hr.telleza.android.jimba.telenor.base.menu.TelenorMenuActivity;
import hr.telleza.android.jimba.telenor.loans.LoanAccountDetailsFragment;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

public class AccountDetailsActivity extends TelenorMenuActivity {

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
    Intent intent = getIntent();
    // The account extra must be present, because both the fallback lookup and the kind check below
    // dereference it.
    AccountTN account = intent.getParcelableExtra(".ARGUMENT_ACCOUNT");
    PartyProfileArrangementInfoTN arrangementsInfo = intent.getParcelableExtra(".ARGUMENT_ARRANGEMENTS_INFO");
    // A caller may pass the arrangement directly. Without it, the lookup by account number
    // supplies it, so the fragment always receives both arguments.
    if (arrangementsInfo == null) {
      arrangementsInfo =
          AccountHelper.findArrangementByAccountNumber(account.getAccountNumber());
    }

    // Create the details fragment that fits the account kind
    final String TAG = "CurrentAccountDetailsFragment";

    AccountKind accountKind =
        AccountKind.fromValue(account.getKind());

    Fragment fragment;

    // Only these two kinds get the loan layout. Every other kind falls through to the general
    // details fragment.
    if (accountKind == AccountKind.CREDIT_FACILITY
        || accountKind == AccountKind.TERM_LOAN) {
      fragment = new LoanAccountDetailsFragment();
    } else {
      fragment = new AccountDetailsFragment();
    }

    // Pass the data that we received with Intent ...
    Bundle arguments = new Bundle();
    // The fragment gets the same keys the activity was launched with, so it reads them the same
    // way the intent was read.
    arguments.putParcelable(".ARGUMENT_ACCOUNT", account);
    arguments.putParcelable(".ARGUMENT_ARRANGEMENTS_INFO", arrangementsInfo);
    fragment.setArguments(arguments);

    // After recreation the fragment manager restores the earlier fragment with its saved
    // arguments. Adding again would stack a second copy, so the freshly built one is simply
    // unused.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.telenor_default_frame, fragment,
              TAG)
          .commit();
    }

    // Apply window insets to main layout
    final View mainLayout = findViewById(R.id.telenor_default_frame);
    TelenorUtils.applyWindowInsets(mainLayout, this);
  }
}
