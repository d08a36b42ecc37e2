/*
 * Step 3 of closing offers three ways to take the money out and opens the matching next step.
 * Domestic and foreign transfers lead to their own form fragments, cash withdrawal goes straight
 * to CloseConfirmPayOutFragment, and the close button finishes the activity.
 */
package hr.telleza.android.jimba.telenor.closeaccount;

import android.view.View;
import android.view.View.OnClickListener;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.AccountFragment;

public final class AssetsWithdrawalFragment extends AccountFragment implements OnClickListener {

  @Override
  protected void bindViews(View view) {
    getActivity().setTitle(R.string.close_account_title);
    View button = view.findViewById(R.id.domestic_currency_transfer_button);
    button.setOnClickListener(this);
    button = view.findViewById(R.id.foreign_currency_transfer_button);
    button.setOnClickListener(this);
    button = view.findViewById(R.id.cash_withdrawal_button);
    button.setOnClickListener(this);
    button = view.findViewById(R.id.close_button);
    button.setOnClickListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.asset_withdrawal_fragment;
  }

  @Override
  public int getLayoutResId() {
    // Step number 3, so CloseAccountActivity checks the third indicator.
    return 3;
  }

  @Override
  public void onClick(View view) {
    // Both finals are assigned in every branch that reaches showFragment. The close and default
    // branches return first, so an unknown id opens nothing.
    final String tag;
    final AccountFragment fragment;
    int resId = view.getId();
    switch (resId) {
      case R.id.domestic_currency_transfer_button:
        fragment = new DomesticCurrencyTransferFragment();
        tag = "DomesticCurrencyTransfer";
        break;
      case R.id.foreign_currency_transfer_button:
        fragment = new ForeignCurrencyTransferFragment();
        tag = "ForeignCurrencyTransfer";
        break;
      case R.id.cash_withdrawal_button:
        fragment = new CloseConfirmPayOutFragment();
        tag = "CloseConfirmPayOutFragment";
        break;
      case R.id.close_button:
        getActivity().finish();
        return;
      default:
        return;
    }
    showFragment(fragment, tag);
  }
}
