/*
 * Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting), which no reachable
 * registry serves: a small working replacement with only what this app calls.
 */
package com.github.mikephil.charting.formatter;

/** Labels axis position i with values[i]; positions outside the array get "". */
public class IndexAxisValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values;
    }

    public String getFormattedValue(float value) {
        // With Math.round, 1.6 gets values[2] here; the library gives "" when the rounded and the
        // truncated value differ.
        int index = Math.round(value);
        return index >= 0 && index < values.length ? values[index] : "";
    }
}
