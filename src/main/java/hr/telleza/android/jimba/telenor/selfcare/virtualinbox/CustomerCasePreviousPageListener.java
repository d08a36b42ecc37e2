/*
 * Click handler that asks VirtualInboxFragment2 to apply its filter for the page before
 * currentPage; no lower bound is checked, so page 1 asks for page 0.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.view.View;

final class CustomerCasePreviousPageListener implements View.OnClickListener {
  final VirtualInboxFragment2 fragment;

  CustomerCasePreviousPageListener(VirtualInboxFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.applyFilter(this.fragment.currentPage - 1);
  }
}
