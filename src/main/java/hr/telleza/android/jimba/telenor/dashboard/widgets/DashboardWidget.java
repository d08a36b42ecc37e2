/*
 * Base for dashboard widget fragments: each reports its widget type and can pass itself to a
 * WidgetResultCallback fragment found from it.
 */
package hr.telleza.android.jimba.telenor.dashboard.widgets;

import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;

public abstract class DashboardWidget extends TelenorFragment {
    public abstract DashboardWidgetType getWidgetType();

    protected final void notifyParent() {
        // Nothing happens when no callback fragment is found.
        WidgetResultCallback callback = (WidgetResultCallback) TelenorUtils.findFragmentOfType(null, this, WidgetResultCallback.class);
        if (callback != null) {
            callback.onResult(this);
        }
    }
}
