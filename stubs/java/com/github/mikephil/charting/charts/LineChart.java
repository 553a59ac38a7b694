/*
 * Stand-in for MPAndroidChart 3.0 (JitPack only, not on Maven Central), written from the app's
 * calls: a view that draws each data set as a plain line in its colour, the left axis' limit
 * lines with their labels, and the x labels of the axis' formatter. Touch options are accepted.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every listener and touch setter from here on is accepted and dropped, so this chart never
     * reports gestures, taps or selections and cannot be dragged or zoomed, unlike MPAndroidChart.
     */
    public void setOnChartGestureListener(OnChartGestureListener l) { }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { }
    public void setDrawGridBackground(boolean draw) { }
    public void setTouchEnabled(boolean enabled) { }
    public void setDoubleTapToZoomEnabled(boolean enabled) { }
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setHighlightPerDragEnabled(boolean enabled) { }
    public void setHighlightPerTapEnabled(boolean enabled) { }

    /**
     * The description and legend only keep an enabled flag and are never drawn here, while
     * MPAndroidChart draws both when they are enabled.
     */
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null)
            return;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE, maxX = 1;
        for (int s = 0; s < data.getDataSetCount(); s++)
            for (Entry e : data.getDataSetByIndex(s).getValues()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
                maxX = Math.max(maxX, e.getX());
            }
        for (LimitLine l : axisLeft.getLimitLines()) {
            min = Math.min(min, l.getLimit());
            max = Math.max(max, l.getLimit());
        }
        if (max <= min)
            max = min + 1;
        float w = getWidth(), h = getHeight() - 20, pad = 10;
        for (LimitLine l : axisLeft.getLimitLines()) {
            float y = h - (l.getLimit() - min) / (max - min) * (h - 2 * pad) - pad;
            paint.setColor(Color.RED);
            paint.setStrokeWidth(l.getLineWidth());
            canvas.drawLine(0, y, w, y, paint);
            paint.setTextSize(l.getTextSize() * getResources().getDisplayMetrics().density);
            canvas.drawText(l.getLabel(), w / 2, y - 2, paint);
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            List<Entry> values = set.getValues();
            paint.setColor(set.getColor());
            // Each line is stroked 2 pixels wide whatever width its data set holds, where
            // MPAndroidChart uses the set's own line width.
            paint.setStrokeWidth(2);
            for (int i = 1; i < values.size(); i++)
                canvas.drawLine(values.get(i - 1).getX() / maxX * w, h - (values.get(i - 1).getY() - min) / (max - min) * (h - 2 * pad) - pad,
                        values.get(i).getX() / maxX * w, h - (values.get(i).getY() - min) / (max - min) * (h - 2 * pad) - pad, paint);
        }
        if (xAxis.getValueFormatter() != null && data.getDataSetCount() > 0) {
            paint.setColor(Color.DKGRAY);
            for (Entry e : data.getDataSetByIndex(0).getValues())
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis), e.getX() / maxX * (w - 40), getHeight() - 4, paint);
        }
    }
}
