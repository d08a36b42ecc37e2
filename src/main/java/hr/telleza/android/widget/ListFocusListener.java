/*
 * When a ListViewExt gains focus, this selects the first enabled position in its adapter. It then
 * forwards every focus change, whether gained or lost, to the list's externalFocusListener when
 * one is set.
 */
package hr.telleza.android.widget;

import android.util.Log;
import android.view.View;
import android.widget.ListAdapter;

import hr.telleza.android.AppConstants;

final class ListFocusListener implements android.view.View.OnFocusChangeListener {

	ListFocusListener(ListViewExt listViewext) {
		listView = listViewext;
	}

	final ListViewExt listView;

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (AppConstants.VERBOSE_LOG)
			Log.d("View", (new StringBuilder("onFocusChange(")).append(view)
					.append(", ").append(hasFocus).append(")").toString());
		if (hasFocus) {
			ListAdapter listadapter = ((ListViewExt) view).getAdapter();
			if (listadapter != null) {
				int position = 0;
				int count = listadapter.getCount();
				// The scan goes up from position 0 and stops at the first enabled position that
				// setSelection accepts. A Throwable moves the scan to the next position. A list
				// with no enabled items gets no selection.
				do {
					if (position >= count)
						break;
					if (listadapter.isEnabled(position)) {
						if (AppConstants.VERBOSE_LOG)
							Log.d("View", (new StringBuilder("adapter.isEnabled(")).append(position)
									.append(") = true").toString());
						try {
							if (view == null)
								throw new Throwable();
							((ListViewExt) view).setSelection(position);
							break;
						} catch (Throwable throwable) {
						}
					}
					position++;
				} while (true);
			}
		}
		// Forwarding happens after the selection attempt, so the external listener sees the new
		// selection.
		if (listView.externalFocusListener != null)
			listView.externalFocusListener.onFocusChange(view, hasFocus);
	}
}
