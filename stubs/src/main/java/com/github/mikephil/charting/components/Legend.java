// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by a registry): Legend, the chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
