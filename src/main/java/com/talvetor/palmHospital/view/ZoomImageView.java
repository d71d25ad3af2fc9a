/*
 * ImageView drawn through a matrix that fits a bitmap into a given area, zooms about a point
 * within limits taken from that fit, pans, animates zooms and vertical scrolls, and draws a marker
 * drawable over the image. The applied matrix is supportMatrix followed by displayMatrix; this
 * class's methods change only displayMatrix and then pass the combined matrix to setImageMatrix.
 * setImageBitmap must run before zooming, since it sets the image size, the fit scale and the zoom
 * limits. ZoomAnimator and ScrollAnimator step the view from its handler through zoomToPoint and
 * translateBy.
 */
package com.talvetor.palmHospital.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ZoomImageView extends ImageView
{
	private int imageWidth;
	private int imageHeight;

	/**
	 * Area the bitmap is fitted into; the constructor sets it and the first onMeasure replaces it.
	 */
	private int screenHeight;
	private int screenWidth;

	private float scaleRate;

	/**
	 * Both stay 0 until setImageBitmap sets them, so any earlier zoom clamps to 0.
	 */
	float minZoom;
	float maxZoom;

	protected Matrix supportMatrix = new Matrix();
	protected Matrix displayMatrix = new Matrix();
	/**
	 * getImageViewMatrix returns this same instance, so the next call overwrites its result.
	 */
	private final Matrix tempMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	protected Bitmap bitmap = null;

	private boolean measured = false;
	/**
	 * Animators post here and run on the thread that created this view.
	 */
	protected Handler handler = new Handler();
	/**
	 * Vertical distance the running ScrollAnimator has already applied; flingScroll resets it.
	 */
	float scrollOffset = 0f;

	private Drawable pointDrawable;
	/**
	 * Marker position as fractions of image width and height, e.g. 0.5, 0.5 is the image centre.
	 */
	private float pointX;
	private float pointY;

	public ZoomImageView(Context context, int width, int height)
	{
		super(context);
		this.screenHeight = height;
		this.screenWidth = width;
		initMatrixScaleType();
	}

	private void updateScaleRate()
	{
		float scaleWidth = (float) screenWidth / imageWidth;
		float scaleHeight = (float) screenHeight / imageHeight;

		// E.g. a 1080x1920 area and a 2160x1920 bitmap give 0.5 and 1.0, so the fit is 0.5.
		scaleRate = Math.min(scaleWidth, scaleHeight);

		Log.d("MyImageView", "arithScaleRate:" + scaleRate);
		Log.d("MyImageView", "scaleWidth:" + scaleWidth + "scaleHeight: " + scaleHeight);

		Log.e("MyImageView", "screenWidth:" + screenWidth + "screenHeight: " + screenHeight);
		Log.e("MyImageView", "screenWidth:" + imageWidth + "screenHeight: " + imageHeight);
	}

	public float getScaleRate()
	{
		return scaleRate;
	}

	public float getMaxZoom()
	{
		return maxZoom;
	}

	public int getImageWidth()
	{
		return imageWidth;
	}

	public void setImageWidth(int imageWidth)
	{
		this.imageWidth = imageWidth;
	}

	public int getImageHeight()
	{
		return imageHeight;
	}

	public void setImageHeight(int imageHeight)
	{
		this.imageHeight = imageHeight;
	}

	public void setScreenWidth(int screenWidth)
	{
		this.screenWidth = screenWidth;
	}

	public void setScreenHeight(int screenHeight)
	{
		this.screenHeight = screenHeight;
	}

	public int getScreenWidth()
	{
		return screenWidth;
	}

	public int getScreenHeight()
	{
		return screenHeight;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Consumes only the first back press and starts tracking it, so onKeyUp sees isTracking.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			// Tell the framework to start tracking this event.
			event.startTracking();
			return true;
		}else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled())
		{
			// When zoomed in, back zooms out to minZoom at the view centre; at minZoom, back gets
			// default handling.
			if (getScale() > minZoom)
			{
				zoomToCenter(minZoom);
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap)
	{
		super.setImageBitmap(bitmap);
		this.bitmap = bitmap;

		// A null bitmap throws here when getWidth is called.
		setImageWidth(this.bitmap.getWidth());
		setImageHeight(this.bitmap.getHeight());
		updateScaleRate();
		minZoom = scaleRate;
		maxZoom = 3 * minZoom;
		float m = scaleRate;
		if (m > maxZoom)
			m = maxZoom;
		else if (m < minZoom)
			m = minZoom;
		// Turns the target absolute scale into a factor on the current one, e.g. a current 1.5 and
		// a target 0.5 give 1/3.
		m = m / getScale();
		displayMatrix.postScale(m, m, screenWidth / 2f, screenHeight / 2f);

		setImageMatrix(getImageViewMatrix());
		centerImage(true, true);
	}

	protected void correctBounds(boolean centerHorizontal, boolean centerVertical) // 校正图片位置，设置scroll_y = 0
	{
		if (bitmap == null)
		{
			return;
		}
		Matrix m = getImageViewMatrix();
		RectF rect = new RectF(0, 0, imageWidth, imageHeight);
		m.mapRect(rect); // mapping rect using m matrix  
		float scroll_y = 0;
		float scroll_x = 0;
		float height = rect.height();
		float width = rect.width();
		if (centerVertical)
		{
			int viewHeight = getHeight();
			Log.d("MyImageView", "viewHeight:" + viewHeight + ", height:" + height);
			Log.d("MyImageView", "rect:" + rect);

			// E.g. view 1000 high, mapped image 600 high with top 100: scroll_y = 200 - 100 = 100,
			// so the image spans 200 to 800.
			if (height < viewHeight) // when height < view_H (smaller than screen)  
				scroll_y = (viewHeight - height) / 2 - rect.top;
			else if (rect.top > 0) // if top of the rectangle is below the top of screen  
				scroll_y = -rect.top;
			else if (rect.bottom < viewHeight) // if bottom of the rectangle is upper the bottom of screen  
				scroll_y = viewHeight - rect.bottom;
		}
		if (centerHorizontal)
		{
			int viewWidth = getWidth();
			if (width < viewWidth)
				scroll_x = (viewWidth - width) / 2 - rect.left;
			else if (rect.left > 0)
				scroll_x = -rect.left;
			else if (rect.right < viewWidth)
				scroll_x = viewWidth - rect.right;
		}
		translateBy(scroll_x, scroll_y);
	}

	private void initMatrixScaleType()
	{
		setScaleType(ScaleType.MATRIX);
	}

	public void centerImage(boolean horizontal, boolean vertical)
	{
		if (bitmap == null)
		{
			return;
		}
		Matrix m = getImageViewMatrix();

		RectF rect = new RectF(0, 0, imageWidth, imageHeight);
		m.mapRect(rect); // mapping rect using m matrix  
		// First step moves the mapped top-left corner to the origin, on the requested axes only.
		float top = vertical == true ? (-rect.top) : (0);
		float left = horizontal == true ? (-rect.left) : (0);
		translateBy(left, top);

		float tran_width = 0;
		float tran_height = 0;
		// Size comes from displayMatrix's scale alone, and the second step centres on both axes
		// whenever the image is smaller than the area, whatever the flags; e.g. 960 high in a 1920
		// area shifts by 480.
		float width = imageWidth * getScale();
		float height = imageHeight * getScale();

		float sub_width = screenWidth - width;
		float sub_height = screenHeight - height;

		if (sub_width > 0)
		{
			tran_width = sub_width / 2;
		}

		if (sub_height > 0)
		{
			tran_height = sub_height / 2;
		}

		Log.d("MyImageView", "tran_width:" + tran_width + ", tran_height:" + tran_height);
		translateBy(tran_width, tran_height);
	}

	protected float getMatrixValue(Matrix matrix, int index)
	{
		matrix.getValues(matrixValues);
		Log.d("MyImageView", "getValue return:" + matrixValues[index]);
		return matrixValues[index];
	}

	protected float getMatrixScaleX(Matrix matrix)
	{
		return getMatrixValue(matrix, Matrix.MSCALE_X);
	}

	/**
	 * 获取当前显示的比例大小
	 */
	protected float getScale()
	{
		// Reads only displayMatrix's x scale, so any scale in supportMatrix is left out.
		return getMatrixScaleX(displayMatrix);
	}

	/**
	 * 获取基础矩阵与显示矩阵组合后的矩阵
	 */
	protected Matrix getImageViewMatrix()
	{
		tempMatrix.set(supportMatrix);
		tempMatrix.postConcat(displayMatrix);
		return tempMatrix;
	}

	// 以scale_centerX，scale_centerY为中心，放大到scale_rate
	protected void zoomToPoint(float scale, float scale_centerX, float scale_centerY)
	{
		float m = scale;
		// Clamps the requested scale into the zoom range, e.g. 2.0 with a range of 0.5 to 1.5
		// becomes 1.5.
		if (m > maxZoom)
			m = maxZoom;
		else if (m < minZoom)
			m = minZoom;
		m = m / getScale();
		displayMatrix.postScale(m, m, scale_centerX, scale_centerY);
		setImageMatrix(getImageViewMatrix());
		// Bounds are corrected after each zoom, so the image is re-centred or its edge gaps are
		// closed.
		correctBounds(true, true);
	}

	// 在scale_time种以scale_centerX，scale_centerY为中心，放大到scale_rate
	protected void animateZoom(float scale, float scale_centerX, float scale_centerY, float scale_time)
	{
		// Per-millisecond change, since ZoomAnimator multiplies it by elapsed milliseconds; a
		// scale_time of 0 gives an infinite or NaN step.
		float stepScale = (scale - getScale()) / scale_time;
		float startScale = getScale();
		long startTime = System.currentTimeMillis();
		handler.post(new ZoomAnimator(this, scale_time, startTime, startScale, stepScale, scale_centerX, scale_centerY));
	}

	// 以控件中心为中心，放大到scale_rate
	protected void zoomToCenter(float scale)
	{
		zoomToPoint(scale, getWidth() / 2f, getHeight() / 2f);
	}

	public void translateBy(float dx, float dy)
	{
		Log.d("MyImageView", "postTranslate:" + dx + ", " + dy);
		displayMatrix.postTranslate(dx, dy);
		// No bounds correction here, so scrolling can move the image past its edges.
		setImageMatrix(getImageViewMatrix());
	}

	// 在decayScale毫秒内匀速纵向移动velocityY
	protected void flingScroll(float velocityY, float decayScale)
	{
		// Reset so the new animator's first step starts from zero; speed is velocityY/decayScale,
		// so the total move equals velocityY.
		scrollOffset = 0f;
		long startTime = System.currentTimeMillis();
		handler.post(new ScrollAnimator(this, decayScale, startTime, velocityY / decayScale));
	}

	@Override  
    protected void onDraw(Canvas canvas)
    {  
         super.onDraw(canvas);
         drawPoint(canvas);
    }

	private void drawPoint(Canvas canvas)
	{
		if (pointDrawable != null)
		{
			float[] dst = { pointX * getImageWidth(), pointY * getImageHeight() };
			Matrix matrix = getImageMatrix();
			if (matrix != null)
			{
				matrix.mapPoints(dst);
			}
			// Places the marker's bottom centre on the point, e.g. a 40x60 drawable at (300,500)
			// gets bounds 280,440,320,500.
			int left = (int) (dst[0] - pointDrawable.getIntrinsicWidth() / 2);
			int top = (int) (dst[1] - pointDrawable.getIntrinsicHeight());
			int right = left + pointDrawable.getIntrinsicWidth();
			int bottom = top + pointDrawable.getIntrinsicHeight();

			pointDrawable.setBounds(left, top, right, bottom);
			pointDrawable.draw(canvas);
		}
	}

	public void setPointDrawable(int resId)
	{
		setPointDrawable(getResources().getDrawable(resId));
	}

	public void setPointDrawable(Drawable d)
	{
		this.pointDrawable = d;
	}

	/**
	 * There is no invalidate here, so the marker moves at the next redraw.
	 */
	public void setPointPosition(float pointX, float pointY)
	{
		this.pointX = pointX;
		this.pointY = pointY;
	}

	public float getPointX()
	{
		return pointX;
	}

	public float getPointY()
	{
		return pointY;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean ret = super.onTouchEvent(event);
		Log.d("MyImageView", "event" + "-->" + event.getAction() + ret);
		return ret;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (!measured)
		{
			// Later measures keep these values, and the zoom limits are not recomputed here.
			screenWidth = MeasureSpec.getSize(widthMeasureSpec);
			screenHeight = MeasureSpec.getSize(heightMeasureSpec);
			
			centerImage(true, true);
			measured = true;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
