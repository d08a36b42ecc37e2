/*
 * A list row built on InflatingItem that is either a header label (mode 1) or an exchange rate
 * (mode 0). The mode picks the layout, the enabled state and the view holder: ExchangeHeaderHolder
 * for headers and ExchangeRateViewHolder for rates.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import hr.telleza.android.adapter.InflatingItem;
import hr.telleza.android.adapter.ItemViewHolder;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeRateTN;
import hr.telleza.android.jimba.telenor.R;

public final class ExchangeRateRow extends InflatingItem {
   CurrencyExchangeRateTN rate;
   int flagRes;
   int labelRes;
   private int mode = 0;

   /**
    * The label constructor always makes a header row, which is disabled.
    */
   public ExchangeRateRow(int labelRes, int mode) {
      this.labelRes = labelRes;
      this.mode = 1;
   }

   /**
    * Rate rows keep mode 0, so they are enabled and use the rate layout.
    */
   public ExchangeRateRow(CurrencyExchangeRateTN rate, int flagRes) {
      this.rate = rate;
      this.flagRes = flagRes;
   }

   @Override
   public final boolean isEnabled() {
      return this.mode != 1;
   }

   @Override
   protected final int getLayoutId() {
      return this.mode == 1?R.layout.exchange_list_item_2:R.layout.exchange_list_item;
   }

   /**
    * Header and rate rows share one view type, so a list may hand back a view of the other mode;
    * that view is not reused.
    */
   @Override
   public final View bindView(Context context, View view, ViewGroup parent) {
      // Compares "tag is a header holder" with "this row is a header". For example, a header row
      // handed a rate view gets false == true, which is false, so null is passed on.
      boolean sameMode = view != null && view.getTag() instanceof ExchangeHeaderHolder == (this.mode == 1);
      return super.bindView(context, sameMode ? view : null, parent);
   }

   @Override
   protected final ItemViewHolder createHolder() {
      return (ItemViewHolder)(this.mode == 1?new ExchangeHeaderHolder():new ExchangeRateViewHolder());
   }

   public final CurrencyExchangeRateTN getRate() {
      return this.rate;
   }
}
