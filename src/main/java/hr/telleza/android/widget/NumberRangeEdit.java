/*
 * An edit field holding an integer clamped to a min/max range, with optional display strings where
 * entry i stands for minValue + i. The range and an optional starting value come from styled
 * attributes, and namespace-less attributes override them. On focus loss the typed text is parsed
 * and accepted only inside the range, and the text is then rewritten from currentValue.
 * previousValue keeps the value from before the last change. Typed input passes through a
 * NumberRangeFilter.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import hr.telleza.android.R;

/**
 * FontEditText extension which keeps its value within the min/max range provided through the attributes.
 * Can receive an array of string values in order to display them instead of the number.
 */
public class NumberRangeEdit extends FontEditText {
    static final char DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    String displayValues[];
    protected int minValue;
    protected int maxValue;

    protected int currentValue;
    protected int previousValue;

    InputFilter rangeFilter;

    public NumberRangeEdit(Context context, AttributeSet attr){
        super(context, attr);
        initAttributes(attr);
    }

    public NumberRangeEdit(Context context, AttributeSet attr, int defaultStyle){
        super(context, attr, defaultStyle);
        initAttributes(attr);
    }


    /**
     * With no display strings the text must be a plain integer, or NumberFormatException
     * propagates. Otherwise the first display string that starts with the text, ignoring case,
     * wins: strings {"jan","feb"} with min 1 and text "Fe" give 2. Failing that a number is tried,
     * and minValue is the fallback.
     */
    int parseValue(String text){
        int value;

        if (this.displayValues == null) {
            value = Integer.parseInt(text);
        } else {
            for (int i = 0; i < this.displayValues.length; i++) {
                text = text.toLowerCase();
                if (this.displayValues[i].toLowerCase().startsWith(text)) {
                    return minValue + i;
                }
            }

            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                value = minValue;
            }
        }
        return value;
    }


    private void setValue(int value) {
        // Clamps into the range. With min 1 and max 12, 15 becomes 12, 0 becomes 1, and 7 stays.
        value = value <= maxValue ? (value < minValue ? minValue : value) : maxValue;
        previousValue = currentValue;
        currentValue = value;
        updateText();
    }

    private void initAttributes(AttributeSet attributeset) {
        InputFilter filter = new NumberRangeFilter(this);
        rangeFilter = new NumberRangeKeyListener(this);

        // setFilters replaces any existing filters, so the range filter is the only one applied.
        setFilters(new InputFilter[]{filter});
        setRawInputType(InputType.TYPE_CLASS_NUMBER);

        if (attributeset != null) {
            TypedArray typedarray = getContext().obtainStyledAttributes(attributeset, R.styleable.NumberRangeEdit);
            minValue = typedarray.getInt(R.styleable.NumberRangeEdit_min, 0);
            maxValue = typedarray.getInt(R.styleable.NumberRangeEdit_max, Integer.MAX_VALUE);
            // -1 means no starting value, so a real current value of -1 cannot be set from
            // attributes.
            int styledCurrent = typedarray.getInt(R.styleable.NumberRangeEdit_current, -1);
            typedarray.recycle();

            // These namespace-less attribute reads override the styled values read above when present.
            minValue = attributeset.getAttributeIntValue(null, "min", minValue);
            maxValue = attributeset.getAttributeIntValue(null, "max", maxValue);
            int attrVal = attributeset.getAttributeIntValue(null, "current", styledCurrent);
            // Runs after min and max are final, so the starting value is clamped to the overridden
            // range.
            if (attrVal != -1) {
                setValue(attrVal);
            }
        } else {
            // With no attributes the range covers every non-negative int, and no value is set.
            minValue = 0;
            maxValue = Integer.MAX_VALUE;
        }
    }

    private void updateText() {
        if (displayValues == null)
        {
            setText(String.valueOf(currentValue));
        } else
        {
            // Indexes by offset from minValue: min 1 and value 3 show displayValues[2]. There must
            // be one string per value in the range.
            setText(displayValues[currentValue - minValue]);
        }
        // Moves the cursor to the end of the new text.
        setSelection(getText().length());
    }

    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        String text;
        int inputvalue;

        if (!gainFocus) {
            text = String.valueOf(getText());
            if ("".equals(text))
            {
                // Empty text resets the value to minValue, and previousValue keeps what was there
                // before.
                setValue(minValue);
            } else
                {
                inputvalue = parseValue(text.toString());
                // An out-of-range or unchanged number keeps the old value, and updateText then
                // restores its text. With range 1..12, typing "40" shows the previous value again.
                if (inputvalue >= minValue && inputvalue <= maxValue && currentValue != inputvalue) {
                    previousValue = currentValue;
                    currentValue = inputvalue;
                }
                updateText();
            }
        }
    }

}
