/*
 * Draws a scrollable waveform over a green grid on a SurfaceView, with every frame painted on a
 * background HandlerThread that surfaceCreated starts and surfaceDestroyed stops. setBuffer hands
 * a whole sample array to that thread as a message, or stores it directly while no thread exists;
 * handleMessage then paints the grid and a window of up to showCount samples starting at index.
 * Horizontal drags post their distance as arg1 so handleMessage shifts that window, and a double
 * tap flips drawPaused so later setBuffer calls are dropped until the next double tap.
 * evaluatDisplayConfigurations returns early until both dimensions are non-zero, and only then
 * sets showCount, stepHLen and stepVLen.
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
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class EcgDisplayLayer extends SurfaceView implements SurfaceHolder.Callback, Handler.Callback, ScaleGestureDetector.OnScaleGestureListener {

    /**
     * First sample of the visible window; handleMessage keeps it within 0 to max(0, buffer length
     * - showCount).
     */
    public int index = 0;
    public float stepHLen = 0;
    public float stepVLen = 0;
    boolean isDown;
    /**
     * Static, so it is shared by every instance and holds the showCount of whichever instance last
     * re-evaluated its size.
     */
    public static int COUNT = 1024;
    /**
     * While true, setBuffer drops new data, but drags still scroll the buffer already held.
     */
    protected boolean drawPaused;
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
    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetectorCompat mDetector;
    private int[] mBuffer;
    private Paint textPaint;
    private Paint mainLinePaint;
    private Paint secondaryLinePaint;
    private Paint backgroundPaint;
    private Paint dataLinePaint;
    private int hOffSet = 0;
    private SurfaceHolder holder;
    /**
     * rate and wave are read only by evaluatDisplayConfigurations: rate divides the samples per
     * screen and wave scales the vertical step.
     */
    private float rate = 25.0f;
    private float wave = 10;
    public int showCount = 512;

    private final GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // Returning true makes onTouchEvent return before the scale detector or the drag code
            // sees this event.
            drawPaused = !drawPaused;
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            return false;
        }

    };

    public EcgDisplayLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages with a null obj, such as the first one from surfaceCreated and every drag
        // message, repaint the buffer already held.
        if (msg.obj != null) {
            mBuffer = (int[]) msg.obj;
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            drawBackground(canvas);
            if (mBuffer != null) {
                // arg1 is positive when the finger moved right, so the window moves toward earlier
                // samples. Example: index 10 and arg1 30 give -20, which is clamped to 0.
                index -= msg.arg1;
                if (index < 0) {
                    index = 0;
                } else if (index > mBuffer.length - showCount) {
                    index = Math.max(0, mBuffer.length - showCount);
                }
                drawDataLines(canvas);
            }
            // Posting happens only when lockCanvas returned a canvas, since it returns null while
            // the surface cannot be drawn.
            holder.unlockCanvasAndPost(canvas);
        }
        return true;
    }

    private void drawDataLines(Canvas canvas) {
        float vCenter = mViewHeight >> 1;
        float value;
        float x, y;
        Path path = new Path();
        // Stops at whichever comes first, the buffer end or showCount points, so a short buffer
        // gives a shorter trace.
        for (int i = index, c = 0; i < mBuffer.length && c < showCount; i++, c++) {
            // A sample of 600 lands on the vertical centre. Example: height 400, stepVLen 0.8,
            // sample 700 gives y = 200 - 0.8 * 100 = 120, so larger samples go up.
            value = (mBuffer[i] - 600) * ecgScale * 1.0f;
            x = 1.0f * c * stepHLen;
            y = (vCenter - stepVLen * value + hOffSet);
            if (c == 0) {
                path.moveTo(0, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, dataLinePaint);
    }

    private void drawBackground(Canvas canvas) {
        if (canvas != null) {
            canvas.drawRect(0, 0, mViewWidth, mViewHeight, backgroundPaint);
            // Vertical lines are laid out from the centre outward in both directions, lineGap
            // apart, so the grid stays symmetric whatever the width.
            float row = mViewWidth >> 1;
            float col = mViewHeight >> 1;
            float x = 0;
            float y = 0;
            for (int i = 0; x < row; x += lineGap, i++) {
                float startY = mViewHeight;
                float startX = row - x;
                // Every fifth line from the centre uses the more opaque paint.
                Paint p = i % 5 == 0 ? mainLinePaint : secondaryLinePaint;
                canvas.drawLine(startX, startY, startX, 0, p);
                // i == 0 is the centre line itself, drawn only once.
                if (i != 0) {
                    startX = row + x;
                    canvas.drawLine(startX, startY, startX, 0, p);

                }
            }
            // Horizontal lines follow the same centre-outward pattern as the vertical ones.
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
        // Paints, the holder callback and both detectors are created only here, not in the
        // constructor, so they exist only once inflation has finished.
        initPaint();
        holder = getHolder();
        holder.addCallback(this);
        this.mScaleGestureDetector = new ScaleGestureDetector(getContext(), this);
        // The listener passed here does nothing; only the double tap listener set next acts on
        // events.
        this.mDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener());
        mDetector.setOnDoubleTapListener(doubleTapListener);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float currentSpanX = mScaleGestureDetector.getCurrentSpanX();
        float currentSpanY = mScaleGestureDetector.getCurrentSpanY();
        float previousSpanX = lastSpanX;
        float previousSpanY = lastSpanY;
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        lastSpanX = mScaleGestureDetector.getCurrentSpanX();
        lastSpanY = mScaleGestureDetector.getCurrentSpanY();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean scaleHandled = false;
        if (this.mDetector.onTouchEvent(ev)) {
            return true;
        }
        scaleHandled = this.mScaleGestureDetector.onTouchEvent(ev);
        // Drag scrolling is skipped while a pinch is in progress.
        if (!mScaleGestureDetector.isInProgress()) {

            final int action = MotionEventCompat.getActionMasked(ev);
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                    final float x = MotionEventCompat.getX(ev, pointerIndex);
                    final float y = MotionEventCompat.getY(ev, pointerIndex);

                    // Remember where we started (for dragging)
                    mLastTouchX = x;
                    mLastTouchY = y;
                    isDown = true;
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                    final float x = MotionEventCompat.getX(ev, pointerIndex);
                    final float y = MotionEventCompat.getY(ev, pointerIndex);

                    float dx = mLastTouchX - x;
                    float dy = mLastTouchY - y;

                    // The last position moves on every event, even below the threshold, so
                    // movement under 8 px within one event never scrolls.
                    mLastTouchX = x;
                    mLastTouchY = y;

                    // scroll the waveform once the drag covers at least one grid gap
                    if (Math.abs((int) dx) >= 1 * 8) {
                        handler.obtainMessage(0, -(int) dx, 0).sendToTarget();
                    }
                    break;
                }
            }
        }
        return scaleHandled || super.onTouchEvent(ev);
    }

    public void setBuffer(int[] buffer) {
        if (drawPaused) {
            return;
        }
        // handler is null before surfaceCreated and after surfaceDestroyed; a buffer stored here
        // is drawn by the empty message surfaceCreated sends.
        if (handler != null) {
            handler.obtainMessage(0, buffer).sendToTarget();
        } else {
            mBuffer = buffer;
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
        // Each surface creation starts a new thread; surfaceDestroyed quits its looper.
        HandlerThread thread = new HandlerThread("SurfaceView");
        thread.start();
        handler = new Handler(thread.getLooper(), this);
        handler.sendEmptyMessage(0);
        evaluatDisplayConfigurations();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing handler sends later setBuffer calls to the direct-store branch.
        handler.getLooper().quit();
        handler = null;
    }

    public void evaluatDisplayConfigurations() {
        if (mViewHeight == 0 || mViewWidth == 0) return;

        // Example: width 1000 gives 1000 / 8 / 25 * 128 = 640 samples, stepHLen 1000 / 640 =
        // 1.5625 px, and stepVLen 10 * 8 / 100 = 0.8 px per sample unit.
        showCount = (int) (mViewWidth / lineGap / rate * ecgScanRate);
        COUNT = showCount;

        stepHLen = mViewWidth * 1.0f / showCount;
        stepVLen = wave * lineGap / 100.0f;
    }
}
