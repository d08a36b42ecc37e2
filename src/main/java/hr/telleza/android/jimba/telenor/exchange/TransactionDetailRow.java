/*
 * A row of the transaction details list in CurrencyTransactionDetailsActivity, showing an optional
 * title and a text, styled by rowType. Type 1 also shows a detail line and a leading status icon
 * chosen from the activity's transaction. Type 2 adds a trailing icon. kind is exposed through
 * getKind for the activity to act on, and together with rowType it decides whether the row is
 * clickable.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;

final class TransactionDetailRow implements ListItem {
   /**
    * Exposed through getKind; the values 1 and 2 make a row clickable whatever its rowType.
    */
   private int kind;
   final CurrencyTransactionDetailsActivity activity;
   private String text;
   private String detail;
   private int titleResId;
   /**
    * 1 is a status row with detail, 2 is an action row with a trailing icon, and any other value
    * is plain.
    */
   private int rowType;

   /**
    * A text-only action row: titleResId stays 0 so the title is hidden, and rowType 2 gives the
    * trailing icon and makes the row clickable.
    */
   TransactionDetailRow(CurrencyTransactionDetailsActivity activity, int textResId, int kind) {
      this.activity = activity;
      this.text = activity.getString(textResId);
      this.rowType = 2;
      this.kind = kind;
   }

   TransactionDetailRow(CurrencyTransactionDetailsActivity activity, int titleResId, String text, String detail, int rowType, int kind) {
      this.activity = activity;
      this.titleResId = titleResId;
      this.text = text;
      this.detail = detail;
      this.rowType = rowType;
      this.kind = kind;
   }

   @Override
   public final View bindView(Context context, View convertView, ViewGroup parent) {
      View rootView = LayoutInflater.from(context).inflate(R.layout.transaction_detail_row, parent, false);
      TextView titleView = (TextView)rootView.findViewById(R.id.title_view_2);
      boolean removedIndicator = false;
      // A titleResId of 0 means no title; GONE collapses the view so it takes no space.
      if(this.titleResId == 0) {
         removedIndicator = true;
      }

      if(removedIndicator) {
         titleView.setVisibility(View.GONE);
      } else {
         titleView.setVisibility(View.VISIBLE);
         titleView.setText(this.titleResId);
      }

      TextView textView = (TextView)rootView.findViewById(R.id.text_view_3);
      textView.setText(this.text);
      switch(this.rowType) {
         case 1:
            rootView.findViewById(R.id.transaction_detail_row_view).setVisibility(View.VISIBLE);
            ((TextView)rootView.findViewById(R.id.transaction_detail_row_view_2)).setText(this.detail);
            // The icon is read from the activity's transaction at bind time: drawable_2 when
            // isSuccessful is false, otherwise drawable_3.
            textView.setCompoundDrawablesWithIntrinsicBounds(!this.activity.transaction.isSuccessful().booleanValue()?R.drawable.transaction_detail_row_drawable_2:R.drawable.transaction_detail_row_drawable_3, 0, 0, 0);
            break;
         case 2:
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.transaction_detail_row_drawable, 0);
            break;
         default:
            break;
      }
      return rootView;
   }

   @Override
   public final boolean isEnabled() {
      // For example, a rowType 0 row of kind 1 is clickable, while a rowType 1 row of kind 0 is
      // not.
      return this.rowType == 2 || this.kind == 1 || this.kind == 2;
   }

   public final int getKind() {
      return this.kind;
   }
}
