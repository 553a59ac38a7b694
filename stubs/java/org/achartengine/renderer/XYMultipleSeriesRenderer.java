/*
 * Stand-in for AChartEngine 1.1 (see org.achartengine.GraphicalView): the look of the whole
 * chart. The axis range, colours, titles and x labels are kept and drawn; the other settings
 * (zoom, pan, padding, text sizes) are accepted as the app sets them.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
    private final TreeMap<Double, String> xTextLabels = new TreeMap<Double, String>();
    private double xMin = Double.NaN, xMax = Double.NaN, yMin = Double.NaN, yMax = Double.NaN;
    private int backgroundColor = Color.WHITE, axesColor = Color.GRAY, labelsColor = Color.DKGRAY, gridColor = Color.LTGRAY;
    private boolean applyBackgroundColor, showGrid;
    private float labelsTextSize = 12;
    private String chartTitle = "", xTitle = "", yTitle = "";
    private int[] margins = {20, 30, 10, 20};

    public XYMultipleSeriesRenderer() {
    }

    public XYMultipleSeriesRenderer(int scaleNumber) {
    }

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public void setXAxisMin(double min) { xMin = min; }
    public void setXAxisMax(double max) { xMax = max; }
    public void setYAxisMin(double min) { yMin = min; }
    public void setYAxisMax(double max) { yMax = max; }
    public double getXAxisMin() { return xMin; }
    public double getXAxisMax() { return xMax; }
    public double getYAxisMin() { return yMin; }
    public double getYAxisMax() { return yMax; }

    public void addXTextLabel(double x, String text) { xTextLabels.put(x, text); }
    public TreeMap<Double, String> getXTextLabels() { return xTextLabels; }

    public void setBackgroundColor(int color) { backgroundColor = color; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
    public boolean isApplyBackgroundColor() { return applyBackgroundColor; }
    public void setAxesColor(int color) { axesColor = color; }
    public int getAxesColor() { return axesColor; }
    public void setLabelsColor(int color) { labelsColor = color; }
    public int getLabelsColor() { return labelsColor; }
    public void setGridColor(int color) { gridColor = color; }
    public int getGridColor() { return gridColor; }
    public void setShowGridX(boolean show) { showGrid = show; }
    public void setShowGridY(boolean show) { showGrid = show; }
    public void setShowGrid(boolean show) { showGrid = show; }
    public boolean isShowGrid() { return showGrid; }
    public void setLabelsTextSize(float size) { labelsTextSize = size; }
    public float getLabelsTextSize() { return labelsTextSize; }
    public void setChartTitle(String title) { chartTitle = title; }
    public String getChartTitle() { return chartTitle; }
    public void setXTitle(String title) { xTitle = title; }
    public String getXTitle() { return xTitle; }
    public void setYTitle(String title) { yTitle = title; }
    public String getYTitle() { return yTitle; }
    public void setMargins(int[] margins) { this.margins = margins; }
    public int[] getMargins() { return margins; }

    public void setXLabelsAlign(Paint.Align align) { }
    public void setYLabelsAlign(Paint.Align align) { }
    public void setZoomEnabled(boolean x, boolean y) { }
    public void setYLabelsPadding(float padding) { }
    public void setClickEnabled(boolean enabled) { }
    public void setPanEnabled(boolean enabled) { }
    public void setPanEnabled(boolean x, boolean y) { }
    public void setXLabels(int count) { }
    public void setYLabels(int count) { }
    public void setPanLimits(double[] limits) { }
    public void setMarginsColor(int color) { }
    public void setZoomButtonsVisible(boolean visible) { }
    public void setAxisTitleTextSize(float size) { }
    public void setChartTitleTextSize(float size) { }
    public void setLegendTextSize(float size) { }
    public void setPointSize(float size) { }
    public void setShowLegend(boolean show) { }
}
