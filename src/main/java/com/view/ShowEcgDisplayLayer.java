/*
 * Draws a live ECG trace as a sweep. Incoming samples are written into a ring buffer of showCount
 * slots, and the whole ring is painted left to right by slot position over a green grid. setBuffer
 * posts arrays to a Handler on a HandlerThread started in surfaceCreated, or writes them directly
 * when no handler exists. handleMessage appends and redraws while holding a lock on this view.
 * evaluatDisplayConfigurations works out the ring size from the view width and, under the same
 * lock, reallocates the ring when that size changes.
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
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 本地心电图显示的交互
 */
public class ShowEcgDisplayLayer extends SurfaceView implements SurfaceHolder.Callback,Handler.Callback {
	

	 /**
	  * Next ring slot to write. The gap in the trace starts just after it.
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
	 public static int COUNT=512;
	
	 private SurfaceHolder holder;
	 
	 private int hOffSet=0;

	 private int mViewWidth;
	 
	 private int mViewHeight;
	 
	 /**
	  * 控制点之间的间隔（长度）
	  */
	 public  float stepHLen;
	 
	 public  float stepVLen;
	 
	 /**走纸速度mm/s*/
	 private float rate=25;
	 
	 /**心电波幅*/
	 private float wave=10;
	 
	 private float lastSpanX;
	 
	 private float lastSpanY;
	 
	 private GestureDetectorCompat mDetector; 
	 
	private float mLastTouchX;
	
	private float mLastTouchY;
	
	boolean isDown;
	
	/**
	 * 需要显示的点的个数
	 */
	public int showCount=512;

	Handler handler;
	
	/**
	 * Starts at 512 slots to match the default showCount, so writes before sizing stay in bounds.
	 */
	private int[] mBuffer=new int[512];
	
	public ShowEcgDisplayLayer(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	/**
	 * Runs on the HandlerThread. Appending and drawing share one synchronized block, so a
	 * reallocation in evaluatDisplayConfigurations cannot swap the array between writes.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		int[] temp=null;
		if(msg.obj!=null) temp=(int[]) msg.obj;
		
		Canvas drawCanvas=holder.lockCanvas();
		if(drawCanvas!=null)
		{
			drawBackground(drawCanvas);
			
			if(temp!=null)
			{
				synchronized(this) {
				for (int i = 0; i < temp.length; i++) {
					
					// The wrap check comes before each write, so index may rest at showCount
					// between calls. Example: showCount 691, index 690 and three samples fill
					// slots 690, 0 and 1, leaving index at 2.
					if(index>=showCount) index=0;
					mBuffer[index++]=temp[i];
				}
				drawDataLines(drawCanvas);
				}
			}
			
			holder.unlockCanvasAndPost(drawCanvas);
		}
		return true;
	}

	/**
	 * Slot j is always drawn at x = j*stepHLen, so the trace does not scroll; the newest point
	 * sweeps across and overwrites older data in place.
	 */
	private void drawDataLines(Canvas drawCanvas) {
		
		float mid=this.mViewHeight>>1;
		Path drawPath=new Path();
		int temp;
		float value;
		float sy;
		float dx;
		boolean isMoveTo=false;
		for (int j = 0; j < showCount; j++) {
			//在当前写入位置之后留出一段空隙
			if(j>index&&Math.abs(j-index)<20)   {
				isMoveTo=true;
				continue;
			}
			
			temp=mBuffer[j]-600;
			value=this.stepVLen*temp*1.0f;
			sy=mid-value;
			sy=sy+hOffSet;
			
			if(j==0)
			{
				drawPath.moveTo(0, sy);
			}
			else
			{				
				dx=stepHLen*1.0f*j;
				// A zero sample, as in a freshly allocated buffer, starts a new subpath. The
				// segment leading into it is not drawn, but the one leaving it is.
				if(isMoveTo||mBuffer[j] ==0){
					isMoveTo=false;
					drawPath.moveTo(dx, sy);
					}
					else 	drawPath.lineTo(dx, sy);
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
		dataLinePaint.setStyle(Paint.Style.STROKE);
		dataLinePaint.setColor(Color.GREEN);
		dataLinePaint.setStrokeWidth(2);
		 
		mainLinePaint.setStrokeWidth(mainLineWidth);
		secondaryLinePaint.setStrokeWidth(secondaryLineWidth);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initPaint();
		
		holder=getHolder();
		holder.addCallback(this);
		
		mDetector=new GestureDetectorCompat(getContext(),new GestureDetector.SimpleOnGestureListener());
		mDetector.setOnDoubleTapListener(this.doubleTapListener);
	}
	
	/**
	 * 追加心电数据到环形缓冲区
	 * 
	 * @param temp
	 */
	public void setBuffer(int[] temp)
	{
		// Without a handler, samples are written at once on the caller's thread, outside the lock
		// that handleMessage takes.
		if(handler!=null)
		{
		  handler.obtainMessage(0, temp).sendToTarget();
		}
		else 
		{
				for (int i = 0; i < temp.length; i++) {
					if(index>=showCount) index=0;
				mBuffer[index++]=temp[i];
			}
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
		HandlerThread ht=new HandlerThread("SurfaceView");
		ht.start();
		handler=new Handler(ht.getLooper(), this);
		// An empty message draws only the grid, because handleMessage skips the data path when
		// msg.obj is null.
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
		// Same sizing as EcgDisplayLayer: width 1080 gives showCount 691 and stepHLen about 1.56
		// px.
		if(this.mViewHeight==0 || mViewWidth==0) return;
		float lengthMm=mViewWidth/8.0f;
		float time = lengthMm/rate;
		synchronized(this) {
		showCount = (int) (ecgScanRate*time);
		// Reallocation gives a zero-filled buffer and drops stored samples. It happens only when
		// the count differs from this buffer's length.
		if(mBuffer.length!=showCount)
		{
			mBuffer=new int[showCount];
			COUNT=showCount;
		}
		}
		stepHLen=1*mViewWidth*1f/(showCount);
		
		stepVLen=(lineGap*wave*1f)/100;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Only the double-tap detector sees touches. Its listener consumes double taps without
		// changing any state.
		return mDetector.onTouchEvent(ev)||super.onTouchEvent(ev);
	}
	
	private final GestureDetector.OnDoubleTapListener doubleTapListener=new GestureDetector.OnDoubleTapListener() {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) 
		{
			return true;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}
	};
}
