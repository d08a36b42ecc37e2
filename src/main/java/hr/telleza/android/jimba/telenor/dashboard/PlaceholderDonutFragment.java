/*
 * Fills the dashboard donut slot with a fixed dummy chart. bindViews installs an empty
 * DonutWidgetTN and turns on placeholder mode before the base setup. The chart then gets one
 * currency, RSD, with one value, 1.0, drawn as a full ring in a single colour. trackSegment lets
 * the base class update the labels, then overwrites the amount text. Clicks on the ledger row or
 * the placeholder view only call refreshSelection.
 */
package hr.telleza.android.jimba.telenor.dashboard;

import android.content.res.Resources;
import android.view.View;

import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.DonutWidgetTN;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Placeholder donut fragment. Shows placeholder "---" values.
 */
public class PlaceholderDonutFragment extends DonutDashboardBase {

    public PlaceholderDonutFragment() {
        super();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_account_donut_placeholder;
    }

    @Override
    protected final int[] buildColors(Resources resources) {
        // One colour for the single slice produced by loadValues.
        return new int[]{resources.getColor(R.color.dashboardAccountRedBlend)};
    }

    @Override
    protected final void bindViews(View container) {
        // Fills the base class's donutWidget field with an empty widget, since this fragment
        // receives no arguments.
        donutWidget = new DonutWidgetTN();
        showPlaceholder = true;

        container.findViewById(R.id.ledger_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                PlaceholderDonutFragment.this.refreshSelection();
            }
        });

        // The placeholder view is hidden here and also given a click listener that calls
        // refreshSelection.
        container.findViewById(R.id.placeholder_donut_fragment_view).setVisibility(View.GONE);
        container.findViewById(R.id.placeholder_donut_fragment_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                PlaceholderDonutFragment.this.refreshSelection();
            }
        });

        super.bindViews(container);
    }

    @Override
    protected final void trackSegment(final int focusedIndex) {
        super.trackSegment(focusedIndex);

        // Runs after the base update, so the placeholder text replaces whatever amount the base
        // wrote for the focused segment.
        amountText.setText("---");
    }

    @Override
    protected final List getCurrencyCodes() {
        List currencyCodes = new ArrayList();
        currencyCodes.add("RSD");

        return currencyCodes;
    }

    @Override
    protected final List<Double> loadValues(String currencyCode) {
        // A single non-zero value, so the pie has one full segment whatever the currency code.
        return Arrays.asList(new Double[]{1.0d});
    }
}
