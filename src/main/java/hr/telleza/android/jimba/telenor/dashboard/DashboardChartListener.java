/*
 * Forwards pie-chart selection callbacks to the owning donut fragment. A tapped slice goes to
 * selectEntry, and a cleared highlight sets selectedIndex to -1 before refreshSelection redraws
 * the amount and colors.
 */
package hr.telleza.android.jimba.telenor.dashboard;

import com.github.mikephil.charting.data.Entry;

final class DashboardChartListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    final DonutDashboardBase owner;

    DashboardChartListener(DonutDashboardBase base) {
        this.owner = base;
    }

    @Override
    public final void onNothingSelected() {
        this.owner.selectedIndex = -1;
        this.owner.refreshSelection();
    }

    @Override
    public final void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        this.owner.selectEntry(entry);
    }
}
