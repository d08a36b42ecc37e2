/*
 * Orders LimitTN objects by their custom limit periodicity, using that value's own compareTo; any
 * other object type fails the cast.
 */
package hr.telleza.android.jimba.telenor.selfcare;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;

import java.util.Comparator;

final class LimitComparator implements Comparator {

    LimitComparator() {}

    @Override
    public final int compare(Object first, Object second) {
        LimitTN pl1 = (LimitTN) first;
        LimitTN pl2 = (LimitTN) second;
        return pl1.getCustomLimitPeriodicity().compareTo(pl2.getCustomLimitPeriodicity());
    }
}
