// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by a registry): IValueFormatter, the text drawn for a value.
package com.github.mikephil.charting.formatter;

public interface IValueFormatter {
    String getFormattedValue(float value);
}
