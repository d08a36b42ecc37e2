/*
 * Click handler that asks ArchivedInboxFragment to search the page before its current page field;
 * no lower bound is checked here.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.view.View;

final class PreviousPageClickListener implements View.OnClickListener {
  final ArchivedInboxFragment fragment;

  PreviousPageClickListener(ArchivedInboxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.searchPage(this.fragment.page - 1);
  }
}
