/*
 * Shows a two-segment donut of deposit and term-deposit totals per currency, read from the
 * DonutWidgetTN in the fragment arguments. bindViews stores the widget and wires the deposit row
 * before the base setup runs. loadCurrency calls loadValues, which also sets row visibility as a
 * side effect. It then builds pie entries from the absolute totals, or shows the placeholder when
 * both are zero.
 */
package hr.telleza.android.jimba.telenor.dashboard;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieEntry;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.ProductScope;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.AccountTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DonutWidgetTN;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Donut fragment for account-based part of the dashboard. Shows deposit donut fragment.
 */
public class DepositDonutFragment extends DonutDashboardBase {

    /**
     * Argument key used to pass donut widget. Argument value type is DonutWidgetTN.
     */
    private static final String ARGUMENT_DONUT_WIDGET = "ARGUMENT_DONUT_WIDGET";

    /**
     * Set in bindViews from the arguments. getCurrencyCodes and loadValues read it, so bindViews
     * must run first.
     */
    private DonutWidgetTN donutWidget3;

    private TextView depositView;
    private TextView termDepositView;


    public DepositDonutFragment() {
        super();
    }

    public static Bundle createArguments(DonutWidgetTN _donutWidget3) {
        Bundle args = new Bundle();

        args.putParcelable(ARGUMENT_DONUT_WIDGET, _donutWidget3);

        return args;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_account_donut_deposit;
    }

    @Override
    protected final int[] buildColors(Resources resources) {
        // Index 0, the red blend, colours the deposit segment, and index 1, deposit blue, colours
        // the term-deposit segment, matching loadValues' order.
        return new int[]{resources.getColor(R.color.dashboardAccountRedBlend), resources.getColor(R.color.depositBlue)};
    }

    @Override
    protected final void bindViews(View container) {
        donutWidget3 = getArguments().getParcelable(ARGUMENT_DONUT_WIDGET);

        termDepositView = (TextView) container.findViewById(R.id.termDeposit);
        // The plain deposit row uses the ledger_view id from this layout. A click on it focuses
        // segment 0.
        depositView = (TextView) container.findViewById(R.id.ledger_view);
        depositView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateLabels(0);
            }
        });

        super.bindViews(container);
    }

    @Override
    protected final List getCurrencyCodes() {

        return donutWidget3.getCurrencies();
    }

    @Override
    protected final List<Double> loadValues(String currencyCode) {
        // Kinds are compared case-sensitively here, while the account check below ignores case.
        double depositTotal = 0.0D;
        double depositTermTotal = 0.0D;
        for (BalanceTN currBalance : (java.util.List<BalanceTN>) donutWidget3.getBalanceSums()) {
            if ((currBalance.getCurrency() != null) && (currencyCode.equals(currBalance.getCurrency().getCode()))) {
                String balanceKind = currBalance.getKind();
                if (ProductScope.DEPOSIT.toString().equals(balanceKind)) {
                    if (currBalance.getCurrency().getAmount() != null) {
                        depositTotal += currBalance.getCurrency().getAmount();
                    }
                } else if (ProductScope.DEPOSIT_TERM.toString().equals(balanceKind) && (currBalance.getCurrency().getAmount() != null)) {
                    depositTermTotal += currBalance.getCurrency().getAmount();
                }
            }
        }
        boolean isDepositActive = false;

        // True if any session account has kind DEPOSIT, even when its balance sums to zero. The
        // deposit row can then stay visible without a positive total.
        for (AccountTN accountTN : (java.util.List<AccountTN>) UserSession.requireSession().getAccounts()) {
            if (accountTN.getKind().equalsIgnoreCase(ProductScope.DEPOSIT.toString())) {

                isDepositActive = true;
            }
        }

        // Only a positive term total shows and wires the term row and decides the deposit row's
        // visibility. Otherwise the term row is made INVISIBLE, so it keeps its space, and the
        // deposit row is left as it was.
        if (depositTermTotal > 0.0d) {
            termDepositView.setVisibility(View.VISIBLE);

            termDepositView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    updateLabels(1);
                }
            });
            if (depositTotal > 0.0d || isDepositActive) {
                depositView.setVisibility(View.VISIBLE);
            } else {
                depositView.setVisibility(View.GONE);
            }

        } else {
            termDepositView.setVisibility(View.INVISIBLE);
        }
        // Returned in segment order: [deposit, term deposit].
        return Arrays.asList(new Double[]{depositTotal, depositTermTotal});
    }

    @Override
    protected final void loadCurrency(String currencyCode) {
        entries.clear();
        values = loadValues(currencyCode);
        // The total is the sum of absolute values. For example, [1200, -300] gives a total of 1500
        // and entries [1200, 300].
        total = 0.0D;
        for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
            double value = ((Double) iterator.next()).doubleValue();

            if (value < 0.0D) {
                value = Math.abs(value);
            }

            total += value;
        }

        // A zero total means both sums are zero; the placeholder is then shown and no entries are
        // added.
        if (total == 0.0D) {
            showPlaceholder = true;
        } else if(total<0.0d){
            entries.add(new PieEntry(1));
        }else {
            for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
                double value = ((Double) iterator.next()).doubleValue();
                entries.add(new PieEntry(Math.abs((float) value)));
            }
        }
        super.setupChart();

        // The selection is reset after the chart setup, so refreshSelection starts with no segment
        // focused.
        this.selectedIndex = -1;

        refreshSelection();
    }

}
