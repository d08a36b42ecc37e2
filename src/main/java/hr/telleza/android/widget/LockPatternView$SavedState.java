/*
 * Carries the lock pattern view's display mode ordinal and its input, stealth and haptic flags
 * through instance-state saving. writeToParcel writes the superclass state, a string, an int and
 * three boxed booleans in that order, and the Parcel constructor reads them back in the same
 * order, so both must change together.
 */
package hr.telleza.android.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of {@link LockPatternView}: display mode and input, stealth and haptic flags.
 */
class LockPatternView$SavedState extends View.BaseSavedState
{
	/**
	 * Android looks up this static field to rebuild the state from a Parcel.
	 */
	public static final android.os.Parcelable.Creator CREATOR = new LockSavedStateCreator();

	private final String pattern;

	/**
	 * Restoring indexes ValidationState.values() with this, so reordering that enum changes what a
	 * saved value means.
	 */
	private final int displayModeOrdinal;

	private final boolean inputEnabled;

	private final boolean stealthMode;

	private final boolean hapticEnabled;

	/**
	 * Constructor called from {@link LockPatternView#onSaveInstanceState()}. The pattern is not stored.
	 */
	LockPatternView$SavedState(Parcelable superState, String patternString,
			int displayModeInt, boolean inputEnabledBool, boolean useStealthModeBool,
			boolean hapticEnabledBool)
	{
		super(superState);
		this.pattern = null;
		this.displayModeOrdinal = displayModeInt;
		this.inputEnabled = inputEnabledBool;
		this.stealthMode = useStealthModeBool;
		this.hapticEnabled = hapticEnabledBool;
	}

	/**
	 * Constructor called from {@link #CREATOR}
	 */
	LockPatternView$SavedState(Parcel in)
	{
		super(in);
		this.pattern = in.readString();
		this.displayModeOrdinal = in.readInt();
		// readValue yields the Boolean boxed by writeValue; a null would throw on unboxing.
		this.inputEnabled = (Boolean)in.readValue(null);
		this.stealthMode = (Boolean)in.readValue(null);
		this.hapticEnabled = (Boolean)in.readValue(null);
	}

	public final int getDisplayModeOrdinal()
	{
		return displayModeOrdinal;
	}

	public final boolean getInputEnabled()
	{
		return inputEnabled;
	}

	public final boolean getStealthMode()
	{
		return stealthMode;
	}

	public final boolean getHapticEnabled()
	{
		return hapticEnabled;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		// Written even when null, so the following reads stay aligned.
		dest.writeString(pattern);
		dest.writeInt(displayModeOrdinal);
		dest.writeValue(inputEnabled);
		dest.writeValue(stealthMode);
		dest.writeValue(hapticEnabled);
	}
}
