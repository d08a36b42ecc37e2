package hr.telleza.android.jimba.telenor.cards;

import hr.fenlevik.mobile.smap.services.telenor.client.android.data.LimitTN;

import java.util.Comparator;

/**
 * Orders limits by periodicity type text. Both types must be non-null. The comparison is
 * case-sensitive, so "Daily" sorts before "daily".
 */
final class LimitTypeComparator implements Comparator
{
    @Override
    public final int compare(Object obj1, Object obj2)
    {
        LimitTN limit1 = (LimitTN) obj1;
        LimitTN limit2 = (LimitTN) obj2;
        return limit1.getPeriodicityType().compareTo(limit2.getPeriodicityType());
    }
}
