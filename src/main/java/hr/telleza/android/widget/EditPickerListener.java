/*
 * Declares a public interface with no methods.
 */
package hr.telleza.android.widget;

public interface EditPickerListener {
}
