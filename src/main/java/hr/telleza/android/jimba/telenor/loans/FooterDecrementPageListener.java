/*
 * Moves one page back and reloads; bindViews attaches it to the list footer's previous control for
 * credit facilities and term loans.
 */
package hr.telleza.android.jimba.telenor.loans;

import android.view.View;

/** Closure class. */
final class FooterDecrementPageListener implements View.OnClickListener {
    FooterDecrementPageListener(LoansFragment fragment) {
        this.fragment = fragment;
    }

    final LoansFragment fragment;

    @Override
    public final void onClick(final View view) {
        fragment.pageIndex--;
        fragment.reloadInstallments();
    }

}
