/*
 * A public callback interface with one method that takes no arguments.
 */
package hr.telleza.android.widget;

public interface TouchListener {

	public abstract void onTouch();
}
