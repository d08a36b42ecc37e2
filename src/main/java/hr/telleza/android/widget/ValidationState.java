/*
 * Enumerates three validation states, in the order declared.
 */
package hr.telleza.android.widget;

public enum ValidationState {
	Correct, Animate, Wrong
}
