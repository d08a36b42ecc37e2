/*
 * Toggles the drawer when its view is clicked and does nothing while the drawer is locked;
 * animateOnClick chooses the animated toggle over the immediate one.
 */
package hr.telleza.android.widget;

import android.view.View;

final class DirectionSlidingDrawerClickListener implements View.OnClickListener {

    final DirectionSlidingDrawer drawer;

    DirectionSlidingDrawerClickListener(DirectionSlidingDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public final void onClick(View v) {
        if (drawer.locked)
            return;
        if (drawer.animateOnClick) {
            drawer.animateToggle();
        } else {
            drawer.toggle();
        }
    }
}
