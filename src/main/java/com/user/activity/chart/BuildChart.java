/*
 * Builds achartengine chart views from series data supplied through chained setters. A caller gets
 * a builder with getInstance, sets titles, colors, point styles, x values, y values and the y
 * range, then calls buildDateChart for a time axis or buildLineChart for a numeric axis. Both
 * paths create a renderer with buildRenderer, which adds one series renderer per color through
 * setRendererTextStyle. They then apply axis ranges with setChartSettings and pair each title with
 * its x and y arrays in buildDateDataset. Titles, colors, styles, x values and y values are
 * matched by index, so they must line up series by series.
 */
package com.user.activity.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.evmelor.user.R;
import com.ralvoro.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class BuildChart {
    private int[] colors;// 设置折线的颜色
    private PointStyle[] styles;// 设置折线点的样式
    /**
     * Upper and lower y-axis bounds; buildRenderer also uses them as the vertical pan limits.
     */
    private double max;
    private double min;
    /**
     * Number of y-axis labels, passed through buildRenderer to the renderer's setYLabels.
     */
    private int yLabelCount;

    private String[] titles;
    /**
     * One entry per series, each a Date[] or a double[]; buildDateChart reads the first entry as
     * Date[], while setChartXLabels reads it as double[].
     */
    private List<?> xValues;
    private List<double[]> yValues;
    /**
     * Optional map from a numeric x position to its display text; when null, buildLineChart keeps
     * the renderer's automatic numeric labels.
     */
    private Map<Double, String> xValueMap;

    private Context ctx;

    private BuildChart(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Each call makes a fresh builder, so settings from one chart never carry over to another.
     */
    public static BuildChart getInstance(Context ctx) {
        return new BuildChart(ctx);
    }

    /* MARK Setter */
    public BuildChart setTitles(String[] titles) {
        this.titles = titles;
        return this;
    }

    public BuildChart setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public BuildChart setStyles(PointStyle[] styles) {
        this.styles = styles;
        return this;
    }

    public BuildChart setxValues(List<?> xValues) {
        this.xValues = xValues;
        return this;
    }

    public BuildChart setyValues(List<double[]> yValues) {
        this.yValues = yValues;
        return this;
    }

    /**
     * Unlike the other setters this one returns void, so it has to be called as its own statement
     * rather than inside a setter chain.
     */
    public final void setxValueMap(Map<Double, String> xValueMap) {
        this.xValueMap = xValueMap;
    }

    public BuildChart setMax(double max) {
        this.max = max;
        return this;
    }

    public BuildChart setMin(double min) {
        this.min = min;
        return this;
    }

    /**
     * Stores the label count that buildRenderer passes on as the number of y-axis labels.
     */
    public BuildChart setY(int containCount) {
        this.yLabelCount = containCount;
        return this;
    }


    /* MARK Get Chart */

    public View buildDateChart(int xCount, String fmt) {
        List<?> xVal = xValues;
        XYMultipleSeriesRenderer xyMRR = buildRenderer(colors, styles, max,
                min, yLabelCount);
        // The x axis runs from the first date of series 0 to its date at index xCount - 1; for
        // example, xCount 7 spans the first seven dates, so xCount must not exceed that array's
        // length.
        setChartSettings(xyMRR, "", "", "", ((Date[]) xVal.get(0))[0].getTime(),
                ((Date[]) xVal.get(0))[xCount - 1].getTime(), min, max, Color.GRAY,
                Color.WHITE);

        XYMultipleSeriesDataset dataset = buildDateDataset(titles,
                xVal, yValues);

        // fmt is the date pattern the time chart uses for its x-axis labels.
        View view = ChartFactory.getTimeChartView(ctx, dataset, xyMRR, fmt);

        return view;
    }

    /**
     * Unlike buildDateChart, the x range is passed in explicitly, the legend is hidden and the x
     * labels can be replaced with text from xValueMap.
     */
    public View buildLineChart(double xMin, double xMax) {
        XYMultipleSeriesRenderer xyMRR = buildRenderer(colors, styles, max,
                min, yLabelCount);

        setChartSettings(xyMRR, null, "", "", xMin, xMax, min, max, Color.GRAY,
                Color.WHITE);

        xyMRR.setShowLegend(false);

        // Runs after buildRenderer so that its setXLabels(0) overrides the 10 automatic labels set
        // there.
        setChartXLabels(xyMRR);

        XYMultipleSeriesDataset dataset = buildDateDataset(titles,
                xValues, yValues);

        View view = ChartFactory.getLineChartView(ctx, dataset, xyMRR);

        return view;
    }

    public void setChartXLabels(XYMultipleSeriesRenderer mRenderer) {
        if (xValueMap == null) {
            return;
        }
        List<?> xV = xValues;
        // Zero automatic labels leaves only the text labels added below. Only the first series' x
        // values get labels, and a value missing from xValueMap gets a null label.
        mRenderer.setXLabels(0);
        int len = ((double[]) xV.get(0)).length;
        for (int i = 0; i < len; i++) {
            mRenderer.addXTextLabel(((double[]) xV.get(0))[i], xValueMap.get(((double[]) xV.get(0))[i]));
        }
    }

    public XYMultipleSeriesRenderer buildRenderer(int[] colors,
                                                  PointStyle[] styles, double max, double min, int containCount) {

        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer(21);
        setRendererTextStyle(renderer, colors, styles);
        // Equals colors.length, because setRendererTextStyle adds exactly one series renderer per
        // color.
        int length = renderer.getSeriesRendererCount();

        float fs = ctx.getResources().getDimensionPixelOffset(R.dimen.chart_fontsize);
        float textSize = Utils.px2sp(ctx, fs);

        // The cast holds because setRendererTextStyle adds only XYSeriesRenderer instances.
        for (int i = 0; i < length; i++) {
            ((XYSeriesRenderer) renderer.getSeriesRendererAt(i))
                    .setFillPoints(true);
            SimpleSeriesRenderer r = renderer.getSeriesRendererAt(i);
            // 圆点的值显示
            r.setDisplayChartValues(false);
            // 圆点值详细信息
            r.setChartValuesTextSize(textSize);
            r.setChartValuesTextAlign(Paint.Align.RIGHT);
            r.setDisplayChartValuesDistance(30);
        }

        // 设置坐标样式设置
        renderer.setXLabelsAlign(Paint.Align.CENTER);
        renderer.setYLabelsAlign(Paint.Align.RIGHT);
        renderer.setShowGridX(true);
        renderer.setGridColor(Color.GRAY);

        // 是否启用图表坐标比例缩放
        renderer.setZoomEnabled(false, false);

        // 设置Y轴标签与坐标轴的距离
        renderer.setYLabelsPadding(10f);

        renderer.setClickEnabled(true);

        // 设置是否可以拖动图表
        renderer.setPanEnabled(false);

        // 设置x 轴坐标个数
        renderer.setXLabels(10);
        // 设置Y轴有多少个Label
        renderer.setYLabels(containCount);
        // 最小的Y,最大的Y
        renderer.setPanLimits(new double[]{0, 11, min, max});

        // 透明背景设置
        renderer.setMarginsColor(Color.argb(0, 255, 255, 255));
        // 图表背景
        renderer.setBackgroundColor(Color.TRANSPARENT);
        renderer.setApplyBackgroundColor(true);

        renderer.setZoomButtonsVisible(true);

        return renderer;
    }

    /**
     * Reads the font and point sizes from dimension resources and converts each pixel value with
     * Utils.px2sp before applying it to the whole chart. It then adds one XYSeriesRenderer per
     * color; styles is read with the same index, so it needs at least colors.length entries.
     */
    public void setRendererTextStyle(XYMultipleSeriesRenderer renderer,
                                     int[] colors, PointStyle[] styles) {
        float fs = ctx.getResources().getDimensionPixelOffset(R.dimen.chart_fontsize);
        float textSize = Utils.px2sp(ctx, fs);

        fs = ctx.getResources().getDimensionPixelOffset(R.dimen.chart_pointsize);
        float pointSize = Utils.px2sp(ctx, fs);

        // 设置坐标轴的样式
        renderer.setAxisTitleTextSize(textSize);
        renderer.setChartTitleTextSize(textSize);
        renderer.setLabelsTextSize(textSize);
        renderer.setLegendTextSize(textSize);
        renderer.setPointSize(pointSize);
        // Margins follow achartengine's top, left, bottom, right order.
        renderer.setMargins(new int[]{50, 80, 50, 40});

        int length = colors.length;
        for (int i = 0; i < length; i++) {
            XYSeriesRenderer r = new XYSeriesRenderer();
            r.setColor(colors[i]);
            // 设置曲线颜色
            r.setPointStyle(styles[i]);
            // 曲线上点标记样式
            renderer.addSeriesRenderer(r);
        }
    }

    /**
     * Copies the given titles, axis ranges and colors onto the renderer; buildDateChart passes an
     * empty title and buildLineChart passes null.
     */
    public void setChartSettings(XYMultipleSeriesRenderer renderer,
                                    String title, String xTitle, String yTitle, double xMin,
                                    double xMax, double yMin, double yMax, int axesColor,
                                    int labelsColor) {
        // 设置图表的图表Title
        renderer.setChartTitle(title);
        // 设置x轴标题
        renderer.setXTitle(xTitle);
        // 设置y轴标题
        renderer.setYTitle(yTitle);
        renderer.setXAxisMin(xMin);
        renderer.setXAxisMax(xMax);
        renderer.setYAxisMin(yMin);
        renderer.setYAxisMax(yMax);
        // 设置坐标轴颜色
        renderer.setAxesColor(axesColor);

        // 设置标签颜色
        renderer.setLabelsColor(labelsColor);
    }

    /**
     * The x values of each series are Date[] (a time axis) or double[] (plain numbers); both go
     * into a TimeSeries.
     */
    public XYMultipleSeriesDataset buildDateDataset(String[] titles,
                                                    List<?> xValues, List<double[]> yValues) {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        // The titles array sets the series count, so xValues and yValues need at least as many
        // entries, and each y array needs at least as many values as its x array.
        int length = titles.length;
        for (int i = 0; i < length; i++) {
            TimeSeries series = new TimeSeries(titles[i]);
            Object xV = xValues.get(i);
            double[] yV = yValues.get(i);
            // Date values go through TimeSeries's Date overload, and double values through the
            // plain x, y add it inherits from XYSeries.
            if (xV instanceof Date[]) {
                for (int k = 0; k < ((Date[]) xV).length; k++)
                    series.add(((Date[]) xV)[k], yV[k]);
            } else {
                for (int k = 0; k < ((double[]) xV).length; k++)
                    series.add(((double[]) xV)[k], yV[k]);
            }
            dataset.addSeries(series);
        }
        return dataset;
    }
}
