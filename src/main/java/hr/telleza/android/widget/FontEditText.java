/*
 * Text input that applies a typeface named by the ac_font attribute and can stop the soft keyboard
 * from opening. The font name comes from the layout attributes or from the theme style given by
 * defStyle, and is handed to FontUtils. Disabling soft input clears softInputAllowed. On
 * ICE_CREAM_SANDWICH and later it also invokes a platform setter by reflection; on older levels
 * onTouchEvent makes onCheckIsTextEditor return false while the base class handles the touch.
 */
package hr.telleza.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import hr.telleza.android.AppConstants;
import hr.telleza.android.R;
import hr.telleza.android.widget.font.FontUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FontEditText extends EditText {
	
	private static final String TAG = FontEditText.class.getSimpleName();
	
	/**
	 * Computed once at class load and shared by all instances; it picks between the reflective
	 * setter and the touch-time workaround.
	 */
	private static final boolean supportsSoftInputOnFocus = checkApiLevel();
	private boolean softInputAllowed = true;
	private boolean textEditorActive = true;

	public FontEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(attrs, defStyle);
	}

	public FontEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(attrs, R.attr.FontEditTextStyle);
	}

	/**
	 * Skipped in the layout editor preview. A missing ac_font keeps the default typeface, and the
	 * TypedArray is recycled once the name is read.
	 */
	private void applyFont(AttributeSet attrs, int defStyle) {
		if (isInEditMode()) {
			return;
		}

		final TypedArray styles = getContext().obtainStyledAttributes(attrs,
				R.styleable.FontEditText, defStyle, 0);
		final String fontName = styles
				.getString(R.styleable.FontEditText_ac_font);
		if (fontName != null) {
			FontUtils.setFont(this, fontName);
		}
		styles.recycle();
	}
	
	/**
	 * Checks if soft keyboard disabling on focus is supported on this API level
	 * @return the result
	 */
	private static boolean checkApiLevel() {
		boolean result = false;
		
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				result = true;
			}
		} catch (Exception ex) {
		}
		
		return result;
	}
	
	/**
	 * Disables the soft keyboard when the edittext is focused
	 * @param enabled not used, the soft keyboard is always disabled
	 */
	protected final void setSoftInputEnabled(final boolean enabled) {
		// The setter's name depends on the API level. Failures are logged only when DEBUG is set,
		// and softInputAllowed is cleared either way, so onCheckIsTextEditor then returns false.
		if (supportsSoftInputOnFocus) {
			String methodName = "setSoftInputShownOnFocus";
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				methodName = "setShowSoftInputOnFocus";
			}
			
			try {
				Method m = getClass().getMethod(methodName, boolean.class);
				m.invoke(FontEditText.this, Boolean.FALSE);
			} catch (NoSuchMethodException ex) {
				if (AppConstants.DEBUG) Log.e(TAG, "error invoking setShowSoftInputOnFocus", ex);
			} catch (InvocationTargetException ex) {
				if (AppConstants.DEBUG) Log.e(TAG, "error invoking setShowSoftInputOnFocus", ex);
			} catch (IllegalAccessException ex) {
				if (AppConstants.DEBUG) Log.e(TAG, "error invoking setShowSoftInputOnFocus", ex);
			}
		}
		
		this.softInputAllowed = false;
	}
	
	@Override
	public boolean onCheckIsTextEditor() {
		return this.softInputAllowed && textEditorActive;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While soft input is allowed, or where the reflective setter is used, the event goes
		// straight to the base class. Otherwise textEditorActive is cleared only for the duration
		// of super.onTouchEvent and then restored.
		If:
		{
			if (!this.softInputAllowed) {
				if (!supportsSoftInputOnFocus) {
					textEditorActive = false;
					
					final boolean res = super.onTouchEvent(event);
					
					textEditorActive = true;
					
					return res;
				}
			} else {
				break If;
			}
		}
		
		return super.onTouchEvent(event);
	}
}
