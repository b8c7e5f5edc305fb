/*
 * Draws a horizontal bar chart of the stored weight for each of the first 52 weeks. onCreateView
 * asks DataHandler for each week's weight and keeps only positive values as ScaleObj records.
 * getData turns those records into bar entries placed by week index. A label array indexed the
 * same way names the x-axis slots. A selection listener highlights, in each data set, the bar that
 * shares the tapped bar's x value.
 */
package com.syvafen.babydevelopment.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.db.williamchart.view.LineChartView;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syvafen.babydevelopment.DataHandler;
import com.syvafen.babydevelopment.R;
import com.syvafen.babydevelopment.ScaleObj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryFragment extends Fragment {

    private GalleryViewModel galleryViewModel;
    private LineChartView williamLineChart;
    private  HorizontalBarChart barChart;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        galleryViewModel =
                ViewModelProviders.of(this).get(GalleryViewModel.class);
        View root = inflater.inflate(R.layout.fragment_gallery, container, false);

        williamLineChart = root.findViewById(R.id.lineChart);
        barChart = root.findViewById(R.id.horizantalBarChart);
        // The fixed week span sets how many weights are read, how long the label array is and the
        // widest visible x range.
        int WEEKS_COUNT = 52;

        DataHandler data = new DataHandler(getActivity(),getContext());
        String typeUnit = data.GetUnitType();
        String charUnits = "";
        // The unit string only picks the data set's legend label: "kg" when it contains "kg",
        // otherwise "lbs".
        if(typeUnit.contains("kg"))
            charUnits ="kg";
        else
            charUnits = "lbs";

        List<ScaleObj> weightList = new ArrayList<ScaleObj>();
        for(int i = 0; i<WEEKS_COUNT; i++){
            float weightForWeek = data.GetWeigthForWeek(i);
            // Weeks with no positive weight get no bar. Order keeps the zero-based week index and
            // Name the one-based label, so i = 3 becomes "Week 4" at x = 3.
            if(weightForWeek>0){
                ScaleObj obj = new ScaleObj();
                obj.Order = i;
                obj.Name = "Week " + (i+1);
                obj.ScaleValue = weightForWeek;
                weightList.add(obj);
            }
        }

        // convert bar chart labels to an array indexed by week
        String[] chartXValues = new String[WEEKS_COUNT];
        // Filling with "" gives weeks without a bar a blank label rather than null. For example,
        // weights at weeks 0 and 3 give labels[0] = "Week 1" and labels[3] = "Week 4", and every
        // other slot stays blank.
        Arrays.fill(chartXValues, "");
        for(ScaleObj scale:weightList)
            chartXValues[scale.Order] = scale.Name; 

        BarDataSet set1;

        set1 = new BarDataSet(getData(weightList),charUnits );
        set1.setBarBorderWidth(0.9f);

        BarData barData = new BarData(set1);

        barChart.getDescription().setEnabled(false);

        XAxis bottomAxis = barChart.getXAxis();
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(chartXValues);
        // A granularity of 1 keeps axis labels on whole-number x values, which are the indexes the
        // formatter looks up in chartXValues.
        bottomAxis.setGranularity(1f);
        bottomAxis.setValueFormatter(formatter);
        bottomAxis.setDrawLabels(true);

        barChart.setData(barData);

        barChart.setVisibleXRangeMaximum(WEEKS_COUNT);
        // The visible x range may span from 10 up to all 52 weeks.
        barChart.setVisibleXRangeMinimum(10);

        barChart.setFitBars(true);
        // Only the Y direction is animated, over 500 ms; the X duration is 0.
        barChart.animateXY(0, 500);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            public void onValueSelected(Entry e, Highlight h) {

                Highlight[] array;
                // The array holds one slot per data set. Slot i is filled only when data set i has
                // an entry at the tapped x, and it is highlighted at the tapped entry's y.
                array = new Highlight[barChart.getData().getDataSets().size()];
                for (int i = 0; i < barChart.getData().getDataSets().size(); i++) {
                    BarDataSet dataSet = (BarDataSet) barChart.getData().getDataSets().get(i);
                    for (int j = 0; j < dataSet.getValues().size(); j++) {
                        if (dataSet.getValues().get(j).getX() == e.getX())
                            array[i] = new Highlight(e.getX(), e.getY(), i);
                    }
                }
                barChart.highlightValues(array);
            }

            public void onNothingSelected() {

            }
        });


        barChart.invalidate();

        return root;
    }

    /**
     * Keeps weightList's ascending week order, with x = Order and y = ScaleValue. The raw
     * ArrayList holds BarEntry objects for BarDataSet.
     */
    private ArrayList getData(List<ScaleObj> weightList) {
        ArrayList<BarEntry> dataVals = new ArrayList<>();

        for(ScaleObj weightPerWeek:weightList)
            dataVals.add(new BarEntry(weightPerWeek.Order,weightPerWeek.ScaleValue));

        return dataVals;
    }
}
