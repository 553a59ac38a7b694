/* Stand-in for MPAndroidChart 3.0 (JitPack only, not on Maven Central): see charts.LineChart. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class AxisBase {
    protected IAxisValueFormatter formatter;
    protected final List<LimitLine> limitLines = new ArrayList<LimitLine>();

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return formatter;
    }

    /**
     * Ignored here, and no grid lines are drawn at all, while MPAndroidChart draws them with these
     * dashes.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
