/*
 * Opens the documents-table help dialog when a touch goes down on the right-hand icon of the given
 * FontTextView, and consumes only that touch.
 */
package hr.telleza.android.jimba.telenor.remittance;

import android.view.MotionEvent;
import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.common.MessageDialog;
import hr.telleza.android.widget.FontTextView;

final class DetailsActivityTouchListener implements View.OnTouchListener {

	final RemittanceDetailsActivity427604 activity;
	final FontTextView fontView;

	DetailsActivityTouchListener(RemittanceDetailsActivity427604 activity, FontTextView view) {
		this.activity = activity;
		this.fontView = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Action 0 is ACTION_DOWN and drawable index 2 is the right one, which must exist. With
		// getRight() 500 and a 40-pixel icon, a raw x of 460 or more counts.
		if (event.getAction() == 0 && event.getRawX() >= ((float) (this.fontView.getRight() - this.fontView.getCompoundDrawables()[2].getBounds().width()))) {
			MessageDialog.show(this.activity
					.getSupportFragmentManager(), this.activity.getString(R.string.table_help_info_title), this.activity.getString(R.string.docs_table_info_text));
			return true;
		}
		return false;
	}
}
