/*
 * A public callback interface with one method taking two ints.
 */
package hr.telleza.android.widget;

public interface SizeListener {

	public abstract void onSizeChanged(int i, int j);
}
