/*
 * Pattern keyguard view whose state is held in step. Unlock mode stays at step 0 with
 * UnlockPatternListener. Train mode starts at step 1, where TrainPatternListener captures a first
 * pattern; showSecondTrainPage then moves to step 2, where ConfirmPatternListener checks a redraw.
 * The listeners reach back into the package-visible grid and clearPatternAction and call
 * encodePattern and startVibrate. userConfirm either cycles the grid level through 3 to 5 or
 * restarts training.
 */
package com.zenralix.security.keyguard.keyguardviews;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.privatephone.keyguard.DisplayMode;
import com.zenralix.security.ui.privatephone.keyguard.LockPatternView;
import com.zenralix.security.ui.widgets.ToggleButtonEx;

import java.util.List;

public abstract class KeyguardViewPattern extends AbsKeyguardView {
    LockPatternView pattern;
    private View pagedetail;
    private ImageView page1;
    private ImageView page2;
    private TextView pageTip;
    private ToggleButtonEx haptic;
    /**
     * A single shared clear task: listeners post and cancel this same instance on the view's
     * handler, so removeCallbacks finds the pending one.
     */
    Runnable clearPatternAction;

    private boolean fixLevel;
    private Vibrator vibrator;
    /**
     * Passed to Vibrator.vibrate: wait 100 ms, buzz 50 ms, pause 100 ms, buzz 50 ms.
     */
    private long[] patternArray = new long[] {
            100, 50, 100, 50
    };

    /**
     * 当前页面状态，0为普通模式，1为初始训练，2为确认设置
     */
    private int step = 0;
    /**
     * 初始训练时保持途中图案级别不变
     */
    private int initLevel = 0;

    public KeyguardViewPattern(Context context, boolean trainMode, boolean fixLevel, int initLevel) {
        super(context);
        this.fixLevel = false;
        clearPatternAction = new ClearPatternTask(this);
        this.fixLevel = fixLevel;
        LayoutInflater.from(context).inflate(R.layout.keyguard_pattern, this);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        pagedetail = findViewById(R.id.pageDetail);
        page1 = (ImageView) findViewById(R.id.page1);
        page2 = (ImageView) findViewById(R.id.page2);
        pageTip = (TextView) findViewById(R.id.pageTip);
        pattern = (LockPatternView) findViewById(R.id.lockPattern);
        haptic = (ToggleButtonEx) findViewById(R.id.toggleButtonHaptic);
        haptic.setOnCheckedChangeListener(new HapticToggleListener(this));
        // The listener is attached before the stored setting is applied, so a change in check
        // state pushes it to the grid's feedback flags.
        haptic.setChecked(SettingsStore.getBoolean2("patternvibrate"));

        if (!trainMode) {
            pagedetail.setVisibility(View.INVISIBLE);
            // Unlock mode accepts only levels 3 to 5; anything else, such as 0 or 6, falls back to
            // 3. This clamps the parameter, not the initLevel field.
            if (initLevel < 3 || initLevel > 5) {
                initLevel = 3;
            }
            pattern.setPatternLevel(initLevel);

            pattern.clearPattern();
            pattern.setDisplayMode(DisplayMode.Wrong);
            pattern.setOnPatternListener(new UnlockPatternListener(this));
            updateTop();
        } else {
            this.initLevel = initLevel;
            // Zero means no level was given, so training starts at the default level 3; otherwise
            // the given level replaces it.
            if (initLevel == 0) {
                showFirstTrainPage();
            } else {
                showFirstTrainPage(initLevel);
            }
        }
    }

    @Override
    public int getBottomBarTextId() {
        if (step == 2) {
            return R.string.keyguard_pattern_bottom_reset;
        }
        // Level cycling gets a label only on the first train page and only when the level is not
        // fixed; 0 means no label.
        if (step == 1 && !fixLevel) {
            return R.string.keyguard_pattern_bottom_train;
        }
        return 0;
    }

    @Override
    public void userConfirm() {
        if (step == 1) {
            // Cycles the grid size: 3 goes to 4, 4 goes to 5, and 5 goes to 6, which wraps back to
            // 3.
            int level = pattern.getPatternLevel() + 1;
            if (level > 5) {
                level = 3;
            }
            pattern.setPatternLevel(level);
            pattern.invalidate();
        } else if (step == 2) {
            // Restarting from the confirm page keeps the caller's level when it is fixed, and
            // otherwise resets to 3.
            if (!fixLevel) {
                showFirstTrainPage();
            } else {
                showFirstTrainPage(initLevel);
            }
        }
    }

    @Override
    public void invalidate() {
        // noop
    }

    /**
     * Sets level 3 whatever the flag says; the null check covers calls made before the grid is
     * bound.
     */
    private void setPatternLevel(boolean useDefault) {
        if (pattern == null) {
            return;
        }

        pattern.setPatternLevel(3);
    }

    private void showFirstTrainPage() {
        step = 1;
        invalidate();
        setPatternLevel(true);
        pattern.clearPattern();
        pattern.setDisplayMode(DisplayMode.Wrong);
        pattern.setOnPatternListener(new TrainPatternListener(this));
        updateTop();
    }

    /**
     * Runs the default setup first, then overrides the level 3 it set.
     */
    private void showFirstTrainPage(int level) {
        showFirstTrainPage();
        pattern.setPatternLevel(level);
    }

    /**
     * firstStep is the encoded first pattern, which the new listener compares each redraw against.
     */
    final void showSecondTrainPage(String firstStep) {
        step = 2;
        invalidate();
        pattern.clearPattern();
        pattern.setDisplayMode(DisplayMode.Wrong);
        pattern.setOnPatternListener(new ConfirmPatternListener(this, firstStep));
        updateTop();
    }

    public String encodePattern(List pattern) {
        return this.pattern.patternToSha1(pattern);
    }

    public void lockInput(boolean lock) {
        // The flag goes unchanged to setEnabled on the grid.
        pattern.setEnabled(lock);
    }

    final void startVibrate() {
        // Vibrates only while the toggle is on; a repeat index of -1 plays the sequence once.
        if (haptic.isChecked()) {
            vibrator.vibrate(patternArray, -1);
        }
    }

    private void updateTop() {
        // Step 0 hides the header with GONE, replacing the INVISIBLE set in the unlock path of the
        // constructor.
        if (step == 0) {
            pagedetail.setVisibility(View.GONE);
            return;
        }
        if (step == 1) {
            pagedetail.setVisibility(View.VISIBLE);
            page1.setImageLevel(0);
            page1.setEnabled(true);
            page2.setImageLevel(1);
            page2.setEnabled(false);
            pageTip.setText(R.string.choose_level);
        } else {
            pagedetail.setVisibility(View.VISIBLE);
            page1.setEnabled(false);
            page1.setImageLevel(0);
            page2.setEnabled(true);
            page2.setImageLevel(1);
            pageTip.setText(R.string.confirm_pattern_top);
        }
    }
}
