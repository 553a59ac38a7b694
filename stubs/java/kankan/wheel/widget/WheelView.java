/*
 * Stand-in for android-wheel (kankan, not on Maven Central), written from the app's calls: a
 * view that shows its adapter's current item between the previous and the next one; a drag up
 * or down moves by one item. A change reports scrolling started and finished to the listeners.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the current item and its neighbours. A change jumps at once instead of scrolling smoothly
 * as android-wheel does, and only an animated change fires the scrolling listeners, started then
 * finished straight away.
 */
public class WheelView extends View {
    private final List<OnWheelScrollListener> listeners = new ArrayList<OnWheelScrollListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelViewAdapter adapter;
    private int current;
    private boolean cyclic;
    private boolean scrolling;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().density);
        setMinimumHeight((int) (120 * context.getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * Ignored here; android-wheel uses the interpolator for its scroll animation.
     */
    public void setInterpolator(Interpolator interpolator) {
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Clamped to the items, or wrapped around when cyclic. */
    public void setCurrentItem(int index, boolean animated) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0)
            return;
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        if (index == current)
            return;
        current = index;
        invalidate();
        if (animated && !scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(listeners))
                l.onScrollingStarted(this);
            scrolling = false;
            for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(listeners))
                l.onScrollingFinished(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) > 10) {
            // Moves one item per drag longer than 10 pixels, whatever its length; android-wheel
            // follows the finger.
            setCurrentItem(current + (event.getY() < downY ? 1 : -1), true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null)
            return;
        float x = getWidth() / 2f, y = getHeight() / 2f, step = paint.getTextSize() * 1.6f;
        for (int d = -1; d <= 1; d++) {
            int i = current + d;
            if (i < 0 || i >= adapter.getItemsCount())
                continue;
            paint.setColor(d == 0 ? Color.BLACK : Color.LTGRAY);
            canvas.drawText(adapter.getItemText(i).toString(), x, y + d * step + paint.getTextSize() / 3, paint);
        }
    }
}
