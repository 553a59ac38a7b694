/* Stand-in for MPAndroidChart 3.0 (JitPack only, not on Maven Central): see charts.LineChart. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
