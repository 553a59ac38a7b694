/*
 * Draws a scrollable ECG trace on a SurfaceView over a green grid. Data arrives through setBuffer.
 * Before the surface exists the array is stored directly; afterwards it is posted to a Handler on
 * a HandlerThread created in surfaceCreated, and handleMessage redraws the grid and trace on that
 * thread. Horizontal drags post messages whose arg1 shifts the first visible sample. A double tap
 * toggles drawPaused, so new arrays are ignored while the held one is browsed.
 * evaluatDisplayConfigurations needs a non-zero size before drawing, because it works out how many
 * samples fit and the pixel step between them.
 */
package com.view;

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

public class EcgDisplayLayer extends SurfaceView implements SurfaceHolder.Callback,Handler.Callback,ScaleGestureDetector.OnScaleGestureListener {
	

	 /**
	  * Toggled by double tap. While true, setBuffer drops incoming arrays, but drags still scroll
	  * the held one.
	  */
	 protected boolean drawPaused;

	 /**
	  * Position in mBuffer of the leftmost drawn sample. handleMessage clamps it to the range
	  * 0..max(0, length - showCount).
	  */
	 public int index;
	 
	 /**十字线的宽度*/
	 private static final float mainLineWidth=1.6f;
	 
	 /**十字线的宽度*/
	 private static final float secondaryLineWidth=1.2f;
	 
	 /**十字线的间距*/
	 private static final float lineGap=8;
	 
	 private Paint textPaint;
	 
	 /**背景画笔*/
	 private Paint backgroundPaint;
	 
	 /**标线的画笔*/
	 private Paint mainLinePaint;	
	 
	 /**10条长标线中的4条短分割的画笔*/
	 private Paint secondaryLinePaint;
	 
	 private Paint dataLinePaint;
	 
	 /**每秒的心电数据点数*/
	 private static final float ecgScanRate=128;
	 
	 /**1mv对应的毫米*/
	 private final int ecgScale=1;
	 
	 /**一屏显示多少个点*/
	 public static int COUNT=1024;
	 
	 private SurfaceHolder holder;
	 
	 /**
	  * Added to every trace y coordinate. At 0, a sample value of 600 lands exactly on the
	  * vertical centre line.
	  */
	 private int hOffSet=0;

	 private int mViewWidth;
	 
	 private int mViewHeight;
	 
	 /**
	  * 控制点之间的间隔（长度）
	  */
	 public  float stepHLen;
	 
	 /**
	  * Pixels per sample unit above or below 600. evaluatDisplayConfigurations sets it to 8*10/100
	  * = 0.8, so a sample of 700 is drawn 80 px above centre.
	  */
	 public  float stepVLen;
	 
	 /**走纸速度mm/s*/
	 private float rate=25;
	 
	 /**心电波幅*/
	 private float wave=10;
	 
	 private ScaleGestureDetector mScaleGestureDetector;

	 private float lastSpanX;
	 
	 private float lastSpanY;
	 
	 private GestureDetectorCompat mDetector; 
	 
	/**
	 * Each ACTION_MOVE measures its delta from the previous event, not from the drag start, so a
	 * move under 8 px is discarded rather than added to the next one.
	 */
	private float mLastTouchX;
	
	private float mLastTouchY;
	
	/**
	 * 需要显示的点的个数
	 */
	public int showCount=512;

	/**
	 * Non-null only between surfaceCreated and surfaceDestroyed. It runs handleMessage on its own
	 * HandlerThread.
	 */
	Handler handler;
	
	/**
	 * The array being browsed. Any message carrying an int[] replaces it whole, and it is read in
	 * place.
	 */
	private int[] mBuffer;
	
    public EcgDisplayLayer(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	/**
	 * Runs on the HandlerThread. A non-null msg.obj replaces the buffer, and arg1 is a scroll
	 * shift subtracted from index. setBuffer messages carry arg1 0, so only drags scroll.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if(msg.obj!=null) this.mBuffer=(int[]) msg.obj;
		
		Canvas drawCanvas=holder.lockCanvas();
		if(drawCanvas!=null)
		{
			drawBackground(drawCanvas);
			
			if(mBuffer!=null)
			{
				index=index-msg.arg1;
				
				// Clamp example: length 2000 and showCount 691 allow index 0..1309. A buffer
				// shorter than showCount pins index to 0.
				if(index<0) index=0;
				else if(index>mBuffer.length-showCount) index=Math.max(0, mBuffer.length-showCount);
				
				drawDataLines(drawCanvas);
			}
			
			holder.unlockCanvasAndPost(drawCanvas);
		}
		return true;
	}
	
	/**
	 * Builds one path from up to showCount samples starting at index, with x = count*stepHLen and
	 * y = mid - stepVLen*(sample-600) + hOffSet. Since stepHLen = width/showCount, the last point
	 * lands one step short of the right edge.
	 */
	private void drawDataLines(Canvas drawCanvas) {
		
		float mid=this.mViewHeight>>1;
		Path drawPath=new Path();
		
		int count=0;
		for (int j = index; j < mBuffer.length && count<showCount; j++,count++) {
			
			int temp=mBuffer[j]-600;
			float value=this.stepVLen*temp*1.0f;
			float sy=mid-value;
			sy=sy+hOffSet;
			
			if(count==0)
			{
				drawPath.moveTo(0, sy);
			}
			else
			{				
				float dx=stepHLen*1.0f*count;
				drawPath.lineTo(dx, sy);
			}
		}
		
		drawCanvas.drawPath(drawPath, dataLinePaint);
	}
	
	/**
	 * 背景画图
	 */
	private void drawBackground(Canvas canvas)
	{
		if(canvas==null) return;
		canvas.drawRect(0, 0, mViewWidth, mViewHeight, backgroundPaint);
 
		// Vertical lines go outward from the horizontal centre every lineGap px, mirrored on both
		// sides. The centre line is drawn once, and every fifth line uses the brighter main paint.
		// Width 1080 gives gaps 0 to 536, which is 68 steps.
		int HCount=0;
		float dis=this.mViewWidth>>1;
		float HlineGap=0;
		while(HlineGap<dis)
		{			
			canvas.drawLine(dis-HlineGap, mViewHeight , dis-HlineGap, 0, HCount%5==0?mainLinePaint:secondaryLinePaint);
			
			if(HCount!=0)canvas.drawLine(dis+HlineGap, mViewHeight , dis+HlineGap, 0, HCount%5==0?mainLinePaint:secondaryLinePaint);
			
			HlineGap=HlineGap+lineGap;
			
			HCount++;

		}
		
		
		// Horizontal lines repeat the same scheme outward from the vertical centre, the same
		// height where sample value 600 is drawn.
		int VCount=0;
		float mid=this.mViewHeight>>1;
		float VlineGap=0;
		while(VlineGap<mid)
		{
			canvas.drawLine(0, mid-VlineGap, mViewWidth, mid-VlineGap, VCount%5==0?mainLinePaint:secondaryLinePaint);
			
			if(VCount!=0) canvas.drawLine(0, mid+VlineGap, mViewWidth, mid+VlineGap, VCount%5==0?mainLinePaint:secondaryLinePaint);
			
			VlineGap=VlineGap+lineGap;
			VCount++;

		}
	}
	
	/**
	 * 初始化画笔
	 */
	private void initPaint()
	{
		textPaint=new Paint();
		textPaint.setTextSize(36);
		textPaint.setColor(Color.WHITE);
		 
		backgroundPaint=new Paint();
		backgroundPaint.setColor(Color.BLACK);
		backgroundPaint.setStyle(Paint.Style.FILL);
		
		mainLinePaint=new Paint();
		mainLinePaint.setColor(Color.argb(100, 0, 255, 0));
		
		secondaryLinePaint=new Paint();
		secondaryLinePaint.setColor(Color.argb(50, 0, 255, 0));
		
		dataLinePaint=new Paint();
		// Stroke style makes the path render as a line rather than a filled shape.
		dataLinePaint.setStyle(Paint.Style.STROKE);
		dataLinePaint.setColor(Color.GREEN);
		dataLinePaint.setStrokeWidth(2);
		 
		mainLinePaint.setStrokeWidth(mainLineWidth);
		secondaryLinePaint.setStrokeWidth(secondaryLineWidth);
	}
	
	/**
	 * Paints, holder and detectors are set up here, not in the constructor, so the view must be
	 * inflated from layout before it can draw or handle touches.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initPaint();
		
		holder=getHolder();
		holder.addCallback(this);
		mScaleGestureDetector=new ScaleGestureDetector(getContext(), this);
		
		// The plain listener reacts to nothing; only the double-tap listener attached next has an
		// effect.
		mDetector=new GestureDetectorCompat(getContext(),new GestureDetector.SimpleOnGestureListener());
		mDetector.setOnDoubleTapListener(this.doubleTapListener);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		
		float spanX=mScaleGestureDetector.getCurrentSpanX();
		float spanY=mScaleGestureDetector.getCurrentSpanY();
		float avg=(spanX-lastSpanX+spanY-lastSpanY);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		
		lastSpanX=mScaleGestureDetector.getCurrentSpanX();
		lastSpanY=mScaleGestureDetector.getCurrentSpanY();
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		
	}
	
	boolean isDown;
	
	/**
	 * The gesture detector sees each event first. When it consumes one (a double tap), scaling and
	 * dragging are skipped. Otherwise, unless a pinch is in progress, a down records the start
	 * point and a move drives scrolling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		boolean retVal=true;
		
		boolean dtVal=mDetector.onTouchEvent(ev);
		if(!dtVal)
		{
			
			retVal=mScaleGestureDetector.onTouchEvent(ev);
			if(!mScaleGestureDetector.isInProgress())
			{
		        switch (MotionEventCompat.getActionMasked(ev)) {
		        
		            case MotionEvent.ACTION_DOWN: {
		            	
		                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
		            	final float x = MotionEventCompat.getX(ev, pointerIndex);
		                final float y = MotionEventCompat.getY(ev, pointerIndex);
		
		                mLastTouchX = x;
		                mLastTouchY = y;
		                
		                isDown=true;
		                
		                break;
		            }  
		            
		            case MotionEvent.ACTION_MOVE: {
		            	int pointerIndex =  MotionEventCompat.getActionIndex(ev);
		                final float x = MotionEventCompat.getX(ev, pointerIndex);
		                final float y = MotionEventCompat.getY(ev, pointerIndex);
		                final float dx=mLastTouchX-x;
		                final float dy=mLastTouchY-y;
		                
		                mLastTouchX = x;
		                mLastTouchY = y;
		                
		                // Only horizontal movement scrolls. dx is the previous x minus the new x,
		                // so dragging 20 px left gives fetch 20 and arg1 -20. handleMessage then
		                // raises index by 20, revealing later samples.
		                int fetch=(int) dx;

		                boolean reDraw=Math.abs(fetch)>=8;
		                if(reDraw)
		            	{
		                	handler.obtainMessage(0, -fetch, 0).sendToTarget();
		            	}
		                
		                break;
		            }
		        }
			}
			
			retVal=(retVal||super.onTouchEvent(ev));
		}
		
		return retVal;
	}
	
	/**
	 * 设置要显示的心电数据，暂停时忽略
	 * 
	 * @param buffer
	 */
	public void setBuffer(int[] buffer)
	{
		// A paused view drops the array entirely; it is not queued for later.
		if(drawPaused) return;
		if(handler!=null)
		{
			handler.obtainMessage(0, buffer).sendToTarget();
		}
		else 
		{
			// Without a handler the array is only stored. The empty message sent from
			// surfaceCreated draws it once the surface is ready.
			mBuffer=buffer;
		}
	}
	 
	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder, int, int, int)
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		mViewHeight=height;
		mViewWidth=width;
		
		evaluatDisplayConfigurations();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mViewHeight=h;
		mViewWidth=w;
		
		evaluatDisplayConfigurations();
	}

	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each surface creation starts a new thread and Handler. surfaceDestroyed quits its looper
		// and sets handler to null, after which setBuffer goes back to storing directly.
		HandlerThread ht=new HandlerThread("SurfaceView");
		ht.start();
		handler=new Handler(ht.getLooper(), this);
		// An empty message has no buffer and arg1 0, so it just paints the first frame from
		// whatever array is held.
		handler.sendEmptyMessage(0);
		evaluatDisplayConfigurations();
	}

	/* (non-Javadoc)
	 * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder)
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
		handler.getLooper().quit();
		
		handler=null;
	}
 
	/**
	 * 自动配置相关的，控制参数
	 */
	public void evaluatDisplayConfigurations()
	{
		// A zero width would make showCount 0 and stepHLen NaN, so nothing is derived until a real
		// size arrives.
		if(this.mViewHeight==0 || mViewWidth==0) return;
		// Worked example for width 1080: 1080/8 = 135, then /25 = 5.4, then *128 = 691.2. That
		// gives showCount 691 and stepHLen 1080/691 ≈ 1.56 px.
		float lengthMm=mViewWidth/8.0f;
		float time = lengthMm/rate;
		showCount = (int) (ecgScanRate*time);
		
		COUNT=showCount;
		
		stepHLen=1*mViewWidth*1f/(showCount);
		
		stepVLen=(lineGap*wave*1f)/100;
	}
	
	
	
	private final GestureDetector.OnDoubleTapListener doubleTapListener=new GestureDetector.OnDoubleTapListener() {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) 
		{
			// Returning true consumes the double tap, so onTouchEvent skips its drag handling for
			// that event.
			drawPaused=!drawPaused;
			return true;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}
	};
}
