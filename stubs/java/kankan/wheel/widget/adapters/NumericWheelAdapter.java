/* Stand-in for android-wheel (kankan, not on Maven Central): the numbers min..max. */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter implements WheelViewAdapter {
    protected final int min, max;

    public NumericWheelAdapter(Context context, int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public CharSequence getItemText(int index) {
        return String.valueOf(min + index);
    }
}
