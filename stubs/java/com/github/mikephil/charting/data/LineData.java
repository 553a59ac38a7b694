/* Stand-in for MPAndroidChart 3.0 (JitPack only, not on Maven Central): see charts.LineChart. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /**
     * Does nothing here, where MPAndroidChart recalculates the data's bounds.
     */
    public void notifyDataChanged() {
    }
}
