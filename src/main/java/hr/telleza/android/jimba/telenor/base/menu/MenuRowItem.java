/*
 * Binds one navigation menu row: a text label with its icon drawn above the text, reusing a
 * recycled row view when the list supplies one.
 */
package hr.telleza.android.jimba.telenor.base.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

final class MenuRowItem implements ListItem {
    final int extraResId;
    final int iconResId;
    final int textResId;

    MenuRowItem(int textResid,int iconResid,int extraResid) {
        super();
        textResId = textResid;
        iconResId = iconResid;
        extraResId = extraResid;
    }

    @Override
    public final View bindView(Context context,View rowView,ViewGroup parent) {
        View parentView = rowView;
        // A null rowView means there is nothing to recycle, so a fresh menu_row is inflated
        // without attaching it to parent.
        if (rowView == null) {
            parentView = LayoutInflater.from(context).inflate(R.layout.menu_row,parent,false);
        }
        // The cast requires menu_row's root view to be a TextView.
        TextView menuLabel = (TextView)parentView;
        menuLabel.setText(textResId);
        menuLabel.setCompoundDrawablesWithIntrinsicBounds(0,iconResId,0,0);
        return parentView;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

}
