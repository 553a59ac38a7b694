/*
 * Ring buffer that keeps the latest 1280 samples from add() and returns them oldest first from
 * toData().
 */
package ble;

public class HeartData {
    int pos;
    int sum;
    public final static int MAX_COUT_POS = 1280;
    double[] buffer = new double[MAX_COUT_POS];
    double result[] = new double[MAX_COUT_POS];

    public double[] toData() {
        // Returns null until 1280 samples in total have arrived; 1280 steps back bring pos to
        // where it started, and the same result array is reused.
        if (sum >= MAX_COUT_POS) {
            int temp = MAX_COUT_POS;
            while (--temp >= 0) {
                --pos;
                if (pos < 0) pos = MAX_COUT_POS - 1;
                result[temp] = buffer[pos];
            }
            return result;
        }
        return null;
    }

    public void init() {
        pos = 0;
        sum = 0;
    }

    public void add(int[] data) {
        int count = data.length;
        while (--count >= 0) {
            buffer[(pos + count) % MAX_COUT_POS] = data[count];
        }
        pos += data.length;
        pos = pos % MAX_COUT_POS;
        sum += data.length;
    }
}
