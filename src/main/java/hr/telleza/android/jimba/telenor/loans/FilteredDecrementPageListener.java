/*
 * Moves the loans list one page back and reloads it; the two filter-complete listeners attach it
 * to the top-bar previous button.
 */
package hr.telleza.android.jimba.telenor.loans;

import android.view.View;

/** Closure class. */
final class FilteredDecrementPageListener implements View.OnClickListener {
    FilteredDecrementPageListener(LoansFragment fragment) {
        this.fragment = fragment;
    }

    final LoansFragment fragment;

    @Override
    public final void onClick(final View view) {
        fragment.pageIndex--;
        fragment.reloadInstallments();
    }

}
