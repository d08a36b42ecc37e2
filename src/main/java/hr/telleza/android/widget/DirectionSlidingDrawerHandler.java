/*
 * Runs one animation step of the drawer for each message whose what code is 1000; messages with
 * any other code are ignored.
 */
package hr.telleza.android.widget;

import android.os.Handler;
import android.os.Message;

final class DirectionSlidingDrawerHandler extends Handler {

    final DirectionSlidingDrawer drawer;

    DirectionSlidingDrawerHandler(DirectionSlidingDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                DirectionSlidingDrawer.doAnimation(drawer);
                return;
        }
    }
}
