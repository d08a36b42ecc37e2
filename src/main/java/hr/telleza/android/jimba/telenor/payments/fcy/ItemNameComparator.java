package hr.telleza.android.jimba.telenor.payments.fcy;

import java.util.Comparator;

/**
 * Orders options alphabetically by label, ignoring case; a null label on either side throws a
 * NullPointerException.
 */
final class ItemNameComparator implements Comparator {

    final FCYNewPaymentActivity activity;

    ItemNameComparator(FCYNewPaymentActivity fcyNewPaymentActivity) {
        this.activity = fcyNewPaymentActivity;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        SelectableOption selectableOption = (SelectableOption) obj;
        SelectableOption selectableOption1 = (SelectableOption) obj1;
        return selectableOption.getLabel().compareToIgnoreCase(selectableOption1.getLabel());
    }
}
