/*
 * A compound field that inflates a label TextView and a NumericEditText as its first and second
 * children, then configures them from the LabelEditText attributes. A click on the container
 * becomes a synthetic touch on the edit field, whose touch handler opens its keypad. Outside edit
 * mode a NumericTextWatcher is attached, plus a NumericFocusListener when the field is enabled.
 * setError and clearError switch the background, label colour and text colour between the error
 * look and the normal look.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.font.FontUtils;
import rs.brarilor.R;

public class NumericLabelEdit extends RelativeLayout implements View.OnClickListener {

    Context context;
    NumericEditText editText;
    TextView label;
    private AttributeSet attributes;
    /**
     * Set to true by setError.
     */
    boolean hasError;

    public NumericLabelEdit(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        attributes = attributeSet;
        setBackgroundResource(R.drawable.numeric_label_background);
        LayoutInflater layoutinflater = (LayoutInflater
                ) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutinflater.inflate(R.layout.numeric_label_edit_layout, this, true);
        int defaultFontSize = this.context.getResources().getDimensionPixelSize(R.dimen.numeric_label_text_size);
        TypedArray typedarray = this.context.obtainStyledAttributes(attributes, R.styleable.LabelEditText, 0, 0);
        CharSequence label = typedarray.getString(R.styleable.LabelEditText_label);
        CharSequence hint = typedarray.getString(R.styleable.LabelEditText_android_hint);
        CharSequence text = typedarray.getString(R.styleable.LabelEditText_android_text);
        // Defaults for unset attributes: inputType 0 keeps the inflated input type, maxLength 0
        // adds no length filter, and the text size falls back to numeric_label_text_size.
        int inputType = typedarray.getInt(R.styleable.LabelEditText_android_inputType, 0);
        int imeOptions = typedarray.getInt(R.styleable.LabelEditText_android_imeOptions, 5);
        int gravity = typedarray.getInt(R.styleable.LabelEditText_android_gravity, 3);
        boolean enabled = typedarray.getBoolean(R.styleable.LabelEditText_android_enabled, true);
        int maxLength = typedarray.getInt(R.styleable.LabelEditText_android_maxLength, 0);
        int fontSize = typedarray.getDimensionPixelSize(R.styleable.LabelEditText_android_textSize, defaultFontSize);
        String charset = typedarray.getString(R.styleable.LabelEditText_android_digits);
        String fontName = typedarray.getString(R.styleable.LabelEditText_ac_font);

        // Relies on numeric_label_edit_layout putting the label first and the edit field second.
        // Any other order makes these casts fail.
        this.label = (TextView) getChildAt(0);
        this.editText = (NumericEditText) getChildAt(1);

        if (inputType != 0) {
            this.editText.setInputType(inputType);
        }
        // The edit field takes the container's id, which the label's baseline rule below depends
        // on.
        this.editText.setId(this.getId());
        this.editText.setImeOptions(imeOptions);
        this.editText.setHint(hint);
        this.editText.setText(text);
        // Gravity.BOTTOM, combined with the configured gravity (default 3, left).
        this.editText.setGravity(gravity | Gravity.BOTTOM);
        this.editText.setEnabled(enabled);
        this.editText.setFocusable(enabled);
        if (maxLength > 0) {
            // Replaces any existing filters with just the length filter.
            this.editText.setFilters(new InputFilter[]{
                    new android.text.InputFilter.LengthFilter(maxLength)
            });
        }

        this.editText.setFocusableInTouchMode(enabled);
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        // Restricts accepted characters to those in the digits attribute.
        if (charset != null) this.editText.setKeyListener(DigitsKeyListener.getInstance(charset));
        RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams) this.label.getLayoutParams();
        // Aligns the label's baseline with the sibling carrying this container's id, which is the
        // edit field because of the setId above.
        layoutparams.addRule(ALIGN_BASELINE, getId());
        this.label.setLayoutParams(layoutparams);
        this.label.setText(label);

        // Fonts and listeners are skipped in the layout editor preview.
        if (!isInEditMode()) {

            if (fontName!= null)
                FontUtils.setFont(this.editText, fontName);

            if (enabled) {
                this.editText.setOnFocusChangeListener(new NumericFocusListener(this));
            }

            this.editText.addTextChangedListener(new NumericTextWatcher(this));

        }

        typedarray.recycle();
        // Uses super so that container clicks go to onClick, without going through the override
        // below that also registers on the edit field.
        super.setOnClickListener(this);

    }

    /**
     * Restores the normal look after an error was shown.
     */
    void clearError() {
        // Restores text_field_background, not the numeric_label_background set in the constructor.
        editText.setError(null);
        setBackgroundResource(R.drawable.text_field_background);
        label.setTextColor(getResources().getColor(R.color.label_color));
        editText.setTextColor(ContextCompat.getColorStateList(context, R.drawable.text_field_text_color));
    }

    public final EditText getEditText() {
        return editText;
    }

    public final  void setLabelResource(int resId) {
        label.setText(resId);
    }



    public final  void setText(String text) {
        editText.setText(text);
    }

    public final Editable getText() {
        return editText.getText();
    }

    public final void setError(String error) {
        hasError = true;
        // Focuses the field before the error message and icon are shown on it.
        editText.requestFocus();
        setBackgroundResource(R.drawable.text_field_background_error);
        label.setTextColor(getResources().getColor(R.color.label_color_error));
        editText.setTextColor(getResources().getColor(R.color.label_color_error));
        editText.setError(error, TelenorUtils.getDefaultAvatarDrawable(getResources()));
    }

    public void onClick(View view) {
        // Builds an ACTION_UP (action 1) event at (0,0) that lasts 100 ms.
        // NumericEditText.onTouchEvent ignores the event's details and only opens the keypad.
        MotionEvent motionevent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100L, 1, 0F, 0F, 0);
        editText.onTouchEvent(motionevent);
        // The event came from obtain, so it is returned to the pool once it has been used.
        motionevent.recycle();
    }

    /**
     * Only the inner field changes, and the container's own enabled state is left as it is.
     */
    public void setEnabled(boolean enabled) {
        editText.setEnabled(enabled);
    }

    /**
     * Sets the listener on both views, so clicks on either reach it. It replaces this container's
     * onClick routing to the keypad.
     */
    public void setOnClickListener(android.view.View.OnClickListener onclicklistener) {
        editText.setOnClickListener(onclicklistener);
        super.setOnClickListener(onclicklistener);
    }

    /**
     * Replaces the NumericFocusListener on the edit field. The container's own focus listener is
     * left untouched.
     */
    public void setOnFocusChangeListener(android.view.View.OnFocusChangeListener onfocuschangelistener) {
        editText.setOnFocusChangeListener(onfocuschangelistener);
    }
}
