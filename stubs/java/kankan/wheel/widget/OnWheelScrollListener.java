/* Stand-in for android-wheel (kankan, not on Maven Central): see WheelView. */
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
