/* Stand-in for MPAndroidChart 3.0 (JitPack only, not on Maven Central): see charts.LineChart. */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
