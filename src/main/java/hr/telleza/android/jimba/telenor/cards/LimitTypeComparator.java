package hr.telleza.android.jimba.telenor.cards;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;

import java.util.Comparator;

/**
 * Orders limits by periodicity type text; limits without a type come last. The comparison is
 * case-sensitive, so "Daily" sorts before "daily".
 */
final class LimitTypeComparator implements Comparator
{
    @Override
    public final int compare(Object o1, Object o2)
    {
        LimitTN limit1 = (LimitTN) o1;
        LimitTN limit2 = (LimitTN) o2;
        if ((limit1.getPeriodicityType() == null) || (limit2.getPeriodicityType() == null))
            return (limit1.getPeriodicityType() == null ? 1 : 0) - (limit2.getPeriodicityType() == null ? 1 : 0);
        return limit1.getPeriodicityType().compareTo(limit2.getPeriodicityType());
    }
}
