/*
 * Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting), which no reachable
 * registry serves: a small working replacement with only what this app calls.
 */
package com.github.mikephil.charting.interfaces.datasets;

/** A data set that a LineChart draws; LineDataSet is the one kind here. */
public interface ILineDataSet {
}
