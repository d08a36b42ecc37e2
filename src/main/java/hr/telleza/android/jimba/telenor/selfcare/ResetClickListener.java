/*
 * Starts a reset of every loaded limit group: it sets the fragment's flags, begins at group 0 and
 * submits it with resetAll true, after which the fragment's onResult submits each following group.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {

    final DailyLimitsFragment fragment;

    ResetClickListener(DailyLimitsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.resultsLoaded = true;
        DailyLimitsFragment.autoExpand = true;
        fragment.resetMode = true;
        fragment.groupIndex = 0;
        fragment.submitLimits(true);
    }
}
