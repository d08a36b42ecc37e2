/*
 * Shows the selected account's balances at step 2 of closing, one row per balance entry, sorted
 * into an available container and an on-hold container by the entry's kind string. A negative
 * amount marks that section's icon with an alert, hides the withdraw button and adds an
 * explanatory message. Otherwise the user can continue to AssetsWithdrawalFragment with the same
 * account or finish the activity. bindViews assigns messageContainer and withdrawButton before the
 * loop, and showMessage depends on that order.
 */
package hr.telleza.android.jimba.telenor.closeaccount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.selfcare.myprofile.AccountFragment;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyTN;

import java.util.ArrayList;

public final class AccountBalanceFragment extends AccountFragment implements OnClickListener {

  private LinearLayout messageContainer;

  private Button withdrawButton;

  /**
   * Hides the withdraw button and appends one message per call. If both balances are negative, the
   * button stays hidden and two messages stack in messageContainer.
   */
  private void showMessage(int resId) {
    withdrawButton.setVisibility(View.GONE);
    messageContainer.setVisibility(View.VISIBLE);

    LayoutInflater inflater = getActivity().getLayoutInflater();
    View messageLayout = inflater.inflate(R.layout.account_message, null);
    TextView textView = (TextView) messageLayout.findViewById(R.id.account_message_text);
    textView.setText(resId);
    messageContainer.addView(messageLayout);
  }

  private View createBalanceRow() {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    // Inflated without a parent, the row's root layout parameters from XML are not applied, so
    // WRAP_CONTENT parameters are set by hand before the row is added to a container.
    View balanceRow = inflater.inflate(R.layout.account_message_balance, null);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    balanceRow.setLayoutParams(params);
    return balanceRow;
  }

  @Override
  protected void bindViews(View view) {
    getActivity().setTitle(R.string.account_balance_title);

    ViewGroup availableBalanceContainer = (ViewGroup) view.findViewById(R.id.available_balance_container);
    ImageView availableBalanceIcon = (ImageView) view.findViewById(R.id.available_balance_icon);
    ViewGroup onholdBalanceContainer = (ViewGroup) view.findViewById(R.id.onhold_balance_container);
    ImageView onholdBalanceIcon = (ImageView) view.findViewById(R.id.onhold_balance_icon);
    messageContainer = (LinearLayout) view.findViewById(R.id.balance_message_container);
    withdrawButton = (Button) view.findViewById(R.id.confirm_button);
    withdrawButton.setOnClickListener(this);
    View closeButton = view.findViewById(R.id.close_button);
    closeButton.setOnClickListener(this);
    
    // Entries whose kind matches neither BalanceType value are skipped. Several entries of one
    // kind each add their own row to the same container.
    for (BalanceTN balance : (ArrayList<BalanceTN>) getSelectedAccount().getBalances().getBalances()) {
      String kind = balance.getKind();
      CurrencyTN currency = balance.getCurrency();
      if (BalanceType.AVAILABLE_BALANCE.toString().equals(kind)) {
        // Example: an available amount of -12.5 swaps in the alert icon and adds the
        // available-balance message before the row is built.
        if (currency.getAmount() < 0) {
          availableBalanceIcon.setImageResource(R.drawable.ic_alert_hr_black);
          showMessage(R.string.account_balance_message_available);
        }
        View balanceRow = createBalanceRow();
        TextView availableBalance = (TextView) balanceRow.findViewById(R.id.balance_amount);
        double amount = currency.getAmount();
        // The available amount is shown without its sign, so -12.5 is formatted from 12.5, and
        // only the alert icon and message mark it as negative.
        availableBalance.setText(FormatHelper.formatAmount((Number) Double.valueOf(Math.abs(amount))));
        TextView currencyView = (TextView) balanceRow.findViewById(R.id.balance_currency);
        currencyView.setText(currency.getCode());
        availableBalanceContainer.addView(balanceRow);
      } else if (BalanceType.ONHOLD_BALANCE.toString().equals(kind)) {
        if (currency.getAmount() < 0) {
          onholdBalanceIcon.setImageResource(R.drawable.ic_alert_hr_black);
          showMessage(R.string.account_balance_message_onhold);
        }
        View balanceRow = createBalanceRow();
        TextView onholdBalance = (TextView) balanceRow.findViewById(R.id.balance_amount);
        // Unlike the available row, the on-hold amount reaches the formatter with its sign, so
        // -3.0 stays -3.0.
        onholdBalance.setText(FormatHelper.formatAmount((Number) currency.getAmount()));
        TextView currencyView = (TextView) balanceRow.findViewById(R.id.balance_currency);
        currencyView.setText(currency.getCode());
        onholdBalanceContainer.addView(balanceRow);
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.account_balance_fragment;
  }

  @Override
  public int getLayoutResId() {
    // Step number 2, which CloseAccountActivity maps to the second step indicator.
    return 2;
  }

  @Override
  public void onClick(View view) {
    int resId = view.getId();
    switch (resId) {
      case R.id.confirm_button:
        // Passes the same selected account on to the next step.
        AccountFragment fragment = new AssetsWithdrawalFragment();
        fragment.setSelectedAccount(getSelectedAccount());
        showFragment(fragment, "AssetsWithdrawalFragment");
        break;
      case R.id.close_button:
        // Finishing the activity ends the whole closing flow, not just this step.
        getActivity().finish();
        break;
    }
  }
}
