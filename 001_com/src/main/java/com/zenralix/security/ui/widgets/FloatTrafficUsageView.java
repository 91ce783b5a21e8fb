/*
 * Draws an open arc whose sweep is percent times 3.6 degrees, starting at the top and running
 * clockwise, so 0 to 100 covers a full circle. onMeasure forces a square of the smaller offered
 * side, onLayout fits the arc's box inside it by primaryRatio, and onDraw paints the arc once a
 * measurement exists. animatePercent drives the "percent" property through a nineoldandroids
 * ObjectAnimator, which reads and writes the value through getPercent and setPercent.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.ObjectAnimator;

public class FloatTrafficUsageView extends View
{

    public FloatTrafficUsageView(Context context)
    {
        super(context);
        percent = 0;
        measureSize = -1;
        strokeWidth = 3;
        primaryRatio = 0.85F;
        init(context);
    }

    public FloatTrafficUsageView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        percent = 0;
        measureSize = -1;
        strokeWidth = 3;
        primaryRatio = 0.85F;
        init(context);
    }

    public FloatTrafficUsageView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        percent = 0;
        measureSize = -1;
        strokeWidth = 3;
        primaryRatio = 0.85F;
        init(context);
    }

    private void init(Context context)
    {
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        // The stroke width is 3 dp converted to pixels and truncated: density 2.0 gives 6 px, and
        // density 1.5 gives 4 px.
        strokeWidth = (int)((float)strokeWidth * displaymetrics.density);
        primaryPaint = new Paint();
        primaryPaint.setColor(Color.parseColor("#D5EDFD"));
        primaryPaint.setStyle(android.graphics.Paint.Style.STROKE);
        primaryPaint.setStrokeWidth(strokeWidth);
        primaryPaint.setAntiAlias(true);
        primaryRect = new RectF();
    }

    // Animates through the given percent values; returns the duration in milliseconds.
    public int animatePercent(int... percents)
    {
        int i;
        // The duration is 10 ms per percent point of change. The values (30, 80) run for 500 ms. A
        // single value of 40 from a current 10 runs for 300 ms, and the animator starts from the
        // current value. Calling this with no values throws ArrayIndexOutOfBoundsException.
        if(percents.length > 1)
            i = percents[-1 + percents.length] - percents[0];
        else
            i = percents[0] - getPercent();
        int duration = 10 * Math.abs(i);
        ObjectAnimator objectanimator = ObjectAnimator.ofInt(this, "percent", percents);
        objectanimator.setDuration(duration);
        objectanimator.setInterpolator(sInterpolator);
        objectanimator.addListener(new PercentAnimatorListener(this, objectanimator));
        objectanimator.start();
        return duration;
    }

    public int getPercent()
    {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // measureSize stays -1 until onMeasure runs, so nothing is drawn before the first
        // measurement. Angle 270 is 12 o'clock, and useCenter false draws an arc rather than a
        // wedge.
        if(measureSize != -1)
            canvas.drawArc(primaryRect, 270F, 3.6F * (float)percent, false, primaryPaint);
    }

    @Override
    protected void onLayout(boolean flag, int i, int j, int k, int l)
    {
        super.onLayout(flag, i, j, k, l);
        int width = k - i;
        int height = l - j;
        // With a width and height of 200 and a ratio of 0.85, the box runs from 30,30 to 170,170,
        // leaving a 30 px inset for the stroke.
        primaryRect.set(width * (1.0F - primaryRatio), height * (1.0F - primaryRatio), width * primaryRatio, height * primaryRatio);
    }

    @Override
    protected void onMeasure(int i, int j)
    {
        // The spec modes are ignored, so an offer of 300 by 200 yields a 200 by 200 view.
        i = Math.min(android.view.View.MeasureSpec.getSize(i), android.view.View.MeasureSpec.getSize(j));
        measureSize = i;
        setMeasuredDimension(i, i);
    }

    public void setPercent(int i)
    {
        percent = i;
        // Only the arc's box is invalidated, on the next animation frame, rather than the whole
        // view.
        postInvalidateOnAnimation((int)primaryRect.left, (int)primaryRect.top, (int)primaryRect.right, (int)primaryRect.bottom);
    }

    private static final Interpolator sInterpolator = new DecelerateInterpolator();
    private Paint primaryPaint;
    private RectF primaryRect;
    private float primaryRatio;
    private int strokeWidth;
    private int percent;
    private int measureSize;

}
