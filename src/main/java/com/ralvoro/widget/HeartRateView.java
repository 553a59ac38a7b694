/*
 * Draws a bar chart of values on a 0 to 120 scale, each bar a resource bitmap stretched to its
 * height, over four horizontal grid lines with y labels and x labels. setDataSet stores the labels
 * and values and sets isFlag, so onDraw draws nothing until data has been supplied once. Every
 * position is derived in onDraw from the current width and height through dp2px and sp2px.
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

public class HeartRateView extends View {
    /**
     * 每根柱子对应的Y轴数值
     */
    private int[] aniProgress;
    private String[] xWeeks;
    /**
     * Five labels from the top grid line down to the x axis, drawn groupX apart.
     */
    private String[] ySteps = { "120", "90", "60", "30", "0" };
    private Paint xLinePaint, hLinePaint, titlePaint, paint;
    boolean isFlag = false;
    private Bitmap bitmap;
    private int flag;
    private int[] text;
    private final int TRUE = 1;

    public HeartRateView(Context context) {
        super(context);
        init();
    }

    public HeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 传入集合
     *
     * @param arrayLists X轴的数据
     * @param arrayInteger Y轴的数据
     */
    public void setDataSet(String[] arrayLists, int[] arrayInteger) {
        this.xWeeks = arrayLists;
        this.aniProgress = arrayInteger;
        text = new int[arrayInteger.length];
        isFlag = true;
        postInvalidate();
    }


    private void init() {
        xLinePaint = new Paint();
        hLinePaint = new Paint();
        titlePaint = new Paint();
        paint = new Paint();
        xLinePaint.setColor(Color.DKGRAY);
        hLinePaint.setColor(Color.LTGRAY);
        titlePaint.setColor(Color.BLACK);
        // Decoded once and stretched into each bar's rectangle in onDraw.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.colorbar);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isFlag)
            return;
        int measuredWidth = getWidth();
        int measuredHeight = getHeight();
        // Leaves 30 dp margins at the sides and 50 dp below the axis for the x labels.
        int XAxis_x = measuredWidth - dp2px(30);
        int XAxis_y = measuredHeight - dp2px(50);
        //x轴
        canvas.drawLine(dp2px(30), XAxis_y + dp2px(3), measuredWidth - dp2px(30), XAxis_y + dp2px(3), xLinePaint);
        int newHeight = XAxis_y - dp2px(5);
        // Example: XAxis_y 410 px and 5 dp = 10 px give newHeight 400 and groupX 100, so grid
        // lines sit 100 px apart.
        int groupX = newHeight / 4;
        hLinePaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < 4; i++) {
            canvas.drawLine(dp2px(30), dp2px(10) + i * groupX, measuredWidth - dp2px(30), dp2px(10) + i * groupX, hLinePaint);
        }
        //y轴的title
        titlePaint.setTextAlign(Paint.Align.RIGHT);
        titlePaint.setTextSize(sp2px(12));
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setColor(getResources().getColor(R.color.Y_hear));

        for (int j = 0; j < ySteps.length; j++) {
            canvas.drawText(ySteps[j], dp2px(25), dp2px(13) + j * groupX, titlePaint);
        }

        int spaceLen = (XAxis_x / (xWeeks.length + 1));
        //X轴Title
        for (int y = 0; y < xWeeks.length + 1 - 1; y++) {
            // With nine or fewer labels all are drawn; with ten or more only the even-indexed
            // ones, so they do not crowd.
            if ((xWeeks.length + 1 < 10) || y % 2 == 0)
                canvas.drawText(xWeeks[y], Math.min(dp2px(35), spaceLen - 20) / 2 + (y + 2) * spaceLen - dp2px(20) + dp2px(10),
                        dp2px(20) + XAxis_y, titlePaint);
        }
        if (aniProgress == null || aniProgress.length <= 0)
            return;
        for (int j = 0; j < aniProgress.length; j++) {
            int i = aniProgress[j];
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(sp2px(15));
            paint.setColor(getResources().getColor(R.color.Y_hear));
            Rect rect = new Rect();
            // Bar j spans from (j + 2) * spaceLen - 20 dp, with width min(35 dp, spaceLen - 20)
            // px.
            rect.left = (j + 2) * spaceLen - dp2px(20);
            rect.right = rect.left + Math.min(dp2px(35), spaceLen - 20);
            // Example: newHeight 400 and value 60 give 400 - 200 = 200, plus 10 dp, halfway up;
            // 120 reaches the top grid line and larger values rise above it.
            rect.top = (int) (newHeight - (i * 1.0) / 120 * (newHeight)) + dp2px(10);
            rect.bottom = XAxis_y + dp2px(3);
            canvas.drawBitmap(bitmap, null, rect, paint);
        }
    }

    private int dp2px(int dpVal) {
        // Adding 0.5 before the cast rounds to nearest: density 1.5 and 25 dp give 37.5 + 0.5, so
        // 38 px.
        return (int) (getContext().getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }

    private int sp2px(int spVal) {
        return (int) (getContext().getResources().getDisplayMetrics().scaledDensity * spVal + 0.5f);
    }
}
