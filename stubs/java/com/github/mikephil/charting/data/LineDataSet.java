/* Stand-in for MPAndroidChart 3.0 (JitPack only, not on Maven Central): see charts.LineChart. */
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** A labelled line of entries in one colour; the other looks are accepted as set. */
public class LineDataSet implements ILineDataSet {
    private List<Entry> values;
    private final String label;
    private int color = 0xff1e88e5;
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public String getLabel() { return label; }
    public int getColor() { return color; }
    public List<Entry> getValues() { return values; }
    public float getLineWidth() { return lineWidth; }
    public void setValues(List<Entry> values) { this.values = values; }
    public void setColor(int color) { this.color = color; }
    public void setLineWidth(float width) { lineWidth = width; }
    /**
     * These looks are dropped: no circles, fill, value text or legend form are drawn, unlike
     * MPAndroidChart.
     */
    public void setDrawIcons(boolean draw) { }
    public void setCircleColor(int color) { }
    public void setCircleRadius(float radius) { }
    public void setDrawCircleHole(boolean draw) { }
    public void setValueTextSize(float size) { }
    public void setDrawFilled(boolean filled) { }
    public void setFormLineWidth(float width) { }
    public void setFormLineDashEffect(DashPathEffect effect) { }
    public void setFormSize(float size) { }
}
