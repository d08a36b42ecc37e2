package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ContextMenu;

import hr.telleza.android.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Amount field that keeps the amount in minor units. Each typed digit shifts the amount left
 * (typing 1, 2, 3 shows "1,23"), a deletion re-reads the remaining digits, and pasted text is read
 * as a whole amount. The text shows the amount with its separators and the currency before or
 * after it.
 */
public class AmountEdit extends FontEditText {

    /**
     * 0 puts the currency after the amount, any other value before it.
     */
    int currencyPosition;
    String currency;
    /**
     * The amount in minor units.
     */
    long amount;
    /**
     * Minor units per major unit, 10 to the power of decimalPlaces.
     */
    double amountFactor;
    /**
     * Factor applied to a pasted amount before it is checked against the long range.
     */
    double limitFactor;
    boolean bypassFilter;
    boolean pasting;

    private long maxAmount = Long.MAX_VALUE;
    private DecimalFormat format;

    public AmountEdit(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.AmountEditStyle);
    }

    public AmountEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AmountEdit, defStyle, 0);
        currency = a.getString(R.styleable.AmountEdit_currency);
        currencyPosition = a.getInt(R.styleable.AmountEdit_currencyGravity, 0);
        int decimalPlaces = a.getInt(R.styleable.AmountEdit_decimalPlaces, 2);
        String decimalSeparator = a.getString(R.styleable.AmountEdit_decimalSeparator);
        String thousandsSeparator = a.getString(R.styleable.AmountEdit_thousandsSeparator);
        String max = a.getString(R.styleable.AmountEdit_maxAmount);
        a.recycle();
        if (currency == null) {
            currency = "";
        }
        amountFactor = Math.pow(10, decimalPlaces);
        limitFactor = amountFactor;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(decimalSeparator != null && decimalSeparator.length() > 0 ? decimalSeparator.charAt(0) : ',');
        symbols.setGroupingSeparator(thousandsSeparator != null && thousandsSeparator.length() > 0 ? thousandsSeparator.charAt(0) : '.');
        format = new DecimalFormat("#,##0", symbols);
        format.setMinimumFractionDigits(decimalPlaces);
        format.setMaximumFractionDigits(decimalPlaces);
        if (max != null) {
            maxAmount = new BigDecimal(max.trim()).multiply(BigDecimal.valueOf(amountFactor)).longValue();
        }
        setFilters(new InputFilter[] { new AmountEditFilter(this) });
        addTextChangedListener(new AmountEditWatcher(this));
        updateText();
    }

    /**
     * Reads a whole amount: everything but digits and the decimal separator is dropped, so
     * "1.234,50 RSD" gives 1234.5.
     */
    final double parseAmount(String text) {
        char decimal = format.getDecimalFormatSymbols().getDecimalSeparator();
        StringBuilder number = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                number.append(c);
            } else if (c == decimal) {
                number.append('.');
            }
        }
        return Double.parseDouble(number.toString());
    }

    /**
     * An amount above maxAmount is refused and the amount stays as it was.
     */
    final void setAmountValue(long value) {
        if (value <= maxAmount) {
            amount = value;
        }
    }

    /**
     * Takes the digits left in the text after a deletion as the new amount in minor units.
     */
    final void applyText(String text) {
        StringBuilder digits = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        amount = digits.length() == 0 ? 0 : Long.parseLong(digits.toString());
        updateText();
    }

    /**
     * Emptied text empties the amount, except while pasting: then the filter has already read
     * the amount and only emptied the text.
     */
    final void onTextCleared() {
        if (!pasting) {
            amount = 0;
        }
    }

    /**
     * Shows the amount with the currency, past the filter, with the caret at the end.
     */
    final void updateText() {
        String value = format.format(BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(amountFactor)));
        String text = currency.length() == 0 ? value
                : currencyPosition == 0 ? value + " " + currency : currency + " " + value;
        bypassFilter = true;
        setText(text);
        bypassFilter = false;
        setSelection(length());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // The filter reads pasted text as the amount and leaves the field empty; the amount it
        // read is shown here.
        if (pasting && !bypassFilter) {
            updateText();
        }
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        menu.add(0, android.R.id.copy, 0, android.R.string.copy)
                .setOnMenuItemClickListener(new AmountCopyListener(this));
        menu.add(0, android.R.id.paste, 0, android.R.string.paste)
                .setOnMenuItemClickListener(new AmountPasteListener(this));
    }
}
