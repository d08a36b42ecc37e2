package hr.telleza.android.widget;

/**
 * Each call to a invalidates the whole list.
 */
final class DynamicListViewUpdateListener implements com.nineoldandroids.a.ao {

    final DynamicListView listView;

    DynamicListViewUpdateListener(DynamicListView listView) {
        this.listView = listView;
    }

    @Override
    public final void a(com.nineoldandroids.a.ah animation) {
        listView.invalidate();
    }
}
