/*
 * Click listener that finishes the ChangeMonthlyValueSuccessActivity it was built with, no matter
 * which view was clicked.
 */
package hr.telleza.android.jimba.telenor.loans;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final ChangeMonthlyValueSuccessActivity activity;

    FinishClickListener(ChangeMonthlyValueSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
