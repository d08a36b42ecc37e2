/*
 * Forwards each currency spinner selection to the account page currently shown in one of the
 * exchange screen's two pagers, then refreshes the limit panel. In buy mode the visible page of
 * the "to" pager gets the currency, otherwise the visible page of the "from" pager does.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import hr.telleza.android.jimba.telenor.payments.AccountDetailsFragment;

final class CurrencySpinnerListener implements AdapterView.OnItemSelectedListener {

    private final ExchangeFragment fragment;

    CurrencySpinnerListener(ExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // getArguments() must be non-null here. A missing flag counts as sell mode, the same
        // default bindViews uses for isForBuy.
        if (this.fragment.getArguments().getBoolean("rs.brarilor.IS_FOR_BUY", false)) {
            // The visible page is found by the "android:switcher:<pager id>:<position>" tag in the
            // fragment's child fragment manager. If no page has that tag, or it is not an
            // AccountDetailsFragment, no currency is forwarded.
            Fragment toFragment = this.fragment.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + this.fragment.toPager.getId() + ":" + this.fragment.toPager.getCurrentItem());

            if (toFragment instanceof AccountDetailsFragment) {
                ((AccountDetailsFragment) toFragment).selectCurrency((String) adapterView.getSelectedItem());
            }
        } else {
            Fragment fromFragment = this.fragment.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + this.fragment.fromPager.getId() + ":" + this.fragment.fromPager.getCurrentItem());

            if (fromFragment instanceof AccountDetailsFragment) {
                ((AccountDetailsFragment) fromFragment).selectCurrency((String) adapterView.getSelectedItem());
            }
        }
        // Runs in both modes, even when no page received the currency, so the limit panel always
        // follows the spinner.
        this.fragment.updateLimitDisplay();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
