package hr.telleza.android.jimba.telenor.exchange;

import android.view.View;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;

/**
 * Binds header rows. The item must be an ExchangeRateRow whose labelRes is a string resource.
 */
final class ExchangeHeaderHolder implements ItemViewHolder {
   TextView label;

   @Override
   public final void initView(View view) {
      this.label = (TextView)view.findViewById(2131298053);
   }

   @Override
   public final void bindItem(InflatingItem item) {
      ExchangeRateRow row = (ExchangeRateRow)item;
      this.label.setText(row.labelRes);
   }
}
