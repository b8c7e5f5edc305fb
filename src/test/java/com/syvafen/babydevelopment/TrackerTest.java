/*
 * Checks the weight and height tracker dialogs opened from Home's cards: the title and unit, the
 * weekly line chart, saving this week's value, prefilling it, and refusing empty or non-numeric
 * input before closing.
 */
package com.syvafen.babydevelopment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class TrackerTest extends AppTest {

    private static Dialog openTracker(MainActivity main, int card) {
        main.findViewById(card).performClick();
        // Returns the most recent dialog, taken to be the tracker that the click opened.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        // Like AppTest.text, but the view is looked up in the dialog, not in the activity.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void weightCardChartsTheWeeksAndSavesThisWeeksWeight() {
        // 21 days back is week index 3; weights exist for weeks 1 and 3 only.
        saveBaby("Mia", System.currentTimeMillis() - 21 * DAY, "kg / cm")
                .putFloat("weight_1", 3.5f).putFloat("weight_3", 4f).commit();
        MainActivity main = startMain();
        Dialog tracker = openTracker(main, R.id.cardViewWeight);
        assertEquals("Weight Tracker", text(tracker, R.id.txtWeighHeightDialogTitle));
        assertEquals("kg", text(tracker, R.id.txtWeighHeightDialogUnit));
        LineChart chart = tracker.findViewById(R.id.weightLineChart);
        List<Entry> values = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
        // The line starts at week 1, and week 2, which has no weight, carries the last one
        // forward: (1, 3.5), (2, 3.5), (3, 4).
        float[][] expected = {{1, 3.5f}, {2, 3.5f}, {3, 4f}};
        assertEquals(expected.length, values.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], values.get(i).getX(), 0);
            assertEquals(expected[i][1], values.get(i).getY(), 0);
        }

        ((EditText) tracker.findViewById(R.id.edittextWeighHeighDialog)).setText("4.2");
        tracker.findViewById(R.id.buttonWeightHeightSave).performClick();
        idle();
        assertFalse(tracker.isShowing());
        // Save writes the typed value to this week's key, replacing 4, closes the dialog, and
        // after idle the Home card shows the new value.
        assertEquals(4.2f, prefs().getFloat("weight_3", 0), 0);
        assertEquals("4.2kg", text(main, R.id.txtWeight));
    }

    @Test
    public void heightCardInLbsShowsInchMarkAndThisWeeksHeight() {
        // A unit type containing lbs gives the inch mark '' for height, and this week's stored
        // height prefills the field as 20.5.
        saveBaby("Mia", System.currentTimeMillis() - 21 * DAY, "lbs / ''").putFloat("height_3", 20.5f).commit();
        Dialog tracker = openTracker(startMain(), R.id.cardViewHeight);
        assertEquals("Height Tracker", text(tracker, R.id.txtWeighHeightDialogTitle));
        assertEquals("''", text(tracker, R.id.txtWeighHeightDialogUnit));
        assertEquals("20.5", text(tracker, R.id.edittextWeighHeighDialog));
    }

    @Test
    public void invalidValuesAreRefusedAndCloseDismisses() {
        saveBaby("Mia", System.currentTimeMillis() - 21 * DAY, "kg / cm").commit();
        Dialog tracker = openTracker(startMain(), R.id.cardViewWeight);
        // An empty and a non-numeric entry each keep the dialog open with a toast; the absent
        // weight_3 key afterwards confirms that nothing was written.
        for (String value : new String[]{"", "abc"}) {
            ((EditText) tracker.findViewById(R.id.edittextWeighHeighDialog)).setText(value);
            tracker.findViewById(R.id.buttonWeightHeightSave).performClick();
            assertEquals("Please enter valid value", ShadowToast.getTextOfLatestToast());
            assertTrue(tracker.isShowing());
        }
        assertFalse(prefs().contains("weight_3"));
        tracker.findViewById(R.id.buttonWeighHeightClose).performClick();
        assertFalse(tracker.isShowing());
    }
}
