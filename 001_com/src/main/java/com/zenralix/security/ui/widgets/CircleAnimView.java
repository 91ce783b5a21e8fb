/*
 * Draws two percentage rings, a large one and a smaller one to its right, into an offscreen ARGB
 * bitmap and then copies that bitmap onto the view's canvas. onMeasure creates the bitmap once and
 * fixes the ring radii and centres. onDraw clears the bitmap and redraws both rings from
 * currentPercent1 and currentPercent2 on every frame. setParam stores target percents, which
 * stopAnimation scales by the animation's last interpolation. Detaching recycles the bitmaps and
 * nulls them, so the next onMeasure builds a fresh one.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.NotificationViews;

public class CircleAnimView extends ImageView {
        private static final int Margin = 10;
        /**
         * Duration in milliseconds used by the no-argument startAnimation.
         */
        private static final int Anim_Step_Duration = 1000;
        PointF toBlue;
        PointF toRed;
        private Paint paintBack;
        private Paint paintBig;
        private Paint paint;
        private Bitmap forgroundBmp;
        private Canvas foregroundCanvas;
        private int screenWidth;
        private CircleAnimation animation;
        private Paint paintTrans;

        private Paint paintSmallBlue;
        private Paint whitePaint;
        private Paint shaderPaint;
        private Paint paintText;

        private int margin;

       

        private int bigTipRscId;

        private int smallTipRscId;

        private Bitmap buttonBmp;
        Rect buttonRect = new Rect();
        /**
         * Set in onMeasure from fixed dip values, so they stay zero until the offscreen bitmap has
         * been created.
         */
        float bigInnerRadius, bigOuterRadius, smallInnerRadius, smallOuterRadius;
        float bigCx, bigCy, smallCx, smallCy;

        /**
         * Read by onDraw as a fraction where 1 means a full ring: 359 degrees of arc and the text
         * "100".
         */
        float currentPercent1, stopPercent1, currentPercent2, stopPercent2;

        float interpolatedTime;
        /**
         * Target fractions stored by setParam; stopAnimation multiplies them by the animation's
         * last interpolation.
         */
        float circle1Percent, circle2Percent;

        public CircleAnimView(Context context, int bigTipResId, int smallTipResId) {
                super(context);
                NotificationViews.setSoftwareLayer(this);

                animation = new CircleAnimation(this);
                
                initPaint();

                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                // Must be read before getCustomLayoutParams runs at the end of the constructor,
                // because the width and height of the layout are derived from it.
                screenWidth = displayMetrics.widthPixels;

                margin = (int) CommonUtils.dipToPx(this.getContext(), Margin);

                bigTipRscId = bigTipResId;

                smallTipRscId = smallTipResId;

                setLayoutParams(getCustomLayoutParams());
        }

        /**
         * Draws one ring: a shaded halo, two light outlines, a coloured arc for the percent, a
         * white disc over the centre, then the percent text and the tip string. The fontSize
         * argument is also used as the stroke width of both outlines.
         */
        private void drawContentCircle(Canvas canvas, boolean isBigCircle,float circleX, float circleY, float outerRadius,
                        float innerRadius, int degree, float percent, int tipStringResId, Paint paint, float fontSize) {

                float shaderWidth = CommonUtils.dipToPx(this.getContext(), 16 / 3f);
                if (isBigCircle) {
                        shaderWidth = CommonUtils.dipToPx(this.getContext(), 24 / 3f);
                }

                shaderPaint.setStrokeWidth(shaderWidth);
               
                // The stroke is centred on its radius, so adding shaderWidth puts the halo just
                // outside the outer outline.
                canvas.drawCircle(circleX, circleY, outerRadius + shaderWidth, shaderPaint);
                this.paint.setARGB(255, 253, 253, 253);
                this.paint.setStyle(Style.STROKE);
                this.paint.setStrokeWidth(fontSize);
                canvas.drawCircle(circleX, circleY, outerRadius, this.paint);
                this.paint.setARGB(255, 232, 232, 232);
                this.paint.setStrokeWidth(fontSize);
                canvas.drawCircle(circleX, circleY, innerRadius, this.paint);
                
                // Runs for both rings and overrides any alpha given to setSmallCircleColor, even
                // though paintSmallBlue is the paint used for the large ring.
                paintSmallBlue.setAlpha(225);
                // Shrinking the radius by 2 px keeps the filled arc inside the outer outline; the
                // font sizes below also use this reduced radius.
                outerRadius -= 2;
                RectF r = new RectF(circleX - outerRadius, circleY - outerRadius, circleX
                                + outerRadius, circleY + outerRadius);
                // The sweep starts at 270 degrees, which is twelve o'clock, and runs clockwise;
                // for example, percent 0.5 gives (int)(359*0.5) = 179 degrees, about half the
                // ring.
                canvas.drawArc(r, 270, degree % 360, true, paint);

                // Filling the inner radius in white covers the centre of the pie wedge, so only a
                // coloured band stays visible between the inner and outer circles.
                canvas.drawCircle(circleX, circleY, innerRadius, whitePaint);

                int fontConst = 10;
                // Both sizes scale with the radius; for an outer radius of 120 px, reduced to 118,
                // the sign is 23.6 px and the value is 59 px.
                float percentSignFontSize = 2 * (outerRadius / fontConst);
                float valueFontSize = 5 * (outerRadius / fontConst);
                paintText.setTextSize(percentSignFontSize);
                Rect bounds = new Rect();
                paintText.getTextBounds(" %", 0, 2, bounds);
                
                int valueSignWidth = bounds.width();
                paintText.setTextSize(valueFontSize);
                Rect bounds2 = new Rect();
                String value = Integer.toString((int)(100 * percent));
                paintText.getTextBounds(value, 0, value.length(), bounds2);
                int valueWidth = bounds2.width();
                // The value plus the sign are centred on circleX; the sum of the widths is halved
                // in integer arithmetic before the subtraction.
                float left = circleX -( valueWidth + valueSignWidth)/2;

                canvas.drawText(value, left, circleY, paintText);
                paintText.setTextSize(percentSignFontSize);
                // The sign starts where the measured value ends, so it sits right after the
                // digits, drawn at the smaller size.
                canvas.drawText(" %", left + bounds2.width(), circleY, paintText);

                float deltaX, deltaY;
                deltaX = CommonUtils.dipToPx(this.getContext(), 24 / 3f);
                deltaY = CommonUtils.dipToPx(this.getContext(), 80 / 3f);
                if (isBigCircle) {
                        deltaX = CommonUtils.dipToPx(this.getContext(), 36 / 3f);
                        deltaY = CommonUtils.dipToPx(this.getContext(), 120 / 3f);
                }
                
                String string = getContext().getResources().getString(tipStringResId);
                // The tip is placed relative to the number's left edge, below the centre; the
                // large ring uses larger offsets.
                canvas.drawText(string, left + deltaX, circleY + deltaY, paintText);
        }

        private void initPaint() {
                paint = new Paint();
                paint.setAntiAlias(true);

                paintBig = new Paint();
                paintBig.setARGB(255, 254, 188, 35);
                paintBig.setStrokeWidth(2);
                paintBig.setAntiAlias(true);

                paintSmallBlue = new Paint();
                paintSmallBlue.setARGB(255, 60, 194, 253);
                paintSmallBlue.setStrokeWidth(2);
                paintSmallBlue.setAntiAlias(true);

                paintBack = new Paint();
                paintBack.setARGB(100, 244, 244, 244);
                paintBack.setAntiAlias(true);

                paintTrans = new Paint();

                paintTrans.setAlpha(255);
                // The CLEAR mode makes drawPaint erase every pixel to transparent, which onDraw
                // uses to wipe the previous frame.
                paintTrans.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                paintTrans.setAntiAlias(true);

                whitePaint = new Paint();
                whitePaint.setARGB(255, 253, 253, 253);
                whitePaint.setAntiAlias(true);

                // The drawable is turned into a clamped shader, so pixels outside the bitmap
                // repeat its edge colours on the halo stroke.
                BitmapShader shader = new BitmapShader(((BitmapDrawable)getResources().getDrawable(2130837650)).getBitmap(),
                                TileMode.CLAMP, TileMode.CLAMP);

                shaderPaint = new Paint();
                shaderPaint.setShader(shader);
                shaderPaint.setAlpha(135);
                shaderPaint.setAntiAlias(true);
                shaderPaint.setStyle(Style.STROKE);

                paintText = new Paint();
                paintText.setARGB(200, 178, 199, 204);
                paintText.setAntiAlias(true);

        }


        /**
         * Drops the cached button bitmap and requests a redraw; onTouchEvent calls it whenever the
         * pressed state flips.
         */
        private void recycleButtonBmp() {
                if (buttonBmp != null) {
                        buttonBmp.recycle();
                        buttonBmp = null;
                }
                invalidate();
        }

        public LayoutParams getCustomLayoutParams() {
                int height = (int) CommonUtils.dipToPx(getContext(), 250);
                // The height is 250 dip, capped at three quarters of the screen width; if 250 dip
                // is 750 px on a 1080 px wide screen, the cap is 810, so 750 is used.
                return new LayoutParams(screenWidth, Math.min(height, screenWidth * 3 / 4));
        }

        @Override
        protected void onDetachedFromWindow() {
                super.onDetachedFromWindow();
                
                // Recycled bitmaps are set to null, so onDraw skips drawing and onMeasure builds a
                // new bitmap if the view is attached again.
                if (forgroundBmp != null) {
                        forgroundBmp.recycle();
                        forgroundBmp = null;
                }

                if (buttonBmp != null) {
                        buttonBmp.recycle();
                        buttonBmp = null;
                }
                setPressed(false);
        }

        @Override
        public void onDraw(Canvas canvas) {
                if (forgroundBmp != null) {
                        
                        // The offscreen bitmap keeps its pixels between frames, so it is cleared
                        // first; without this, the old arcs and text would show under the new
                        // ones.
                        foregroundCanvas.drawPaint(paintTrans);
                        
                        // The large ring's arc uses paintSmallBlue and the small ring's arc uses
                        // paintBig, so setSmallCircleColor tints the large ring and
                        // setBigCircleColor tints the small one.
                        drawContentCircle(foregroundCanvas, true, bigCx, bigCy, bigOuterRadius,
                                        bigInnerRadius, (int)(359*currentPercent1), currentPercent1, bigTipRscId,
                                        paintSmallBlue,
                                        CommonUtils.dipToPx(this.getContext(), 64 / 3f));

                        drawContentCircle(foregroundCanvas, false, smallCx, smallCy, smallOuterRadius,
                                        smallInnerRadius, (int)(359*currentPercent2), currentPercent2, smallTipRscId, paintBig,
                                        CommonUtils.dipToPx(this.getContext(), 40 / 3f));

                        canvas.drawBitmap(forgroundBmp, 0, 0, paint);
                }

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int w = getWidth();
                int h = getHeight();
                // Before the first layout the size is still zero, so the width and height set in
                // the constructor's layout params are used instead.
                if (w == 0 || h == 0) {
                        LayoutParams layoutParams = getLayoutParams();
                        w = layoutParams.width;
                        h = layoutParams.height;
                }
                // The bitmap is built only once; if creation throws, it stays null, onDraw draws
                // nothing, and a later measure pass tries again.
                if (w > 0 && h > 0 && forgroundBmp == null) {
                        try {
                                forgroundBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                                RectF r = new RectF();
                                r.offset(margin, margin);
                                bigInnerRadius = CommonUtils.dipToPx(this.getContext(), 100 / 1.5f);
                                bigOuterRadius = CommonUtils.dipToPx(this.getContext(), 118 / 1.5f);
                                smallInnerRadius = CommonUtils.dipToPx(this.getContext(), 60 / 1.5f);
                                smallOuterRadius = CommonUtils.dipToPx(this.getContext(), 70 / 1.5f);

                                float offsetX = CommonUtils.dipToPx(this.getContext(), 10 / 1.5f);

                                // The large ring sits left of the middle, with its inner edge
                                // about offsetX past the screen centre; the small ring's centre
                                // lies right of the middle by bigInnerRadius plus three offsets.
                                bigCx = offsetX + (screenWidth / 2 - bigInnerRadius);
                                // bigCy equals bigInnerRadius plus smallInnerRadius and smallCy
                                // equals bigInnerRadius, so the small ring's centre is one small
                                // inner radius higher than the large ring's.
                                bigCy = bigInnerRadius + smallInnerRadius;
                                smallCx = screenWidth / 2 + bigInnerRadius + 3 * offsetX;
                                smallCy = bigCy - smallInnerRadius;

                                foregroundCanvas = new Canvas(forgroundBmp);
                        } catch (Throwable e) {

                        }
                }
        }


        @Override
        public boolean onTouchEvent(MotionEvent event) {
                
                boolean flag = false;
                boolean result = false;
                boolean wasPressed = isPressed();
                // Only touches inside buttonRect reach the ImageView handling; touches elsewhere
                // clear the pressed state and return false.
                if (buttonRect.contains(((int) event.getX()), ((int) event.getY()))) { 
                        result = super.onTouchEvent(event);
                } else { 
                        this.setPressed(false);
                }

                flag = isPressed();
                // A change of pressed state in either direction discards the button bitmap and
                // triggers a redraw.
                if (wasPressed != flag) {
                        recycleButtonBmp();
                }
                return result;

        }

        public void setBigCircleColor(int alpha, int r, int g, int b) {
                paintBig.setARGB(alpha, r, g, b);
        }
        
        public void setLargeCircleColor(int color) {
        	paintBig.setColor(color);
        }

        /**
         * Only stores the targets; nothing is redrawn or animated until the animation runs or
         * stopAnimation reads them.
         */
        public void setParam(float perc1, float perc2) {
                circle1Percent = perc1;
                circle2Percent = perc2;
        }
       
        public void setSmallCircleColor(int color) {
        	paintSmallBlue.setColor(color);
        }
        
        public void setSmallCircleColor(int alpha, int r, int g, int b) {
                paintSmallBlue.setARGB(alpha, r, g, b);
        }

        public void setSubmit(String str) {
                invalidate();
        }

        public void startAnimation() {
                animation.setDuration(Anim_Step_Duration);
                startAnimation(animation);
        }
        
        public void startAnimation(int duration) {
                animation.setDuration(duration);
                startAnimation(animation);
        }

        public void stopAnimation() {
                try {
                        // For example, circle1Percent 0.8 stopped at interpolation 0.5 gives
                        // stopPercent1 0.4.
                        stopPercent1 = circle1Percent * animation.lastInterpolation;
                        stopPercent2 = circle2Percent * animation.lastInterpolation;
                        // The listener is removed before the reset, so any callback set on the
                        // animation is not triggered by stopping it.
                        animation.setAnimationListener(null);
                        animation.reset();
                } catch (Throwable e) {

                }
        }
}
