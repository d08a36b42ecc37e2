package hr.telleza.android.jimba.telenor.exchange;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;

/**
 * Holds the label view of a header row and sets it to the label resource of the ExchangeRateRow
 * being bound. ExchangeRateRow creates it only for header-mode rows.
 */
final class ExchangeHeaderHolder implements ItemViewHolder {
   TextView label;

   @Override
   public final void initView(View view) {
      this.label = (TextView)view.findViewById(R.id.label_2);
   }

   @Override
   public final void bindItem(InflatingItem item) {
      ExchangeRateRow row = (ExchangeRateRow)item;
      this.label.setText(row.labelRes);
   }
}
