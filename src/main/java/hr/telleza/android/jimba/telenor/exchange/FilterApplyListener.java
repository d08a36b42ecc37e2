/*
 * Collects the currency transaction filter form of CurrencyTransactionsFilterActivity into a
 * FilterData. It returns that to the caller under "rs.brarilor.EXCHANGE_FILTER_DATA" with
 * RESULT_OK and closes the activity. Dates come from the activity's static fields, while amounts
 * and spinner choices come from the instance.
 */
package hr.telleza.android.jimba.telenor.exchange;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.transactions.FilterData;
import hr.telleza.android.jimba.telenor.transactions.TransactionTypeAdapter;
import hr.telleza.android.jimba.telenor.util.FormatHelper;

import java.math.BigDecimal;

final class FilterApplyListener implements View.OnClickListener {
   final CurrencyTransactionsFilterActivity activity;
   
   FilterApplyListener(CurrencyTransactionsFilterActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent();
      TransactionTypeAdapter adapter = (TransactionTypeAdapter)this.activity.directionSpinner
              .getAdapter();
      FilterData filterData = new FilterData();
      // -1 stands for "no date". It stays when the field is empty or cannot be parsed, since any
      // exception is caught and ignored.
      long fromTime = -1L;
      try {
         fromTime = FormatHelper.getDateFormat().parse(
                 CurrencyTransactionsFilterActivity.dateFrom.getTextString().toString()).getTime();
      } catch (Exception ignored) { }
      filterData.setDateFrom(fromTime);

      long toTime = -1L;
      try {
         toTime = FormatHelper.getDateFormat().parse(
                 CurrencyTransactionsFilterActivity.dateTo.getTextString().toString()).getTime();
      } catch (Exception ignored) { }
      filterData.setDateTo(toTime);

      // BigDecimal.ZERO is passed as the default amount, and the result is converted to Double.
      filterData.setAmountFrom(Double.valueOf(this.activity.fromAmount.getAmountAsDecimal(BigDecimal.ZERO).doubleValue()));
      filterData.setAmountTo(Double.valueOf(this.activity.toAmount.getAmountAsDecimal(BigDecimal.ZERO).doubleValue()));
      String currencyFrom = (String)this.activity.fromCurrencySpinner.getSelectedItem();
      // Picking the entry that equals string R.string.filter_apply_listener_text sends an empty currency. Without a
      // from-amount, the currency becomes null.
      if(currencyFrom.equalsIgnoreCase(this.activity.getString(R.string.filter_apply_listener_text)))
         currencyFrom = "";
      else
         currencyFrom = (String)this.activity.fromCurrencySpinner.getSelectedItem();
      // An empty from-amount overrides the currency choice above and sends null.
      if (this.activity.fromAmount.length() <= 0)
         currencyFrom = null;
      filterData.setCurrency(currencyFrom);
      String currencyTo = this.activity.toAmount.length() > 0 ? (String)this.activity.fromCurrencySpinner.getSelectedItem() : null;
      filterData.setMerchant(currencyTo);
      filterData.setDescription((String)this.activity.fromAccountSpinner.getSelectedItem());
      // The status is the value of the adapter item at the direction spinner's current position.
      filterData.setStatus(adapter.getItemAt(this.activity.directionSpinner
              .getSelectedItemPosition()).getValue());
      intent.putExtra("rs.brarilor.EXCHANGE_FILTER_DATA", filterData);
      // The result is set before finish so the caller receives it.
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
   }
}
