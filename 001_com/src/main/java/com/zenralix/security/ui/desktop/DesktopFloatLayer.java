/*
 * Keeps one process-wide floating overlay window that shows a percentage label and an indicator.
 * The window can be dragged and snaps to the left or right screen edge when released. Its position
 * lives in the shared mLayoutParams: getX and getY read it, while setX, setY and updatePosition
 * write it and push it to the window manager. This lets the nineoldandroids animators move the
 * window through those accessors by property name. The percent property is animated the same way
 * through setPercent. show and hide are guarded by mIsShowing, so repeated calls do nothing.
 */
package com.zenralix.security.ui.desktop;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.support.v4.view.ViewConfigurationCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.PercentImageView;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class DesktopFloatLayer implements OnTouchListener {

    public static final String TAG = "DesktopFloatLayer";

    /**
     * Single shared instance, built lazily by getIntance.
     */
    private static DesktopFloatLayer instance = null;

    private View contentView;

    /**
     * Half the display width in pixels, read once at construction and used on release to pick the
     * left or right edge.
     */
    private int halfScreenWidth;
    private PercentImageView ivIndicator;
    private boolean mIsShowing = false;
    private WindowManager.LayoutParams mLayoutParams;
    private WindowManager mWindowManager;
    OffsetListener onFloatLayerDragListener;

    private int percent;
    private int statusBarHeight;
    /**
     * Paging touch slop in pixels; a move must exceed it on either axis before the gesture counts
     * as a drag.
     */
    private int touchSlop = 0;
    private float touchX;
    private float touchY;
    private TextView tvLabel;
    /**
     * Touch point inside the view at ACTION_DOWN; subtracting it from the raw screen point keeps
     * the grabbed spot under the finger.
     */
    private float startX;
    private float startY;
    /**
     * Set once the slop is crossed in the current gesture, and cleared on every down and up.
     */
    private boolean isDraged = false;

    private DesktopFloatLayer(Context context) {
        mWindowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Overlay window that never takes focus and lets touches outside its bounds go to the
        // windows behind it.
        mLayoutParams =
                new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSLUCENT);
        // Top-left gravity makes x and y offsets from the top-left corner.
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
        float density = context.getResources().getDisplayMetrics().density;
        // 36dp square; at density 2.0 that is 72 by 72 pixels.
        mLayoutParams.width = (int)(36.0f * density);
        mLayoutParams.height = (int)(36.0f * density);

        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
        halfScreenWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        setupView(context);
    }

    /**
     * The "x" and "y" properties resolve to setX and setY, so each animation frame calls
     * updateViewLayout and the window slides rather than jumps.
     */
    private void animateToPostion(float x, float y) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = createAnimator(this, "x", null, x);
        ObjectAnimator animatorY = createAnimator(this, "y", null, y);
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.addListener(new FloatLayerAnimListener(this, animatorSet));
        animatorSet.start();
    }

    private ObjectAnimator createAnimator(Object target, String propertyName, AnimatorListener listener,
            float... params) {
        // With a single value in params, the animator takes its start value from the target's
        // current getter.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, propertyName, params);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.setDuration(300L);
        if (listener != null)
            objectAnimator.addListener(listener);
        return objectAnimator;
    }

    /**
     * Double-checked locking; only the first caller's context is used, because the context is read
     * only in the constructor.
     */
    public static DesktopFloatLayer getIntance(Context context) {
        if (DesktopFloatLayer.instance == null) {
            synchronized (DesktopFloatLayer.class) {
                if (DesktopFloatLayer.instance == null) {
                    DesktopFloatLayer.instance = new DesktopFloatLayer(context);
                }
            }
        }
        return DesktopFloatLayer.instance;
    }

    private int getViewWidth() {
        return contentView.getWidth();
    }

    private void setText(String text) {
        tvLabel.setText(text);
    }

    private void setupView(Context context) {
        // Inflated without a parent, so the window size comes from mLayoutParams, not from the
        // layout root.
        contentView = LayoutInflater.from(context).inflate(R.layout.desktop_progress_layer_layout, null);
        tvLabel = (TextView)contentView.findViewById(R.id.tv_label);
        ivIndicator = (PercentImageView)contentView.findViewById(R.id.iv_progress_cleaning);
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        statusBarHeight = rect.top;
        contentView.setOnTouchListener(this);
    }

    /**
     * Each frame calls setPercent, so the label and indicator follow the animation; for 0 to 80
     * the label counts up to "80%", slowing near the end over 600 ms.
     */
    public void animatePercent(int startPercent, int endPercent) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "percent", new int[] {
                startPercent, endPercent
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(600L);
        animator.addListener(new LayerAnimatorListener(this, animator));
        animator.start();
    }

    public int getPercent() {
        return percent;
    }

    public float getX() {
        return mLayoutParams.x;
    }

    public float getY() {
        return mLayoutParams.y;
    }

    /**
     * Exceptions from removeView are printed and swallowed; mIsShowing is cleared only after the
     * removal returns.
     */
    public void hide() {
        try {
            if (mIsShowing) {
                mWindowManager.removeView(contentView);
                mIsShowing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are relative to the screen, while event.getX and getY are relative to
        // the view.
        touchX = event.getRawX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            v.getWindowVisibleDisplayFrame(rect);
            statusBarHeight = rect.top;
        }
        // Window y is measured below the status bar, so the raw y is shifted by the height read
        // at each press, once the view is attached.
        touchY = event.getRawY() - statusBarHeight;
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            if (!isDraged) {
                if (Math.abs(event.getX() - startX) > touchSlop || Math.abs(event.getY() - startY) > touchSlop) {
                    isDraged = true;
                    if (onFloatLayerDragListener != null) {
                        getX();
                        getY();
                    }
                }
            }
            if (isDraged) {
                // The window's top-left is placed at the finger position minus the grabbed spot;
                // for example, raw x 500 with startX 20 puts the window at x 480.
                float offsetX = touchX - startX;
                float offsetY = touchY - startY;
                updatePosition(offsetX, offsetY);
                if (onFloatLayerDragListener != null) {
                    getX();
                    getY();
                }
                return true;
            }
            break;
        case MotionEvent.ACTION_DOWN:
            isDraged = false;
            startX = event.getX();
            startY = event.getY();
            break;
        case MotionEvent.ACTION_UP:
            if (isDraged) {
                if (onFloatLayerDragListener != null) {
                    getX();
                    getY();
                }
                // Snaps to the side the finger is on. With a width of 1080, half is 540, so a
                // release at raw x 700 goes to 1080 minus the view width (1008 for a 72-pixel
                // view). Otherwise it goes to 0, and y stays where it was dragged.
                if (touchX >= halfScreenWidth) {
                    animateToPostion(2 * halfScreenWidth - getViewWidth(), touchY - startY);
                } else {
                    animateToPostion(0, touchY - startY);
                }
                isDraged = false;
                // Consuming the release after a drag keeps the click listener from firing, whereas
                // a plain tap returns false and reaches the view's click handling.
                return true;
            }
            isDraged = false;
            break;
        }
        return false;
    }

    /**
     * Setting a click listener also makes the view clickable, which keeps the rest of the gesture
     * flowing to onTouch after the down event.
     */
    public void setOnClickedListener(View.OnClickListener listener) {
        if (contentView != null) {
            contentView.setOnClickListener(listener);
        }
    }

    public void setOnFloatLayerDragListener(OffsetListener listener) {
        onFloatLayerDragListener = listener;
    }

    /**
     * Invoked by the "percent" animator on every frame, as well as directly by callers.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        setText(String.valueOf(percent) + "%");
        ivIndicator.setPercent(percent);
    }

    public void setX(float x) {
        mLayoutParams.x = (int)x;
        mWindowManager.updateViewLayout(contentView, mLayoutParams);
    }

    public void setY(float y) {
        mLayoutParams.y = (int)y;
        mWindowManager.updateViewLayout(contentView, mLayoutParams);
    }

    /**
     * If addView fails, the error is printed and mIsShowing stays false, so a later show tries
     * again.
     */
    public void show() {
        try {
            if (!mIsShowing) {
                mWindowManager.addView(contentView, mLayoutParams);
                mIsShowing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position is stored even while hidden, so the next show places the window at it.
     */
    public void updatePosition(float x, float y) {
        mLayoutParams.x = (int)x;
        mLayoutParams.y = (int)y;
        if (mIsShowing) {
            mWindowManager.updateViewLayout(contentView, mLayoutParams);
        }
    }
}
