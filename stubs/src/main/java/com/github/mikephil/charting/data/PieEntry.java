// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by a registry): PieEntry, the value of one pie slice.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(value);
    }
}
