/*
 * Builds achartengine line-chart views of pulse and blood-pressure readings, and offers small
 * helpers that check readings and parse or shift date strings. Each chart method turns a list of
 * beans into parallel double arrays of x and y values and works out axis bounds and a y label
 * count. It passes these to the BuildChart returned by getInstance through chained setters, then
 * asks it for a renderer and a dataset, which ChartFactory joins into the returned view. The
 * blood-pressure charts share one scheme: x runs 1..n, the working list is read back to front, y
 * bounds are rounded to tens around a seed of 90, and the label count is capped by checkPix. Every
 * chart method except createChartView casts the context to Activity to read display metrics.
 */
package com.user.activity.chart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import com.bean.AB;
import com.bean.BpBean;
import com.bean.BpsBean;
import com.evmelor.user.R;
import com.ralvoro.FormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * 血压图表
 */
public class BPChart {
	public static int sum = 5;

	public static GraphicalView createChartView(Context context,
			List<AB> arrayList) {
		int datLength = arrayList.size();

		String[] titles = new String[] { "脉搏" };
		List<double[]> xList = new ArrayList<double[]>();

		BuildChart buildChart = BuildChart.getInstance(context);
		// 添加x坐标值

		double[] adr = new double[datLength];
		// These start at 0 and Double.MAX_VALUE, or both at 0 for an empty list, and are passed
		// as the x range. Negative ADR values never lower max below 0.
		double max = 0d;
		double min = datLength == 0 ? 0d : Double.MAX_VALUE;
		for (int k = adr.length; --k >= 0;) {
			// Filling from the end is harmless here, because each slot keeps its own index and
			// only the extremes are gathered.
			adr[k] = FormatUtils.toDouble(arrayList.get(k).ADR, 0);
			max = Math.max(max, adr[k]);
			min = Math.min(min, adr[k]);
		}
		for (int i = 0; i < titles.length; i++) {
			// The single title gets the same array object, not a copy.
			xList.add(adr);
		}

		// 添加脉搏
		List<double[]> yList = new ArrayList<double[]>();
		double[] value = new double[datLength];

		double max1 = 0d;
		double min1 = datLength == 0 ? 0d : Double.MAX_VALUE;
		if (datLength != 0) {
			for (int k = value.length; --k >= 0;) {
				value[k] = FormatUtils.toDouble(arrayList.get(k).AC, 0);
				max1 = Math.max(max1, value[k]);
				min1 = Math.min(min1, value[k]);
			}
		}
		// Every call writes both arrays and the four bounds to standard output.
		System.out.println(Arrays.toString(adr));
		System.out.println(Arrays.toString(value));
		System.out.println(max);
		System.out.println(max1);
		System.out.println(min);
		System.out.println(min1);
		yList.add(value);
		// 颜色，样式
		int[] colors = { Color.parseColor("#abce05") };
		// 设置每条线的点的样式
		PointStyle[] styles = { PointStyle.CIRCLE };

		// One label more than there are items: 4 readings give 5 y labels.
		int Y_AXIS_LABEL_NUM = datLength + 1;

		buildChart.setTitles(titles).setColors(colors).setStyles(styles);
		buildChart.setY(Y_AXIS_LABEL_NUM).setxValues(xList).setyValues(yList)
				.setMax(max1).setMin(min1);

		XYMultipleSeriesRenderer renderer = buildChart.buildRenderer(colors,
				styles, max1, min1, Y_AXIS_LABEL_NUM);

		renderer.setShowLegend(false);
		renderer.setShowGridY(false);
		// Margins are set on every call here, unlike createChartViewNoArg, which sets them only on
		// the small screen.
		renderer.setMargins(new int[] { 20, 80, 10, 20 });
		// 设置x轴的刻度标签
		buildChart.setChartXLabels(renderer);
		buildChart.setChartSettings(
				renderer,
				null,
				"",
				"",
				min,
				max,
				min1
				, max1, Color.GRAY, Color.WHITE);

		// 构建折线的数据集
		XYMultipleSeriesDataset dataSet = buildChart.buildDateDataset(titles,
				xList, yList);
		return ChartFactory.getLineChartView(context, dataSet, renderer);
	}

	/**
	 * 当dia/sha都为0的时候，显示——；当dia/sha不为0，但不在正常范围内，显示打压失败
	 */
	public static String getState(String shaTemp, String diaTemp) {
		// Both texts are converted with ChartUtils.toInt, given 0 as the second argument. The
		// original strings, not the parsed ints, are joined for display.
		int sha = ChartUtils.toInt(shaTemp, 0);
		int dia = ChartUtils.toInt(diaTemp, 0);

		// The range check runs first, so a valid pair always shows as text: "120" and "80" give
		// "120/80". Only a pair that fails the check and parses to 0 and 0 gives the dash. Any
		// other failing pair, such as 250/200, gives the failure text.
		if (checkBPValueState(sha, dia)) {
			return shaTemp + "/" + diaTemp;
		} else if (sha == 0 && dia == 0) {
			return "——";
		} else {
			return "打压失败";
		}
	}

	/**
	 * 检验数据的合法性
	 *
	 * @param sha
	 *            收缩压
	 * @param dia
	 *            舒张压
	 * @return true if have valid data;else false
	 */
	public static boolean checkBPValueState(int sha, int dia) {
		// 收缩压和舒张压必须大于0
		if (sha > dia && sha > 60 && sha < 255 && dia > 30 && dia < 195) {
			// Every bound is exclusive, and systolic must exceed diastolic. 120/80 passes, 60/40
			// fails on sha > 60, and 100/100 fails on sha > dia.
			return true;
		} else {
			return false;
		}
	}

	public static double toDoub(String value) {
		try {
			// Any exception, including the NullPointerException that Double.parseDouble throws on
			// null, gives 0. So "0", null and unreadable text all look the same to the caller.
			return Double.parseDouble(value);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Used by addDate and str2Date; compare uses its own date-only pattern.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	@SuppressLint("SimpleDateFormat")
	public static String addDate(String strTemp, int add) {
		// SimpleDateFormat keeps mutable parse state, so each call builds its own formatter
		// instead of sharing one.
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		Date date = null;
		try {
			date = sdf.parse(strTemp);
		} catch (ParseException e) {
			e.printStackTrace();
			// On a parse failure the input comes back unchanged, which a caller cannot tell apart
			// from add being 0.
			return strTemp;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.add carries over into month and year, so adding 1 to a month's last day gives
		// the next month's first day. A negative add moves back, and the time of day is kept by
		// the format.
		calendar.add(Calendar.DATE, add);
		return sdf.format(calendar.getTime());

	}

	/**
	 * 比较yyyy-MM-dd
	 */
	@SuppressLint("SimpleDateFormat")
	public static int compare(String max, String min) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// DateFormat.parse(String) need not consume the whole text, so a full "yyyy-MM-dd
			// HH:mm:ss" string compares by its date part only.
			Date d1 = dateFormat.parse(max);
			Date d2 = dateFormat.parse(min);
			// The result is positive when max is the later day. It is rounded, so a 23-hour day
			// across a daylight-saving change in the default time zone still counts as 1.
			long diff = d1.getTime() - d2.getTime();
			int days = (int) Math.round(diff / (double) (1000 * 60 * 60 * 24));
			return days;
		} catch (Exception e) {
		}
		// Null or unreadable input lands here and gives 0, the same result as two equal days.
		return 0;
	}

	@SuppressLint("SimpleDateFormat")
	public static Date str2Date(String str) {
		// An empty input per ChartUtils.isEmpty gives null, as does a parse failure after its
		// stack trace is printed.
		if (ChartUtils.isEmpty(str)) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

		Date date = null;
		try {
			date = sdf.parse(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	public static View createChart(Context context, List<BpBean> bpData) {
		// A null list becomes empty, which draws no points but keeps the default y bounds of
		// 80..100 (traced below: 90 rounds to 100 and 80).
		if (bpData == null) {
			bpData = new ArrayList<BpBean>();
		}
		return createChartViewNoArg(context, bpData);
	}

	public static GraphicalView createChartViewNoArg(Context context,
			List<BpBean> bpData) {
		String[] titles = new String[] { "舒张压", "收缩压" };
		List<double[]> xList = new ArrayList<double[]>();
		// bpData must not be null here; createChart is the entry point that replaces null with an
		// empty list.
		int datLength = bpData.size();
		// 需要展示的x轴坐标
		double[] x = new double[datLength];
		BuildChart buildChart = BuildChart.getInstance(context);
		// With more than 5 points only plain x values are set. With 5 or fewer, BuildChart also
		// gets a map from each x to its label: 3 items give 1.0→"1", 2.0→"2", 3.0→"3".
		if (datLength > 5) {
			for (int i = x.length; --i >= 0;) {
				x[i] = i + 1;
			}
		} else {
			Map<Double, String> xValueMap = new HashMap<Double, String>();
			for (int i = x.length; --i >= 0;) {
				int j = i + 1;
				x[i] = j;
				xValueMap.put(x[i], j + "");
			}
			buildChart.setxValueMap(xValueMap);
		}
		// 添加x坐标值
		for (int i = 0; i < titles.length; i++) {
			// Both series share this one x array.
			xList.add(x);
		}

		// 添加舒张压
		List<double[]> yList = new ArrayList<double[]>();
		double[] valuesDia = new double[datLength];

		// 添加收缩压
		double[] valuesSha = new double[datLength];
		// Seeding both bounds with 90 keeps 90 inside the y range even when every reading lies
		// above or below it.
		double max = 90;
		double min = 90;

		if (datLength != 0) {
			// k runs forward while i runs backward, so the last item is drawn at x=1. For items
			// [a,b,c], slot 0 takes c, slot 1 takes b and slot 2 takes a. Integer.parseInt throws
			// NumberFormatException on non-integer text, and nothing here catches it.
			for (int k = 0, i = datLength; --i >= 0; k++) {
				valuesDia[k] = Integer.parseInt(bpData.get(i).getDia());
				valuesSha[k] = Integer.parseInt(bpData.get(i).getShr());

				if (valuesDia[k] > max) {
					max = valuesDia[k];
				}
				if (valuesSha[k] > max) {
					max = valuesSha[k];
				}
				if (valuesSha[k] < min) {
					min = valuesSha[k];
				}

				if (valuesDia[k] < min) {
					min = valuesDia[k];
				}
			}
		}

		// max rounds down to a ten and then adds one more step, so 135 gives 140 and 140 gives
		// 150. min takes one off before truncating, so 75 gives 70 and 80 also gives 70.
		max = (((int) max / 10) * 10) + 10;
		min = (((int) min - 1) / 10) * 10;
		// Keeps at least one step of 10 between the y bounds.
		if (max - min < 10) {
			min = max - 10;
		}

		yList.add(valuesDia);
		yList.add(valuesSha);

		// 颜色，样式
		int[] colors = {Color.parseColor("#ffcc00"), context.getResources().getColor(R.color.c_BP_green)};
		// 设置每条线的点的样式
		PointStyle[] styles = { PointStyle.DIAMOND, PointStyle.TRIANGLE };

		// This is the number of tens in the span plus one, capped at 4 on the small screen and 6
		// elsewhere. A span of 70..140 gives 8, which is capped to 6 or 4. The default 80..100
		// gives 3.
		int Y_AXIS_LABEL_NUM = ((int) ((max - min) / 10 + 1) > (checkPix((Activity) context) ? 4
				: 6) ? (checkPix((Activity) context) ? 4 : 6)
				: (int) ((max - min) / 10 + 1));

		buildChart.setTitles(titles).setColors(colors).setStyles(styles);
		buildChart.setY(Y_AXIS_LABEL_NUM).setxValues(xList).setyValues(yList)
				.setMax(max).setMin(min);

		XYMultipleSeriesRenderer renderer = buildChart.buildRenderer(colors,
				styles, max, min, Y_AXIS_LABEL_NUM);

		// Only the 320x480 screen gets custom margins here, with a 50-pixel left side.
		if (checkPix((Activity) context)) {
			renderer.setMargins(new int[] { 0, 50, 0, 0 });
		}
		renderer.setShowLegend(false);
		renderer.setShowGridY(true);

		renderer.setPointSize(checkPix((Activity) context) ? 2
				: 4);

		// 设置x轴的刻度标签
		buildChart.setChartXLabels(renderer);
		// The x range runs from 0 to n+1, so with 3 points x spans 0..4.
		buildChart.setChartSettings(renderer, null, "", "", 0, (bpData.size())
						+ 1,
				// x往左右两边 像个数轴 左右多延伸一个点
				min,
				max,
				Color.GRAY, Color.WHITE);

		// 构建折线的数据集
		XYMultipleSeriesDataset dataSet = buildChart.buildDateDataset(titles,
				xList, yList);
		return ChartFactory.getLineChartView(context, dataSet, renderer);
	}

	/**
	 * Matches only an exact 320x480 portrait display at density 1 and 160 dpi, so the same device
	 * in landscape (480x320) returns false. Every call re-reads the display metrics, and each
	 * chart calls it several times.
	 */
	private static boolean checkPix(Activity activity) {

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		float density = dm.density;
		int densityDpi = dm.densityDpi;

		if (screenWidth == 320 && screenHeight == 480 && density == 1
				&& densityDpi == 160) {
			return true;
		}
		return false;
	}

	/**
	 * Same scheme as createChartViewNoArg, but it plots at most the first 30 items with fixed
	 * colours. Margins are always set and the y grid is off.
	 */
	public static GraphicalView createWeekChartViewNoArg(Context context,
			List<BpBean> bpData) {
		String[] titles = new String[] { "舒张压", "收缩压" };
		List<double[]> xList = new ArrayList<double[]>();
		// With 40 items only items 0..29 are used. After the back-to-front read, item 29 sits at
		// x=1 and item 0 at x=30. The x range below also uses this capped count.
		int datLength = Math.min(bpData.size(), 30);
		// 需要展示的x轴坐标
		double[] x = new double[datLength];
		BuildChart buildChart = BuildChart.getInstance(context);
		if (datLength > 5) {
			for (int i = x.length; --i >= 0;) {
				x[i] = i + 1;
			}
		} else {
			Map<Double, String> xValueMap = new HashMap<Double, String>();
			for (int i = x.length; --i >= 0;) {
				int j = i + 1;
				x[i] = j;
				xValueMap.put(x[i], j + "");
			}
			buildChart.setxValueMap(xValueMap);

		}

		// 添加x坐标值
		for (int i = 0; i < titles.length; i++) {
			xList.add(x);
		}

		// 添加舒张压
		List<double[]> yList = new ArrayList<double[]>();
		double[] valuesDia = new double[datLength];

		// 添加收缩压
		double[] valuesSha = new double[datLength];
		double max = 90;
		double min = 90;

		if (datLength != 0) {
			for (int k = 0, i = datLength; --i >= 0; k++) {
				valuesDia[k] = Integer.parseInt(bpData.get(i).getDia());
				valuesSha[k] = Integer.parseInt(bpData.get(i).getShr());

				if (valuesDia[k] > max) {
					max = valuesDia[k];
				}
				if (valuesSha[k] > max) {
					max = valuesSha[k];
				}
				if (valuesSha[k] < min) {
					min = valuesSha[k];
				}

				if (valuesDia[k] < min) {
					min = valuesDia[k];
				}
			}
		}

		max = (((int) max / 10) * 10) + 10;
		min = (((int) min - 1) / 10) * 10;
		if (max - min < 10) {
			min = max - 10;
		}

		yList.add(valuesDia);
		yList.add(valuesSha);

		// 颜色，样式
		int[] colors = { Color.parseColor("#abce05"), Color.parseColor("#379593") };
		// 设置每条线的点的样式
		PointStyle[] styles = { PointStyle.CIRCLE, PointStyle.CIRCLE };

		int Y_AXIS_LABEL_NUM = ((int) ((max - min) / 10 + 1) > (checkPix((Activity) context) ? 4
				: 6) ? (checkPix((Activity) context) ? 4 : 6)
				: (int) ((max - min) / 10 + 1));

		buildChart.setTitles(titles).setColors(colors).setStyles(styles);
		buildChart.setY(Y_AXIS_LABEL_NUM).setxValues(xList).setyValues(yList)
				.setMax(max).setMin(min);

		XYMultipleSeriesRenderer renderer = buildChart.buildRenderer(colors,
				styles, max, min, Y_AXIS_LABEL_NUM);

		renderer.setShowLegend(false);
		renderer.setShowGridY(false);
		renderer.setMargins(new int[] { 20, 80, 10, 20 });

		renderer.setPointSize(checkPix((Activity) context) ? 2
				: 4);

		// 设置x轴的刻度标签
		buildChart.setChartXLabels(renderer);
		buildChart.setChartSettings(renderer, null, "", "", 0, datLength
						+ 1,
				// x往左右两边 像个数轴 左右多延伸一个点
				min,
				max,
				Color.GRAY, Color.WHITE);

		// 构建折线的数据集
		XYMultipleSeriesDataset dataSet = buildChart.buildDateDataset(titles,
				xList, yList);
		return ChartFactory.getLineChartView(context, dataSet, renderer);
	}

	public static GraphicalView createWeekChartViewNoArgManger(Context context,
			List<BpsBean> bpData) {
		// Reverses the caller's list in place, and the list stays reversed after return. With 40
		// items the first 30 after reversing are original items 10..39. The read below flips them
		// again, so original item 10 is drawn at x=1 and item 39 at x=30.
		Collections.reverse(bpData);
		String[] titles = new String[] { "舒张压", "收缩压" };
		List<double[]> xList = new ArrayList<double[]>();
		int datLength = Math.min(bpData.size(), 30);
		// 需要展示的x轴坐标
		double[] x = new double[datLength];
		BuildChart buildChart = BuildChart.getInstance(context);
		if (datLength > 5) {
			for (int i = x.length; --i >= 0;) {
				x[i] = i + 1;
			}
		} else {
			Map<Double, String> xValueMap = new HashMap<Double, String>();
			for (int i = x.length; --i >= 0;) {
				int j = i + 1;
				x[i] = j;
				xValueMap.put(x[i], j + "");
			}
			buildChart.setxValueMap(xValueMap);
		}

		// 添加x坐标值
		for (int i = 0; i < titles.length; i++) {
			xList.add(x);
		}

		// 添加舒张压
		List<double[]> yList = new ArrayList<double[]>();
		double[] valuesDia = new double[datLength];

		// 添加收缩压
		double[] valuesSha = new double[datLength];
		double max = 90;
		double min = 90;

		if (datLength != 0) {
			for (int k = 0, i = datLength; --i >= 0; k++) {
				// Reads the dia and shr fields directly, not through getters as BpBean does.
				valuesDia[k] = Integer.parseInt(bpData.get(i).dia);
				valuesSha[k] = Integer.parseInt(bpData.get(i).shr);

				if (valuesDia[k] > max) {
					max = valuesDia[k];
				}
				if (valuesSha[k] > max) {
					max = valuesSha[k];
				}
				if (valuesSha[k] < min) {
					min = valuesSha[k];
				}

				if (valuesDia[k] < min) {
					min = valuesDia[k];
				}
			}
		}

		max = (((int) max / 10) * 10) + 10;
		min = (((int) min - 1) / 10) * 10;
		if (max - min < 10) {
			min = max - 10;
		}

		yList.add(valuesDia);
		yList.add(valuesSha);

		// 颜色，样式
		int[] colors = { Color.parseColor("#379593"),
				Color.parseColor("#abce05") };
		// 设置每条线的点的样式
		PointStyle[] styles = { PointStyle.CIRCLE, PointStyle.CIRCLE };

		int Y_AXIS_LABEL_NUM = ((int) ((max - min) / 10 + 1) > (checkPix((Activity) context) ? 4
				: 6) ? (checkPix((Activity) context) ? 4 : 6)
				: (int) ((max - min) / 10 + 1));

		buildChart.setTitles(titles).setColors(colors).setStyles(styles);
		buildChart.setY(Y_AXIS_LABEL_NUM).setxValues(xList).setyValues(yList)
				.setMax(max).setMin(min);

		XYMultipleSeriesRenderer renderer = buildChart.buildRenderer(colors,
				styles, max, min, Y_AXIS_LABEL_NUM);

		renderer.setShowLegend(false);
		renderer.setShowGridY(false);
		// The top margin is 40 here, against 20 in createWeekChartViewNoArg.
		renderer.setMargins(new int[] { 40, 80, 10, 20 });

		renderer.setPointSize(checkPix((Activity) context) ? 2
				: 4);

		// 设置x轴的刻度标签
		buildChart.setChartXLabels(renderer);
		buildChart.setChartSettings(renderer, null, "", "", 0, datLength
						+ 1,
				// x往左右两边 像个数轴 左右多延伸一个点
				min,
				max,
				Color.GRAY, Color.WHITE);

		// 构建折线的数据集
		XYMultipleSeriesDataset dataSet = buildChart.buildDateDataset(titles,
				xList, yList);
		return ChartFactory.getLineChartView(context, dataSet, renderer);
	}

	/**
	 * Same as createWeekChartViewNoArgManger, but it enables panning and zooming on both axes and
	 * leaves the y grid setting to buildRenderer.
	 */
	public static GraphicalView createWeekChartViewNoArgMangerBig(
			Context context, List<BpsBean> bpData) {
		// The in-place reverse means a list already reversed by createWeekChartViewNoArgManger
		// gets its order back here. The plotted window then becomes the first 30 items in reverse
		// order, not the last 30.
		Collections.reverse(bpData);
		String[] titles = new String[] { "舒张压", "收缩压" };
		List<double[]> xList = new ArrayList<double[]>();
		int datLength = Math.min(bpData.size(), 30);
		// 需要展示的x轴坐标
		double[] x = new double[datLength];
		BuildChart buildChart = BuildChart.getInstance(context);
		if (datLength > 5) {
			for (int i = x.length; --i >= 0;) {
				x[i] = i + 1;
			}
		} else {
			Map<Double, String> xValueMap = new HashMap<Double, String>();
			for (int i = x.length; --i >= 0;) {
				int j = i + 1;
				x[i] = j;
				xValueMap.put(x[i], j + "");
			}
			buildChart.setxValueMap(xValueMap);

		}

		// 添加x坐标值
		for (int i = 0; i < titles.length; i++) {
			xList.add(x);
		}

		// 添加舒张压
		List<double[]> yList = new ArrayList<double[]>();
		double[] valuesDia = new double[datLength];

		// 添加收缩压
		double[] valuesSha = new double[datLength];
		double max = 90;
		double min = 90;

		if (datLength != 0) {
			for (int k = 0, i = datLength; --i >= 0; k++) {
				valuesDia[k] = Integer.parseInt(bpData.get(i).dia);
				valuesSha[k] = Integer.parseInt(bpData.get(i).shr);

				if (valuesDia[k] > max) {
					max = valuesDia[k];
				}
				if (valuesSha[k] > max) {
					max = valuesSha[k];
				}
				if (valuesSha[k] < min) {
					min = valuesSha[k];
				}

				if (valuesDia[k] < min) {
					min = valuesDia[k];
				}
			}
		}

		max = (((int) max / 10) * 10) + 10;
		min = (((int) min - 1) / 10) * 10;
		if (max - min < 10) {
			min = max - 10;
		}

		yList.add(valuesDia);
		yList.add(valuesSha);

		// 颜色，样式
		int[] colors = { Color.parseColor("#379593"),
				Color.parseColor("#abce05") };
		// 设置每条线的点的样式
		PointStyle[] styles = { PointStyle.CIRCLE, PointStyle.CIRCLE };

		int Y_AXIS_LABEL_NUM = ((int) ((max - min) / 10 + 1) > (checkPix((Activity) context) ? 4
				: 6) ? (checkPix((Activity) context) ? 4 : 6)
				: (int) ((max - min) / 10 + 1));

		buildChart.setTitles(titles).setColors(colors).setStyles(styles);
		buildChart.setY(Y_AXIS_LABEL_NUM).setxValues(xList).setyValues(yList)
				.setMax(max).setMin(min);

		XYMultipleSeriesRenderer renderer = buildChart.buildRenderer(colors,
				styles, max, min, Y_AXIS_LABEL_NUM);

		renderer.setShowLegend(false);
		// Panning together with zooming on both axes lets the user move beyond the fixed 0..n+1
		// and min..max window.
		renderer.setPanEnabled(true);
		renderer.setMargins(new int[] { 40, 80, 10, 20 });

		renderer.setPointSize(checkPix((Activity) context) ? 2
				: 4);

		renderer.setZoomEnabled(true, true);

		// 设置x轴的刻度标签
		buildChart.setChartXLabels(renderer);
		buildChart.setChartSettings(renderer, null, "", "", 0, datLength
						+ 1,
				// x往左右两边 像个数轴 左右多延伸一个点
				min,
				max,
				Color.GRAY, Color.WHITE);

		// 构建折线的数据集
		XYMultipleSeriesDataset dataSet = buildChart.buildDateDataset(titles,
				xList, yList);
		return ChartFactory.getLineChartView(context, dataSet, renderer);
	}

}
