/*
 * A disabled list row that shows a section label through the GroupLabel widget. It inflates a new
 * view on every bind.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.widget.GroupLabel;

final class GroupLabelItem implements ListItem {
   /**
    * The constructor always overwrites this initial value.
    */
   private int labelResId = R.string.group_label_item_text;

   GroupLabelItem(int labelResId) {
      this.labelResId = labelResId;
   }

   @Override
   public final View bindView(Context context, View convertView, ViewGroup parent) {
      // The layout's root must be a GroupLabel for the cast below to hold.
      View view = LayoutInflater.from(context).inflate(R.layout.group_label_item, parent, false);
      ((GroupLabel)view).setLabelTextRes(this.labelResId);
      return view;
   }

   @Override
   public final boolean isEnabled() {
      return false;
   }
}
