/*
 * Stand-in for AChartEngine 1.1 (not served by Maven Central), written from the app's calls: a
 * view that draws each series of the dataset as a plain line in its renderer's colour, within
 * the renderer's axis range (or the data's), with the titles and the x text labels.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

/**
 * Draws the axes, the chart title, the x text labels and one straight line per series, scaled to
 * the range. AChartEngine's points, grid, y labels and legend are not drawn.
 */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /**
     * Calls invalidate directly, so only the UI thread may call this; AChartEngine posts the
     * invalidate through a handler.
     */
    public void repaint() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (renderer.isApplyBackgroundColor())
            canvas.drawColor(renderer.getBackgroundColor());
        int[] m = renderer.getMargins();
        float left = m[1], top = m[0], right = w - m[3], bottom = h - m[2];
        double[] range = range();
        paint.setStrokeWidth(1);
        paint.setColor(renderer.getAxesColor());
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
        paint.setColor(renderer.getLabelsColor());
        paint.setTextSize(renderer.getLabelsTextSize());
        if (renderer.getChartTitle() != null)
            canvas.drawText(renderer.getChartTitle(), left, top - 4, paint);
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet())
            canvas.drawText(label.getValue(), x(label.getKey(), range, left, right), bottom + paint.getTextSize(), paint);
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            if (s < renderer.getSeriesRendererCount()) {
                paint.setColor(renderer.getSeriesRendererAt(s).getColor());
                if (renderer.getSeriesRendererAt(s) instanceof XYSeriesRenderer)
                    paint.setStrokeWidth(((XYSeriesRenderer) renderer.getSeriesRendererAt(s)).getLineWidth());
            }
            for (int i = 1; i < series.getItemCount(); i++)
                canvas.drawLine(x(series.getX(i - 1), range, left, right), y(series.getY(i - 1), range, top, bottom),
                        x(series.getX(i), range, left, right), y(series.getY(i), range, top, bottom), paint);
        }
    }

    /** xMin, xMax, yMin, yMax: the renderer's where set, else the data's. */
    private double[] range() {
        double[] r = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                r[0] = Math.min(r[0], series.getX(i));
                r[1] = Math.max(r[1], series.getX(i));
                r[2] = Math.min(r[2], series.getY(i));
                r[3] = Math.max(r[3], series.getY(i));
            }
        }
        double[] set = {renderer.getXAxisMin(), renderer.getXAxisMax(), renderer.getYAxisMin(), renderer.getYAxisMax()};
        for (int i = 0; i < 4; i++)
            if (!Double.isNaN(set[i]))
                r[i] = set[i];
        return r;
    }

    private static float x(double v, double[] r, float left, float right) {
        return r[1] > r[0] ? (float) (left + (v - r[0]) / (r[1] - r[0]) * (right - left)) : left;
    }

    private static float y(double v, double[] r, float top, float bottom) {
        return r[3] > r[2] ? (float) (bottom - (v - r[2]) / (r[3] - r[2]) * (bottom - top)) : bottom;
    }
}
