/*
 * Shows the formatted currency of the picked balance in the owning PreloginFragment's title. Long
 * strings get a smaller text size. Each pick also restarts a 5-second timer on the owner's handler
 * that runs the owner's hideRunnable.
 */
package hr.telleza.android.jimba.telenor.prelogin;

import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;

import java.util.List;

final class BalanceSelectionListener implements AdapterView.OnItemSelectedListener {

    final PreloginFragment owner;
    /**
     * Raw list of BalanceTN objects, indexed by the spinner position, so its order must match the
     * adapter's items.
     */
    final List balances;

    BalanceSelectionListener(PreloginFragment owner, List balances) {
        this.owner = owner;
        this.balances = balances;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // A null or empty list leaves the title and any pending hide timer untouched.
        if (balances != null && balances.size() > 0) {
            // Cancelling the pending hide first means only the latest selection's timer survives,
            // so fast repeated picks do not hide the title early.
            owner.handler.removeCallbacks(owner.hideRunnable);
            CharSequence text =
                    FormatHelper.formatCurrency(((BalanceTN) balances.get(position)).getCurrency() != null ? ((BalanceTN) balances
                            .get(position)).getCurrency() : null, false);
            // shrink the text so that long amounts still fit
            if (text.length() >= 13) {
                // Lengths 13–16 get 20, 17–20 get 15, and
                // 21 or more get 10. Below 13 the size is left unchanged, so an earlier shrink
                // stays.
                if (text.length() < 17) {
                    owner.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F);
                } else if (text.length() < 21) {
                    owner.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
                } else {
                    owner.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F);
                }
            }
            owner.titleText.setText(text);
            owner.handler.postDelayed(owner.hideRunnable, 5000L);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
