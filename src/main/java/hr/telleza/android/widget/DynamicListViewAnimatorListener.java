package hr.telleza.android.widget;

import android.view.View;

final class DynamicListViewAnimatorListener extends com.nineoldandroids.a.c_2 {

    final DynamicListView listView;
    final View view;

    DynamicListViewAnimatorListener(DynamicListView listView, View view) {
        this.listView = listView;
        this.view = view;
    }

    @Override
    public final void a(com.nineoldandroids.a.a_2 animator) {
        // a disables the list. b resets the three ids to -1, shows the view and enables the list
        // again.
        listView.setEnabled(false);
    }

    @Override
    public final void b(com.nineoldandroids.a.a_2 animator) {
        DynamicListView.access$200(listView, -1L);
        DynamicListView.access$600(listView, -1L);
        DynamicListView.access$800(listView, -1L);
        view.setVisibility(View.VISIBLE);
        DynamicListView.access$300(listView, null);
        listView.setEnabled(true);
        listView.invalidate();
    }
}
