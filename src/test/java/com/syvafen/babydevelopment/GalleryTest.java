/*
 * Checks the weight bar chart on the gallery screen: saved weekly weights become one bar per
 * weighed week, the data set is labelled from the unit type, and a tap highlights the bar under
 * it. The tap position is computed from the row layout of the HorizontalBarChart in the stubs
 * folder.
 */
package com.syvafen.babydevelopment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

import org.junit.Test;

import java.util.List;

public class GalleryTest extends AppTest {

    private static HorizontalBarChart openChart(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.nav_gallery);
        idle();
        return main.findViewById(R.id.horizantalBarChart);
    }

    @Test
    public void weightChartHasABarPerWeighedWeekAndHighlightsTheTappedOne() {
        // Weights exist for week indexes 0 and 3 only; weeks 1 and 2 have no key, so they get no
        // bars.
        prefs().edit().putBoolean("agreementAccepted", true).putString("unitType", "kg / cm")
                .putFloat("weight_0", 3.4f).putFloat("weight_3", 4.1f).commit();
        MainActivity main = startMain();
        HorizontalBarChart chart = openChart(main);
        BarDataSet set = chart.getData().getDataSetByIndex(0);
        assertEquals("kg", set.getLabel());
        List<BarEntry> bars = set.getValues();
        assertEquals(2, bars.size());
        // A bar's x is the week index taken from the key, while the formatter adds one for the
        // label: index 3 reads "Week 4".
        assertEquals(0f, bars.get(0).getX(), 0);
        assertEquals(3.4f, bars.get(0).getY(), 0);
        assertEquals(3f, bars.get(1).getX(), 0);
        assertEquals(4.1f, bars.get(1).getY(), 0);
        assertEquals("Week 1", chart.getXAxis().getValueFormatter().getFormattedValue(0));
        assertEquals("Week 4", chart.getXAxis().getValueFormatter().getFormattedValue(3));

        // Ten weeks fill the height, the first bar whole: week index 3 sits 3.5 rows down.
        float y = chart.getHeight() * 3.5f / 10;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP are sent at the same point, 50 px from the left; the chart acts on UP, maps
        // y back to week index 3 and highlights that bar in data set 0.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, y, 0));
        Highlight[] highlighted = chart.getHighlighted();
        assertEquals(1, highlighted.length);
        assertEquals(3f, highlighted[0].getX(), 0);
        assertEquals(0, highlighted[0].getDataSetIndex());

        // With unitType removed the label falls back to lbs; reopening builds a new
        // GalleryFragment, which reads the preference again.
        prefs().edit().remove("unitType").commit();
        assertEquals("lbs", openChart(main).getData().getDataSetByIndex(0).getLabel());
    }
}
