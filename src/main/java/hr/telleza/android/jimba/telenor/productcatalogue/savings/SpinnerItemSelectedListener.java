/*
 * Hides the calculator's result rows and footer when an item is selected in the currency spinner
 * it is attached to, as the amount watcher does for amount edits; onNothingSelected does nothing.
 */
package hr.telleza.android.jimba.telenor.productcatalogue.savings;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

  final SavingCalculatorFragment fragment;

  SpinnerItemSelectedListener(final SavingCalculatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemSelected(final AdapterView<?> adapterView,
      final View view,
      final int position, final long id) {
    fragment.adapter.clear();
    fragment.footerView.setVisibility(View.GONE);
  }

  @Override
  public final void onNothingSelected(final AdapterView<?> adapterView) {
  }

}
