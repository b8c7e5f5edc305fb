/*
 * Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting), which no reachable
 * registry serves: a small working replacement with only what this app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each data set as a line from the smallest to the largest x, with y from 0 upwards. */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // yMax starts at 0 and y is scaled from 0, so values below 0 are drawn under the bottom
        // edge; MPAndroidChart instead fits the y axis to the data's minimum and maximum.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMax = 0;
        for (ILineDataSet set : data.getDataSets())
            for (Entry e : ((LineDataSet) set).getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMax = Math.max(yMax, e.getY());
            }
        if (xMin > xMax)
            return;
        float left = 16 * density, right = getWidth() - 16 * density;
        float top = 16 * density, bottom = getHeight() - 24 * density;
        float xScale = (right - left) / Math.max(xMax - xMin, 1), yScale = (bottom - top) / Math.max(yMax, 1);

        for (ILineDataSet item : data.getDataSets()) {
            LineDataSet set = (LineDataSet) item;
            if (set.getValues().isEmpty())
                continue;
            Path line = new Path();
            for (Entry e : set.getValues()) {
                float x = left + (e.getX() - xMin) * xScale, y = bottom - e.getY() * yScale;
                if (line.isEmpty()) line.moveTo(x, y);
                else line.lineTo(x, y);
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(left + (set.getValues().get(set.getValues().size() - 1).getX() - xMin) * xScale, bottom);
                fill.lineTo(left + (set.getValues().get(0).getX() - xMin) * xScale, bottom);
                fill.close();
                if (set.getFillDrawable() != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    set.getFillDrawable().setBounds((int) left, (int) top, (int) right, (int) bottom);
                    set.getFillDrawable().draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getFillColor());
                    canvas.drawPath(fill, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(line, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(set.getValueTextSize() * density);
            float radius = set.getCircleRadius() * density;
            for (Entry e : set.getValues()) {
                float x = left + (e.getX() - xMin) * xScale, y = bottom - e.getY() * yScale;
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    // The hole here is always white, while the library uses the data set's own
                    // hole colour.
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2, paint);
                }
                paint.setColor(Color.DKGRAY);
                // String.valueOf prints values such as 5.0 or 3.25 as they stand; the library's
                // default formatter rounds them to a number of decimals it works out from the
                // data.
                canvas.drawText(String.valueOf(e.getY()), x, y - radius - 2 * density, paint);
            }
        }
    }
}
