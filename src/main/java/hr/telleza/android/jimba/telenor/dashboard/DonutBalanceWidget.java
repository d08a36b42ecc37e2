/*
 * Shows balances as a donut chart split into four segments (paid, undue, due and advance payment)
 * for one currency at a time, on top of DonutDashboardBase. The widget data arrives as a
 * parcelable in the fragment arguments that newInstance builds, and bindViews reads it back.
 * loadValues sums the balance entries of the chosen currency into a list whose positions 0 to 3
 * match the colour order in buildColors, the cases in trackSegment and the segment numbers that
 * onClick picks. loadCurrency then shows a legend row for each positive sum and asks the base
 * class to draw the chart. With no segment selected, the centre shows the approved loan total
 * instead.
 */
package hr.telleza.android.jimba.telenor.dashboard;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.telleza.android.widget.FontTextView;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DonutWidgetTN;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DonutBalanceWidget extends DonutDashboardBase implements View.OnClickListener {
    /**
     * Read from the fragment arguments in bindViews. getCurrencyCodes, loadValues and trackSegment
     * all dereference it, so it must be set before any of them run.
     */
    private DonutWidgetTN donutWidget;
    /**
     * Static label that is visible for the undue segment and the approved-total view, invisible
     * for paid and due, and GONE for advance payment.
     */
    private FontTextView approvedLoanLabel;
    /**
     * Each layout and text pair below forms one legend row. loadCurrency hides the row when its
     * sum is not positive and otherwise makes the text clickable.
     */
    private LinearLayout undueLayout;
    private FontTextView undueAmountView;
    private LinearLayout dueLayout;
    private FontTextView dueAmountView;
    private LinearLayout advancedLayout;
    private FontTextView advancedAmountView;
    private LinearLayout paidLayout;
    private FontTextView paidAmountView;

    /**
     * Builds the argument bundle for this fragment. The key must match the one bindViews reads, or
     * the widget data comes back null.
     */
    public static Bundle newInstance(DonutWidgetTN donutWidget) {
        Bundle args = new Bundle();
        args.putParcelable("ARGUMENT_DONUT_WIDGET", donutWidget);
        return args;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dashboard_balance_donut;
    }

    @Override
    protected int[] buildColors(Resources res) {
        // Colour order is the segment order: index 0 paid, 1 undue, 2 due, 3 advance payment. This
        // matches the list loadValues returns.
        return new int[]{res.getColor(R.color.blue), res.getColor(R.color.orange), res.getColor(R.color.green), res.getColor(R.color.purple)};
    }

    @Override
    protected void bindViews(View view) {
        // Reads back the widget data that newInstance put into the bundle.
        donutWidget = (DonutWidgetTN) getArguments().getParcelable("ARGUMENT_DONUT_WIDGET");
        approvedLoanLabel = (FontTextView) view.findViewById(R.id.approved_loan_balance_static_label);
        paidAmountView = (FontTextView) view.findViewById(R.id.paid_amount_txt);
        paidLayout = (LinearLayout) view.findViewById(R.id.paid_amount_layout);
        undueAmountView = (FontTextView) view.findViewById(R.id.undue_amount_txt);
        undueLayout = (LinearLayout) view.findViewById(R.id.undue_amount_layout);
        dueAmountView = (FontTextView) view.findViewById(R.id.due_amount_txt);
        dueLayout = (LinearLayout) view.findViewById(R.id.due_amount_layout);
        advancedAmountView = (FontTextView) view.findViewById(R.id.advanced_payment_txt);
        advancedLayout = (LinearLayout) view.findViewById(R.id.advanced_payment_layout);
        // The widget data and views are assigned before delegating, so they are already set for
        // whatever the base class does in its bindViews.
        super.bindViews(view);
    }

    @Override
    protected List getCurrencyCodes() {
        return donutWidget.getCurrencies();
    }

    @Override
    protected List loadValues(String code) {
        // Adds each balance entry whose currency code equals code into one of four buckets by
        // kind, compared ignoring case with the BalanceType names. Entries of other kinds, other
        // currencies or with a null amount add nothing. For example, paid entries of 100 and 50
        // plus one due entry of 30 in the chosen currency give [150.0, 0.0, 0.0, 30.0].
        double paid = 0.0d;
        double undue = 0.0d;
        double due = 0.0d;
        double advancedPayment = 0.0d;
        ArrayList<BalanceTN> sums = donutWidget.getBalanceSums();
        for (BalanceTN balance : sums) {
            // code.equals is called on the argument, so code must not be null; an entry's currency
            // code may be null and then simply does not match.
            if (code.equals(balance.getCurrency().getCode())) {
                String bType = balance.getKind();
                if (bType.equalsIgnoreCase(BalanceType.PAID_AMOUNT.toString())) {
                    if (balance.getCurrency().getAmount() != null) {
                        paid += balance.getCurrency().getAmount().doubleValue();
                    }
                } else if (bType.equalsIgnoreCase(BalanceType.UNDUE_AMOUNT.toString())) {
                    if (balance.getCurrency().getAmount() != null) {
                        undue += balance.getCurrency().getAmount().doubleValue();
                    }
                } else if (bType.equalsIgnoreCase(BalanceType.DUE_AMOUNT.toString())) {
                    if (balance.getCurrency().getAmount() != null) {
                        due += balance.getCurrency().getAmount().doubleValue();
                    }
                } else if (bType.equalsIgnoreCase(BalanceType.ADVANCED_PAYMENT_AMOUNT.toString())) {
                    if (balance.getCurrency().getAmount() != null) {
                        advancedPayment += balance.getCurrency().getAmount().doubleValue();
                    }
                }
            }
        }
        // This order fixes the segment indexes used everywhere else in the class. Arrays.asList
        // boxes the sums as Double, which loadCurrency casts back.
        return Arrays.asList(paid, undue, due, advancedPayment);
    }

    @Override
    protected void trackSegment(int segment) {
        // The base call runs first, and the branches below then overwrite the centre texts. They
        // index colors and values by selectedIndex, which onClick sets to the same number before
        // calling here.
        super.trackSegment(segment);
        // -1 means no segment is selected. Any value above 3 reaches the default case and changes
        // nothing after the base call.
        if (segment != -1) {
            switch (segment) {
                case 0:
                    titleText.setText(R.string.dashboard_paid_balance_title_text);
                    subtitleText.setText(R.string.balance_currency);
                    subtitleText.setVisibility(View.VISIBLE);
                    approvedLoanLabel.setVisibility(View.INVISIBLE);
                    titleText.setTextColor(colors[selectedIndex]);
                    amountText.setTextColor(colors[selectedIndex]);
                    amountText.setText(FormatHelper.formatAmount((Number) values.get(selectedIndex), true));
                    return;
                case 1:
                    titleText.setText(R.string.dashboard_undue_balance_title_text);
                    subtitleText.setText(R.string.balance_currency);
                    subtitleText.setVisibility(View.VISIBLE);
                    approvedLoanLabel.setVisibility(View.VISIBLE);
                    titleText.setTextColor(colors[selectedIndex]);
                    amountText.setTextColor(colors[selectedIndex]);
                    amountText.setText(FormatHelper.formatAmount((Number) values.get(selectedIndex), true));
                    return;
                case 2:
                    titleText.setText(R.string.dashboard_due_balance_title_text);
                    subtitleText.setText(R.string.balance_currency);
                    subtitleText.setVisibility(View.VISIBLE);
                    approvedLoanLabel.setVisibility(View.INVISIBLE);
                    titleText.setTextColor(colors[selectedIndex]);
                    amountText.setTextColor(colors[selectedIndex]);
                    amountText.setText(FormatHelper.formatAmount((Number) values.get(selectedIndex), true));
                    return;
                case 3:
                    titleText.setText(R.string.bml_dashboard_advance_payment_static_label);
                    subtitleText.setText(R.string.balance_currency);
                    subtitleText.setVisibility(View.VISIBLE);
                    // GONE also removes the label's space from the layout, whereas INVISIBLE in
                    // the other cases keeps it.
                    approvedLoanLabel.setVisibility(View.GONE);
                    titleText.setTextColor(colors[selectedIndex]);
                    amountText.setTextColor(colors[selectedIndex]);
                    amountText.setText(FormatHelper.formatAmount((Number) values.get(selectedIndex), true));
                    return;
                default:
                    return;
            }
        } else {
            // Without a selection the centre shows the approved loan total. It sums every
            // approved-loan entry in the list whatever its currency, skipping null amounts, so
            // entries of 200 and 300 show 500 formatted.
            double total = 0.0d;
            ArrayList<BalanceTN> sums = donutWidget.getBalanceSums();
            for (BalanceTN balance : sums) {
                String bType = balance.getKind();
                if (bType.equalsIgnoreCase(BalanceType.APPROVED_LOAN_AMOUNT.toString())
                        && balance.getCurrency().getAmount() != null) {
                    total += balance.getCurrency().getAmount().doubleValue();
                }
            }
            amountText.setText(FormatHelper.formatAmount(total, true));

            titleText.setText(R.string.dashboard_approved_balance_title_text);
            subtitleText.setText(R.string.balance_currency);
            subtitleText.setVisibility(View.VISIBLE);
            approvedLoanLabel.setVisibility(View.VISIBLE);
            // Only the title colour is set in this branch; amountText's colour is left as it was.
            titleText.setTextColor(getResources().getColor(R.color.black_txt));
        }
    }

    @Override
    protected void loadCurrency(String code) {
        super.loadCurrency(code);
        // The checks below need values to be filled by the base call. While it is null, the legend
        // rows and chart are left unchanged.
        if (values != null) {
            // A row appears only for a strictly positive sum; zero and negative sums hide it with
            // GONE. The click listener is attached only on the visible path.
            if (((Double) values.get(0)).doubleValue() > 0.0d) {
                paidLayout.setVisibility(View.VISIBLE);
                paidAmountView.setOnClickListener(this);
            } else {
                paidLayout.setVisibility(View.GONE);
            }
            if (((Double) values.get(1)).doubleValue() > 0.0d) {
                undueLayout.setVisibility(View.VISIBLE);
                undueAmountView.setOnClickListener(this);
            } else {
                undueLayout.setVisibility(View.GONE);
            }
            if (((Double) values.get(2)).doubleValue() > 0.0d) {
                dueLayout.setVisibility(View.VISIBLE);
                dueAmountView.setOnClickListener(this);
            } else {
                dueLayout.setVisibility(View.GONE);
            }
            if (((Double) values.get(3)).doubleValue() > 0.0d) {
                advancedLayout.setVisibility(View.VISIBLE);
                advancedAmountView.setOnClickListener(this);
            } else {
                advancedLayout.setVisibility(View.GONE);
            }
            // The chart is drawn after the legend rows are updated, and only when values exist.
            super.setupChart();
        }
    }

    @Override
    public void onClick(View v) {
        int segment;
        // Maps the tapped legend text to its segment index. Any other view is ignored.
        switch (v.getId()) {
            case R.id.advanced_payment_txt:
                segment = 3;
                break;
            case R.id.due_amount_txt:
                segment = 2;
                break;
            case R.id.undue_amount_txt:
                segment = 1;
                break;
            case R.id.paid_amount_txt:
                segment = 0;
                break;
            default:
                return;
        }
        // selectedIndex must be set before trackSegment, whose cases read colours and values by
        // it.
        selectedIndex = segment;
        trackSegment(segment);
    }
}
