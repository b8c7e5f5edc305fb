/*
 * Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting), which no reachable
 * registry serves: a small working replacement with only what this app calls.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet... dataSets) {
        // Arrays.asList gives a fixed-size list, while the library copies the sets into a list
        // that can grow.
        super(Arrays.asList(dataSets));
    }
}
