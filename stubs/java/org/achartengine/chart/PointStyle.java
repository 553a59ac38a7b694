/* Stand-in for AChartEngine 1.1 (not served by Maven Central): the point marks of a series. */
package org.achartengine.chart;

public enum PointStyle {
    X, CIRCLE, TRIANGLE, SQUARE, DIAMOND, POINT
}
