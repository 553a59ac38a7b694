/*
 * Draws a live waveform that sweeps left to right over a green grid, writing incoming samples into
 * a ring of showCount slots on a background HandlerThread. setBuffer posts each sample array as a
 * what-0 message; handleMessage appends it at index, wrapping to the start, and then sendDraw
 * schedules a what-Integer.MAX_VALUE message 100 ms later unless one is already pending, so bursts
 * of input share one repaint. Drawing leaves a short gap just after the write position and plots
 * samples relative to flagValue, a baseline that drawDataLines and the wrap step derive from the
 * samples themselves. The write loop, drawDataLines and evaluatDisplayConfigurations share the
 * object lock, so the ring is not replaced during a draw or a write.
 */
package com.ralvoro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class ShowEcgDisplayLayer extends SurfaceView implements SurfaceHolder.Callback, Handler.Callback {

    public int index = 0;
    public float stepHLen = 0;
    public float stepVLen = 0;
    boolean isDown;
    /**
     * Static and shared; the initial buffer size below is read from it at construction, after any
     * instance's evaluatDisplayConfigurations may have changed it.
     */
    public static int COUNT = 512;
    Handler handler;
    private final int ecgScale = 1;
    private final static float mainLineWidth = 1.6f;
    private final static float secondaryLineWidth = 1.2f;
    private final static float lineGap = 8;
    private final static float ecgScanRate = 128;
    private int mViewHeight;
    private int mViewWidth;
    private float mLastTouchX;
    private float mLastTouchY;
    private float lastSpanX, lastSpanY;
    private GestureDetectorCompat mDetector;
    private int[] mBuffer = new int[COUNT];
    private Paint textPaint;
    private Paint mainLinePaint;
    private Paint secondaryLinePaint;
    private Paint backgroundPaint;
    private Paint dataLinePaint;
    private int hOffSet = 0;
    private SurfaceHolder holder;
    private float rate = 25.0f;
    private float wave = 10;
    public int showCount = 512;
    /**
     * flagValue is the baseline plotted at the vertical centre; tip is a running average of drawn
     * samples that feeds flagValue on each wrap.
     */
    int flagValue = 500;
    int tip = 500;
    private final GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // The double tap is consumed with no effect, so it never reaches super.onTouchEvent.
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            return false;
        }
    };

    public void sendDraw() {
        // Only one redraw is ever queued, so repaints run at most once per 100 ms no matter how
        // often data arrives.
        if (handler != null && !handler.hasMessages(Integer.MAX_VALUE)) {
            handler.sendEmptyMessageDelayed(Integer.MAX_VALUE, 100);
        }
    }

    public ShowEcgDisplayLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (Integer.MAX_VALUE == msg.what) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                drawBackground(canvas);
                drawDataLines(canvas);
                holder.unlockCanvasAndPost(canvas);
            }
        } else {
            // The empty message from surfaceCreated carries no obj and only schedules the first
            // repaint.
            int[] obj = null;
            if (msg.obj != null) {
                obj = (int[]) msg.obj;
            }
            if (obj != null) {
                synchronized (this) {
                for (int i = 0; i < obj.length; i++) {


                    // On each wrap the baseline moves halfway to tip. Example: flagValue 500 and
                    // tip 540 give 520, and tip restarts from 520.
                    if (index >= showCount) {
                        index = 0;
                        flagValue = (flagValue + tip) >> 1;
                        tip = flagValue;
                    }

                    mBuffer[index++] = obj[i];
                }
                }
            }
            // Every data message ends here, so a repaint follows within about 100 ms of new
            // samples.
            sendDraw();
        }
        return true;
    }

    private synchronized void drawDataLines(Canvas canvas) {
        float vCenter = mViewHeight >> 1;
        float value;
        float x, y;
        Path path = new Path();
        boolean isSwich = false;
        for (int i = 0; i < showCount; i++) {
            // leave a gap just ahead of the current write position
            if (i >= index && (Math.abs(i - index) < 20)) {
                isSwich = true;
                continue;
            }
            value = (mBuffer[i] - flagValue) * ecgScale * 1.0f;
            // Each drawn sample pulls tip halfway toward itself; tip 500 and sample 560 give 530.
            tip = (tip + mBuffer[i]) >> 1;
            x = 1.0f * i * stepHLen;
            y = (vCenter - stepVLen * value + hOffSet);
            if (i == 0) {
                path.moveTo(0, y);
            } else if (isSwich || mBuffer[i] == 0) {
                path.moveTo(x, y);
                isSwich = false;
            } else {
                path.lineTo(x, y);
            }

        }
        canvas.drawPath(path, dataLinePaint);
    }

    private void drawBackground(Canvas canvas) {
        if (canvas != null) {
            canvas.drawRect(0, 0, mViewWidth, mViewHeight, backgroundPaint);
            float row = mViewWidth >> 1;
            float col = mViewHeight >> 1;
            float x = 0;
            float y = 0;
            for (int i = 0; x < row; x += lineGap, i++) {
                float startY = mViewHeight;
                float startX = row - x;
                Paint p = i % 5 == 0 ? mainLinePaint : secondaryLinePaint;
                canvas.drawLine(startX, startY, startX, 0, p);
                if (i != 0) {
                    startX = row + x;
                    canvas.drawLine(startX, startY, startX, 0, p);

                }
            }
            for (int i = 0; y < col; y += lineGap, i++) {
                float startX = mViewWidth;
                float startY = col - y;
                Paint p = i % 5 == 0 ? mainLinePaint : secondaryLinePaint;
                canvas.drawLine(0, startY, startX, startY, p);
                if (i != 0) {
                    startY = col + y;
                    canvas.drawLine(0, startY, mViewWidth, startY, p);
                }
            }


        }
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setTextSize(36);
        textPaint.setColor(Color.WHITE);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.BLACK);
        backgroundPaint.setStyle(Paint.Style.FILL);
        mainLinePaint = new Paint();
        mainLinePaint.setColor(Color.argb(100, 0, 255, 0));
        secondaryLinePaint = new Paint();
        secondaryLinePaint.setColor(Color.argb(50, 0, 255, 0));
        dataLinePaint = new Paint();
        dataLinePaint.setStyle(Paint.Style.STROKE);
        dataLinePaint.setColor(Color.GREEN);
        dataLinePaint.setStrokeWidth(2.0f);
        mainLinePaint.setStrokeWidth(mainLineWidth);
        secondaryLinePaint.setStrokeWidth(secondaryLineWidth);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initPaint();
        holder = getHolder();
        holder.addCallback(this);
        this.mDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener());
        mDetector.setOnDoubleTapListener(doubleTapListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.mDetector.onTouchEvent(ev)) {
            return true;
        }

        return super.onTouchEvent(ev);
    }

    public void setBuffer(int[] buffer) {

        if (handler != null) {
            handler.obtainMessage(0, buffer).sendToTarget();
        } else {
            // Without a thread, samples are written directly, last element first, with no baseline
            // update and no repaint.
            for (int i = buffer.length - 1; i >= 0; i--) {
                if (index >= showCount) {
                    index = 0;
                }
                mBuffer[index++] = buffer[i];
            }
        }


    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int
            height) {
        this.mViewHeight = height;
        this.mViewWidth = width;
        evaluatDisplayConfigurations();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mViewHeight = h;
        this.mViewWidth = w;
        evaluatDisplayConfigurations();

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        HandlerThread thread = new HandlerThread("SurfaceView");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
        // Handled as a data message with a null obj, so the first frame appears about 100 ms
        // later.
        handler.sendEmptyMessage(0);
        evaluatDisplayConfigurations();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With handler null, setBuffer writes straight into the ring.
        handler.getLooper().quit();
        handler = null;
    }

    public synchronized void evaluatDisplayConfigurations() {
        if (mViewHeight == 0 || mViewWidth == 0) return;


        showCount = (int) (mViewWidth / lineGap / rate * ecgScanRate);
        // A new, zeroed ring discards earlier samples; index is left as is, and the next write
        // wraps it to 0 if it is at or past the new showCount.
        if (mBuffer.length != showCount) {
            mBuffer = new int[showCount];
            COUNT = showCount;
        }
        stepHLen = mViewWidth * 1.0f / showCount;
        // Example: wave 10 and lineGap 8 give 0.8 px per sample unit away from flagValue.
        stepVLen = wave * lineGap / 100.0f;
    }
}
