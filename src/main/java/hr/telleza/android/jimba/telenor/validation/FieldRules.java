package hr.telleza.android.jimba.telenor.validation;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.Rule;

import hr.telleza.android.widget.CoolAmountEdit;
import hr.telleza.android.widget.LabelEditText;
import hr.telleza.android.widget.NumericLabelEdit;

/**
 * The form rules the screens put on their fields: text rules read a LabelEditText's input, a
 * NumericLabelEdit's input or a TextView's text; value rules read a CoolAmountEdit's amount or the
 * field's text as a number; the spinner rule reads the selected position.
 */
public final class FieldRules {

	private FieldRules() {
	}

	/** The field's text, trimmed when asked; "" for a view without text. */
	static String textOf(View view, boolean trim) {
		CharSequence text;
		if (view instanceof LabelEditText) {
			text = ((LabelEditText) view).getTextString();
		} else if (view instanceof NumericLabelEdit) {
			text = ((NumericLabelEdit) view).getText();
		} else if (view instanceof TextView) {
			text = ((TextView) view).getText();
		} else {
			text = null;
		}
		String value = text == null ? "" : text.toString();
		return trim ? value.trim() : value;
	}

	/** The field's amount or number; 0 when it holds none. */
	static double valueOf(View view) {
		if (view instanceof CoolAmountEdit) {
			return ((CoolAmountEdit) view).getAmountAsDouble(0d);
		}
		try {
			return Double.parseDouble(textOf(view, true).replace(',', '.'));
		} catch (NumberFormatException e) {
			return 0d;
		}
	}

	public static Rule<View> required(String message, final boolean trim) {
		return new Rule<View>(message) {
			@Override
			public boolean isValid(View view) {
				return textOf(view, trim).length() > 0;
			}
		};
	}

	public static Rule<View> regex(String message, final String pattern, final boolean trim) {
		return new Rule<View>(message) {
			@Override
			public boolean isValid(View view) {
				return textOf(view, trim).matches(pattern);
			}
		};
	}

	public static Rule<View> minLength(String message, final int length, final boolean trim) {
		return new Rule<View>(message) {
			@Override
			public boolean isValid(View view) {
				return textOf(view, trim).length() >= length;
			}
		};
	}

	/** Passes when the value is above min. */
	public static Rule<View> minValue(String message, final double min) {
		return new Rule<View>(message) {
			@Override
			public boolean isValid(View view) {
				return valueOf(view) > min;
			}
		};
	}

	/** Passes when the value is at most max. */
	public static Rule<View> maxValue(String message, final double max) {
		return new Rule<View>(message) {
			@Override
			public boolean isValid(View view) {
				return valueOf(view) <= max;
			}
		};
	}

	/** Passes when the spinner's selection is not the given position (the prompt entry). */
	public static Rule<View> spinnerSelection(String message, final int position) {
		return new Rule<View>(message) {
			@Override
			public boolean isValid(View view) {
				return !(view instanceof Spinner) || ((Spinner) view).getSelectedItemPosition() != position;
			}
		};
	}

	/** Passes when every rule passes for the field. */
	public static Rule<View> all(String message, final Rule<?>... rules) {
		return new Rule<View>(message) {
			@Override
			public boolean isValid(View view) {
				for (Rule<?> rule : rules) {
					if (!check(rule, view)) {
						return false;
					}
				}
				return true;
			}
		};
	}

	/** Passes when at least one rule passes for the field. */
	public static Rule<View> anyOf(String message, final Rule<?>... rules) {
		return new Rule<View>(message) {
			@Override
			public boolean isValid(View view) {
				for (Rule<?> rule : rules) {
					if (check(rule, view)) {
						return true;
					}
				}
				return false;
			}
		};
	}

	@SuppressWarnings("unchecked")
	private static boolean check(Rule<?> rule, View view) {
		return ((Rule<View>) rule).isValid(view);
	}
}
