/*
 * A public callback for item clicks that passes a position along with the AdapterView, view, index
 * and a long.
 */
package hr.telleza.android.widget;

import android.view.View;
import android.widget.AdapterView;

public interface ItemSelectListener {

	public abstract void onItemClick(int position, AdapterView adapterview,
			View view, int index, long l);
}
