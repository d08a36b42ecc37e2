// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by a registry): Entry, one value of a chart.
package com.github.mikephil.charting.data;

public class Entry {

    private float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
