/*
 * Positions its children evenly on a circle and draws a disc behind them. The start angle comes
 * from the Circle styleable attributes read in the constructor. Each child is measured as a square
 * a quarter of the view's side. Children added through addView(View) get a click handler that
 * passes the tap to the listener together with the child's index, id and text.
 */
package com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evmelor.user.R;

/**
 * Lays its items out on a circle, the first one at firstChildPosition (East, West, North or
 * South), on a disc of circleBackground; a tap on an item reports it with its index and name.
 */
public class CircleLayout extends ViewGroup {
	public interface OnItemClickListener {
		void onItemClick(View view, int position, long id, String name);
	}

	/**
	 * Indexed by firstChildPosition: 0→0°, 1→180°, 2→270°, 3→90°. With screen y pointing down,
	 * 270° is the top, which is the default (index 2).
	 */
	private static final float[] START_ANGLES = {0f, 180f, 270f, 90f};
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float firstAngle = 270f;
	private OnItemClickListener listener;

	public CircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Circle);
		paint.setColor(a.getColor(R.styleable.Circle_circleBackground, 0xffe3f2fd));
		firstAngle = START_ANGLES[a.getInt(R.styleable.Circle_firstChildPosition, 2)];
		a.recycle();
		setWillNotDraw(false);
	}

	public CircleItemView createView() {
		return new CircleItemView(getContext());
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void addView(final View child) {
		super.addView(child);
		child.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onItemClick(v, indexOfChild(v), v.getId(), ((CircleItemView) v).getText().toString());
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		// When no height is given (0), the view is made square. For example, 800 wide with height
		// 0 gives side 800, and each child is measured 200×200.
		int side = Math.min(w, h > 0 ? h : w);
		int item = side / 4;
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(item, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(item, MeasureSpec.EXACTLY));
		setMeasuredDimension(w, h > 0 ? h : w);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int n = getChildCount();
		float cx = (r - l) / 2f, cy = (b - t) / 2f;
		// Item centres lie on 70% of half the smaller side; a 600×600 view gives a radius of 210.
		float radius = Math.min(cx, cy) * 0.7f;
		for (int i = 0; i < n; i++) {
			View child = getChildAt(i);
			// Spacing is 360/n degrees. With 4 items starting at 270°, they sit top, right, bottom
			// and left, going clockwise on screen.
			double angle = Math.toRadians(firstAngle + 360f * i / n);
			int x = (int) (cx + radius * Math.cos(angle)) - child.getMeasuredWidth() / 2;
			int y = (int) (cy + radius * Math.sin(angle)) - child.getMeasuredHeight() / 2;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The disc covers 95% of half the smaller side, centred in the view.
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f * 0.95f, paint);
	}
}
