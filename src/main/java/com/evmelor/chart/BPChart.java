/*
 * Turns lists of blood-pressure readings into AChartEngine line charts and holds the date and
 * number helpers those builders share. Each chart method walks its list backwards, so the last
 * element read sits at the first x position, and fills one double array per series. Each method
 * then widens a y range seeded at 90 out to whole tens before passing titles, colors, styles, x
 * and y arrays to BuildChart.getInstance. createChartByDate first reduces readings to one per
 * calendar day and pads missing days with placeholder beans through compare, addDate and
 * addNullForBlood, then plots real Date values. getState and checkBPValueState check a single
 * systolic/diastolic pair for display.
 */
package com.evmelor.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bean.BloodBean;
import com.bean.BloodInfoBean;
import com.evmelor.user.R;
import com.user.activity.chart.BuildChart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Description:血压折线图
 */
public class BPChart {
    /**
     * Pattern that addDate, str2Date and the hour labels in createChartByTime parse dt with;
     * compare and createMeanChart read only the date part.
     */
    private final static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Shared by all callers. createChartByTime shows at most this many readings, fewer when the
     * list is shorter.
     */
    public static int sum = 5;

    /**
     * True only when systolic exceeds diastolic and both fall inside open ranges, systolic 61 to
     * 254 and diastolic 31 to 194; 120/80 passes, while 80/80 or 50/40 fail.
     */
    public static boolean checkBPValueState(int shr, int dia) {
        return shr > dia && shr > 60 && shr < 255 && dia > 30 && dia < 195;
    }

    /**
     * Non-numeric text counts as 0 through ChartUtils.toInt. A valid pair returns the original
     * strings joined as "shr/dia", two zeros return the dash placeholder, and anything else, such
     * as 300 over 80, returns the fixed failure text.
     */
    public static String getState(String shr, String dia) {
        int b_shr = ChartUtils.toInt(shr, 0), b_dia = ChartUtils.toInt(dia, 0);
        return (checkBPValueState(b_shr, b_dia) ? new StringBuilder(String.valueOf(shr)).append('/').append(dia).toString() : (b_shr == 0 && b_dia == 0 ? "——" : "打压失败"));
    }

    /**
     * 获取最近5条数据
     */
    public static View createChartByTime(Context context, ArrayList<BloodBean> data) {
        // A null list is treated as empty; then sum is 0 and every array below has length 0.
        if (data == null) {
            data = new ArrayList<BloodBean>();
        }
        int size = data.size();
        // This local limit shadows the static field: with sum 5 and 3 readings only 3 are plotted,
        // and only indices 0 to sum - 1 of the list are read.
        int sum = BPChart.sum > size ? size : BPChart.sum;
        String[] titles = {"收缩压", "舒张压"};
        List<double[]> x = new ArrayList<double[]>();

        BuildChart chart = BuildChart.getInstance(context);
        HashMap<Double, String> maps = new HashMap<Double, String>();
        // Both series get equal position arrays 1..sum; the second pass rewrites the same label
        // keys with the same text.
        for (int i = 0; i < titles.length; i++) {
            double[] d = new double[sum];
            int k = 0;
            // Walks backwards, so position 1 shows data.get(sum - 1) and position sum shows
            // data.get(0).
            for (int j = sum - 1; j >= 0; j--) {
                BloodBean b = data.get(j);
                d[k] = k + 1;
                // The label key is the x position, and "HH" gives a 24-hour clock. If dt does not
                // parse, formatDate returns it unchanged.
                maps.put(d[k], ChartUtils.formatDate(DATE_FORMAT, "HH:mm\nMM/dd", b.dt));
                k++;
            }
            x.add(d);
        }
        chart.setxValueMap(maps);
        // Both bounds start at 90, so 90 always stays inside the axis: a single 150/100 reading
        // gives a top of 160 and a bottom of 80.
        double max_y = 90;
        double min_y = 90.0;
        List<double[]> values = new ArrayList<double[]>();
        double[] data1 = new double[sum];
        double[] data2 = new double[sum];
        int j = 0;
        BloodBean b = null;
        // Same reversed order as the x loop, so each value lines up with its label. Placeholder
        // beans get Double.MAX_VALUE and are kept out of the min/max scan.
        for (int i = sum; --i >= 0; j++) {
            b = data.get(i);
            if (b.isNull) {
                data1[j] = Double.MAX_VALUE;
                data2[j] = Double.MAX_VALUE;
            } else {
                data1[j] = toDoub(b.shr);
                data2[j] = toDoub(b.dia);
                if (data1[j] > max_y) {
                    max_y = data1[j];
                }
                if (data2[j] > max_y) {
                    max_y = data2[j];
                }
                if (data2[j] < min_y) {
                    min_y = data2[j];
                }
                if (data1[j] < min_y) {
                    min_y = data1[j];
                }
            }
        }

        // Rounds the top up past the next ten and the bottom down to the ten below: 135 and 85
        // give 140 and 80. With no real readings, the seeds of 90 give 100 and 80. Integer
        // division truncates toward zero, so a minimum of 0 stays 0.
        max_y = ((int) max_y) / 10 * 10 + 10;
        min_y = (((int) min_y) - 1) / 10 * 10;
        if (max_y - min_y < 10) {
            min_y = max_y - 10;
        }
        values.add(data1);
        values.add(data2);

        int[] colors = new int[]{Color.parseColor("#F8C565"), Color.parseColor("#74B5EB")};
        PointStyle[] styles = new PointStyle[]{PointStyle.CIRCLE, PointStyle.CIRCLE};
        // One y label per ten units, capped at 6: a range of 60 gives 7, cut to 6.
        int y = Math.min((int) (max_y - min_y) / 10 + 1, 6);
        chart.setTitles(titles).setColors(colors).setStyles(styles);
        chart.setY(y).setxValues(x).setyValues(values).setMax(max_y).setMin(min_y);
        return chart.buildLineChart(1, sum);
    }

    /**
     * Returns 0 for null or unparseable text after printing the exception message, so a bad
     * reading plots as 0.
     */
    public static double toDoub(String str) {
        double d = 0;
        try {
            d = Double.parseDouble(str);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return d;
    }

    /**
     * Plots consecutive calendar days, keeping one reading per day, against real Date values.
     * Placeholders are dated backwards from each kept reading, so the list is expected newest
     * first.
     */
    public static View createChartByDate(Context context, ArrayList<BloodBean> data) {
        if (data == null) {
            data = new ArrayList<BloodBean>();
        }
        int size = data.size();
        int j = 0;
        // Cap on real and placeholder entries in temps, before the two border placeholders are
        // added.
        int sum = 10;
        BloodBean b = null;
        ArrayList<BloodBean> temps = new ArrayList<BloodBean>();
        for (int i = 0; i < size; i++) {
            j = temps.size();
            // Checked before adding, so temps never grows past the cap.
            if (j >= sum) {
                break;
            }
            BloodBean iBlood = data.get(i);
            temps.add(iBlood);
            j = temps.size();
            if (j >= sum) {
                break;
            }
            int t = i + 1;
            int differ = 0;
            // iBlood is the last reading: num sum - j + 1 makes addNullForBlood add sum - j
            // placeholders, filling temps to exactly ten.
            if (t >= size) {
                addNullForBlood(temps, iBlood.dt, sum - j + 1);
                break;
            } else {// 中间有间隔
                // Skips later readings on the same calendar day, where compare returns 0, so only
                // the first reading of each day is kept. Dates that do not parse also compare as 0
                // and are skipped. differ ends as the absolute day gap to the next different day.
                while (t < size) {
                    i = t;
                    BloodBean jBoold = data.get(t);
                    differ = compare(iBlood.dt, jBoold.dt);
                    if (differ == 0) {
                        t++;
                    } else {
                        // Steps i back so that the for loop's i++ lands on the first reading of
                        // the next day.
                        i = t - 1;
                        if (differ < 0) {
                            differ = -differ;
                        }
                        break;
                    }
                }
                // Reached only when every remaining reading shares iBlood's day; the remaining
                // slots are then padded.
                if (i >= size - 1) {
                    addNullForBlood(temps, iBlood.dt, sum - j + 1);
                    break;
                }
                // A gap of differ days needs differ - 1 placeholders: a kept reading on the 10th
                // followed by one on the 7th gives differ 3 and placeholders for the 9th and 8th.
                // If they do not fit, the rest of the ten slots are filled and the next pass stops
                // at the size check.
                if (sum - j > differ - 1) {
                    addNullForBlood(temps, iBlood.dt, differ);
                } else {
                    addNullForBlood(temps, iBlood.dt, sum - j + 1);
                }

            }
        }

        // Puts a placeholder dated one day after the newest entry at the front and one dated a day
        // before the oldest at the end, so the real points sit inside the axis. A non-empty list
        // therefore ends with twelve entries.
        if (temps.size() > 0) {
            b = temps.get(0);
            BloodBean tempB = new BloodBean();
            tempB.isNull = true;
            tempB.dt = addDate(b.dt, 1);
            temps.add(0, tempB);
            b = temps.get(temps.size() - 1);
            tempB = new BloodBean();
            tempB.isNull = true;
            tempB.dt = addDate(b.dt, -1);
            temps.add(tempB);
        }
        size = temps.size();

        String[] titles = {"收缩压", "舒张压"};
        List<Date[]> x = new ArrayList<Date[]>();
        // Reverses temps so index 0 holds the oldest date; both series get equal Date arrays.
        for (int i = 0; i < titles.length; i++) {
            Date[] d = new Date[size];
            for (int k = size; k > 0; k--) {
                b = temps.get(k - 1);
                d[size - k] = str2Date(b.dt);
            }
            x.add(d);
        }
        double max_y = 90;
        double min_y = 90.0;
        List<double[]> values = new ArrayList<double[]>();
        double[] data1 = new double[size];
        double[] data2 = new double[size];
        j = 0;
        if (size != 0) {
            // Same reversed order as the dates; placeholders, including the two border ones,
            // become Double.MAX_VALUE.
            for (int i = size; --i >= 0; j++) {
                b = temps.get(i);
                if (b.isNull) {
                    data1[j] = Double.MAX_VALUE;
                    data2[j] = Double.MAX_VALUE;
                } else {
                    data1[j] = toDoub(b.shr);
                    data2[j] = toDoub(b.dia);
                    if (data1[j] > max_y) {
                        max_y = data1[j];
                    }
                    if (data2[j] > max_y) {
                        max_y = data2[j];
                    }
                    if (data2[j] < min_y) {
                        min_y = data2[j];
                    }
                    if (data1[j] < min_y) {
                        min_y = data1[j];
                    }
                }
            }
        }

        // Same rounding to tens as in createChartByTime, for example 135 and 85 giving 140 and 80.
        max_y = ((int) max_y) / 10 * 10 + 10;
        min_y = (((int) min_y) - 1) / 10 * 10;
        if (max_y - min_y < 10) {
            min_y = max_y - 10;
        }
        values.add(data1);
        values.add(data2);

        int[] colors = new int[]{Color.parseColor("#F8C565"), Color.parseColor("#74B5EB")};
        PointStyle[] styles = new PointStyle[]{PointStyle.CIRCLE, PointStyle.CIRCLE};
        int y = Math.min((int) (max_y - min_y) / 10 + 1, 6);

        BuildChart buildChart = BuildChart.getInstance(context);
        // The renderer carries the rounded bounds and label count; the same values are also passed
        // to the builder setters below.
        XYMultipleSeriesRenderer renderer = buildChart.buildRenderer(colors, styles, max_y, min_y, y);
        // The axis spans the first to the last Date, so every dt must parse with DATE_FORMAT. An
        // empty list gives a zero range, and a null from str2Date throws here.
        buildChart.setChartSettings(renderer, "", "", "", size > 0 ? x.get(0)[0].getTime() : 0, size > 0 ? x.get(0)[size - 1].getTime() : 0, min_y, max_y, Color.GRAY, Color.WHITE);
        renderer.setShowLegend(false);
        renderer.setShowGridY(false);
        buildChart.setTitles(titles).setColors(colors).setStyles(styles);
        buildChart.setY(y).setxValues(x).setyValues(values).setMax(max_y).setMin(min_y);
        return buildChart.buildDateChart(size, "MM/dd");
    }

    /**
     * Appends num - 1 placeholders dated 1, 2, ... num - 1 days before date, keeping its time of
     * day; num 3 adds the day before and the day before that, and num of 1 or less adds none.
     */
    private static void addNullForBlood(ArrayList<BloodBean> bloods, String date, int num) {
        for (int i = 1; i < num; i++) {
            BloodBean b = new BloodBean();
            b.isNull = true;
            b.dt = addDate(date, -i);
            bloods.add(b);
        }
    }

    /**
     * Same loop as addNullForBlood: num - 1 placeholders counting back from date.
     */
    private static void addNullForBloods(ArrayList<BloodBean> bloods, String date, int num) {
        for (int i = 1; i < num; i++) {
            BloodBean b = new BloodBean();
            b.isNull = true;
            b.dt = addDate(date, -i);
            bloods.add(b);
        }
    }

    /**
     * @param oldDateStr 需要处理的日期
     * @return 返回相加后的日期
     */
    @SuppressLint("SimpleDateFormat")
    public static String addDate(String oldDateStr, int day) {
        // Shifts by whole calendar days through Calendar, so month and year boundaries roll over:
        // the first of a month minus one day gives the last day of the previous month. A
        // ParseException leaves the input string as the result.
        SimpleDateFormat sp = new SimpleDateFormat(DATE_FORMAT);
        Date oldDate;
        try {
            oldDate = sp.parse(oldDateStr);
            Calendar cld = Calendar.getInstance();
            cld.setTime(oldDate);
            cld.add(Calendar.DATE, day);
            Date newDate = cld.getTime();
            oldDateStr = sp.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return oldDateStr;
    }


    @SuppressLint("SimpleDateFormat")
    public static int compare(String date1, String date2) {
        // Parses only the leading yyyy-MM-dd of each string and ignores any time part, so two
        // readings on the same day compare as 0.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        int i = 0;
        try {
            Date d1 = df.parse(date1);
            Date d2 = df.parse(date2);
            long diff = d1.getTime() - d2.getTime();
            // Rounding absorbs a day that is an hour short or long across a daylight-saving
            // change. The 10th against the 7th gives 3, and the reverse gives -3. Any exception
            // leaves 0, which callers treat as the same day.
            i = (int) Math.round(diff / (double) (1000 * 60 * 60 * 24));
        } catch (Exception exception) {
        }
        return i;
    }

    /**
     * @param strDate 字符串转换成date
     */
    @SuppressLint("SimpleDateFormat")
    public static Date str2Date(String strDate) {
        // Null or empty input and text that does not parse both return null.
        if (!ChartUtils.isEmpty(strDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            try {
                return sdf.parse(strDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static View createChart(Context context, List<BloodBean> data, boolean hasArg) {
        if (data == null) {
            data = new ArrayList<BloodBean>();
        }
        // hasArg picks the three-series chart with a mean line; otherwise two series are drawn.
        // Only this entry point replaces a null list with an empty one.
        return hasArg ? createChartView(context, data) : createChartViewNoArg(context, data);
    }


    /**
     * data must not be null, because data.size() is read at once.
     */
    public static GraphicalView createWeekChartViewNoArg(Context context, List<BloodInfoBean> data) {
        String[] titles = {"舒张压", "收缩压"};
        List<double[]> x = new ArrayList<double[]>();
        int size = data.size();
        double max_y = 90;
        double min_y = 90.0;
        double[] d = new double[size];
        BuildChart chart = BuildChart.getInstance(context);
        // Position labels "1".."n" are set only for five or fewer readings; for more, this call
        // passes no label map.
        if (size > 5) {
            for (int i = d.length; --i >= 0; ) {
                d[i] = i + 1;
            }
        } else {
            HashMap<Double, String> maps = new HashMap<Double, String>();
            for (int i = d.length; --i >= 0; ) {
                d[i] = i + 1;
                maps.put(d[i], "" + (i + 1));
            }
            chart.setxValueMap(maps);
        }


        // Both series hold the same x array object.
        for (int i = 0; i < titles.length; i++) {
            x.add(d);
        }
        int j = 0;
        List<double[]> values = new ArrayList<double[]>();
        double[] data1 = new double[size];
        double[] data2 = new double[size];
        if (size != 0) {
            for (int i = size; --i >= 0; j++) {
                // Integer.parseInt is not caught, so a dia or shr that is not an integer throws
                // NumberFormatException. Diastolic comes first, matching titles.
                data1[j] = Integer.parseInt(data.get(i).dia);
                data2[j] = Integer.parseInt(data.get(i).shr);
                if (data1[j] > max_y) {
                    max_y = data1[j];
                }
                if (data2[j] > max_y) {
                    max_y = data2[j];
                }
                if (data2[j] < min_y) {
                    min_y = data2[j];
                }
                if (data1[j] < min_y) {
                    min_y = data1[j];
                }
            }
        }

        max_y = ((int) max_y) / 10 * 10 + 10;
        min_y = (((int) min_y) - 1) / 10 * 10;
        if (max_y - min_y < 10) {
            min_y = max_y - 10;
        }
        values.add(data1);
        values.add(data2);
        // Colors pair in order with titles: the parsed color with diastolic, the resource color
        // with systolic.
        int green = Color.parseColor("#ffcc00");
        int blue = context.getResources().getColor(R.color.c_BP_green);
        int[] colors = new int[]{green, blue};
        PointStyle[] styles = new PointStyle[]{PointStyle.DIAMOND, PointStyle.TRIANGLE};
        int y = Math.min((int) (max_y - min_y) / 10 + 1, 6);
        chart.setTitles(titles).setColors(colors).setStyles(styles);
        chart.setY(y).setxValues(x).setyValues(values).setMax(max_y).setMin(min_y);

        XYMultipleSeriesRenderer renderer = chart.buildRenderer(colors, styles, max_y, min_y, y);
        renderer.setShowLegend(false);
        renderer.setShowGridY(false);
        renderer.setPointSize(5f);
        chart.setChartXLabels(renderer);

        // The x range runs from 0 to size + 1, leaving one empty slot on each side of positions
        // 1..size.
        chart.setChartSettings(renderer, null, "", "", 0, data.size() + 1, min_y, max_y, Color.GRAY, Color.WHITE);
        XYMultipleSeriesDataset dataset = chart.buildDateDataset(titles, x, values);

        GraphicalView mGraphicalView = ChartFactory.getLineChartView(context, dataset, renderer);
        return mGraphicalView;
    }

    /**
     * Same steps as createWeekChartViewNoArg, applied to BloodBean lists; data must not be null.
     */
    public static GraphicalView createChartViewNoArg(Context context, List<BloodBean> data) {
        String[] titles = {"舒张压", "收缩压"};
        List<double[]> x = new ArrayList<double[]>();
        int size = data.size();
        double max_y = 90;
        double min_y = 90.0;
        double[] d = new double[size];
        BuildChart chart = BuildChart.getInstance(context);
        if (size > 5) {
            for (int i = d.length; --i >= 0; ) {
                d[i] = i + 1;
            }
        } else {
            HashMap<Double, String> maps = new HashMap<Double, String>();
            for (int i = d.length; --i >= 0; ) {
                d[i] = i + 1;
                maps.put(d[i], "" + (i + 1));
            }
            chart.setxValueMap(maps);
        }


        for (int i = 0; i < titles.length; i++) {
            x.add(d);
        }
        int j = 0;
        List<double[]> values = new ArrayList<double[]>();
        double[] data1 = new double[size];
        double[] data2 = new double[size];
        if (size != 0) {
            for (int i = size; --i >= 0; j++) {
                data1[j] = Integer.parseInt(data.get(i).dia);
                data2[j] = Integer.parseInt(data.get(i).shr);
                if (data1[j] > max_y) {
                    max_y = data1[j];
                }
                if (data2[j] > max_y) {
                    max_y = data2[j];
                }
                if (data2[j] < min_y) {
                    min_y = data2[j];
                }
                if (data1[j] < min_y) {
                    min_y = data1[j];
                }
            }
        }

        max_y = ((int) max_y) / 10 * 10 + 10;
        min_y = (((int) min_y) - 1) / 10 * 10;
        if (max_y - min_y < 10) {
            min_y = max_y - 10;
        }
        values.add(data1);
        values.add(data2);
        int green = Color.parseColor("#ffcc00");
        int blue = context.getResources().getColor(R.color.c_BP_green);
        int[] colors = new int[]{green, blue};
        PointStyle[] styles = new PointStyle[]{PointStyle.DIAMOND, PointStyle.TRIANGLE};
        int y = Math.min((int) (max_y - min_y) / 10 + 1, 6);
        chart.setTitles(titles).setColors(colors).setStyles(styles);
        chart.setY(y).setxValues(x).setyValues(values).setMax(max_y).setMin(min_y);

        XYMultipleSeriesRenderer renderer = chart.buildRenderer(colors, styles, max_y, min_y, y);
        renderer.setShowLegend(false);
        renderer.setShowGridY(false);
        renderer.setPointSize(5f);
        chart.setChartXLabels(renderer);

        chart.setChartSettings(renderer, null, "", "", 0, data.size() + 1, min_y, max_y, Color.GRAY, Color.WHITE);
        chart.setChartSettings(renderer, null, "", "", 0, data.size() + 1, min_y, max_y, Color.GRAY, Color.WHITE);
        XYMultipleSeriesDataset dataset = chart.buildDateDataset(titles, x, values);

        GraphicalView mGraphicalView = ChartFactory.getLineChartView(context, dataset, renderer);
        return mGraphicalView;
    }

    public static GraphicalView createChartView(Context context, List<BloodBean> data) {
        String[] titles = {"舒张压", "收缩压", "平均压"};
        List<double[]> x = new ArrayList<double[]>();
        int size = data.size();
        double max_y = 90;
        double min_y = 90.0;
        // All three series share this one array of positions 1..size.
        double[] d = new double[size];
        for (int i = d.length; --i >= 0; ) {
            d[i] = i + 1;
        }
        for (int i = 0; i < titles.length; i++) {
            x.add(d);
        }
        int j = 0;
        List<double[]> values = new ArrayList<double[]>();
        double[] data1 = new double[size];
        double[] data2 = new double[size];
        double[] data3 = new double[size];
        if (size != 0) {
            for (int i = size; --i >= 0; j++) {
                // Uncaught parsing, as in the two-series builders; a non-integer value throws
                // NumberFormatException.
                data1[j] = Integer.parseInt(data.get(i).dia);
                data2[j] = Integer.parseInt(data.get(i).shr);
                // Mean pressure is diastolic plus a third of the difference: 120/80 gives 80 + 40
                // / 3, about 93.3.
                data3[j] = data1[j] + (data2[j] - data1[j]) / 3.0;
                if (data1[j] > max_y) {
                    max_y = data1[j];
                }
                if (data2[j] > max_y) {
                    max_y = data2[j];
                }
                if (data3[j] > max_y) {
                    max_y = data3[j];
                }
                if (data3[j] < min_y) {
                    min_y = data3[j];
                }
                if (data2[j] < min_y) {
                    min_y = data2[j];
                }
                if (data1[j] < min_y) {
                    min_y = data1[j];
                }
            }
        }

        max_y = ((int) max_y) / 10 * 10 + 10;
        min_y = (((int) min_y) - 1) / 10 * 10;
        if (max_y - min_y < 10) {
            min_y = max_y - 10;
        }
        values.add(data1);
        values.add(data2);
        values.add(data3);
        int green = context.getResources().getColor(R.color.c_BP_green);
        int yellow = context.getResources().getColor(R.color.c_BP_yellow);
        int blue = context.getResources().getColor(R.color.c_BP_blue);
        // Order follows titles: green for diastolic, blue for systolic, yellow for the mean.
        int[] colors = new int[]{green, blue, yellow};
        PointStyle[] styles = new PointStyle[]{PointStyle.CIRCLE, PointStyle.CIRCLE, PointStyle.CIRCLE};
        int y = Math.min((int) (max_y - min_y) / 10 + 1, 6);
        XYMultipleSeriesRenderer renderer = BuildChart.getInstance(context).buildRenderer(colors, styles, max_y, min_y, y);
        renderer.setShowLegend(false);
        renderer.setShowGridY(false);
        // The x range is fixed at 0 to 10, whatever the number of readings.
        BuildChart.getInstance(context).setChartSettings(renderer, null, "", "", 0, 10, min_y, max_y, Color.GRAY, Color.WHITE);
        XYMultipleSeriesDataset dataset = BuildChart.getInstance(context).buildDateDataset(titles, x, values);
        GraphicalView mGraphicalView = ChartFactory.getLineChartView(context, dataset, renderer);
        return mGraphicalView;
    }


    /**
     * Plots every reading, not limited by sum, with day labels; values must be integer strings or
     * parsing throws.
     */
    public static View createMeanChart(Context context, ArrayList<BloodBean> data) {
        if (data == null) {
            data = new ArrayList<BloodBean>();
        }
        String[] titles = {"舒张压", "收缩压"};
        List<double[]> x = new ArrayList<double[]>();
        int size = data.size();
        double max_y = 90;
        double min_y = 90.0;
        BuildChart chart = BuildChart.getInstance(context);
        HashMap<Double, String> maps = new HashMap<Double, String>();
        for (int i = 0; i < titles.length; i++) {
            double[] d = new double[size];
            int k = 0;
            // Position k + 1 takes the label of data.get(size - 1 - k), parsed from dt as yyyy-MM-dd.
            for (int j = 0; j < size; j++) {
                BloodBean b = data.get(size - 1 - j);
                d[k] = k + 1;
                maps.put(d[k], ChartUtils.formatDate("yyyy-MM-dd", "MM/dd", b.dt));
                k++;
            }
            x.add(d);
        }
        // Keys are positions 1..size, so each label lands under its own point.
        chart.setxValueMap(maps);

        int j = 0;
        List<double[]> values = new ArrayList<double[]>();
        double[] data1 = new double[size];
        double[] data2 = new double[size];
        if (size != 0) {
            for (int i = size; --i >= 0; j++) {
                // Read in the same reversed order as the labels, so position k + 1 holds
                // data.get(size - 1 - k).
                int dia = Integer.parseInt(data.get(i).dia);
                int shr = Integer.parseInt(data.get(i).shr);
                data1[j] = dia;
                data2[j] = shr;
                if (data1[j] > max_y) {
                    max_y = data1[j];
                }
                if (data2[j] > max_y) {
                    max_y = data2[j];
                }
                if (data2[j] < min_y) {
                    min_y = data2[j];
                }
                if (data1[j] < min_y) {
                    min_y = data1[j];
                }
            }
        }

        max_y = ((int) max_y) / 10 * 10 + 10;
        min_y = (((int) min_y) - 1) / 10 * 10;
        if (max_y - min_y < 10) {
            min_y = max_y - 10;
        }
        values.add(data1);
        values.add(data2);
        int[] colors = new int[]{Color.parseColor("#27b897"), Color.parseColor("#39c2d2")};
        PointStyle[] styles = new PointStyle[]{PointStyle.CIRCLE, PointStyle.CIRCLE};
        int y = Math.min((int) (max_y - min_y) / 10 + 1, 6);
        chart.setTitles(titles).setColors(colors).setStyles(styles);
        chart.setY(y).setxValues(x).setyValues(values).setMax(max_y).setMin(min_y);
        return chart.buildLineChart(1, size);
    }

}
