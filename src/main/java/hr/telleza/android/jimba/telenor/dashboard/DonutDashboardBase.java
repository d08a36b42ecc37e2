/*
 * Base fragment for dashboard donut cards that show one currency's amounts as a pie chart, with a
 * title, an amount and a subtitle. bindViews reads the widget from the fragment arguments and
 * wires the currency spinner and the chart listener. Picking a spinner item runs loadCurrency,
 * which gets values from the subclass, sums them into total and rebuilds the chart through
 * setupChart. A tapped slice reaches selectEntry through the chart listener, which maps it back to
 * a position in values and sets labels, amount and colors for it. Subclasses supply colors,
 * currency codes and values, and colors is indexed by the same positions as values.
 */
package hr.telleza.android.jimba.telenor.dashboard;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import hr.telleza.android.jimba.telenor.PiwikTracker;
import hr.telleza.android.jimba.telenor.R;
import hr.telleza.android.jimba.telenor.TrackingCategory;
import hr.telleza.android.jimba.telenor.UserSession;
import hr.telleza.android.jimba.telenor.account.fields.BalanceType;
import hr.telleza.android.jimba.telenor.base.TelenorFragment;
import hr.telleza.android.jimba.telenor.util.FormatHelper;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.BalanceTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DonutWidgetTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.IndividualProfileTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PartyProfileArrangementInfoTN;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.PiwikEventTN;

import java.util.ArrayList;
import java.util.List;

abstract class DonutDashboardBase extends TelenorFragment implements AdapterView.OnItemSelectedListener {


    protected TextView titleText;
    protected Spinner currencySpinner;
    protected TextView amountText;
    protected TextView subtitleText;
    protected PieChart chart;
    private Drawable spinnerBackground;
    /**
     * Currency code checked by the ledger-balance scan in bindViews; onItemSelected overwrites it
     * with each spinner choice.
     */
    protected String currency = "RSD";
    private int defaultColor;
    protected PiwikEventTN trackingEvent;
   
    /**
     * Counts of active and inactive credit-facility arrangements, reset and recounted on each
     * isCreditFacilityActive call.
     */
    private int activeCreditCount, inactiveCreditCount;
    /**
     * Last negative value seen by setupChart. Its slice holds the absolute value, so selectEntry
     * cannot match it by Y and compares against this instead.
     */
    private Double negativeValue;

    protected DonutWidgetTN donutWidget;
    /**
     * Signed sum of values for the current currency. It is shown as the amount when nothing is
     * selected and decides which chart shape setupChart builds.
     */
    protected double total;
    protected ArrayList entries = new ArrayList<>();
    /**
     * Slice colors from buildColors, indexed like values; every index that reaches selectedIndex
     * or updateLabels must exist here.
     */
    protected int[] colors;
    /**
     * Position in values of the selected slice, or -1 for none. The chart listener, selectEntry,
     * updateLabels and refreshSelection all read or write it.
     */
    protected int selectedIndex = -1;
    protected List currencyCodes;
    private boolean isNegativeBalance = false;
    protected List<Double> values;
    /**
     * When true, setupChart builds the value-based chart even when total is zero or negative.
     */
    protected boolean showPlaceholder = false;
    /**
     * Set together with adjustedIndex when setupChart enlarges a tiny slice. After that the
     * slice's Y no longer equals its value, so selectEntry falls back to adjustedIndex.
     */
    private boolean hasAdjustedSlice = false;
    private int adjustedIndex = -1;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void bindViews(final View baseView) {

        // The widget may be absent from the arguments; the balance scan is then skipped and
        // isNegativeBalance stays false.
        donutWidget = (DonutWidgetTN) getArguments().getParcelable("ARGUMENT_DONUT_WIDGET");
        if (donutWidget != null) {
            double balanceSum = 0;
            // Only ledger-balance and approved-overdraft kinds in the current currency are summed,
            // and null currencies or amounts are skipped. For example, a ledger of -300 and an
            // overdraft of 200 give -100, so the balance counts as negative; a sum of exactly 0
            // does not.
            for (BalanceTN balance : (ArrayList<BalanceTN>) donutWidget.getBalanceSums()) {
                if (balance.getCurrency() != null) {
                    if (currency.equals(balance.getCurrency().getCode())) {
                        final String balanceType = balance.getKind();
                        if (BalanceType.LEDGER_BALANCE.toString().equals(balanceType) && balance.getCurrency().getAmount() != null) {
                            balanceSum += balance.getCurrency().getAmount();
                        }
                        if (BalanceType.APPROVED_OVERDRAFT.toString().equals(balanceType) && balance.getCurrency().getAmount() != null) {
                            balanceSum += balance.getCurrency().getAmount();
                        }
                    }
                }
            }
            isNegativeBalance = balanceSum < 0;
        } else {
            isNegativeBalance = false;
        }
        this.titleText = (TextView) baseView.findViewById(R.id.textview_donut_title);
        this.currencySpinner = (Spinner) baseView.findViewById(R.id.spinner_donut_currency);
        spinnerBackground = currencySpinner.getBackground();
        this.amountText = (TextView) baseView.findViewById(R.id.textview_donut_amount);
        this.subtitleText = (TextView) baseView.findViewById(R.id.textview_donut_subtitle);
        // The subclass list backs the spinner adapter, and onItemSelected indexes it by spinner
        // position, so both must see the same list.
        currencyCodes = getCurrencyCodes();

        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.spinner_item_donut_currency, currencyCodes);
        adapter.setDropDownViewResource(R.layout.drop_down_item_currency);
        currencySpinner.setAdapter(adapter);
        currencySpinner.setOnItemSelectedListener(this);

        final PieChart chart = this.chart = (PieChart) baseView.findViewById(R.id.pie_chart_donut);

        // Percent mode draws each slice as a share of the slice sum. The hole and
        // transparent-circle radii are percentages of the pie radius.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(0, 0, 0, 0);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        // Alpha 110 out of 255 makes the ring between the hole and the slices translucent.
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(67f);
        chart.setTransparentCircleRadius(61f);
        chart.setDrawCenterText(true);
        // Rotation is fixed at angle 0 and turned off, so slices keep their drawn positions and
        // taps map to stable slices.
        chart.setRotationAngle(0.0f);
        chart.setRotationEnabled(false);

        chart.setHighlightPerTapEnabled(true);
        chart.setOnChartValueSelectedListener(new DashboardChartListener(this));
        // First draw, before any currency is loaded: values is still null and total is 0.
        // setupChart therefore draws the no-funds slice, or one placeholder slice if
        // showPlaceholder is already set.
        setupChart();

        // Selecting the first code hands it to onItemSelected through the listener set above,
        // which loads that currency. With an empty list nothing is loaded and the first chart
        // stays.
        if (currencyCodes.size() > 0) {
            currencySpinner.setSelection(0);
        }

        // A session with neither arrangements nor accounts gets a chart that ignores touches, so
        // no slice can be selected.
        if (UserSession.requireSession().getProfile().getArrangements().isEmpty() && UserSession.requireSession().getAccounts().isEmpty()) {
            chart.setTouchEnabled(false);
        }
    }

    /**
     * Returns slice colors indexed like the values from loadValues; setupChart calls it again on
     * each rebuild.
     */
    protected abstract int[] buildColors(final Resources res);

    /**
     * Returns the currency codes shown in the spinner, in display order.
     */
    protected abstract List getCurrencyCodes();

    /**
     * Returns the signed slice amounts for one currency. loadCurrency sums them, and setupChart
     * draws a negative amount by its absolute value.
     */
    protected abstract List loadValues(final String currencyCode);

    /**
     * Maps a tapped chart entry back to a position in values and sets title, subtitle, amount and
     * colors for it. Each value is narrowed to float and compared with the entry's Y, and the loop
     * stops at the first equal one. Example: values [1200.0, 300.0] and a tap on Y 300 stop at i=1
     * and show 300. selectedIndex is not cleared first, so when no position matches or falls back,
     * the previous selection and an amount of 0 are used.
     */
    protected final void selectEntry(final Entry entry) {
        double approvedOverDraft = 0f;
        String sum = "";
        // Computed once because both the index-0 and index-1 branches need it for widget type 4.
        final boolean hasActiveApprovedOverdraft = isCreditFacilityActive();
        for (int i = 0; i < values.size(); ++i) {
            if ((float) (double) values.get(i) == entry.getY()) {
                approvedOverDraft = (double) values.get(i);
                selectedIndex = i;
                break;
            }
            // A negative value's slice holds its absolute size, so Y never equals it. This records
            // its position as a candidate and keeps looping, and a later exact match overrides it.
            if (values.get(i).equals(negativeValue)) {
                approvedOverDraft = negativeValue;
                selectedIndex = i;
            } else if (adjustedIndex != -1 && hasAdjustedSlice) {
                    approvedOverDraft = (double) values.get(adjustedIndex);
                    selectedIndex = adjustedIndex;
            }
        }
        if (selectedIndex != -1) {
            // Index 0: a negative balance swaps in the two-line label, widget types 2 and 3 pick
            // their own subtitle (type 3 also its own title), and a BalanceDonutFragment then
            // overrides title and subtitle again.
            if (selectedIndex == 0) {
                titleText.setText(R.string.card_account_balance);
                if (isNegativeBalance) {
                    String title = getString(R.string.balance_negative_text);

                    // the negative balance label is shown over two lines
                    String[] parts = title.split(" ");
                    // Only the first two space-separated words are kept, one per line; a label "A
                    // B C" becomes "A", newline, "B".
                    if (parts != null && parts[0] != null && parts[1] != null) {
                        sum = parts[0] + "\n" + parts[1];
                    }
                    titleText.setText(sum);
                }
                if (donutWidget.getWidgetType() != 1) {
                    if (donutWidget.getWidgetType() == 2) {
                        subtitleText.setText(R.string.entrepreneur_title);
                    } else if (donutWidget.getWidgetType() == 3) {
                        subtitleText.setText(R.string.card_sum_of_account);
                        titleText.setText(R.string.sme_donut_before_count_title);
                    } else {
                        subtitleText.setText(R.string.comitted_before_title);
                    }
                } else {
                    subtitleText.setText(R.string.comitted_before_title);
                }
                subtitleText.setVisibility(View.VISIBLE);
                // The amount keeps the value's sign even though the slice drew its absolute size.
                // The color index is selectedIndex, so colors must be at least as long as values.
                amountText.setText(FormatHelper.formatAmount(approvedOverDraft, true));
                amountText.setTextColor(colors[selectedIndex]);
                titleText.setTextColor(colors[selectedIndex]);
                if (this instanceof BalanceDonutFragment) {
                    titleText.setText(R.string.card_account_balance);
                    if (donutWidget.getWidgetType() == 4) {
                        if (hasActiveApprovedOverdraft) {
                            subtitleText.setText(R.string.approved_overdraft_active);
                        } else {
                            subtitleText.setText(R.string.approved_overdraft_not_active);
                        }
                    } else if (donutWidget.getWidgetType() == 6) {
                        subtitleText.setText(R.string.estate_description);
                    } else {
                        subtitleText.setText(R.string.approved_overdraft_not_active);
                    }
                    subtitleText.setVisibility(View.VISIBLE);
                }
                this.selectedIndex = 0;
                // Segment tracking for index 0 runs only for DonutBalanceWidget subclasses.
                if (this instanceof DonutBalanceWidget) {
                    trackSegment(0);
                }
            } else if (selectedIndex == 1) {
                if (isNegativeBalance) {
                    String title = getString(R.string.balance_negative_text);
                    String[] parts = title.split(" ");
                    if (parts != null && parts[0] != null && parts[1] != null) {
                        sum = parts[0] + "\n" + parts[1];
                    }
                    titleText.setText(sum);
                } else if (this instanceof DepositDonutFragment) {
                    titleText.setText(R.string.card_deposit);
                    subtitleText.setText(R.string.card_sum_of_account);
                    subtitleText.setVisibility(View.VISIBLE);
                } else if (this instanceof BalanceDonutFragment) {
                    titleText.setText(R.string.donut_approved_overdraft);
                    if (donutWidget.getWidgetType() == 4) {
                        if (hasActiveApprovedOverdraft) {
                            subtitleText.setText(R.string.approved_overdraft_active);
                        } else {
                            subtitleText.setText(R.string.approved_overdraft_not_active);
                        }
                    } else if (donutWidget.getWidgetType() == 6) {
                        subtitleText.setText(R.string.estate_description);
                    } else {
                        subtitleText.setText(R.string.approved_overdraft_not_active);
                    }
                } else if (this instanceof DonutBalanceWidget) {
                    trackSegment(1);
                } else {
                    titleText.setText(R.string.balance_available_text);
                }

                amountText.setText(FormatHelper.formatAmount(approvedOverDraft, true));
                amountText.setTextColor(colors[selectedIndex]);
                titleText.setTextColor(colors[selectedIndex]);

                if (this instanceof BalanceDonutFragment) {
                    subtitleText.setVisibility(View.VISIBLE);
                }
                selectedIndex = 1;
            } else if (this.selectedIndex == 2) {

                    amountText.setText(FormatHelper.formatAmount(approvedOverDraft, true));
                    amountText.setTextColor(this.colors[this.selectedIndex]);
                    this.titleText.setTextColor(this.colors[this.selectedIndex]);
                    if (this instanceof BalanceDonutFragment) {
                        this.titleText.setText(R.string.balance_available_text);
                        this.subtitleText.setVisibility(View.VISIBLE);
                        selectedIndex = 2;

                    }
                    if (this instanceof DonutBalanceWidget) {
                        trackSegment(2);
                    }

            } else if (this.selectedIndex == 3) {

                    titleText.setText(R.string.account_investment_text);

                if (donutWidget.getWidgetType() != 1) {
                    if (donutWidget.getWidgetType() == 2) {
                        subtitleText.setText(R.string.entrepreneur_title);
                    } else {
                        subtitleText.setText(R.string.comitted_before_title);
                    }
                }
                else {
                    subtitleText.setText(R.string.comitted_before_title);
                }

                    subtitleText.setVisibility(View.VISIBLE);

                    amountText.setText(FormatHelper.formatAmount(approvedOverDraft, true));
                    amountText.setTextColor(colors[selectedIndex]);
                    titleText.setTextColor(colors[selectedIndex]);
                    this.selectedIndex = 3;

                if (this instanceof DonutBalanceWidget) {
                    trackSegment(3);
                }
            } else if (selectedIndex == 4) {

                    if (isNegativeBalance) {
                        String title = getString(R.string.balance_negative_text);
                        String[] parts = title.split(" ");
                        if (parts != null && parts[0] != null && parts[1] != null) {
                            sum = parts[0] + "\n" + parts[1];
                        }
                        titleText.setText(sum);
                    } else {
                        titleText.setText(R.string.account_savings_text);
                    }

                if (donutWidget.getWidgetType() != 1) {
                    if (donutWidget.getWidgetType() == 2) {
                        subtitleText.setText(R.string.entrepreneur_title);
                    } else {
                        subtitleText.setText(R.string.comitted_before_title);
                    }
                }
                else {
                    subtitleText.setText(R.string.comitted_before_title);
                }
                    subtitleText.setVisibility(View.VISIBLE);
                    amountText.setText(FormatHelper.formatAmount(approvedOverDraft, true));
                    amountText.setTextColor(colors[selectedIndex]);
                    titleText.setTextColor(colors[selectedIndex]);
                    this.selectedIndex = 4;
                    if (this instanceof AccountStatusFragment) {
                        trackSegment(4);

                    }
            } else {
                amountText.setText(FormatHelper.formatAmount(approvedOverDraft, true));
                amountText.setTextColor(colors[selectedIndex]);
                titleText.setTextColor(colors[selectedIndex]);

                if (this instanceof BalanceDonutFragment) {
                    titleText.setText(R.string.balance_available_text);
                    subtitleText.setVisibility(View.VISIBLE);
                    selectedIndex = 2;
                }
                if (this instanceof DonutBalanceWidget) {
                    trackSegment(2);
                }

            }
        } else {
            amountText.setText(FormatHelper.formatAmount(total, true));
            amountText.setTextColor(defaultColor);
            titleText.setTextColor(defaultColor);
            if (this instanceof DonutBalanceWidget) {
                trackSegment(-1);
            }

        }

    }

    protected final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Looks up the dashboard "SegmentAction" event and, when the tracker has it, sends its first
     * and third level with the application context; a missing event sends nothing.
     */
    protected void trackSegment(int selectedIndex) {

        trackingEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.DASHBOARD.toString(), "SegmentAction");
        if (trackingEvent != null) {

            PiwikTracker.getInstance().trackEvent(getActivity().getApplication(), trackingEvent.getLevel1(), trackingEvent.getLevel3());
        }
    }

    /**
     * Loads one currency, recomputes the signed total, rebuilds the chart, then clears the
     * selection. Example: values [500, -200] give total 300, setupChart draws slices of 500 and
     * 200, and the amount shows 300.
     */
    protected void loadCurrency(final String currencyCode) {
        this.values = loadValues(currencyCode);
        // The total keeps signs, so amounts can cancel. A sum of zero or less makes setupChart
        // draw the no-funds slice unless showPlaceholder is set.
        total = 0d;
        for (Double v : (List<Double>) values) {
            total = total + v;
        }
        // setupChart reads both values and total, so it runs only after both are set here.
        setupChart();
        entries.clear();
        // A zero total gets a single entry of 1 instead of one entry per value.
        if (total != 0) {
            for (Double v : (List<Double>) values) {
                entries.add(new PieEntry(Math.abs((float) (double) v)));
            }
        } else {
            entries.add(new PieEntry(1));
        }

        // Any earlier selection is dropped because positions may differ between currencies.
        selectedIndex = -1;
        refreshSelection();
    }

    /**
     * Sets title, subtitle, amount and colors for a known index without matching a chart entry,
     * mostly following the label rules of selectEntry. Index 2 has no case and falls to default,
     * which gives a BalanceDonutFragment the available-balance title. The amount is read from
     * values at donutIndex, so donutIndex must be valid in both values and colors.
     */
    protected final void updateLabels(int donutIndex) {
        String sum = "";
        switch (donutIndex) {
            case 0:
                titleText.setText(R.string.card_account_balance);
                if (isNegativeBalance) {
                    String title = getString(R.string.balance_negative_text);
                    String[] parts = title.split(" ");
                    if (parts != null && parts[0] != null && parts[1] != null) {
                        sum = parts[0] + "\n" + parts[1];
                    }
                    titleText.setText(sum);
                }
                if (donutWidget.getWidgetType() != 1) {
                    if (donutWidget.getWidgetType() == 2) {
                        subtitleText.setText(R.string.entrepreneur_title);
                    } else if (donutWidget.getWidgetType() == 3) {
                        subtitleText.setText(R.string.card_sum_of_account);
                        titleText.setText(R.string.sme_donut_before_count_title);
                    } else {
                        subtitleText.setText(R.string.comitted_before_title);
                    }
                } else {
                    subtitleText.setText(R.string.comitted_before_title);
                }
                subtitleText.setVisibility(View.VISIBLE);
                if (this instanceof BalanceDonutFragment) {
                    titleText.setText(R.string.card_account_balance);
                    if (donutWidget.getWidgetType() == 4) {
                        if (isCreditFacilityActive()) {
                            subtitleText.setText(R.string.approved_overdraft_active);
                        } else {
                            subtitleText.setText(R.string.approved_overdraft_not_active);
                        }
                    } else if (donutWidget.getWidgetType() == 6) {
                        subtitleText.setText(R.string.estate_description);
                    } else {
                        subtitleText.setText(R.string.approved_overdraft_not_active);
                    }
                    subtitleText.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (isNegativeBalance) {
                    String title = getString(R.string.balance_negative_text);
                    String[] parts = title.split(" ");
                    if (parts != null && parts[0] != null && parts[1] != null) {
                        sum = parts[0] + "\n" + parts[1];
                    }
                    titleText.setText(sum);
                } else if (this instanceof DepositDonutFragment) {
                    titleText.setText(R.string.card_deposit);
                    subtitleText.setText(R.string.card_sum_of_account);
                    subtitleText.setVisibility(View.VISIBLE);
                } else if (this instanceof BalanceDonutFragment) {
                    titleText.setText(R.string.donut_approved_overdraft);
                    subtitleText.setText(R.string.approved_overdraft_not_active);
                    if (donutWidget.getWidgetType() == 4) {
                        if (isCreditFacilityActive()) {
                            subtitleText.setText(R.string.approved_overdraft_active);
                        } else {
                            subtitleText.setText(R.string.approved_overdraft_not_active);
                        }
                    } else if (donutWidget.getWidgetType() == 6) {
                        subtitleText.setText(R.string.estate_description);
                    } else {
                        subtitleText.setText(R.string.approved_overdraft_not_active);
                    }
                    subtitleText.setVisibility(View.VISIBLE);
                } else {
                    titleText.setText(R.string.balance_available_text);
                }
                // Non-deposit fragments always end with a visible subtitle here. A deposit
                // fragment shows it only in its own branch, so with a negative balance its
                // subtitle visibility is left as it was.
                if (!(this instanceof DepositDonutFragment)) {
                    subtitleText.setVisibility(View.VISIBLE);
                }
                if (this instanceof BalanceDonutFragment
                        || this instanceof AccountStatusFragment) {
                    subtitleText.setVisibility(View.VISIBLE);
                }
                // Only this case and the BalanceDonutFragment default write selectedIndex; cases
                // 0, 3 and 4 leave it as it was.
                selectedIndex = 1;
                break;
            case 3:

                titleText.setText(R.string.account_investment_text);

                if (donutWidget.getWidgetType() != 1) {
                    if (donutWidget.getWidgetType() == 2) {
                        subtitleText.setText(R.string.entrepreneur_title);
                    } else {
                        subtitleText.setText(R.string.comitted_before_title);
                    }
                } else {
                    subtitleText.setText(R.string.comitted_before_title);
                }
                subtitleText.setVisibility(View.VISIBLE);

                break;
            case 4:

                if (isNegativeBalance) {
                    String title = getString(R.string.balance_negative_text);
                    String[] parts = title.split(" ");
                    if (parts != null && parts[0] != null && parts[1] != null) {
                        sum = parts[0] + "\n" + parts[1];
                    }
                    titleText.setText(sum);
                } else {
                    titleText.setText(R.string.account_savings_text);
                }

                if (donutWidget.getWidgetType() != 1) {
                    if (donutWidget.getWidgetType() == 2) {
                        subtitleText.setText(R.string.entrepreneur_title);
                    } else {
                        subtitleText.setText(R.string.comitted_before_title);
                    }
                } else {
                    subtitleText.setText(R.string.comitted_before_title);
                }
                subtitleText.setVisibility(View.VISIBLE);
                break;
            default:
                if (this instanceof BalanceDonutFragment) {
                    titleText.setText(R.string.balance_available_text);
                    subtitleText.setVisibility(View.VISIBLE);
                    selectedIndex = 2;
                }
                break;
        }
        // Amount and colors follow donutIndex even when default has set selectedIndex to 2.
        amountText.setText(FormatHelper.formatAmount((Number) this.values.get(donutIndex), true));
        amountText.setTextColor(colors[donutIndex]);
        titleText.setTextColor(colors[donutIndex]);
    }

    /**
     * Counts arrangements whose kind is "credit-facility" (ignoring case), split by isActive. It
     * then takes the flag from an active one with a non-null flag, but only while at most one
     * active facility exists. Example: one active facility flagged true gives true; two active
     * facilities give false even if both are flagged. A null profile, or no matching active
     * arrangement with a flag, gives false.
     */
    public boolean isCreditFacilityActive() {
        final IndividualProfileTN profile = UserSession.requireSession().getProfile();
        boolean isCreditFacActive = false;

        if (profile != null) {
            final List<PartyProfileArrangementInfoTN> arrangementList = UserSession.requireSession().getProfile().getArrangements();

            // The counters are fields reset here, so they reflect only the latest call.
            activeCreditCount = 0;
            inactiveCreditCount = 0;

            for (int i = 0; i < arrangementList.size(); i++) {

                final String string = arrangementList.get(i).getKind();

                if (string != null && string.equalsIgnoreCase("credit-facility")) {
                    if (arrangementList.get(i).isActive()) {
                        activeCreditCount++;
                    } else inactiveCreditCount++;
                }
            }
            for (int i = 0; i < arrangementList.size(); i++) {

                if (arrangementList.get(i).getCreditFacilityActive() != null) {

                    final String string = arrangementList.get(i).getKind();

                    if (string != null && string.equalsIgnoreCase("credit-facility")) {
                        if (arrangementList.get(i).isActive()) {
                            isCreditFacActive = activeCreditCount <= 1 ? arrangementList.get(i).getCreditFacilityActive() : false;
                        } else if (inactiveCreditCount <= 1) {
                            arrangementList.get(i).getCreditFacilityActive().booleanValue();
                        }
                    }
                }
            }
        }
        return isCreditFacActive;
    }

    /**
     * Builds pie data from values and total, and reloads colors and the default color from
     * resources on each call. Per-value slices are drawn when total is positive (or
     * showPlaceholder is set) and some value is nonzero. One placeholder slice in colors[0] is
     * drawn when values is null or all zero. Otherwise one no-funds slice is drawn; for example,
     * values [-100, 50] sum to -50 and take that path.
     */
    public void setupChart() {
        Resources resources = getResources();
        entries.clear();
        this.colors = buildColors(resources);
        defaultColor = resources.getColor(R.color.donut_title_all_text);
        boolean allZero = false;
        // entries is replaced by a fresh two-entry list here, and loadCurrency clears and refills
        // it after this returns.
        entries = new ArrayList<>();
        entries.add(new PieEntry(50));
        entries.add(new PieEntry(50));
        PieData pieData = null;
        if (total > 0 || showPlaceholder) {
            final ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();
            List<Double> valueList;

            if ((valueList = this.values) != null) {
                if (total == 0) {
                    if (valueList.get(0) == 0d) {
                        if (values.size() < 3) {
                            pieEntries.add(new PieEntry(50));
                        }
                    }
                }
                // allZero is recomputed on each pass by scanning the whole list for a nonzero
                // value, so it is true only when every value is zero.
                for (int i = 0; i < valueList.size(); i++) {
                    allZero = true;
                    double value = 0;
                    for (int k = 0; k < valueList.size(); k++) {
                        value = valueList.get(k);
                        if (value != 0) {
                            allZero = false;
                            break;
                        }
                    }
                    if (!allZero) {
                        float floatValue = (float) (double) valueList.get(i);
                        value = valueList.get(i);
                        // A negative value becomes a slice of its absolute size, and the last one
                        // seen is kept in negativeValue for selectEntry.
                        if (value < 0) {
                            pieEntries.add(new PieEntry(Math.abs(floatValue)));
                            negativeValue = valueList.get(i);
                        } else {
                            pieEntries.add(new PieEntry(floatValue));
                        }
                    } else {
                        pieEntries.add(new PieEntry(50));
                    }
                }
            } else {
                pieEntries.add(new PieEntry(50));
                allZero = true;
            }
            final PieDataSet pieDataSet;
            if (!allZero) {
                // slices below 0.4% of the total are enlarged so they stay visible
                for (int i = 0; i < pieEntries.size(); i++) {
                    // The sum is taken from the current entries on every pass, so slices enlarged
                    // earlier count toward it. Example: entries 1000 and 2 sum to 1002; 2/1002 is
                    // about 0.002, below 0.004, so the second becomes 0.004 × 1002 ≈ 4.008. Zero
                    // slices are left as they are.
                    float total = 0f;
                    for (PieEntry entry: pieEntries) {
                        total += entry.getY();
                    }
                    float percentage = pieEntries.get(i).getY() / total;
                    if (pieEntries.get(i).getY() != 0 && percentage < 0.004f) {
                        pieEntries.set(i, new PieEntry(0.004f * total));
                        // Only the last enlarged position is kept, and neither field is reset at
                        // the start of setupChart.
                        hasAdjustedSlice = true;
                        adjustedIndex = i;
                    }
                }
                (pieDataSet = new PieDataSet(pieEntries, null)).setSliceSpace(2);
                pieDataSet.setSelectionShift(4);
            } else {
                final ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                entries.add(new PieEntry(50));
                (pieDataSet = new PieDataSet(entries, null)).setSliceSpace(2);
                pieDataSet.setSelectionShift(4);
            }
            if (!allZero) {
                // Colors apply by position, so colors[i] paints slice i; the placeholder slice
                // uses only colors[0].
                pieDataSet.setColors(colors);
            } else {
                pieDataSet.setColors(new int[]{colors[0]});
            }
            pieData = new PieData(pieDataSet);
            // The percent formatter matches the chart's percent mode, and a value text size of 0
            // keeps the slice labels from showing.
            pieData.setValueFormatter(new PercentFormatter(chart));
            pieData.setValueTextSize(0f);
        } else {

            // No-funds chart: a single zero-valued slice in the no-funds color.
            final ArrayList pieEntries = new ArrayList<PieEntry>();
            pieEntries.add(new PieEntry(0));
            final PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
            pieDataSet.setSliceSpace(2);
            pieDataSet.setSelectionShift(4);
            pieDataSet.setColors(new int[]{resources.getColor(R.color.donut_tn_values_color_no_funds)});
            pieData = new PieData(pieDataSet);
            pieData.setValueTextSize(1.f);

        }
        chart.setData(pieData);
        chart.invalidate();
        // A 0 ms animation applies the new data at once, and the legend is turned off after the
        // data is set.
        chart.animateY(0, Easing.EaseInOutQuad);
        chart.getLegend().setEnabled(false);
        chart.invalidate();
        chart.animateY(0, Easing.EaseInOutQuad);
    }

    /**
     * Redraws only the amount and colors from selectedIndex, leaving title and subtitle as they
     * are, then reports the segment event. With -1 it shows the signed total in the default color;
     * any other index must exist in values and colors.
     */
    protected final void refreshSelection() {
        if (selectedIndex != -1) {
            amountText.setText(FormatHelper.formatAmount((Number) this.values.get(selectedIndex), true));
            amountText.setTextColor(colors[selectedIndex]);
            titleText.setTextColor(colors[selectedIndex]);
        } else {
            amountText.setText(FormatHelper.formatAmount(total, true));
            amountText.setTextColor(defaultColor);
            titleText.setTextColor(defaultColor);
        }
        // Unlike selectEntry, this reports for every subclass and for -1 too.
        trackSegment(selectedIndex);
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

        trackingEvent = PiwikTracker.getInstance().findEvent(TrackingCategory.DASHBOARD.toString(), "CurrencyAction");
        if (trackingEvent != null) {

            PiwikTracker.getInstance().trackEvent(getActivity().getApplication(), trackingEvent.getLevel1(), trackingEvent.getLevel3());
        }
        currency = (String) currencyCodes.get(position);
        loadCurrency(currency);
    }

    @Override
    public void onNothingSelected(final AdapterView adapterView) {
    }
}
