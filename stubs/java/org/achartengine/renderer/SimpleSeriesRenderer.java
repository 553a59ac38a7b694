/* Stand-in for AChartEngine 1.1 (see org.achartengine.GraphicalView): how one series looks. */
package org.achartengine.renderer;

import android.graphics.Paint;

public class SimpleSeriesRenderer {
    private int color = 0xff1e88e5;
    private boolean displayChartValues;
    private float chartValuesTextSize = 10;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setDisplayChartValues(boolean display) {
        displayChartValues = display;
    }

    public boolean isDisplayChartValues() {
        return displayChartValues;
    }

    public void setChartValuesTextSize(float size) {
        chartValuesTextSize = size;
    }

    public float getChartValuesTextSize() {
        return chartValuesTextSize;
    }

    public void setChartValuesTextAlign(Paint.Align align) {
    }

    public void setDisplayChartValuesDistance(int distance) {
    }
}
