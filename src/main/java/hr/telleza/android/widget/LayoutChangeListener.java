/*
 * A public callback interface with one method taking a View and four ints.
 */
package hr.telleza.android.widget;

import android.view.View;

public interface LayoutChangeListener {

	public abstract void onLayoutChange(View view, int i, int j, int k, int l);
}
