package hr.telleza.android.jimba.telenor.dashboard;

import com.github.mikephil.charting.data.Entry;

/**
 * Forwards chart selection events to the owning donut fragment.
 */
final class DashboardChartListener implements com.github.mikephil.charting.g.d {
    final DonutDashboardBase owner;

    DashboardChartListener(DonutDashboardBase base) {
        this.owner = base;
    }

    @Override
    public final void a() {
        // Clearing the highlight shows the total again.
        this.owner.selectedIndex = -1;
        this.owner.refreshSelection();
    }

    @Override
    public final void a(Entry entry, com.github.mikephil.charting.e.d highlight) {
        this.owner.selectEntry(entry);
    }
}
