/*
 * Amount field fed by its own keypad instead of the system keyboard. A touch release shows a
 * DefaultKeypadPopup, and onKey handles the keys. Digits are appended, with '.' regrouping the
 * integer part by thousands. The ',' key starts the decimal part, and delete removes the last
 * character. The getters read the text back by dropping separators and scaling by the digits after
 * the comma, and setAmount formats a value into the same form.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import hr.telleza.android.R;
import hr.telleza.android.jimba.telenor.common.keypad.DefaultKeypadPopup;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class CoolAmountEdit extends FontEditText implements View.OnKeyListener {

    private DecimalFormat formatter;
    /**
     * Built from the common_keypad layout when the view is created; onTouchEvent rebuilds it if it
     * is null.
     */
    private DefaultKeypadPopup keypadPopup = new DefaultKeypadPopup((CustomVirtualKeypad) LayoutInflater.from(getContext()).inflate(R.layout.common_keypad, null), getContext().getResources().getDimensionPixelSize(R.dimen.common_money_5));

    public CoolAmountEdit(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.editTextRegularSmallStyle);
        initFormatter();
    }

    @SuppressWarnings("UnusedDeclaration")
    public CoolAmountEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFormatter();
    }

    /**
     * Only text without a ',' is regrouped: dots are stripped, and the digits are parsed as a long
     * and reformatted, so "1.2345" becomes "12.345". Text with a ',' is returned as is, so decimal
     * digits are never rewritten. If parsing fails, for example past the long range, the field
     * becomes empty.
     */
    private Editable formatEditable(Editable s) {
        String formattedAmount = "";
        if (s.length() != 0) {
            if (s.toString().indexOf(',') == -1) {
                try {
                    formattedAmount = formatter.format(Long.parseLong(s.toString().replace(".", "")));
                } catch (Exception e) {
                }
                s = Editable.Factory.getInstance().newEditable(formattedAmount);
            }
        }
        return s;
    }

    /**
     * Fixed symbols, independent of locale: ',' for decimals and '.' for grouping, matching what
     * onKey inserts and what the getters strip.
     */
    private void initFormatter() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        formatter = new DecimalFormat("#,###.##", symbols);
        setEnabled(false);
    }

    /**
     * The field is disabled (initFormatter) only to keep the system keyboard and focus away: its
     * keypad feeds it. It reports itself enabled, as the forms' validator checks the rules of
     * enabled views only, and an amount rule must hold for it.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    public final DefaultKeypadPopup getKeypadPopup() {
        return keypadPopup;
    }

    /**
     * Returns value of this control as Double.
     *
     * @param defaultValue value returned when the text is empty or cannot be parsed
     * @return Double | defaultValue
     */
    public final Double getAmountAsDouble(Double defaultValue) {
        // For example, "1.234,5" has one digit after the ',' and becomes 12345 scaled by 1, which
        // is 1234.5. "12," has none and gives 12.
        Double resultValue = defaultValue;
        if (this.length() > 0) {
            try {
                final String stringValue = this.getText().toString();
                final int decimalPointIndex = stringValue.indexOf(',');
                int digitsAfterPoint = 0;
                if (decimalPointIndex != -1) {
                    digitsAfterPoint = stringValue.length() - decimalPointIndex - 1;
                }
                resultValue = BigDecimal.valueOf(Long.parseLong(stringValue.replaceAll("(\\.|,)", "")), digitsAfterPoint).doubleValue();
            } catch (Exception ignored) {

            }
        }
        return resultValue;
    }

    /**
     * Returns value of this control as BigDecimal.
     *
     * @param defaultValue value returned when the text is empty or cannot be parsed
     * @return BigDecimal | defaultValue
     */
    public final BigDecimal getAmountAsDecimal(BigDecimal defaultValue) {
        // Parses as getAmountAsDouble does but keeps the scale, so "1.234,50" gives 1234.50 with
        // scale 2.
        BigDecimal resultValue = defaultValue;
        if (this.length() > 0) {
            try {
                final String stringValue = this.getText().toString();
                final int decimalPointIndex = stringValue.indexOf(',');
                int digitsAfterPoint = 0;
                if (decimalPointIndex != -1) {
                    digitsAfterPoint = stringValue.length() - decimalPointIndex - 1;
                }
                resultValue = BigDecimal.valueOf(Long.parseLong(stringValue.replaceAll("(\\.|,)", "")), digitsAfterPoint);
            } catch (Exception ignored) {
            }
        }
        return resultValue;
    }

    /**
     * Shows at most two decimals: 1234.5 becomes "1.234,5" and 1234.567 is rounded to "1.234,57".
     */
    public final void setAmount(double value) {
        setText(formatter.format(BigDecimal.valueOf(value)));
    }

    @Override
    public boolean onKey(View view, int action, KeyEvent key) {
        if (key.getAction() == KeyEvent.ACTION_DOWN) {
            switch (action) {
                case KeyEvent.KEYCODE_7:
                case KeyEvent.KEYCODE_8:
                case KeyEvent.KEYCODE_9:
                case KeyEvent.KEYCODE_0:
                case KeyEvent.KEYCODE_1:
                case KeyEvent.KEYCODE_2:
                case KeyEvent.KEYCODE_3:
                case KeyEvent.KEYCODE_4:
                case KeyEvent.KEYCODE_5:
                case KeyEvent.KEYCODE_6:
                    // KEYCODE_0 to KEYCODE_9 are 7 to 16, so subtracting 7 yields the digit.
                    int number = action - 7;
                    int decimalPointIndex = getText().toString().indexOf(',');
                    int start = length();
                    int finish = 20;
                    if (decimalPointIndex != -1) {
                        finish = 23;
                    }
                    if (getError() != null) {
                        setError(null);
                    }
                    // Without a ',', a digit is added while the text, dots included, is under 20
                    // characters. With a ',', a digit is added only while fewer than two follow
                    // it: "5,1" takes one more and "5,12" takes none.
                    if ((decimalPointIndex == -1 && start < finish) || (decimalPointIndex != -1 && decimalPointIndex >= start - 2)) {
                        Editable editable = Editable.Factory.getInstance().newEditable(getText());
                        editable.append(String.valueOf(number));
                        setText(formatEditable(editable));
                    }
                    return true;
                case KeyEvent.KEYCODE_COMMA:
                    String currentFormattedAmount = getText().toString();
                    // Only one ',' is allowed, and an empty field gets a leading 0, giving "0,".
                    if (currentFormattedAmount.indexOf(',') == -1) {
                        if (length() == 0) {
                            append("0");
                        }
                        append(",");
                    }
                    return true;
                // The last character may be a grouping dot. "1.234" becomes "1.23" and is
                // regrouped to "123", while deleting the ',' of "12," leaves "12".
                case KeyEvent.KEYCODE_DEL:
                    int len = length();
                    if (len > 0) {
                        Editable editable = Editable.Factory.getInstance().newEditable(getText());
                        if (editable != null) {
                            editable.replace(len - 1, len, "");
                        }
                        setText(formatEditable(editable));
                    }
                    return true;
            }

        }
        return false;
    }

    /**
     * Every touch is consumed without reaching EditText, so neither the cursor nor the system
     * keyboard reacts; a release shows the keypad unless it is already showing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (keypadPopup == null || !keypadPopup.isShowing()) {
                    if (keypadPopup == null) {
                        keypadPopup = new DefaultKeypadPopup((CustomVirtualKeypad) LayoutInflater.from(getContext()).inflate(R.layout.common_keypad, null), getContext().getResources().getDimensionPixelSize(R.dimen.common_money_5));
                    }
                    keypadPopup.show(this, this);
                }
        }
        return true;
    }
}
