/*
 * Compound form field: a relative layout that holds a label TextView and an AutoCompleteTextView
 * inflated from a configurable layout. Both are set up from standard android text attributes plus
 * label, labelLayout and ac_font. Most getters and setters delegate to the input view. showError
 * sets the error background, recolors the label and input, and attaches the message; clearError
 * restores the normal look. A click anywhere on the field focuses the input and asks for the soft
 * keyboard.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.telleza.android.widget.font.FontUtils;
import rs.brarilor.R;

public class LabelEditText extends RelativeLayout implements View.OnClickListener {

	TextView labelView;
	AutoCompleteTextView inputView;
	
	private AttributeSet attributes;
	
	boolean hasError;
	
	Context context;
	
	public LabelEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
		this.attributes = attrs;
		
		this.setBackgroundResource(R.drawable.text_field_background);
		// Used when android:textSize is absent. The value is in pixels, which matches the
		// COMPLEX_UNIT_PX unit used when it is applied.
		int defaultSize = this.context.getResources().getDimensionPixelSize(R.dimen.text_size);
		
		TypedArray a = this.context.obtainStyledAttributes(this.attributes, R.styleable.LabelEditText, 0, 0);
		
		String labelText = a.getString(R.styleable.LabelEditText_label);
		String hint = a.getString(R.styleable.LabelEditText_android_hint);
		String text = a.getString(R.styleable.LabelEditText_android_text);
		// Zero means the attribute is unset, and the check below then keeps the inflated layout's
		// own input type.
		int inputType = a.getInt(R.styleable.LabelEditText_android_inputType, 0);
		// Defaults to IME_ACTION_NEXT, so unless this is overridden the keyboard action moves to
		// the next field.
		int imeOptions = a.getInt(R.styleable.LabelEditText_android_imeOptions, EditorInfo.IME_ACTION_NEXT);
		int textGravity = a.getInt(R.styleable.LabelEditText_android_gravity, Gravity.LEFT);
		boolean enabled = a.getBoolean(R.styleable.LabelEditText_android_enabled, true);
		// Zero or a negative value means no length filter is installed.
		int maxLength = a.getInt(R.styleable.LabelEditText_android_maxLength, 0);
		int textSize = a.getDimensionPixelSize(R.styleable.LabelEditText_android_textSize, defaultSize);
		String acceptedChars = a.getString(R.styleable.LabelEditText_android_digits);
		
		String fontName = a.getString(R.styleable.LabelEditText_ac_font);
		
		// A layout given through labelLayout must put the label TextView at child index 0 and the
		// AutoCompleteTextView at index 1. The children are fetched by position, so any other
		// order makes the casts or later calls fail.
		int layoutResource = a.getResourceId(R.styleable.LabelEditText_labelLayout, R.layout.label_edittext_layout);
		
		LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(layoutResource, this, true);
		
		labelView = (TextView)this.getChildAt(0);
		inputView = (AutoCompleteTextView)this.getChildAt(1);
		
		if(inputType != 0) {
			inputView.setInputType(inputType);
		}
		
		inputView.setImeOptions(imeOptions);
		inputView.setHint(hint);
		inputView.setText(text);
		// Gravity.BOTTOM is always combined with the horizontal gravity from the attributes; for
		// example RIGHT becomes BOTTOM|RIGHT.
		inputView.setGravity(Gravity.BOTTOM | textGravity);
		inputView.setEnabled(enabled);
		// A field disabled at construction is also made non-focusable, both by key and in touch
		// mode.
		inputView.setFocusable(enabled);
		if(maxLength > 0) inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		inputView.setFocusableInTouchMode(enabled);
		inputView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// android:digits replaces the key listener, which limits typed characters to that set.
		if(acceptedChars != null) inputView.setKeyListener(DigitsKeyListener.getInstance(acceptedChars));
		
		labelView.setText(labelText);
		
		// Font and listeners are skipped in the layout editor preview. The focus listener is
		// attached only to fields enabled at construction.
		if(!this.isInEditMode()) {
		
			if (fontName != null) {
				FontUtils.setFont(inputView, fontName);
			}
			
			if(enabled) {
				inputView.setOnFocusChangeListener(new LabelFocusListener(this));
			}
			
			inputView.addTextChangedListener(new LabelTextWatcher(this));
		}
		a.recycle();
		
		// super is called because the override below would also put the listener on the input.
		// This view's own onClick is what focuses the input.
		super.setOnClickListener(this);
	}
	
	/**
	 * Removes the error shown on the input and restores the normal colors and background.
	 */
	static void clearError(LabelEditText view) {
		// Restores label_color on the label and the text_field_text_color state list on the input,
		// undoing the single error color set by showError.
		view.inputView.setError(null);
		view.setBackgroundResource(R.drawable.text_field_background);
		view.labelView.setTextColor(view.getResources().getColor(R.color.label_color));
		view.inputView.setTextColor(ContextCompat.getColorStateList(view.context, R.drawable.text_field_text_color));
	}
	
	public final void resetScroll() {
		// Moving the cursor to index 0 brings the start of long text back into view.
		this.inputView.setSelection(0);
		this.inputView.scrollTo(this.inputView.getLeft(), this.inputView.getTop());
	}
	
	public final void setEllipsize(TextUtils.TruncateAt position) {
		this.inputView.setEllipsize(position);
	}

	public final void addTextWatcher(TextWatcher watcher) {
		this.inputView.addTextChangedListener(watcher);
	}
	
	public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.inputView.setOnItemClickListener(listener);
	}
	
	public final <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
		this.inputView.setAdapter(adapter);
	}
	
	public final void setText(CharSequence text) {
		this.inputView.setText(text);
	}
	
	public final void setText(String text) {
		this.inputView.setText(text);
	}
	
	public final void setFilters(InputFilter[] filters) {
		this.inputView.setFilters(filters);
	}
	
	public final String getText() {
		return this.labelView.getText().toString();
	}
	
	public final void showError(String message) {
		
		this.hasError = true;
		
		// Focus is requested first because setError shows its popup on a focused view.
		this.inputView.requestFocus();
		
		this.setBackgroundResource(R.drawable.text_field_background_error);
		
		this.labelView.setTextColor(this.getResources().getColor(R.color.label_color_error));
		this.inputView.setTextColor(this.getResources().getColor(R.color.label_color_error));
		
		this.inputView.setError(message, TelenorUtils.getDefaultAvatarDrawable(this.getResources()));
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		// Only the input changes state; super.setEnabled is not called, so the container keeps its
		// own enabled state.
		inputView.setEnabled(enabled);
	}
	
	public final EditText getEditText() {
		return this.inputView;
	}
	
	public final Editable getEditable() {
		return this.inputView.getText();
	}
	
	public final String getTextString() {
		return this.inputView.getText().toString();
	}
	
	public final int getTextLength() {
		return this.inputView.getText().length();
	}
	
	public final ListAdapter getAdapter() {
		return this.inputView.getAdapter();
	}

	@Override
	public void onClick(View v) {
		// SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
		inputView.requestFocus();
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);  
		
	}
	
	@Override
	public void setOnClickListener(OnClickListener listener) {
		// The listener goes on both the input and the container. It replaces the container's own
		// onClick, so clicks outside the input no longer focus it.
		inputView.setOnClickListener(listener);
		super.setOnClickListener(listener);
	}
	
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		// Goes only to the input and replaces the LabelFocusListener that the constructor
		// installed.
		inputView.setOnFocusChangeListener(listener);
	}
	
}
