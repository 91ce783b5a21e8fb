/*
 * Draws a circular percent display: a filled circle, optional coloured wave layers clipped to it,
 * a shading overlay, a ring, a thin outer gradient edge and centred percent text. parseAttribute
 * reads size and colours, init derives the fixed square size and the per-wave arrays, and
 * initPaint then builds the paints from those values. setMax, setProgress and setPercent update
 * mPercent, isOverflow and mScrollY while holding the view's lock. A Timer started on attach runs
 * a WaveTimerTask built with this view every 50 ms until detach. Whenever overflow is flagged,
 * onDraw draws the plain circle instead of the waves.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.zenralix.security.AttrIdTable;

import java.util.Timer;

public class WaveAnimationView extends View {

    private static final int MSG_INVALIDATTE_VIEW = 1;

    private static final int DELAY_TIME = 50; // in millis

    /**
     * -1 means unset; parseAttribute replaces it with a value derived from the other size or from
     * the screen.
     */
    private int mRingWidth = -1;
    private int mCircleRadius = -1;

    private int mRingColor;
    int mCircleColor;
    /**
     * Holds one colour per wave, taken from the text-array attribute; its length sets mWaveCount
     * unless there are fewer warn colours.
     */
    private int[] mWaveColor;

    private Paint mRingPaint;
    private Paint mOuterShaderPaint;

    private Paint mWaveLayerPaint;
    private Paint mShaderPaint;
    Paint mCirclePaint;
    Paint mTextPaint;
    /**
     * A circle of the inner radius that each wave is clipped to; it exists only when there are
     * waves.
     */
    private Path mClipPath;
    private Timer mTimer;

    /**
     * Stays 0 until setMax is called.
     */
    private int mMax;
    private int mProgress;

    /**
     * This is the number shown as text. updatePercent derives it from progress and max, or
     * setPercent sets it directly.
     */
    int mPercent;
    int mTextWidth;
    private int mTextHeight;

    /**
     * The number of wave layers. With 0, onDraw draws only the plain circle and the per-wave
     * arrays stay null.
     */
    int mWaveCount = 0;

    /**
     * Set when progress reaches max or percent reaches 100; while it is set, onDraw skips the
     * waves.
     */
    boolean isOverflow;
    boolean isPause = false;

    int mWidth;
    int mHeight;
    /**
     * The y of the level: mHeight - mRingWidth at 0 percent and mRingWidth at 100 percent.
     */
    int mScrollY;
    int[] mWarnColor;
    int[] mOffsets;
    int[] mOffsetY;
    int[] mPitchs;
    int[] mSpeeds;
    Path[] mPaths;

    Handler mHandler = new WaveHandler(this);

    public WaveAnimationView(Context context) {
        super(context);
        init(context, null);
    }

    public WaveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WaveAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void drawStatic(Canvas canvas) {
        canvas.drawCircle(mWidth / 2, mHeight / 2, mCircleRadius, mCirclePaint);
    }

    /**
     * Fills the circle, then draws each wave path clipped to the inner circle; save and restore
     * keep each clip from carrying over to the next layer or to later drawing.
     */
    private void drawWave(Canvas canvas) {
        canvas.drawCircle(mWidth / 2, mHeight / 2, mCircleRadius, mCirclePaint);
        for (int i = 0; i < mWaveCount; i++) {
            canvas.save();
            canvas.clipPath(mClipPath, Region.Op.REPLACE);
            // At 90 percent or more the warn colors are used when given, so mWarnColor must then
            // hold at least mWaveCount entries.
            if (mPercent < 90 || mWarnColor == null) {
                mWaveLayerPaint.setColor(mWaveColor[i]);
            } else if (mPercent >= 90) {
                mWaveLayerPaint.setColor(mWarnColor[i]);
            }
            canvas.drawPath(mPaths[i], mWaveLayerPaint);
            canvas.restore();
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // setLayerType exists from API 11, so newer versions draw through a software layer and
        // older ones keep the default.
        if (Build.VERSION.SDK_INT >= 11) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        parseAttribute(context, attrs);
        // The view is square: a radius of 270 and a ring of 27 give 594 by 594.
        mWidth = mHeight = mCircleRadius * 2 + mRingWidth * 2;

        // The level starts at the bottom of the inner circle, as at 0 percent: 594 - 27 = 567.
        mScrollY = mHeight - mRingWidth;

        if (mWaveCount > 0) {
            mOffsets = new int[mWaveCount];
            mPaths = new Path[mWaveCount];
            mOffsetY = new int[mWaveCount];
            mSpeeds = new int[mWaveCount];
            mPitchs = new int[mWaveCount];
            // Each wave gets offset 0, a vertical offset of mHeight / 8, a pitch of twice the
            // width, and a speed that grows by half a step per index. With width 594 that gives
            // 74, 1188 and speeds 19, 28 and 38 for the first three waves.
            for (int i = 0; i < mWaveCount; i++) {
                mOffsets[i] = 0;
                mPaths[i] = new Path();
                mOffsetY[i] = mHeight / 8;
                mSpeeds[i] = (int) ((mWidth / 30) * (i / 2f + 1));
                mPitchs[i] = 2 * mWidth;
            }
            mClipPath = new Path();
            mClipPath.addCircle(mWidth / 2, mHeight / 2, mCircleRadius, Path.Direction.CCW);
        }

        initPaint();
    }

    private void initPaint() {
        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the inner radius, so half the ring width falls inside the
        // circle.
        mRingPaint.setStrokeWidth(mRingWidth);
        mRingPaint.setColor(mRingColor);

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(mCircleColor);

        mOuterShaderPaint = new Paint();
        mOuterShaderPaint.setAntiAlias(true);
        mOuterShaderPaint.setStyle(Paint.Style.STROKE);
        mOuterShaderPaint.setStrokeWidth(3);
        // The gradient spans radius r + ringWidth, and its first stop sits 3 pixels inside it:
        // with 297 the stop is 1 - 3/297, about 0.99, matching the 3-pixel stroke onDraw places
        // there.
        RadialGradient mOuterShader = new RadialGradient(mWidth / 2, mHeight / 2, mCircleRadius
                + mRingWidth, new int[] {
                Color.parseColor("#ffefefef"), Color.parseColor("#fff9f9f9")
        }, new float[] {
                1 - 3 / ((float) (mCircleRadius + mRingWidth)), 1.0f
        }, Shader.TileMode.REPEAT);
        mOuterShaderPaint.setShader(mOuterShader);

        mShaderPaint = new Paint();
        mShaderPaint.setAntiAlias(true);
        RadialGradient mShader = new RadialGradient(mWidth / 2, mHeight / 2, mCircleRadius,
                new int[] {
                        Color.parseColor("#00666666"), Color.parseColor("#88666666")
                }, new float[] {
                        50.0f, 80.0f
                }, Shader.TileMode.REPEAT);
        mShaderPaint.setShader(mShader);

        // The wave paint exists only when there are waves, which is also the only case in which
        // drawWave is reached.
        if (mWaveCount > 0) {
            mWaveLayerPaint = new Paint();
            mWaveLayerPaint.setAntiAlias(true);
            mWaveLayerPaint.setStyle(Paint.Style.FILL);
        }

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, getContext()
                .getResources().getDisplayMetrics()));
        // The width is measured once for the sample "90 %", and onDraw centres every percent
        // string with it, so other lengths sit slightly off centre; the height is descent minus
        // ascent.
        mTextWidth = (int) mTextPaint.measureText("90 %");
        Paint.FontMetrics tempFontMetrics = mTextPaint.getFontMetrics();
        mTextHeight = (int) (tempFontMetrics.descent - tempFontMetrics.ascent);
    }

    /**
     * Reads attribute slots by index: 0 ring width, 1 ring colour, 2 circle colour, 3 radius, 4
     * wave colours, 5 warn colours.
     */
    private void parseAttribute(Context context, AttributeSet attrs) {
        if (context == null)
            return;

        TypedArray a = context.obtainStyledAttributes(attrs, AttrIdTable.waveAnimationViewAttrs);
        mRingWidth = (int) a.getDimension(0, -1);
        mCircleRadius = (int) a.getDimension(3, -1);

        mRingColor = a.getColor(1, Color.WHITE);
        mCircleColor = a.getColor(2, Color.parseColor("#ffececec"));

        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();

        // Missing sizes follow a 1 to 10 ring-to-radius ratio. With neither set, the ring is a
        // fortieth of the shorter screen side: on 1080 by 1920 that is 27, with a radius of 270.
        if (mRingWidth == -1 && mCircleRadius == -1) {
            mRingWidth = Math.min(mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels) / 40;
            mCircleRadius = (10 * mRingWidth);
        } else if (mRingWidth == -1) {
            mRingWidth = mCircleRadius / 10;
        } else if (mCircleRadius == -1) {
            mCircleRadius = (10 * mRingWidth);
        }

        final CharSequence[] waveColorStr = a.getTextArray(4);
        if (waveColorStr != null && waveColorStr.length > 0) {
            // The array is reused only when its length already matches, so parseColorArray always
            // gets equal lengths.
            if (mWaveColor == null || mWaveColor.length != waveColorStr.length) {
                mWaveColor = new int[waveColorStr.length];
            }
            parseColorArray(waveColorStr, mWaveColor);
            mWaveCount = waveColorStr.length;
        }

        final CharSequence[] warnColorStr = a.getTextArray(5);
        if (warnColorStr != null && warnColorStr.length > 0) {
            if (mWarnColor == null || mWarnColor.length != warnColorStr.length) {
                mWarnColor = new int[warnColorStr.length];
            }
            parseColorArray(warnColorStr, mWarnColor);
            // Warn colours cap mWaveCount only when wave colours exist, so every wave index also
            // has a warn colour; warn colours alone create no waves.
            if (mWaveCount > 0) {
                mWaveCount = Math.min(mWaveCount, warnColorStr.length);
            }
        }

        // The TypedArray is returned to the system once all values are read.
        a.recycle();
    }

    /**
     * Parses each string with Color.parseColor into the same index. Nulls or mismatched lengths
     * leave des untouched, and a colour string it cannot read throws IllegalArgumentException.
     */
    private void parseColorArray(CharSequence[] srcColor, int[] des) {
        if (srcColor == null || des == null || srcColor.length != des.length)
            return;
        int destPos = 0;
        int len = srcColor.length;
        for (int i = 0; i < len; i++, destPos++) {
            des[destPos] = Color.parseColor(srcColor[i].toString());
        }
    }

    /**
     * Float division, then truncation: progress 45 of max 60 gives 75, and 2 of 3 gives 66.
     */
    private void updatePercent() {
        mPercent = (int) (100f * ((float) mProgress / (float) mMax));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer starts on attach and is stopped again on detach.
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Waves are drawn only when some are configured and no overflow is flagged; otherwise only
        // the plain fill is drawn.
        if (mWaveCount > 0 && !isOverflow) {
            drawWave(canvas);
        } else {
            drawStatic(canvas);
        }

        // After the fill come, in order, the shading, the ring, then the outer gradient at radius
        // r + ringWidth - 3.
        canvas.drawCircle(mWidth / 2, mHeight / 2, mCircleRadius, mShaderPaint);
        canvas.drawCircle(mWidth / 2, mHeight / 2, mCircleRadius, mRingPaint);
        canvas.drawCircle(mWidth / 2, mHeight / 2, mCircleRadius + mRingWidth - 3,
                mOuterShaderPaint);

        // The baseline at (mHeight + mTextHeight) / 2 keeps the text near the vertical centre.
        canvas.drawText(mPercent + " %", (mWidth - mTextWidth) / 2, (mHeight + mTextHeight) / 2,
                mTextPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's constraints are overridden: the view always reports its own fixed mWidth by
        // mHeight.
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Only flips isPause; the timer keeps running.
     */
    public void onPause() {
        isPause = true;
    }

    public void onResume() {
        isPause = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus sets isPause and regaining it clears the flag, under the view's lock, just
        // as the visibility handler below does; neither handler touches the timer.
        synchronized (this) {
            if (hasWindowFocus) {
                isPause = false;
            } else {
                isPause = true;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        synchronized (this) {
            // Any state other than VISIBLE, INVISIBLE and GONE included, pauses.
            if (visibility == View.VISIBLE) {
                isPause = false;
            } else {
                isPause = true;
            }
        }
    }

    public void setMax(int max) {
        // The lock on this view matters because the timer task, which holds this view, runs on the
        // Timer's own background thread.
        synchronized (this) {
            if (max == mMax)
                return;
            // A negative max is clamped to 0. After clamping it can equal mMax again, and the
            // second check then skips the update.
            if (max < 0) {
                max = 0;
            }
            if (max != mMax) {
                mMax = max;
                // Lowering max to or below progress flags overflow and puts the level at the top.
                // Raising max leaves isOverflow and mScrollY unchanged until the next setProgress
                // or setPercent.
                if (mProgress >= mMax) {
                    isOverflow = true;
                    mScrollY = mRingWidth;
                }
            }
            updatePercent();
        }
    }

    public void setPercent(int percent) {
        synchronized (this) {
            if (mPercent == percent)
                return;

            // mPercent keeps the value it is given, so 120 is shown as "120 %", while the level
            // uses the local percent clamped to 100; a negative value sets both to 0.
            mPercent = percent;

            if (mPercent >= 100) {
                percent = 100;
                isOverflow = true;
            } else {
                if (mPercent < 0) {
                    percent = mPercent = 0;
                }
                isOverflow = false;
            }

            // Maps percent onto the inner height: with height 594 and ring 27, 50 percent gives
            // 540 * 0.5 + 27 = 297, 0 gives 567 and 100 gives 27.
            mScrollY = (int) ((mHeight - 2 * mRingWidth) * (1 - percent / 100f)) + mRingWidth;
        }
    }

    public void setProgress(int progress) {
        synchronized (this) {
            if (progress == mProgress)
                return;

            mProgress = progress;
            int scrollY;

            // Progress at or above max flags overflow and fills the level to max, but mProgress
            // keeps the larger value, so the percent text can pass 100. Negative progress is
            // stored as 0.
            if (mProgress >= mMax) {
                isOverflow = true;
                scrollY = mMax;
            } else {
                if (mProgress < 0) {
                    mProgress = 0;
                }
                isOverflow = false;
                scrollY = mProgress;
            }

            updatePercent();

            // With max 100, progress 25, height 594 and ring 27: 540 * 0.75 + 27 = 432.
            mScrollY = (int) ((mHeight - 2 * mRingWidth) * (1 - scrollY
                    / (float) mMax)) + mRingWidth;
        }
    }

    public void start() {
        // A cancelled Timer accepts no new tasks, so any old one is cancelled and replaced;
        // repeated calls leave a single timer running.
        if (mTimer == null) {
            mTimer = new Timer();
        } else {
            mTimer.cancel();
            mTimer = new Timer();
        }

        // The task runs at once, then again 50 ms after each previous run.
        mTimer.schedule(new WaveTimerTask(this), 0, DELAY_TIME);
    }

    public void stop() {
        // Nulling the field makes a second stop do nothing and lets start create a new Timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}
