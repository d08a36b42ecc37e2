/*
 * Looks up the flag, code and three amount views of a rate row once in initView. bindItem then
 * fills them from an ExchangeRateRow's rate and flag resource.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import java.util.Locale;

final class ExchangeRateViewHolder implements ItemViewHolder {
   ImageView flag;
   TextView code;
   TextView valueA;
   TextView valueB;
   TextView valueC;

   @Override
   public final void initView(View view) {
      this.flag = (ImageView)view.findViewById(R.id.flag_view);
      this.code = (TextView)view.findViewById(R.id.exchange_list_item_view_2);
      this.valueA = (TextView)view.findViewById(R.id.exchange_list_item_view);
      this.valueB = (TextView)view.findViewById(R.id.exchange_list_item_view_3);
      this.valueC = (TextView)view.findViewById(R.id.exchange_list_item_view_4);
   }

   @Override
   public final void bindItem(InflatingItem item) {
      // The cast holds because ExchangeRateRow creates this holder only for rate-mode rows.
      ExchangeRateRow row = (ExchangeRateRow)item;
      this.flag.setImageResource(row.flagRes);
      // Upper-cased with the default locale, so "eur" is shown as "EUR".
      this.code.setText(row.rate.getCurrencyCode().toUpperCase(Locale.getDefault()));
      // Buy, middle and sell go into the three value views in that order, matching
      // ExchangeListItem's columns.
      this.valueA.setText(FormatHelper.formatPreciseAmount(row.rate.getBuyCache()));
      this.valueB.setText(FormatHelper.formatPreciseAmount(row.rate.getMiddle()));
      this.valueC.setText(FormatHelper.formatPreciseAmount(row.rate.getSellCache()));
   }
}
