/*
 * An edit field that moves focus to the next view once its text reaches the maxLength attribute.
 * init reads maxLength and selectAllOnFocus from the layout attributes. It keeps the current key
 * listener in originalKeyListener and installs jumpKeyListener, and setKeyListener repeats that
 * swap so the jump listener always stays active. empty tracks whether the text is blank after each
 * change.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AutoJumpFocusEdit extends FontEditText {

	protected int maxLength = -1;

	// No initializer: it would run after the superclass constructor and undo the value its setText set.
	boolean empty;

	KeyListener originalKeyListener = null;

	private boolean selectAllOnFocus = true;

	private KeyListener jumpKeyListener = new AutoJumpFocusEditKeyListener(this);

	/**
	 * Right takes precedence over down; the result may be View.NO_ID.
	 */
	static int getNextFocusId(View view) {
		if (view.getNextFocusRightId() == View.NO_ID)
			return view.getNextFocusDownId();
		else
			return view.getNextFocusRightId();
	}

	// Id of the view that should receive focus when moving backwards.
	static int getPrevFocusId(View view) {
		if (view.getNextFocusLeftId() == View.NO_ID)
			return view.getNextFocusUpId();
		else
			return view.getNextFocusLeftId();
	}

	public AutoJumpFocusEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, android.R.attr.editTextStyle);
	}

	public AutoJumpFocusEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.maxLength });
			if (array.getIndexCount() > 0) {
				// Without the attribute maxLength stays -1, which no text length equals, so focus
				// never jumps.
				maxLength = array.getInt(0, -1);
			}
			array.recycle();

			array = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.selectAllOnFocus });
			if (array.getIndexCount() > 0) {
				boolean selectAll = array.getBoolean(0, true);
				selectAllOnFocus = selectAll;
			}
			super.setSelectAllOnFocus(selectAllOnFocus);
			array.recycle();
		}
		Log.d("AUTO_JUMP_FOCUS_EDIT", "max length=" + maxLength);
		originalKeyListener = getKeyListener();
		super.setKeyListener(jumpKeyListener);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// With select-all disabled, the cursor goes to the end on focus instead.
		if (focused && !selectAllOnFocus) {
			setSelection(getText().length());
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		empty = text.length() == 0;
		// This runs for every text change, including setText. With maxLength 4, entering the
		// fourth character moves focus.
		if (maxLength == text.length()) {
			View rootView = getRootView();
			View newFocusField = null;
			int newFocusFieldId = getNextFocusId(this);
			if (newFocusFieldId != View.NO_ID) {
				// The target is looked up from the root view; an id found nowhere leaves focus
				// where it is.
				newFocusField = rootView.findViewById(newFocusFieldId);
			}

			if (newFocusField != null) {
				newFocusField.requestFocus();
			}
		}

	}

	@Override
	public void setKeyListener(KeyListener keyListener) {
		super.setKeyListener(keyListener);
		// The listener just set is stored as the original before the jump listener is put back.
		originalKeyListener = getKeyListener();
		super.setKeyListener(jumpKeyListener);
	}

	@Override
	public void setSelectAllOnFocus(boolean selectAllOnFocus) {
		// Stored so onFocusChanged knows whether to move the cursor to the end.
		this.selectAllOnFocus = selectAllOnFocus;
		super.setSelectAllOnFocus(selectAllOnFocus);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		empty = getText().length() == 0;
		Log.e("AUTO_JUMP_FOCUS_EDIT", "setText empty=" + empty);
	}

}
