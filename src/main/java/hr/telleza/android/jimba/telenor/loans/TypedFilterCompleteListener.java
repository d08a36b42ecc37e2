package hr.telleza.android.jimba.telenor.loans;

import android.widget.Filter;

/** Closure class. */
final class TypedFilterCompleteListener implements Filter.FilterListener {
    final LoansFragment fragment;
    TypedFilterCompleteListener(LoansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFilterComplete(final int count) {
        // count is the number of rows left after filtering. Zero hides the skip action, otherwise
        // matchCount decides.
        if (count == 0) {
            fragment.filterMenuItem.setVisible(false);
        } else {
            fragment.updateMenuVisibility();
        }
        // Rebinds the paging buttons after every filter pass, then refreshes them with
        // footer=true.
        fragment.prevButton.setOnClickListener(new FilteredDecrementPageListener(fragment));
        fragment.nextButton.setOnClickListener(new FilteredIncrementPageListener(fragment));
        this.fragment.setPaging(this.fragment.pageIndex, this.fragment.pageCount, true);
    }
}
