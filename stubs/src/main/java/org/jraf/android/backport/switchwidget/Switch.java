// Stand-in for org.jraf.android.backport.switchwidget.Switch (the switch-widget backport is not served by a registry).
// The backport copies the platform Switch for old Android versions; here it is the platform Switch itself.
package org.jraf.android.backport.switchwidget;

import android.content.Context;
import android.util.AttributeSet;

public class Switch extends android.widget.Switch {

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Switch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
