package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.view.View;

final class CustomerCaseNextPageListener implements View.OnClickListener {
  final VirtualInboxFragment2 fragment;

  CustomerCaseNextPageListener(VirtualInboxFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // Asks for the page after currentPage without checking the total page count.
    this.fragment.applyFilter(this.fragment.currentPage + 1);
  }
}
