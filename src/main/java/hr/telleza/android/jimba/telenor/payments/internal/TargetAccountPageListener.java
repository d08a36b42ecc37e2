/*
 * Keeps the activity's target account and page index in step with the target ViewPager and adjusts
 * the currency selection to the selected pair of accounts. It reads the AccountTN from the page
 * fragment's arguments the same way the source listener does.
 */
package hr.telleza.android.jimba.telenor.payments.internal;

import androidx.viewpager.widget.ViewPager;

import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;

import java.util.ArrayList;

final class TargetAccountPageListener implements ViewPager.OnPageChangeListener{

    final InternalClientTransferActivity activity;

    TargetAccountPageListener(final InternalClientTransferActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        activity.toAccount = (AccountTN) activity.toPagerAdapter.getItem(position).getArguments()
                .getParcelable(".ARGUMENT_ACCOUNT");
        activity.toPageIndex = position;

        // Only a transactional source paired with a deposit or savings target preselects a
        // currency. Every other pair, including one where either account is null, falls back to
        // updateBalanceSpinner. Kinds are compared case-insensitively with the enum's toString.
        if((activity.fromAccount != null) && (activity.fromAccount.getKind().equalsIgnoreCase(AccountKind.TRANSACTIONAL.toString()))){
            if((activity.toAccount != null) && (activity.toAccount.getKind().equalsIgnoreCase(AccountKind.DEPOSIT.toString()) ||
                    activity.toAccount.getKind().equalsIgnoreCase(AccountKind.SAVINGS_ACCOUNT.toString()))){
                // Example: a savings target with ledger balances in two currencies selects the
                // first one returned.
                final ArrayList<String> currencies = AccountHelper.getAvailableCurrencies(activity.toAccount.getBalances(), BalanceType.LEDGER_BALANCE.toString());
                // With no ledger-balance currencies nothing is selected, and updateBalanceSpinner
                // is not called either.
                if(!currencies.isEmpty()){
                    activity.currencySpinner.setSelection(activity.currencyAdapter.getPosition(currencies.get(0)));
                }
            }else {
                activity.updateBalanceSpinner();
            }
        }else{
            activity.updateBalanceSpinner();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
