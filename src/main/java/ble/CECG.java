/*
 * Estimates a rate per minute from one window of samples by locating its strongest peaks. Analysis
 * filters the window, ranks the 300 largest absolute filtered values, then calls SearchQrs twice:
 * the mark 1 pass sets the static median threshold, and its peak count picks the merge distance
 * for the mark 2 pass, which reuses that threshold. The mean spacing of the final sorted peak
 * positions gives the rate. Working arrays are fixed at 1280 points and 100 peaks, and all calls
 * share the one static median.
 */
package ble;

public class CECG {

    /**
     * Written by the mark 1 pass of SearchQrs and read by the mark 2 pass, so mark 1 must run
     * first in each analysis.
     */
    static double median;

    static int Analysis(double[] raw, int rawDateLength, int rate) {
        int[] rr;
        int HB = 0;
        double[] rawData = null;

        // Only rates 128 and 512 fill rawData; at 512 every fourth sample is taken, so raw needs
        // at least 5117 entries to give 1280 points.
        if( rate == 128)
            rawData = raw;

        if (rate == 512) {
            rawData = new double[1280];
            for (int i = 0; i < 1280; i++) {
                rawData[i] = raw[i * 4];
            }
        }
        int N, ii, jj;
        int count, i;
        double[] FilteredData = new double[1280];
        int[] qrs = new int[100];
        double[] ztemp1 = new double[1280];

        /**********************************************************************
         尖峰滤除
         Cut off the spikes
         **********************************************************************/
        for (count = 5; count < rawDateLength - 5; count++)   //剔除尖峰
        {
            // A symmetric filter over samples two to four places away on each side; the first and
            // last five points are never written and stay 0, which keeps every tap inside the
            // array. rawDateLength must not exceed 1280.
            FilteredData[count] = rawData[count] * -0.399043442233811 +
                    (rawData[count - 2] + rawData[count + 2]) * 0.161809354279497 +
                    (rawData[count - 3] + rawData[count + 3]) * 0.035363081095826 +
                    (rawData[count - 4] + rawData[count + 4]) * 0.001997837703367;
            ztemp1[count] = Math.abs(FilteredData[count]);   //取绝对值

        }
        /**********************************************************************
         找寻前300次最高峰值

         Search for the first 300 highest peak
         **********************************************************************/
        int MAX_NUM = 300;
        double[] Max = new double[MAX_NUM];
        int[] Max_i = new int[MAX_NUM];
        int[] QRSSet = new int[MAX_NUM];
        int[] QRSSet1 = new int[MAX_NUM];

        // Each round takes the current largest value (the first one on ties) and zeroes it, so
        // Max_i lists indices from strongest to weakest; once all values are zero a round yields
        // index 0, which SearchQrs later discards.
        for (ii = 0; ii < MAX_NUM; ii++) {
            Max[ii] = 0.0;
            Max_i[ii] = 0;
            int MAXi = 0;
            for (jj = 0; jj < rawDateLength; jj++) {
                if (ztemp1[jj] > Max[ii]) {
                    Max[ii] = ztemp1[jj];
                    MAXi = jj;
                }
            }
            Max_i[ii] = MAXi;
            QRSSet[ii] = MAXi;
            ztemp1[MAXi] = 0;
        }

        // SearchQrs zeroes entries of the array it is given, so the second pass gets this
        // untouched copy of the ranking.
        for (ii = 0; ii < MAX_NUM; ii++) {
            QRSSet1[ii] = QRSSet[ii];
        }
        /**********************************************************************
         尖峰搜索 Search for spikes

         **********************************************************************/

        count = SearchQrs(1, 45, qrs, FilteredData, Max_i);
        // Only the first pass's count and median are used, since qrs is cleared right after; a
        // count of up to 13 gives a merge distance of 50, 14 or 15 gives 40, and more gives 22.
        sort(qrs, count);
        for (ii = 0; ii < 100; ii++)
            qrs[ii] = 0;
        int x = 0;
        if (count <= 13)
            x = 50;
        else if (count <= 15)
            x = 40;
        else
            x = 22;

        count = SearchQrs(2, x, qrs, FilteredData, QRSSet1);
        sort(qrs, count);

        rr = new int[count];

        for (i = 0; i < count; i++)  //把qrs中的数赋值给rr
        {
            rr[i] = qrs[i];
        }

        // At rate 512 the positions found on the decimated signal are scaled back by 4.
        if (rate == 512) {
            for (i = 0; i < count; i++)  //换算回512采样率下的位置
            {
                rr[i] = 4 * rr[i];
            }
        }

        // N is the mean spacing from the first peak to the last, with integer division; e.g. peaks
        // at 100, 228 and 356 with rate 128 give N = 128 and 128 * 60 / 128 = 60. Fewer than two
        // peaks, or a spacing that truncates to 0, give 0.
        if (count > 1)
            N = (rr[count - 1] - rr[0]) / (count - 1);
        else
            N = 0;

        if (N != 0)
            HB = rate * 60 / N;
        else
            HB = 0;
        return HB;
    }

    /**
     * Both marks take QRSSet in strongest-first order and zero any later peak within dd of an
     * earlier nonzero one. They copy up to 100 survivors strictly between 7 and 1273, then drop
     * those whose filtered magnitude is at most 0.45 times median. The return value is the number
     * kept, which equals the number written to the front of qrs.
     */
    static int SearchQrs(int mark, int dd, int[] qrs, double FilteredData[], int QRSSet[]) {
        int ii, jj, kk;
        int count, m, m1;
        count = 0;
        m = 0;
        int MAX_NUM = 300;

        if (mark == 1) {

            int[] QRSSet2 = new int[100];

            for (ii = 0; ii <= 298; ii++) {
                for (jj = ii + 1; jj <= 299; jj++) {
                    if (Math.abs(QRSSet[ii] - QRSSet[jj]) <= dd && QRSSet[ii] > 0 && QRSSet[jj] > 0)
                        QRSSet[jj] = 0;
                }
            }
            kk = 0;
            for (ii = 0; ii < MAX_NUM; ii++) {
                if (QRSSet[ii] > 7 && kk < 100 && QRSSet[ii] < 1273) {
                    QRSSet2[kk] = QRSSet[ii];
                    kk++;
                    count++;
                }
            }

            // Only mark 1 recomputes the threshold, from the peaks gathered just above.
            median = median(FilteredData, count, QRSSet2); // 由qrs中峰值的中位数求阈值

            m = count;
            for (ii = 0; ii < count; ii++) {
                if (QRSSet2[ii] > 0 && Math.abs(FilteredData[QRSSet2[ii]]) <= 0.45 * median) {
                    QRSSet2[ii] = 0;
                    if (m >= 1)
                        m--;
                }
            }
            m1 = 0;
            for (ii = 0; ii < count; ii++) {
                if (QRSSet2[ii] > 0 && QRSSet2[ii] < 1273) {
                    qrs[m1] = QRSSet2[ii];
                    m1++;
                }
            }
        }
        if (mark == 2) {
            int[] QRSSet2 = new int[100];

            for (ii = 0; ii <= 298; ii++) {
                for (jj = ii + 1; jj <= 299; jj++) {
                    if (Math.abs(QRSSet[ii] - QRSSet[jj]) <= dd && QRSSet[ii] > 0 && QRSSet[jj] > 0)
                        QRSSet[jj] = 0;
                }
            }
            kk = 0;
            for (ii = 0; ii < MAX_NUM; ii++) {
                if (QRSSet[ii] > 7 && kk < 100 && QRSSet[ii] < 1273) {
                    QRSSet2[kk] = QRSSet[ii];
                    kk++;
                    count++;
                }
            }
            m = count;
            // In the second pass a lone peak is kept without the threshold test.
            if (count > 1) {
                for (ii = 0; ii < count; ii++) {
                    if (QRSSet2[ii] > 0 && Math.abs(FilteredData[QRSSet2[ii]]) <= 0.45 * median) {
                        QRSSet2[ii] = 0;
                        if (m >= 1)
                            m--;
                    }
                }
            }
            m1 = 0;
            for (ii = 0; ii < count; ii++) {
                if (QRSSet2[ii] > 0 && QRSSet2[ii] < 1273) {
                    qrs[m1] = QRSSet2[ii];
                    m1++;
                }
            }
        }

        return m;
    }

    /**
     * Bubble sort ascending over the first CNT entries only; later entries are left as they are.
     */
    static void sort(int dad[], int CNT) {
        int ii, jj, temp;
        for (ii = 0; ii < CNT - 1; ii++)
            for (jj = 0; jj < (CNT - 1 - ii); jj++) {
                if (dad[jj] > dad[jj + 1]) {
                    temp = dad[jj];
                    dad[jj] = dad[jj + 1];
                    dad[jj + 1] = temp;
                }
            }
    }

    /**
     * Takes the middle of the descending magnitudes (0 when N is 0, 1 or 2), then averages it with
     * 0.75 of the fifth, third or first largest, depending on N. E.g. magnitudes 10, 8, 6, 4, 2:
     * the middle is 6, then (6 + 2 * 0.75) / 2 = 3.75, so SearchQrs drops peaks at or below
     * 1.6875. N must not exceed 100.
     */
    static double median(double q[], int N, int qrs[])   // 求qrs中所有峰值的取值的中位数
    {
        int i;
        double median;
        double[] temp = new double[100];
        double[] Z = new double[100];

        for (i = 0; i < N; i++)
            Z[i] = Math.abs(q[qrs[i]]);

        for (i = 0; i < N; i++)
            temp[i] = Z[i];

        sort_descend(temp, N);     /* 把峰值按从大到小读出*/
        if ((N % 2) == 0) {
            i = N / 2;
            if (i > 1) /* even and > 1 */
                median = (temp[i - 1] + temp[i]) * 0.5;
            else     /* even and >=2    N = 2 */
                median = 0;
        } else {
            i = (N + 1) / 2 - 1;  /* odd and > 1 */
            if (i > 0)
                median = temp[i];
            else             /* odd and >= 1  N = 1 */
                median = 0;
        }

        if (N > 4)
            median = (median + temp[4] * 0.75) * 0.5;
        else if (N > 2)
            median = (median + temp[2] * 0.75) * 0.5;
        else
            median = (median + temp[0] * 0.75) * 0.5;
        return median;
    }

    /**
     * Bubble sort descending; the <= test also swaps equal values, which leaves the result
     * unchanged.
     */
    static void sort_descend(double dad[], int N) {
        int i, j;
        double temp;
        for (i = 0; i < N - 1; i++) {
            for (j = 0; j < (N - 1 - i); j++) /*  进行N-1轮 */
            {
                if (dad[j] <= dad[j + 1])     /* 前一数据不大于后一数据 */
                {
                    temp = dad[j];                    /* 交换应对元素 */
                    dad[j] = dad[j + 1];
                    dad[j + 1] = temp;
                }
            }
        }
    }

}
