/*
 * A row of the rate list built by CurrencyExchangeFragment.populateList, whose look depends on an
 * int type. Type 0 shows one exchange rate, type 4 a disabled notice label, and any other type a
 * text row with a trailing icon. The fragment reads getType in onItemClick to decide what a tap
 * does. bindView inflates a fresh view on every call and never reuses the view passed in.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hr.telleza.android.adapter.ListItem;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.jimba.telenor.util.TelenorUtils;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CurrencyExchangeRateTN;

public class ExchangeListItem implements ListItem {
   /**
    * Values used by the fragment: 0 rate, 1 show all, 2 buy/sell, 3 transactions, 4 notice.
    */
   private int type;
   public CurrencyExchangeRateTN rate;
   final CurrencyExchangeFragment owner;
   private int textResId;
   private int iconResId;

   /**
    * Leaves type at 0 and rate at null. A subclass using it, such as DatePickerListItem, must
    * override bindView, because the type-0 branch reads rate.
    */
   public ExchangeListItem(CurrencyExchangeFragment owner) {
      this.owner = owner;
   }

   public ExchangeListItem(CurrencyExchangeFragment owner, int textResId, int iconResId, int type) {
      this.owner = owner;
      this.rate = null;
      this.textResId = textResId;
      this.iconResId = iconResId;
      this.type = type;
   }

   /**
    * Rate rows are always type 0; text and icon resources stay 0.
    */
   public ExchangeListItem(CurrencyExchangeFragment owner, CurrencyExchangeRateTN rate, int ignored) {
      this.owner = owner;
      this.rate = rate;
      this.type = 0;
   }

   @Override
   public View bindView(Context context, View view, ViewGroup parent) {
      View rootView;
      // Columns are filled in buy, middle, sell order, each formatted by formatPreciseAmount. The
      // currency code is shown as received, not upper-cased.
      if(this.type == 0) {
         rootView = LayoutInflater.from(context).inflate(R.layout.exchange_list_item, parent, false);
         ImageView flagView = (ImageView)rootView.findViewById(R.id.flag_view);
         flagView.setImageResource(TelenorUtils.getFlagResId(this.rate.getCurrencyCode(), this.owner.getActivity()));
         ((TextView)rootView.findViewById(R.id.exchange_list_item_view_2)).setText(this.rate.getCurrencyCode());
         ((TextView)rootView.findViewById(R.id.exchange_list_item_view)).setText(FormatHelper.formatPreciseAmount(this.rate.getBuyCache()));
         ((TextView)rootView.findViewById(R.id.exchange_list_item_view_3)).setText(FormatHelper.formatPreciseAmount(this.rate.getMiddle()));
         ((TextView)rootView.findViewById(R.id.exchange_list_item_view_4)).setText(FormatHelper.formatPreciseAmount(this.rate.getSellCache()));
      } else {
         LayoutInflater inflater = LayoutInflater.from(context);
         TextView textView;
         // Notice rows use a plain label layout with no icon.
         if(this.type == 4) {
            rootView = inflater.inflate(R.layout.exchange_list_item_2, parent, false);
            textView = (TextView)rootView.findViewById(R.id.label_2);
         } else {
            rootView = inflater.inflate(R.layout.exchange_list_item_3, parent, false);
            textView = (TextView)rootView.findViewById(R.id.text_view_2);
            // The icon goes on the right-hand side of the text; a 0 means no drawable on the other
            // sides.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.iconResId, 0);
         }

         textView.setText(this.textResId);
      }

      return rootView;
   }

   @Override
   public boolean isEnabled() {
      // Only notice rows are disabled here; DatePickerListItem overrides this to false as well.
      return this.type != 4;
   }

   public final int getType() {
      return this.type;
   }
}
