// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by a registry): PercentFormatter, a value as its share of the pie in percent.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter implements IValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        float percent = chart != null && chart.isUsePercentValuesEnabled() ? chart.percentOf(value) : value;
        return format.format(percent) + " %";
    }
}
