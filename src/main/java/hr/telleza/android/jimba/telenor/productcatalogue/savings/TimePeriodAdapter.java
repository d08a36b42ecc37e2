/*
 * Backs the term-period spinner with the list of SimpleTimePeriodTN values built in bindViews.
 * Each value is shown as its period number followed by a unit label from
 * ProductDetailFragment.getPeriodUnitLabel. getCount and getItem read straight from the list given
 * to the constructor, so position i is the i-th period, and the fragment can cast getSelectedItem
 * back to SimpleTimePeriodTN. The closed view and the dropdown rows inflate different layouts but
 * build the same label.
 */
package hr.telleza.android.jimba.telenor.productcatalogue.savings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.productcatalogue.ProductDetailFragment;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.SimpleTimePeriodTN;

import java.util.List;

public final class TimePeriodAdapter extends ArrayAdapter<SimpleTimePeriodTN> {
  final SavingCalculatorFragment fragment;

  private List<SimpleTimePeriodTN> items;
  private Context context;

  @SuppressWarnings("unchecked")
  public TimePeriodAdapter(final SavingCalculatorFragment fragment, final Context context, final int rowLayout, final List items) {
    super(context, R.layout.spinner_white, items);
    this.fragment = fragment;
    this.context = context;
    this.items = items;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final SimpleTimePeriodTN getItem(final int position) {
    return items.get(position);
  }

  @Override
  public final long getItemId(final int position) {
    return position;
  }

  @Override
  public final View getView(final int position, View convertView, final ViewGroup parent) {
    // Reuses a recycled row when the spinner passes one; the cast below requires the layout's root
    // to be a TextView.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.spinner_white, parent, false);
    }
    final SimpleTimePeriodTN timePeriodTN = items.get(position);
    final TextView tv = (TextView) convertView;
    // Trimming drops the trailing space when the unit label is empty, so period 6 with an empty
    // label shows just 6.
    tv.setText((timePeriodTN.getPeriod().toString() + " "
        + ProductDetailFragment.getPeriodUnitLabel(context, timePeriodTN.getUnitOfTime())).trim());
    return tv;
  }

  @Override
  public final View getDropDownView(final int position, View convertView, final ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.spinner_dropdown_white, parent, false);
    }
    final SimpleTimePeriodTN timePeriodTN = items.get(position);
    final TextView tv = (TextView) convertView;
    // Only the unit label is trimmed here, before it is joined to the number.
    tv.setText(timePeriodTN.getPeriod().toString() + " "
        + ProductDetailFragment.getPeriodUnitLabel(context, timePeriodTN.getUnitOfTime()).trim());

    return tv;
  }
}
