/*
 * Draws a square scan dial: a shaded ring, a blue disc with ripple circles and glowing points, and
 * either a status text or a row of app icons above the centre. startAnimation starts a
 * SweepAnimation, which moves currentX and currentY around a rectangle. It also starts a Timer
 * task that updates degree, alpha, rotateDegree and rotateAlpha every 50 ms; AnimationHandler
 * copies these into alphaPaint and rotateAlphaPaint and invalidates. These package-private fields
 * are the state shared with the helper classes, and stopAnimation ends both the sweep and the
 * timer.
 */
package com.zenralix.security.ui.antivirus.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.zenralix.security.R;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.NotificationViews;

import java.util.ArrayList;
import java.util.Timer;

public class ScanAnimationView extends ImageView
{

	private static final String TAG = ScanAnimationView.class.getSimpleName();
	private static final int Anim_Step_Duration = 800;
	private Paint circlePaint;
	private Bitmap bigLightIcon;
	private Bitmap smallLightIcon;
	/**
	 * Corners of the sweep rectangle: SweepAnimation visits (animX, animY), (animW, animY),
	 * (animW, animH), (animX, animH) in that order.
	 */
	int animX;
	int animY;
	int animW;
	int animH;
	int currentX;
	int currentY;
	/***指针图片***/
	private Bitmap magnifier;
	private float magnifierWidth = 82.5f;
	private float magnifierxHeight = 85.0f;
	/***指针图片--end ***/
	
	private int starWidth = 30;		// 光点图片宽度
	private int starHeight = 30;	// 光点图片高度

	private DisplayMetrics dm;
	
	private float circleRadius;	// 小圆的半径
	private float ringWidth;	// 圆环与disc直接的距离
	private int length;
	private int backW;
	private int leftOff;		// 指针左边距
	private boolean canScan = true;	//是否能扫描
	
	private Paint discPaint;	// 小圆
	private Paint shaderPaint;	// 小圆外围的阴影
	private Paint tmpPaint;		// 处理抗锯齿的Paint
	Paint alphaPaint;
	Paint rotateAlphaPaint;		// 旋转时候的Alpha
	private Paint whitePaint;			// 小圆上的字体

	
	private BitmapDrawable appIcon;
	SweepAnimation scanAnimation;
	/**
	 * Horizontal step between neighbouring icons in the row: (widthPixels + 2 * length) / 6, so a
	 * width of 1080 px with length 60 gives 200.
	 */
	private int apkicons_margin = 0;
	/**
	 * Elements must be AppPackageFile, because getBitmapDrawable casts them.
	 */
	private ArrayList mAPKFileList;
	private int currentIndex = 0;
	
	boolean flag = true;		// 旋转是否反方向
	private Timer timer = null;			// 光点轨道的timer
	int degree = 0;				// 光点渐变的角度
	int alpha = 255;			// 光点渐变的Alpha值
	/**
	 * Stays -1 until onMeasure runs; onDraw draws no dial while it is -1.
	 */
	private int measureSize = -1;
	int rotateDegree = 0;		// 背景发光光点的角度
	int rotateAlpha = 255;		// 背景发光光点的Alpha值
	/**
	 * Created during construction, so it posts to the looper of the thread that builds the view.
	 */
	public Handler handler = new AnimationHandler(this);
	
	private static final int STAR_DELAY_TIME = 50;	// 光点轨道的延迟时间
	
	
	public ScanAnimationView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public ScanAnimationView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setDrawingCacheEnabled(false);
		NotificationViews.setSoftwareLayer(this);
		dm = getContext().getResources().getDisplayMetrics();
		length = ((int) CommonUtils.dipToPx(getContext(), 20));
		
		apkicons_margin = (dm.widthPixels + 2 * length) / 6;
		
		initPaint();
		bigLightIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.scan_light)).getBitmap();
		
		// Sets ringWidth, which drawCircle needs, and leftOff; it reads dm, so it must come after
		// dm is assigned.
		setMagnifierParameter(1,0,22);
		
		// Shrinks the light to two thirds of 30 px, giving 20 x 20.
		smallLightIcon = Bitmap.createScaledBitmap(bigLightIcon, starWidth * 2 / 3,
				starHeight * 2 / 3, true);
		
		backW = ((int) CommonUtils.dipToPx(getContext(), 120));
		// Sweep bounds from screen width and density: at 1080 px and density 3, animW = 1080 / 5 =
		// 216, animH = 1080 / 3 = 360 and animX = -(1080 / 19.8) = -54.
		animW = (int) (dm.widthPixels / (dm.density > 1.5 ? 5 : 4.6));
		animH = (int) (dm.widthPixels / (dm.density >= 1.5 ? 3 :(dm.density > 1.0f ? 2.8 : 4)));
		animX = -(int) (dm.widthPixels / ((dm.density > 1.0f ? (dm.density < 1.5 ? 1 : 2.2 ) : 2.5) * 9));
		animY = 0;
		
		currentX = animX;
		scanAnimation = new SweepAnimation(this);
		// Sets up the first leg, from (animX, animY) to (animW, animY), before the animation ever
		// starts; without it the first run would go from 0,0 to 0,0.
		scanAnimation.advance();
		scanAnimation.setAnimationListener(new RestartAnimationListener(this));
		
		mAPKFileList = new ArrayList();
	}
	
	
	/**
	 * 绘制背景
	 * 
	 * @param canvas
	 */
	private void drawCircle(Canvas canvas)
	{
		// cy equals cx because onMeasure makes the view square.
		int cx = getWidth() / 2;
		int cy = cx;
		// circleRadius keeps half the width divided by density, and onDraw uses it for text size;
		// the ring radius is that value over 1.5, passed through dipToPx.
		float radius = getWidth() / (2 * dm.density);
		circleRadius = radius;
		radius = CommonUtils.dipToPx(getContext(), radius / 1.5f);
		float smallWidth = CommonUtils.dipToPx(getContext(), 10.66666667f / 2f);
		float maskWidth = CommonUtils.dipToPx(getContext(), 6.0f);
		// The shadow band is 4 dp instead of 6 dp when scanning is not allowed.
		if (!canScan)
		{
			maskWidth = CommonUtils.dipToPx(getContext(), 4.0f);
		}

		shaderPaint.setStrokeWidth(maskWidth);

		// The shaded band sits just outside the white ring, its radius grown by the band width.
		canvas.drawCircle(cx, cy, radius + maskWidth, shaderPaint);
		circlePaint.setARGB(255, 255, 255, 255);
		circlePaint.setStrokeWidth(ringWidth);
		canvas.drawCircle(cx, cy, radius, circlePaint);
		/******小圆******/
		discPaint.setARGB(255, 0x56, 0xbf, 0xf5);
		canvas.drawCircle(cx, cy, radius - ringWidth * 0.8f, discPaint);
		/******小圆内部，第一层波纹******/
		circlePaint.setARGB(0x69, 0x8a, 0xdd, 0xfd);
		circlePaint.setStrokeWidth(smallWidth / 1.2f);
		// Four ripple circles at shrinking radii, each drawn with a thinner stroke than the one
		// before.
		canvas.drawCircle(cx, cy, radius - ringWidth * 0.7f, circlePaint);

		circlePaint.setStrokeWidth(smallWidth / 1.8f);
		canvas.drawCircle(cx, cy, radius - ringWidth * 2.0f + 0.2f, circlePaint);

		circlePaint.setStrokeWidth(smallWidth / 2.0f);
		canvas.drawCircle(cx, cy, radius - ringWidth * 3.2f - 0.1f, circlePaint);

		circlePaint.setStrokeWidth(smallWidth / 2.8f);
		canvas.drawCircle(cx, cy, radius - ringWidth * 4.4f + 0.5f, circlePaint);
		
		// The extra small point is skipped on screens with density below 1.
		if (dm.density >= 1)
		{	//固定的光点
			drawWhitePoint(smallLightIcon, canvas, cx, radius - ringWidth*2.3f, 150, 120, false);
		}
		drawWhitePoint(bigLightIcon, canvas, cx, radius - ringWidth*2.0f + 0.2f, 55, 35, false);
		drawWhitePoint(smallLightIcon, canvas, cx, radius - ringWidth*3.2f - 0.3f, 125, 35, false);
		drawWhitePoint(smallLightIcon, canvas, cx, radius - ringWidth*2.9f, 15, 75, false);
		// Only this point rotates and fades with rotateAlphaPaint; the others share alphaPaint.
		drawWhitePoint(bigLightIcon, canvas, cx, radius - ringWidth*4.4f + 0.5f, 130, 140, true);
		drawWhitePoint(smallLightIcon, canvas, cx, radius - ringWidth*5.1f, 45, 135, false);
	}

	/**
	 * 绘制发光的小点
	 * 
	 * @param bitmap	光点图片
	 * @param canvas
	 * @param cx	圆心所在的x坐标
	 * @param radius	光点所在圆的半径
	 * @param left	计算x坐标所用的角度
	 * @param top	计算y坐标所用的角度
	 * @param isRotate	是否随背景旋转
	 */
	private void drawWhitePoint(Bitmap bitmap, Canvas canvas, float cx, float radius, int left, int top,
			boolean isRotate) {
		// Both coordinates use the cosine of separate angles around the centre (cx, cx), minus 18
		// px; with cx 150, radius 100 and left 55, xPos = 150 + 57.4 - 18 = 189.
		int xPos = (int) (cx + Math.cos(left * Math.PI / 180) * radius - 18);
		int yPos = (int) (cx + Math.cos(top * Math.PI / 180) * radius - 18);
		if (isRotate)
		{	// 如果是旋转，则需要旋转图片。
			Matrix matrix = new Matrix();
			// Translating before rotating about the centre makes the point orbit by rotateDegree
			// instead of spinning in place.
			matrix.postTranslate(xPos, yPos);
			matrix.postRotate(rotateDegree, cx, cx);
			canvas.drawBitmap(bitmap, matrix, rotateAlphaPaint);
		}
		else
		{	// 不需要旋转
			canvas.drawBitmap(bitmap, xPos, yPos, alphaPaint);
		}
	}

	/**
	 * 获取列表中指定位置的APK图标
	 * 
	 * @param index 索引
	 * @return 图标的 BitmapDrawable
	 */
	private BitmapDrawable getBitmapDrawable(int index)
	{
		AppPackageFile file = (AppPackageFile) mAPKFileList.get(index);
		Drawable drawable = file.getIcon();
		// Icons that are not a BitmapDrawable, or are null, fall back to the default app icon; an
		// index outside the list throws, so callers check bounds first.
		BitmapDrawable result = BitmapDrawable.class.isInstance(drawable) ? (BitmapDrawable) drawable : null;
		if (result == null)
		{
			result = (BitmapDrawable) getResources().getDrawable(
					R.drawable.sym_def_app_icon);
		}
		return result;
	}
	
	private void initPaint()
	{	// 初始化绘制的Paint
		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Style.STROKE);
		circlePaint.setColor(Color.parseColor("#FCFCFC"));
		whitePaint = new Paint();
		whitePaint.setColor(Color.parseColor("#FFFFFF"));
		discPaint = new Paint();
		discPaint.setAntiAlias(true);
		discPaint.setStyle(Style.FILL);
		shaderPaint = new Paint();
		BitmapDrawable circle = (BitmapDrawable) getResources().getDrawable(R.drawable.apps_shader);
		BitmapShader shader = new BitmapShader(circle.getBitmap(), Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		shaderPaint.setShader(shader);
		shaderPaint.setAlpha(135);
		shaderPaint.setAntiAlias(true);
		shaderPaint.setStyle(Style.STROKE);
		
		tmpPaint = new Paint();
		tmpPaint.setAntiAlias(true);

		alphaPaint = new Paint();
		alphaPaint.setAlpha(255);
		alphaPaint.setAntiAlias(true);
		// 旋转过程的透明度
		rotateAlphaPaint = new Paint();
		// Starts fully transparent until the timer ticks raise it.
		rotateAlphaPaint.setAlpha(0);
		rotateAlphaPaint.setAntiAlias(true);
	}
	
	private void scheduleTimer()
	{
		// Needs a live Timer; startAnimation creates one just before calling this.
		timer.schedule(new AnimationTickTask(this), STAR_DELAY_TIME, STAR_DELAY_TIME); 
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (measureSize == -1)
		{
			return;
		}
		drawCircle(canvas);
		
		// A null appIcon means startAnimation has not run and setAppIcon received no bitmap, so
		// the status text is drawn instead of icons.
		if (appIcon == null)
		{
			float wellTextSize = circleRadius;
			// Text size is a third of circleRadius, scaled down on low-density screens; at density
			// 3 with circleRadius 150 it is 50.
			if (dm.density == 1)
			{
				wellTextSize = circleRadius  / 1.6f;
			}
			else if (dm.density < 1)
			{
				wellTextSize = circleRadius  / 2.5f;
			}
			whitePaint.setTextSize(wellTextSize / 3);
			if (canScan)
			{
				canvas.drawText(getContext().getResources().getString(R.string.well),
						getWidth() / 2 - wellTextSize / 2, getWidth() / 2 + wellTextSize / 6, whitePaint);
			}
			else
			{
				canvas.drawText(getContext().getResources().getString(R.string.safe),
						(int)(getWidth() / 2 - wellTextSize / 1.5), getWidth() / 2 + wellTextSize / 6, whitePaint);
			}
		}
		else
		{
			int margin = apkicons_margin;
			// With u = dipToPx(40 / 1.5), the centre icon is a 2u square whose bottom edge is 2u
			// above the view's centre.
			int left = (int) (getWidth() / 2 - CommonUtils.dipToPx(getContext(), 40f / 1.5f));
			int right = (int) (getWidth() / 2 + CommonUtils.dipToPx(getContext(), 40f / 1.5f));
			int top = (int) (getWidth() / 2 - CommonUtils.dipToPx(getContext(), 40f / 1.5f) * 4.0f);
			int bottom = (int) (getWidth() / 2 - CommonUtils.dipToPx(getContext(), 40f / 1.5f) * 2.0f);
			
			// The previous icon is drawn one margin to the left, but only while currentIndex lies
			// inside the list.
			if (currentIndex > 0 && currentIndex <  mAPKFileList.size())
			{
				canvas.drawBitmap(getBitmapDrawable(currentIndex - 1).getBitmap(), null,
							new Rect(left - margin, top, right - margin, bottom), tmpPaint);
			}
			if (currentIndex >= 2)
			{
				canvas.drawBitmap(getBitmapDrawable(currentIndex - 2).getBitmap(), null,
						new Rect(left - 2 * margin, top, right - 2 * margin, bottom), tmpPaint);
			}
			// The centre slot shows appIcon, not the list entry at currentIndex.
			canvas.drawBitmap(appIcon.getBitmap(), null,
					new Rect(left, top, right, bottom), tmpPaint);
			
			// Following icons go one and two margins to the right while those indices are below
			// the list size.
			if (currentIndex < mAPKFileList.size() - 1)
			{
				canvas.drawBitmap(getBitmapDrawable(currentIndex + 1).getBitmap(), null,
						new Rect(left + margin, top, right + margin, bottom), tmpPaint);
			}
			if (currentIndex < mAPKFileList.size() - 2)
			{
				canvas.drawBitmap(getBitmapDrawable(currentIndex + 2).getBitmap(), null,
						new Rect(left + 2 * margin, top, right + 2 * margin, bottom), tmpPaint);
			}
		}
		int rotateWidth = backW / 2;
		rotateWidth = (int) (leftOff + circleRadius / (dm.density > 1 ? 1.5f : 2.5f));
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Uses the smaller of the two offered sizes for both sides and ignores the spec modes, so
		// 1080 by 700 gives 700 x 700.
		int size = Math.min(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.getSize(heightMeasureSpec));
		measureSize = size;
		setMeasuredDimension(size, size);
	}
	
	/**
	 * 设置APK文件列表, 用于设置圆环下方的图标
	 * 
	 * @param fileList
	 */
	public void setAPKList(ArrayList fileList)
	{
		// Copies the elements into the view's own list, so later changes to the caller's list are
		// not seen; no redraw is requested here.
		mAPKFileList.clear();
		mAPKFileList.addAll(fileList);
	}
	
	/**
	 * 设置应用Icon
	 * 
	 * @param drawable 图标Drawable
	 */
	public void setAppIcon(Drawable drawable)
	{
		// Non-bitmap drawables and null are ignored, and the previous icon stays in place.
		if (BitmapDrawable.class.isInstance(drawable))
		{
			appIcon = (BitmapDrawable) drawable;
		}
	}

	/**
	 * 当前能否扫描
	 * @param canScan 
	 */
	public void setCanScan(boolean canScan)
	{
		this.canScan = canScan;
	}
	
	/**
	 * 更新当前处理的APK文件索引号
	 * 
	 * @param currentIndex 
	 */
	public void setCurrentIndex(int currentIndex)
	{
		// Not checked against the list size; onDraw's index tests decide which neighbours appear.
		this.currentIndex = currentIndex;
	}
	
	/**
	 * 设置指针图片及圆环参数
	 * 
	 * @param g 指针图片缩放的除数
	 * @param param 指针左边距
	 * @param dTimes 圆环宽度
	 */
	public void setMagnifierParameter(int g, int param, int dTimes)
	{
		if (magnifier != null)
		{
			// Frees the previous scaled bitmap before it is replaced.
			magnifier.recycle();
			magnifier = null;
		}
		int leftOffset = param;
		// Both values are divided by 1.5 before dipToPx; the constructor's dTimes of 22 gives a
		// ring width of dipToPx(14.67).
		leftOff = ((int) CommonUtils.dipToPx(getContext(), leftOffset / 1.5f));
		ringWidth = CommonUtils.dipToPx(getContext(), dTimes / 1.5f);
		magnifier = ((BitmapDrawable)  getResources().
				getDrawable(R.drawable.scan_chk_xh)).getBitmap();
		
		// Scales the stored size, not the starting 82.5 x 85, so each call compounds; the
		// constructor's call with g 1 at density 3 gives 247.5 x 255.
		magnifierWidth = magnifierWidth * (dm.density / g);
		magnifierxHeight = magnifierxHeight * (dm.density / g);
		
		magnifier = Bitmap.createScaledBitmap(magnifier, (int) magnifierWidth,
				(int) magnifierxHeight, true);
	}
	
	/**
	 * 启动动画
	 */
	public void startAnimation()
	{
		// Setting a non-null appIcon switches onDraw from text to the icon row. The Timer first
		// ticks after 50 ms and then every 50 ms.
		// The app's own default icon: the platform's is no longer a bitmap on newer systems.
		this.appIcon = (BitmapDrawable) getResources().getDrawable(R.drawable.sym_def_app_icon);
		startAnimation(scanAnimation);
		// Each start makes a fresh Timer, since stopAnimation cancels the old one and a cancelled
		// Timer cannot take new tasks.
		timer = new Timer();
		scheduleTimer();
	}

	/**
	 * 停止动画
	 */
	public void stopAnimation()
	{
		clearAnimation();
		// The null check lets stop run before any start, or twice in a row.
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
	}
}
