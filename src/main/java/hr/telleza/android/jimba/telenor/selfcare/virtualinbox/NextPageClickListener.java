/*
 * Click handler that asks ArchivedInboxFragment to search the page after its current page field,
 * without an upper bound check.
 */
package hr.telleza.android.jimba.telenor.selfcare.virtualinbox;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener {
  final ArchivedInboxFragment fragment;

  NextPageClickListener(ArchivedInboxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.searchPage(this.fragment.page + 1);
  }
}
