/*
 * Finds a row's child views once in initView, then fills them for each item in bindItem.
 */
package hr.telleza.android.adapter;

import android.view.View;

public interface ItemViewHolder {
    void initView(View view);

    void bindItem(InflatingItem item);
}
