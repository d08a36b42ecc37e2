/*
 * Hides the calculator's result rows and action footer whenever the amount text changes, so a
 * shown result is dropped once the amount it was computed for is edited.
 */
package hr.telleza.android.jimba.telenor.productcatalogue.savings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class AmountTextWatcher implements TextWatcher {

  final SavingCalculatorFragment fragment;

  AmountTextWatcher(final SavingCalculatorFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void beforeTextChanged(final CharSequence s, final int start,
      final int count,
      final int after) {
  }

  @Override
  public final void onTextChanged(final CharSequence s, final int start,
      final int before,
      final int count) {
  }

  /**
   * Works through the fragment's package-visible adapter and footerView, both of which bindViews
   * creates.
   */
  @Override
  public final void afterTextChanged(final Editable s) {
    fragment.adapter.clear();
    fragment.footerView.setVisibility(View.GONE);
  }
}
