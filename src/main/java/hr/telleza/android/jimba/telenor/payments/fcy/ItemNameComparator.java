/*
 * Sorts SelectableOption items by label alphabetically, ignoring case, so "bank" comes before
 * "Cash". Any other type throws ClassCastException, and a null label throws NullPointerException.
 */
package hr.telleza.android.jimba.telenor.payments.fcy;

import java.util.Comparator;

final class ItemNameComparator implements Comparator {

    final FCYNewPaymentActivity activity;

    ItemNameComparator(FCYNewPaymentActivity fcyNewPaymentActivity) {
        this.activity = fcyNewPaymentActivity;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        SelectableOption selectableOption = (SelectableOption) o1;
        SelectableOption otherOption = (SelectableOption) o2;
        return selectableOption.getLabel().compareToIgnoreCase(otherOption.getLabel());
    }
}
