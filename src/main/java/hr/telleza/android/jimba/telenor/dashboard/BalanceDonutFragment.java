/*
 * Shows a three-segment donut of available, ledger and on-hold balance, read from the
 * DonutWidgetTN passed in the fragment arguments. bindViews must run first: it stores the widget
 * and the RSD sign flag, which buildColors, getCurrencyCodes, loadValues and trackSegment all
 * read. For each currency code, loadCurrency turns loadValues' three totals into pie entries and
 * hides the legend rows that have nothing to show. trackSegment sets the title and subtitle for
 * the focused segment, and the show-all link opens the transaction list for the credit facility
 * account.
 */
package hr.telleza.android.jimba.telenor.dashboard;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.PieEntry;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.AccountKind;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionFilter;
import hr.telleza.android.jimba.telenor.payments.transactions.TransactionsListActivity;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DonutWidgetTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Donut fragment for widget-based part of the dashboard. Shows available balance, ledger balance and on hold balance.
 */
public class BalanceDonutFragment extends DonutDashboardBase implements View.OnClickListener {

    /**
     * Argument key used to pass donut widget. Argument value type is DonutWidgetTN.
     */
    private static final String ARGUMENT_DONUT_WIDGET = "ARGUMENT_DONUT_WIDGET";

    /**
     * Legend rows for segments 0, 1 and 2. loadCurrency hides each one or wires it to updateLabels
     * with its segment index.
     */
    private FontTextView availableView;
    private FontTextView ledgerView;
    private FontTextView onHoldView;

    /**
     * Widget read from the arguments in bindViews. It stays null until then, so every override
     * that reads it depends on bindViews having run.
     */
    private DonutWidgetTN donutWidget2;

    /**
     * Available total for the currency most recently passed to loadValues. loadCurrency reads it
     * right after that call, as the chart total and to detect a negative balance.
     */
    private double availableTotal;
    private TextView showAllLink;
    /**
     * True when the RSD available balances sum to more than zero. bindViews sets it, and
     * buildColors uses it to choose the first segment's colour.
     */
    private boolean hasPositiveBalance = false;
    /**
     * Reset and recounted on every trackSegment call: owned and non-owned credit-facility
     * arrangements in the session profile.
     */
    private int creditFacilityCount;
    private int otherCreditCount;

    public BalanceDonutFragment() {
        super();
    }

    /**
     * Creates arguments to pass to the fragment
     *
     * @param donutWidget the donut widget
     */
    public static Bundle createArguments(DonutWidgetTN donutWidget) {
        // The widget is stored under ARGUMENT_DONUT_WIDGET, which is the key bindViews reads back.
        Bundle args = new Bundle();

        args.putParcelable(ARGUMENT_DONUT_WIDGET, donutWidget);

        return args;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_account_donut;
    }

    @Override
    protected final int[] buildColors(Resources resources) {
        // Sums only RSD available-balance amounts and skips null currencies and null amounts, the
        // same rule bindViews uses. The total can be negative.
        double tempTotal = 0.0d;
        for (BalanceTN currBalance : (java.util.List<BalanceTN>) donutWidget2.getBalanceSums()) {
            if ((currBalance.getCurrency() != null) && ("RSD".equals(currBalance.getCurrency().getCode()))) {
                String balanceKind = currBalance.getKind();
                if ((BalanceType.AVAILABLE_BALANCE.toString().equalsIgnoreCase(balanceKind)) && (currBalance.getCurrency().getAmount() != null)) {
                    tempTotal += currBalance.getCurrency().getAmount().doubleValue();
                }
            }
        }

        // One colour per segment, in the order available, ledger, on hold, matching the values
        // from loadValues.
        int[] colors = new int[3];

        // With a negative RSD available total, only the first segment gets the red blend, in line
        // with loadCurrency drawing only the first slice in that case. For example, -200 gives
        // red, table, table.
        if (tempTotal < 0) {
            colors[0] = ContextCompat.getColor(getActivity(), R.color.dashboardAccountRedBlend);
            colors[1] = ContextCompat.getColor(getActivity(), R.color.widgetTableColor);
            colors[2] = ContextCompat.getColor(getActivity(), R.color.widgetTableColor);

            return colors;
        }

        // When the total is zero or positive, the first segment is red only if bindViews found a
        // positive sum. Otherwise all three use table colours, the third being the second table
        // shade.
        colors[0] = (hasPositiveBalance) ?
                ContextCompat.getColor(getActivity(), R.color.dashboardAccountRedBlend) :
                ContextCompat.getColor(getActivity(), R.color.widgetTableColor);
        colors[1] = ContextCompat.getColor(getActivity(), R.color.widgetTableColor);
        colors[2] = ContextCompat.getColor(getActivity(), R.color.widgetTableColor2);

        return colors;
    }

    @Override
    protected final void bindViews(View container) {
        // This must happen before super.bindViews, because the base call may use the
        // widget-dependent overrides.
        donutWidget2 = getArguments().getParcelable(ARGUMENT_DONUT_WIDGET);

        showAllLink = (TextView) container.findViewById(R.id.show_all_link);
        showAllLink.setOnClickListener(this);

        availableView = (FontTextView) container.findViewById(R.id.available_view);

        ledgerView = (FontTextView) container.findViewById(R.id.ledger_view);

        onHoldView = (FontTextView) container.findViewById(R.id.on_hold_view);

        // Same RSD available-balance sum as in buildColors. Exactly zero counts as not positive.
        double tempTotal = 0.0d;
        for (BalanceTN currBalance : (java.util.List<BalanceTN>) donutWidget2.getBalanceSums()) {
            if ((currBalance.getCurrency() != null) && ("RSD".equals(currBalance.getCurrency().getCode()))) {
                String balanceKind = currBalance.getKind();
                if ((BalanceType.AVAILABLE_BALANCE.toString().equalsIgnoreCase(balanceKind)) && (currBalance.getCurrency().getAmount() != null)) {
                    tempTotal += currBalance.getCurrency().getAmount().doubleValue();
                }
            }
        }
        hasPositiveBalance = tempTotal > 0.0d;

        super.bindViews(container);
    }

    @Override
    protected final void trackSegment(int focusedIndex) {
        super.trackSegment(focusedIndex);
        // False by default. It becomes true only through the refinancing check below, and only
        // when the profile exists.
        boolean isOwner = false;

        if (UserSession.requireSession().getProfile() != null) {
            List<PartyProfileArrangementInfoTN> profileArrangementInfoList = UserSession.requireSession().getProfile().getArrangements();

            creditFacilityCount = 0;
            otherCreditCount = 0;

            // First pass: counts kind "credit-facility" arrangements (case-insensitive), split by
            // getIsOwner into owned and other.
            for (int i = 0; i < profileArrangementInfoList.size(); i++) {
                String kind = profileArrangementInfoList.get(i).getKind();

                if (kind != null && kind.equalsIgnoreCase("credit-facility")) {
                    if (profileArrangementInfoList.get(i).getIsOwner()) {
                        creditFacilityCount++;
                    } else {
                        otherCreditCount++;
                    }
                }
            }

            // Second pass: for each owned credit facility with a non-null refinancing flag,
            // isOwner becomes true only when it is the sole owned facility and its flag is true.
            // The last such arrangement decides. Example: one owned facility with isRefinancing
            // true gives creditFacilityCount 1, so isOwner is true and widget type 4 shows the
            // negative subtitle.
            for (int i = 0; i < profileArrangementInfoList.size(); i++) {
                if (profileArrangementInfoList.get(i).getIsRefinancing() != null) {
                    String kind = profileArrangementInfoList.get(i).getKind();

                    if (kind != null && kind.equalsIgnoreCase("credit-facility")) {
                        if (profileArrangementInfoList.get(i).getIsOwner()) {
                            if (creditFacilityCount > 1 || !profileArrangementInfoList.get(i).getIsRefinancing()) {
                                isOwner = false;
                            } else {
                                isOwner = true;
                            }
                        } else if (otherCreditCount <= 1) {
                            profileArrangementInfoList.get(i).getIsRefinancing().booleanValue();
                        }
                    }
                }
            }
        }

        // -1 means no segment is focused. Widget type 4 picks its subtitle by isOwner, and type 6
        // uses the personal subtitle. For -1 the fallback is balance_donut_subtitle, while
        // segments 0 and 1 fall back to total_balance_donut_subtitle.
        switch (focusedIndex) {
            // no segment focused
            case -1:
                titleText.setText(R.string.total_balance_donut_title);
                if (donutWidget2.getWidgetType() == 4) {
                    if (isOwner) {
                        subtitleText.setText(R.string.total_balance_donut_subtitle_negative);
                    } else {
                        subtitleText.setText(R.string.total_balance_donut_subtitle);
                    }
                } else if (donutWidget2.getWidgetType() == 6) {
                    subtitleText.setText(R.string.balance_donut_subtitle_personal);
                } else {
                    subtitleText.setText(R.string.balance_donut_subtitle);
                }
                break;
            case 0:
                titleText.setText(R.string.total_balance_donut_title);
                if (donutWidget2.getWidgetType() == 4) {
                    if (isOwner) {
                        subtitleText.setText(R.string.total_balance_donut_subtitle_negative);
                    } else {
                        subtitleText.setText(R.string.total_balance_donut_subtitle);
                    }
                } else if (donutWidget2.getWidgetType() == 6) {
                    subtitleText.setText(R.string.balance_donut_subtitle_personal);
                } else {
                    subtitleText.setText(R.string.total_balance_donut_subtitle);
                }
                break;
            case 1:
                titleText.setText(R.string.ledger_balance_donut_title);
                if (donutWidget2.getWidgetType() == 4) {
                    if (isOwner) {
                        subtitleText.setText(R.string.total_balance_donut_subtitle_negative);
                    } else {
                        subtitleText.setText(R.string.total_balance_donut_subtitle);
                    }
                } else if (donutWidget2.getWidgetType() == 6) {
                    subtitleText.setText(R.string.balance_donut_subtitle_personal);
                } else {
                    subtitleText.setText(R.string.total_balance_donut_subtitle);
                }
                break;
            // The on-hold segment hides the subtitle and returns early, so the
            // setVisibility(VISIBLE) at the end is skipped.
            case 2:
                titleText.setText(R.string.other_balance_donut_title);
                subtitleText.setVisibility(View.INVISIBLE);
                return;
            // Other indexes change neither the texts nor the subtitle visibility.
            default:
                return;
        }

        subtitleText.setVisibility(View.VISIBLE);
    }

    @Override
    protected final List getCurrencyCodes() {
        return donutWidget2.getCurrencies();
    }

    /**
     * Returns [available, ledger, on hold] for one currency; list positions match segment indexes
     * 0 to 2. Available and on-hold add every non-null amount, including negative ones. Ledger
     * adds only amounts above zero, so a ledger of -100 contributes nothing.
     */
    @Override
    protected final List<Double> loadValues(String currencyCode) {
        // Stored in the field rather than a local, because loadCurrency reads it after this call
        // returns.
        availableTotal = 0.0D;
        double ledgerTotal = 0.0D;
        double onHoldTotal = 0.0D;
        for (BalanceTN currBalance : (java.util.List<BalanceTN>) donutWidget2.getBalanceSums()) {
            if ((currBalance.getCurrency() != null) && (currencyCode.equals(currBalance.getCurrency().getCode()))) {
                String balanceKind = currBalance.getKind();
                if (BalanceType.AVAILABLE_BALANCE.toString().equalsIgnoreCase(balanceKind)) {
                    if (currBalance.getCurrency().getAmount() != null) {
                        availableTotal += currBalance.getCurrency().getAmount();
                    }
                } else if (BalanceType.LEDGER_BALANCE.toString().equalsIgnoreCase(balanceKind)) {
                    if ((currBalance.getCurrency().getAmount() != null) && (currBalance.getCurrency().getAmount() > 0.0D)) {
                        ledgerTotal += currBalance.getCurrency().getAmount();
                    }
                } else if (BalanceType.ONHOLD_BALANCE.toString().equalsIgnoreCase(balanceKind)) {
                    if (currBalance.getCurrency().getAmount() != null) {
                        onHoldTotal += currBalance.getCurrency().getAmount();
                    }
                }
            }
        }
        return Arrays.asList(new Double[]{availableTotal, ledgerTotal, onHoldTotal});
    }

    @Override
    protected final void loadCurrency(String currencyCode) {
        // Rebuilds the chart for one currency. Entries are cleared first so that pie slices from a
        // previous currency do not accumulate.
        entries.clear();
        values = loadValues(currencyCode);
        total = availableTotal;

        // A zero or negative available total switches on the placeholder. This code never sets the
        // flag back to false.
        if (total <= 0.0d) {
            showPlaceholder = true;
        }

        int length = 0;
        // With a negative available total, only the first value becomes a slice and the rest are
        // zero, so the donut is a single ring. Example: [-500, 300, 20] gives entries [500, 0, 0].
        // Otherwise each value is drawn as its absolute amount.
        for (Iterator iterator = values.iterator(); iterator.hasNext(); ) {
            double value = ((Double) iterator.next()).doubleValue();
            // with a negative available balance only the first segment gets a value
            if (availableTotal < 0.0d) {
                if (length++ > 0) {
                    entries.add(new PieEntry(0));
                    continue;
                }
            }
            entries.add(new PieEntry(Math.abs((float) value)));
        }

        // Clears any focused segment before refreshSelection, so the labels start in the
        // no-segment (-1) state.
        selectedIndex = -1;

        refreshSelection();

        super.setupChart();

        // The available row shows for any non-zero total, negative included. The ledger and
        // on-hold rows below show only for positive totals. A click on a row focuses that
        // segment's index through updateLabels.
        if (((Double) values.get(0)).doubleValue() != 0.0d) {
            availableView.setVisibility(View.VISIBLE);

            availableView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BalanceDonutFragment.this.updateLabels(0);
                }
            });
        } else {
            availableView.setVisibility(View.GONE);
        }

        if (((Double) values.get(1)).doubleValue() > 0.0d) {
            ledgerView.setVisibility(View.VISIBLE);

            ledgerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BalanceDonutFragment.this.updateLabels(1);
                }
            });
        } else {
            ledgerView.setVisibility(View.GONE);
        }

        if (((Double) values.get(2)).doubleValue() > 0.0d) {
            onHoldView.setVisibility(View.VISIBLE);

            onHoldView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BalanceDonutFragment.this.updateLabels(2);
                }
            });
        } else {
            onHoldView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The link acts only when segment 2 (on hold, pending tab) or segment 1 (ledger, executed
        // tab) is selected. With no selection or segment 0 it does nothing. Both cases pass the
        // session's credit facility account and ask the list to refresh accounts.
        switch (v.getId()) {
            case R.id.show_all_link:
                if (getSelectedIndex() == 2) {
                    startActivity(new Intent(getActivity(),  TransactionsListActivity.class)
                            .putExtra("shownTab",  TransactionFilter.pending)
                            .putExtra("refresh_accounts", true)
                            .putExtra("rs.brarilor.ACCOUNT",
                                    UserSession.requireSession().findAccountByType(AccountKind.CREDIT_FACILITY)));
                } else if (getSelectedIndex() == 1) {
                    startActivity(new Intent(getActivity(),  TransactionsListActivity.class)
                            .putExtra("shownTab",  TransactionFilter.executed)
                            .putExtra("refresh_accounts", true)
                            .putExtra("rs.brarilor.ACCOUNT",
                                    UserSession.requireSession().findAccountByType(AccountKind.CREDIT_FACILITY)));
                }
                break;
        }
    }
}
