/*
 * One adapter row that builds or reuses its own view and reports whether it is enabled.
 */
package hr.telleza.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ListItem {
    View bindView(Context context, View view, ViewGroup viewGroup);

    boolean isEnabled();
}
