/*
 * Orders an account's balances by currency, ranking each balance by the position of its currency
 * code in AccountHelper.CURRENCY_CODES_RSD_FIRST; codes not in that list go last.
 */
package hr.telleza.android.jimba.telenor;

import hr.telleza.android.jimba.telenor.util.AccountHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class BalanceOrderComparator implements Comparator<BalanceTN> {

    /**
     * Built once per comparator; indexOf on this list gives the sort rank, so earlier codes come
     * first.
     */
    List orderedTypes = new ArrayList<>(Arrays.asList(AccountHelper.CURRENCY_CODES_RSD_FIRST));

    @Override
    public int compare(BalanceTN o1, BalanceTN o2) {
        // A balance without a currency is looked up under the empty code.
        String currencyLeft = o1.getCurrency() != null ? o1.getCurrency().getCode() : "";
        String currencyRight = o2.getCurrency() != null ? o2.getCurrency().getCode() : "";
        int indexLeft = this.orderedTypes.indexOf(currencyLeft);
        int indexRight = this.orderedTypes.indexOf(currencyRight);

        // unknown currencies sort last
        if (indexLeft == -1) {
            indexLeft = Integer.MAX_VALUE;
        }
        if (indexRight == -1) {
            indexRight = Integer.MAX_VALUE;
        }

        // Two unknown currencies both get MAX_VALUE and compare equal, so a stable sort such as
        // Collections.sort keeps their original order.
        return Integer.valueOf(indexLeft).compareTo(Integer.valueOf(indexRight));
    }
}
