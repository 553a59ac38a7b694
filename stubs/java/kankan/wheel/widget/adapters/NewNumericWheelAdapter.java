/* Stand-in for the app's variant of android-wheel's adapter: item i reads (min + i + 1) * 5 minutes. */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NewNumericWheelAdapter extends NumericWheelAdapter {

    public NewNumericWheelAdapter(Context context, int min, int max) {
        super(context, min, max);
    }

    @Override
    public CharSequence getItemText(int index) {
        return (min + index + 1) * 5 + "分钟";
    }
}
