/*
 * Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting), which no reachable
 * registry serves: a small working replacement with only what this app calls.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Bars that grow from the left, one row per x place, x increasing downwards; the x axis labels
 * stand at the left (BOTTOM) or right (TOP) edge. A tap on a bar highlights it and is told to the
 * listener; highlighted bars are drawn in another colour.
 */
public class HorizontalBarChart extends Chart<BarData> {
    private static final int HIGHLIGHT_COLOR = Color.rgb(255, 112, 67);
    private static final float BAR_WIDTH = 0.85f;

    private final XAxis xAxis = new XAxis();
    private Highlight[] highlighted;
    private OnChartValueSelectedListener listener;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    private boolean fitBars;
    private float phase = 1f;

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleXRangeMinimum = range;
    }

    /** With fitBars the first and the last bar are shown whole, not cut at the edge. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    /** Grows the bars from nothing over the longer of the two durations. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        // One phase grows the bars over the longer duration; MPAndroidChart animates the x and y
        // phases separately, each over its own duration.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    public void highlightValues(Highlight[] highlights) {
        highlighted = highlights;
        invalidate();
    }

    /** The first x place shown at the top, and how many places the height holds. */
    private float[] xRange() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets())
            for (BarEntry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
        if (xMin > xMax)
            xMin = xMax = 0;
        float span = Math.min(Math.max(xMax - xMin + 1, visibleXRangeMinimum), visibleXRangeMaximum);
        return new float[]{fitBars ? xMin - 0.5f : xMin, span};
    }

    private boolean isHighlighted(int dataSetIndex, float x) {
        if (highlighted != null)
            for (Highlight h : highlighted)
                if (h != null && h.getDataSetIndex() == dataSetIndex && h.getX() == x)
                    return true;
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] range = xRange();
        float row = getHeight() / range[1];
        float yMax = 0;
        for (BarDataSet set : data.getDataSets())
            for (BarEntry e : set.getValues())
                yMax = Math.max(yMax, e.getY());
        paint.setTextSize(12 * density);
        // The label room is always the width of "Week 00" plus padding, whatever the formatter
        // returns; MPAndroidChart measures the labels themselves.
        float labelWidth = xAxis.isDrawLabelsEnabled() ? paint.measureText("Week 00") + 8 * density : 0;
        boolean labelsLeft = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float left = labelsLeft ? labelWidth : 0, right = getWidth() - (labelsLeft ? 0 : labelWidth);

        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet set = data.getDataSetByIndex(i);
            for (BarEntry e : set.getValues()) {
                float center = (e.getX() - range[0]) * row;
                float length = e.getY() / Math.max(yMax, 1e-6f) * (right - left) * phase;
                RectF bar = new RectF(left, center - row * BAR_WIDTH / 2, left + length, center + row * BAR_WIDTH / 2);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(isHighlighted(i, e.getX()) ? HIGHLIGHT_COLOR : set.getColor());
                canvas.drawRect(bar, paint);
                if (set.getBarBorderWidth() > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(set.getBarBorderWidth() * density);
                    paint.setColor(Color.BLACK);
                    canvas.drawRect(bar, paint);
                }
            }
        }
        if (!xAxis.isDrawLabelsEnabled())
            return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(labelsLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float x = (float) Math.ceil(range[0]); x < range[0] + range[1]; x += xAxis.getGranularity()) {
            String label = xAxis.getValueFormatter() != null
                    ? xAxis.getValueFormatter().getFormattedValue(x) : String.valueOf((int) x);
            canvas.drawText(label, labelsLeft ? left - 4 * density : right + 4 * density,
                    (x - range[0]) * row + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is acted on, as a tap; there is no drag, zoom or fling, which
        // MPAndroidChart's charts handle by default.
        if (data == null || event.getAction() != MotionEvent.ACTION_UP)
            return data != null;
        float[] range = xRange();
        float x = range[0] + event.getY() / (getHeight() / range[1]);
        for (int i = 0; i < data.getDataSetCount(); i++)
            for (BarEntry e : data.getDataSetByIndex(i).getValues())
                if (Math.abs(e.getX() - x) <= BAR_WIDTH / 2) {
                    Highlight h = new Highlight(e.getX(), e.getY(), i);
                    highlightValues(new Highlight[]{h});
                    if (listener != null)
                        listener.onValueSelected(e, h);
                    return true;
                }
        highlightValues(null);
        if (listener != null)
            listener.onNothingSelected();
        return true;
    }
}
