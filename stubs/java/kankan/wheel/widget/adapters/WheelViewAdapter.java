/* Stand-in for android-wheel (kankan, not on Maven Central): see kankan.wheel.widget.WheelView. */
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
