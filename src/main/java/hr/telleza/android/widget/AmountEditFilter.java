/*
 * Turns each edit of an AmountEdit into a change of its numeric amount instead of letting the
 * typed characters into the text. A typed digit is appended to the amount, pasted text is parsed
 * whole, and a deletion is applied to the current text. Typed and pasted input ends with
 * updateText rebuilding the shown text, so every path but the bypass returns an empty string.
 */
package hr.telleza.android.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

import hr.telleza.android.AppConstants;

final class AmountEditFilter implements InputFilter {

    final AmountEdit edit;

    AmountEditFilter(AmountEdit edit) {
        this.edit = edit;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (AppConstants.VERBOSE_LOG) {
            Log.d("AMOUNT_EDIT", "filter");
        }
        // Returning null tells the framework to keep the source as given, so text set while this
        // flag is up passes straight through.
        if (edit.bypassFilter)
            return null;
        String str = source.subSequence(start, end).toString();
        double value;
        long newAmount;
        try {
            if (edit.pasting) {
                value = edit.parseAmount(str);
                if (edit.limitFactor * value > 9.2233720368547758E+018D)
                    return "";
                newAmount = (long) (value * edit.amountFactor);
                edit.setAmountValue(newAmount);
            } else {
                long digit;
                // deletion: remove the deleted range from the current text
                if (source.length() == 0 && start == 0 && end == 0 && dend > dstart) {
                    String text = edit.getText().toString();
                    edit.applyText((new StringBuilder()).append(text.subSequence(0, dstart)).append(text.subSequence(dend, text.length())).toString());
                    return "";
                }
                value = Double.parseDouble(str);
                digit = (long) value;
                // The check is done in double so it cannot wrap past the largest long; with amount
                // 123 and digit 4 the new amount is 1234.
                if (edit.amount * 10D + digit > 9.2233720368547758E+018D)
                    return "";
                newAmount = edit.amount * 10L + digit;
                edit.setAmountValue(newAmount);
            }
        } catch (NumberFormatException ex) {
            return "";
        }
        edit.updateText();
        return "";
    }
}
