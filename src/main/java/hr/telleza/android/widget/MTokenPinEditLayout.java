package hr.telleza.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hr.telleza.android.R;
import hr.telleza.android.jimba.telenor.common.PinEnteredListener;
import hr.telleza.android.jimba.telenor.common.keypad.ActivityKeypadPopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows one PIN character per child TextView; input comes only through the keypad popup.
 */
public class MTokenPinEditLayout extends LinearLayout implements View.OnKeyListener,
		PinEnteredListener
{

	/**
	 * List of text fields used to display pin (one character per field is
	 * displayed).
	 */
	private List pinFields;

	/**
	 * Popup containing pin keypad.
	 */
	private ActivityKeypadPopup keypad;

	/**
	 * Optional listener for pin layout value changes - calls
	 * {@link TextWatcher#afterTextChanged(Editable)} when changes are detected.
	 */
	private TextWatcher textWatcher;
	
	public MTokenPinEditLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public MTokenPinEditLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * @return Concatenated content of all text views displaying pin in this
	 *         layout.
	 */
	private String getPin()
	{
		collectPinFields();
		StringBuilder value = new StringBuilder(pinFields.size());
		for (Iterator iterator = pinFields.iterator(); iterator.hasNext();)
		{
			TextView pin = (TextView)iterator.next();
			value.append(pin.getText());
		}

		return value.toString();
	}

	/**
	 * Displays keypad to let user enter his pin.
	 */
	private void showKeypad()
	{

		// 1 - Create hidden keypad
		if (keypad == null)
		{

			collectPinFields();

			CustomVirtualKeypad view = (CustomVirtualKeypad)LayoutInflater.from(getContext())
						.inflate(R.layout.keypad_popup, null);

			keypad = new ActivityKeypadPopup(
						view
						, getContext().getResources()
									.getDimensionPixelSize(R.dimen.keypad_popup_height)
						, getContext()
			);
		}

		// 2 - Show popup

		keypad.show(MTokenPinEditLayout.this, this);

	}

	/**
	 * Creates list {@link #pinFields} containing each of {@link TextView}s
	 * displaying pin on screen.
	 */
	private void collectPinFields()
	{
		if (pinFields == null)
		{
			int size = this.getChildCount();
			// Only direct TextView children are collected. The list is cached until detach, so
			// later children are not seen before then.
			pinFields = new ArrayList(size);
			for (int i = 0; i < size; i++)
			{
				View view = this.getChildAt(i);
				if (view instanceof TextView)
				{
					pinFields.add((TextView)view);
				}
			}
		}
	}

	/**
	 * Sets optional text watcher to receive callbacks when this components value changes.
	 * 
	 * @param textWatcher
	 *            New text watcher instance.
	 */
	public final void setTextWatcher(TextWatcher textWatcher)
	{
		this.textWatcher = textWatcher;
	}

	/**
	 * @see hr.telleza.android.jimba.telenor.common.PinEnteredListener#onPinEntered(java.lang.String)
	 */
	@Override
	public final void onPinEntered(String pin)
	{
		setPinText(pin);
	}

	public final void setPinText(String pin)
	{

		// Display pin
		collectPinFields();
		// pin must not be null.
		char[] pin_chars = pin.toCharArray();
		int field_count = pinFields.size();
		// Extra characters are dropped and leftover fields are cleared. For example, "12" with 4
		// fields shows 1, 2, empty, empty. The watcher still receives the whole string.
		int pin_size = Math.min(pin_chars.length, field_count);
		int i;
		for (i = 0; i < pin_size; i++)
		{
			((TextView)pinFields.get(i)).setText(String.valueOf(pin_chars[i]));
		}
		for (; i < field_count; i++)
		{
			((TextView)pinFields.get(i)).setText(null);
		}

		if (textWatcher != null)
		{
			textWatcher.afterTextChanged(Editable.Factory.getInstance().newEditable(pin));
		}

	}

	/**
	 * If user touched, displays keypad for his interaction.
	 * 
	 * @param event
	 *            Touch event that occurred.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// The super method is not called; a touch only shows the keypad.
		if (keypad == null || keypad.isShowing() == false)
		{
			showKeypad();
		}
		// Consumes every touch, so child views never receive one.
		return true;

	}

	@Override
	public boolean isFocused()
	{
		boolean focused = super.isFocused();
		if (focused && (keypad == null || keypad.isShowing() == false))
		{
			showKeypad();
		}
		return focused;

	}

	/**
	 * When this view is detached from window, any popups displaying keypad are
	 * closed.
	 */ 
	@Override
	protected void onDetachedFromWindow()
	{
		if ((keypad != null) && keypad.isShowing())
		{
			keypad.dismiss();
		}
		// Dropping both makes a re-attach rebuild the keypad and the field list from the current
		// children.
		keypad = null;
		pinFields = null;
		super.onDetachedFromWindow();
	}

	/**
	 * Process keyboard key events.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		final int PIN_MIN_CHARS = 0;
		final int PIN_CHAR_ZERO = '0';

		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (keyCode == KeyEvent.KEYCODE_DEL)
			{
				// pinFields is set only by collectPinFields. Backspace clears the last non-empty
				// field; with all fields empty nothing changes, but the watcher is still called.
				for (int i = pinFields.size() - 1; i >= PIN_MIN_CHARS; i--)
				{
					TextView text = (TextView)pinFields.get(i);
					if (text.length() > 0)
					{
						text.setText(null);
						break;
					}
				}

				if (textWatcher != null)
				{
					textWatcher.afterTextChanged(Editable.Factory.getInstance().newEditable(
								getPin()));
				}
				return true;

			}

			switch (keyCode)
			{

				case KeyEvent.KEYCODE_0:
				case KeyEvent.KEYCODE_1:
				case KeyEvent.KEYCODE_2:
				case KeyEvent.KEYCODE_3:
				case KeyEvent.KEYCODE_4:
				case KeyEvent.KEYCODE_5:
				case KeyEvent.KEYCODE_6:
				case KeyEvent.KEYCODE_7:
				case KeyEvent.KEYCODE_8:
				case KeyEvent.KEYCODE_9:
				{

					// KEYCODE_0 to KEYCODE_9 are consecutive, so KEYCODE_5 becomes '5'.
					char digit = (char)(keyCode + PIN_CHAR_ZERO
								- KeyEvent.KEYCODE_0);
					// The digit fills the first empty field. When all fields are full, it is
					// dropped.
					for (Iterator i = pinFields.iterator(); i.hasNext();)
					{
						TextView text = (TextView)i.next();
						if (text.length() == 0)
						{
							text.setText(String.valueOf(digit));
							break;
						}
					}

					String pin = getPin();
					final int PIN_LENGTH_MING = pinFields.size();

					// The keypad closes once every field holds a character.
					if (pin.length() == PIN_LENGTH_MING)
					{
						keypad.dismiss();
					}

					if (textWatcher != null)
					{
						textWatcher.afterTextChanged(Editable.Factory.getInstance().newEditable(
									pin));
					}
					return true;

				}
			}

		}
		// Key releases and non-digit keys are not consumed.
		return false;
	}

}
