/*
 * Same help-icon handling as DetailsActivityTouchListener, bound to RemittanceDetailsActivity: a
 * down touch on the view's right compound drawable opens the documents-table help dialog.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.view.MotionEvent;
import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.widget.FontTextView;

final class DetailsTouchListener implements View.OnTouchListener {
	final RemittanceDetailsActivity activity;
	final FontTextView fontView;

	DetailsTouchListener(RemittanceDetailsActivity activity, FontTextView view) {
		this.activity = activity;
		this.fontView = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// The right drawable must be set. The touch counts when its screen x is at least the
		// view's right edge minus the icon width, and only then is it consumed.
		if (event.getAction() == 0 && event.getRawX() >= ((float) (this.fontView.getRight()
				- this.fontView.getCompoundDrawables()[2].getBounds().width()))) {
			MessageDialog.show(this.activity.getSupportFragmentManager(), this.activity.getString(R.string.table_help_info_title), this.activity.getString(R.string.docs_table_info_text));
			return true;
		}
		return false;
	}
}
