/*
 * Keeps the amount seek bar in step with text typed into the amount field. After each edit it
 * parses the text and sets the bar's progress to the amount minus creditAmount. After a
 * calculation, or while a request is pending, amounts outside the proposal's minimal-to-maximal
 * range move the bar to the minimum instead.
 */
package hr.telleza.android.jimba.telenor.selfcare.productapp;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class AmountTextWatcher implements TextWatcher {
    final ProductAppAmountController owner;
    /**
     * The last value parsed; text that does not parse leaves the previous value in place.
     */
    Double amount;

    AmountTextWatcher(ProductAppAmountController controller) {
        owner = controller;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Empty text changes nothing, so clearing the field leaves the bar where it was.
        if (!TextUtils.isEmpty(editable.toString())) {
            // The text uses "." for grouping and "," for decimals, so "12.500,50" parses as
            // 12500.5. Text that is still not a number leaves both amount and the seek bar as
            // they were.
            try {
                amount = Double.parseDouble(editable.toString().replace(".", "").replace(",", "."));
            } catch (NumberFormatException e) {
                return;
            }
            // The calculated and pending states behave alike. Example: with minimum 5000, maximum
            // 50000 and creditAmount 2000, typing 7000 gives progress 5000, and typing 60000 gives
            // progress 3000.
            if (owner.host.activity.calcDone) {
                if (amount >= owner.host.activity.requestAndProposal.getMinimalAmount().getAmount()
                        && amount <= owner.host.activity.requestAndProposal.getMaximalAmount().getAmount()) {
                    owner.dottedSeekBar.setProgress(amount.intValue() - owner.host.activity.creditAmount.intValue());
                } else {
                    owner.dottedSeekBar.setProgress(owner.host.activity.requestAndProposal.getMinimalAmount().getAmount().intValue()
                            - owner.host.activity.creditAmount.intValue());
                }
            } else if (owner.host.activity.pendingRequest) {
                if (amount >= owner.host.activity.requestAndProposal.getMinimalAmount().getAmount()
                        && amount <= owner.host.activity.requestAndProposal.getMaximalAmount().getAmount()) {
                    owner.dottedSeekBar.setProgress(amount.intValue() - owner.host.activity.creditAmount.intValue());
                } else {
                    owner.dottedSeekBar.setProgress(owner.host.activity.requestAndProposal.getMinimalAmount().getAmount().intValue()
                            - owner.host.activity.creditAmount.intValue());
                }
            } else {
                // Here no range check is made, and intValue drops the decimals: 12500.5 with
                // creditAmount 2000 gives progress 10500.
                owner.dottedSeekBar.setProgress(amount.intValue() - owner.host.activity.creditAmount.intValue());
            }
        }
    }
}
