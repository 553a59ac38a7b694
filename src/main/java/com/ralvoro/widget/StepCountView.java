/*
 * Draws a bar chart of per-day values under a scaled Y axis. setDataSet stores the bottom labels
 * and bar values, picks a Y-axis ceiling and its five tick labels from the largest value, then
 * asks for a redraw. onDraw draws nothing until setDataSet has run once. After that it draws the X
 * axis, four grid lines, the tick labels, the bottom labels and one bar per value, each bar being
 * the colorbar bitmap stretched into its rectangle. Offsets go through dp2px and text sizes
 * through sp2px, so the layout scales with screen density.
 */
package com.ralvoro.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evmelor.user.R;

public class StepCountView extends View {

	private Paint xLinePaint, hLinePaint, titlePaint, paint;
	private int[] aniProgress;// 动态的长度
	private String[] ySteps;
	private String[] xWeeks;
	private Bitmap bitmap;

	private int flag;
	private int[] text;

	/**
	 * Set by setDataSet; while it is false, onDraw returns early, before xWeeks is read.
	 */
	boolean isFlag = false;

	private final int TRUE = 1;
	/**
	 * Value that fills the full chart height; setDataSet sets it to 100, 1000, 5000 or 10000.
	 */
	int MAX = 10000;

	public StepCountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public StepCountView(Context context) {
		super(context);
		init();
	}

	/**
	 * 更新进度条的长度
	 * @param xWeeks 底部刻度文字
	 * @param aniProgress 对应的各柱状高度
	 */
	public void setDataSet(String[] xWeeks, int[] aniProgress) {
		this.xWeeks = xWeeks;
		this.aniProgress = aniProgress;
		int max = 0;
		// Scans from the end for the largest value; an empty array leaves max at 0, which selects
		// the 100 scale.
		int i = aniProgress.length;
		while(--i >= 0){
			if(aniProgress[i] > max){
				max = aniProgress[i];
			}
		}
		// Picks the smallest ceiling not below max, e.g. max 3200 gives MAX 5000 and ticks 5000,
		// 3750, 2500, 1250, 0; values above 10000 keep the 10000 scale.
		if(max > 5000){
			MAX = 10000;
			ySteps = new String[] { "10000", "7500", "5000", "2500", "0" };
		}else if(max > 1000){
			MAX = 5000;
			ySteps = new String[] { "5000", "3750", "2500", "1250", "0" };
		}else if(max > 100){
			MAX = 1000;
			ySteps = new String[] { "1000", "750", "500", "250", "0" };
		}else{
			MAX = 100;
			ySteps = new String[] { "100", "75", "50", "25", "0" };
		}
		text = new int[aniProgress.length];
		isFlag = true;
		// postInvalidate lets this be called from a thread other than the UI thread.
		postInvalidate();
	}
	
	private void init() {
		ySteps = new String[] { "10000", "7500", "5000", "2500", "0" };// 10k步
		xLinePaint = new Paint();
		hLinePaint = new Paint();
		titlePaint = new Paint();
		paint = new Paint();
		xLinePaint.setColor(Color.DKGRAY);
		hLinePaint.setColor(Color.LTGRAY);
		titlePaint.setColor(Color.BLACK);
		// Decoded once here and reused for every bar on every draw.
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.colorbar);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(!isFlag) return;
		int width = getWidth();
		int height = getHeight() - dp2px(50);// split(折线图底部距离顶部的像素)
		// X轴
		canvas.drawLine(dp2px(40), height + dp2px(3), width - dp2px(30), height + dp2px(3), xLinePaint);

		int chartHeight = height - dp2px(5);// split(折线图顶部距离顶部的像素)
		// Grid line i sits at i*split_h + 10dp and tick label i 3dp lower, so the fifth label,
		// "0", lands at 4*split_h + 13dp, near the X axis.
		int split_h = chartHeight / 4;
		hLinePaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < 4; i++) {
			// 画中线，横向的判断、辅助刻度线
			canvas.drawLine(dp2px(40), i * split_h + dp2px(10), width - dp2px(30), i * split_h + dp2px(10), hLinePaint);
		}
		
		// 折线图刻度
		titlePaint.setTextAlign(Paint.Align.RIGHT);
		titlePaint.setTextSize(sp2px(12));
		titlePaint.setAntiAlias(true);
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setColor(getResources().getColor(R.color.Y_hear));// Y轴刻度
		
		for (int i = 0; i < ySteps.length; i++) {
			canvas.drawText(ySteps[i], dp2px(25 + 10), i * split_h + dp2px(10 + 3), titlePaint);
		}
		
		int total = width - dp2px(30);// X轴总长度
		int points = xWeeks.length + 1;// 每个刻度一个间隔
		// One more slot than labels, e.g. 7 labels split the X span into total/8 pixels each.
		int space = total / points;

		// 底部周刻度，刻度较多时隔一个显示一个
		for (int j = 0; j < points - 1; j++) {
			// With nine or more labels only the even-indexed ones are drawn.
			if (points < 10 || j % 2 == 0) {
				// 坐标为位置的中间，文本为居中显示，则需要偏移，偏移量为文本宽度的一半
				canvas.drawText(xWeeks[j], Math.min(dp2px(35), space - 20) / 2 + (j + 2) * space - dp2px(20) + dp2px(10), height + dp2px(10 + 10), titlePaint);
			}
		}

		if (aniProgress != null && aniProgress.length > 0) {
			for (int i = 0; i < aniProgress.length; i++) {
				// 遍历各柱状图的值
				int each_w = aniProgress[i];
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(sp2px(15));
				paint.setColor(getResources().getColor(R.color.Y_hear));
				// 矩形由四个点组成：左上、左下、右上、右下
				Rect rectF = new Rect();
				// Bar i starts at slot i+2 less 25dp and is min(35dp, space-25) pixels wide; its
				// top scales value/MAX over chartHeight, e.g. 2500 of 5000 with chartHeight 400
				// gives 200 + 10dp, and its bottom rests on the X axis line.
				rectF.left = ((i + 2) * space) - dp2px(25 + 0);
				rectF.right = Math.min(dp2px(35), space - 25) + ((i + 2) * space) - dp2px(25 + 0);
				rectF.top = (int) (chartHeight - each_w * 1.0 / MAX * chartHeight) + dp2px(11 - 1);// 矩形的高度
				rectF.bottom = height + dp2px(3);
				canvas.drawBitmap(bitmap, null, rectF, paint);
			}
		}
	}

	private int dp2px(int dp) {
		// Adds 0.5 before truncating to round to the nearest pixel, e.g. density 2.75 and 3dp
		// gives 8.25 + 0.5, which truncates to 8.
		return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
	}

	private int sp2px(int sp) {
		return (int) (getContext().getResources().getDisplayMetrics().scaledDensity * sp + 0.5f);
	}
}
