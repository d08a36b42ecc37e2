package hr.telleza.android.widget;

import android.view.View;

final class DynamicListViewHideListener implements com.nineoldandroids.a.b_2 {

    /**
     * Makes b run its work only once, however often it is called.
     */
    boolean hidden = false;
    View view;
    boolean hideOnEnd;

    DynamicListViewHideListener(View view) {
        // Hiding when b runs is on by default.
        this(view, true);
    }

    DynamicListViewHideListener(View view, boolean hideOnEnd) {
        this.view = view;
        this.hideOnEnd = hideOnEnd;
    }

    /*
     * @see com.nineoldandroids.a.b_2#a(com.nineoldandroids.a.a_2)
     */
    @Override
    public void a(com.nineoldandroids.a.a_2 animation) {
    }

    /*
     * @see com.nineoldandroids.a.b_2#b(com.nineoldandroids.a.a_2)
     */
    @Override
    public void b(com.nineoldandroids.a.a_2 animation) {
        if(!hidden) {
            if (hideOnEnd) {
                DynamicListView.access$400(view, View.INVISIBLE);
            }
            // Clears any pressed look left on the view.
            if (view.isPressed()) {
                view.setPressed(false);
                view.refreshDrawableState();
            }

            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            hidden = true;
        }
    }

    /*
     * @see com.nineoldandroids.a.b_2#c(com.nineoldandroids.a.a_2)
     */
    @Override
    public void c(com.nineoldandroids.a.a_2 animation) {
    }

    /*
     * @see com.nineoldandroids.a.b_2#d(com.nineoldandroids.a.a_2)
     */
    @Override
    public void d(com.nineoldandroids.a.a_2 animation) {
    }
}
