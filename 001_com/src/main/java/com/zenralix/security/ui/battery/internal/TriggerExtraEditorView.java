/*
 * Edits a rule's extra options: a delay before the rule acts, an auto-restore switch and a set of
 * exceptions. The constructor copies the rule's exception into a builder and attaches listener
 * objects built with this view. The refresh calls store the current condition and action and
 * adjust the restore switch and exceptions to them. setData supplies the installed apps, which
 * link exception rules to app entries. The add-more dialog returns a checked-app map that
 * finishAddMoreException turns back into rules, and refreshExceptionView redraws the list after
 * each change.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.service.battery.data.BatteryHistory;
import com.zenralix.security.service.battery.data.BatteryInfo;
import com.zenralix.security.service.battery.data.BatteryItem;
import com.zenralix.security.service.battery.data.BatteryRule;
import com.zenralix.security.service.battery.data.BatteryStats;
import com.zenralix.security.service.battery.data.TriggerBuilder;
import com.zenralix.security.service.battery.util.BatteryMessages;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.ui.widgets.TimePeriodEditor;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.TimeUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * <p>额外设置</p>
 */
public class TriggerExtraEditorView extends LinearLayout {
    TextView delayDes;
    private TextView restoreDetail;
    private CheckBox restoreCheck;

    SeekBar delayTime;

    /**
     * Maps a package name to its app, or to null when a rule names a package not found in the app
     * list.
     */
    HashMap usrCheckedApks = new HashMap();
    private TriggerExceptionItems moreExceptionsView;
    private LinearLayout exceptionDetail;

    private BatteryStats action;
    BatteryInfo condition;
    TriggerBuilder exception;

    private List allApks;
    private LoaderManager loaderManager;

    /**
     * Each seek step is ten seconds, so progress 6 gives 60000 ms.
     */
    public long getActiveDelay() {
        return delayTime.getProgress() * 10000l;
    }

    public boolean getAutoRestore() {
        return restoreCheck.isChecked();
    }

    public BatteryHistory getException() {
        return exception.build();
    }

    public TriggerExtraEditorView(
                                  Context context,
                                  BatteryRule r,
                                  LoaderManager loaderManager) {
        super(context);
        this.loaderManager = loaderManager;
        exception = BatteryHistory.newBuilder().mergeFromTrigger(r.getException());

        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.bm_trigger_extra_options, null);
        LayoutParams vlp = new LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);
        addView(root, vlp);

        exceptionDetail = (LinearLayout) findViewById(R.id.bm_extra_exception_edit_detail);
        restoreDetail = (TextView) findViewById(R.id.bm_extra_reset_detail);
        restoreCheck = (CheckBox) findViewById(R.id.bm_extra_regulate);
        restoreCheck.setChecked(r.isRestoreEnabled());
        restoreCheck.setOnCheckedChangeListener(new RestoreCheckListener(this));
        delayDes = (TextView) findViewById(R.id.bm_timer_active_set_textview);
        delayTime = (SeekBar) findViewById(R.id.bm_timer_active_setSeekBar);
        // 180 steps of ten seconds cap the delay at 1800000 ms, which is thirty minutes.
        delayTime.setMax(180);
        // Integer division turns the stored delay back into steps, so 25000 ms shows as 2 steps.
        delayTime.setProgress((int)( r.getDelayTime() / 10000l));
        delayTime.setOnSeekBarChangeListener(new DelayProgressListener(this));

        findViewById(R.id.bm_timer_active_plus).setOnClickListener(new DelayIncrementClickListener(this));
        findViewById(R.id.bm_timer_active_minus).setOnClickListener(new DelayDecrementClickListener(this));
        findViewById(R.id.bm_rule_exception_edit_action_add_more).setOnClickListener(new AddMoreClickListener(this));
        // At this point no apps are known and the map is empty, so rule rows show their stored
        // labels until setData runs.
        refreshExceptionView();
    }


    /**
     * Adds a one-pixel horizontal line with 10 pixel top and bottom margins; refreshExceptionView
     * puts one before each row.
     */
    private void addDivider(LinearLayout ll) {
        View v = new View(getContext());
        v.setBackgroundResource(R.drawable.lbesec_divider_horizontal);
        LinearLayout.LayoutParams divParms = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            1);
        divParms.setMargins(0,10,0, 10);
        ll.addView(v, divParms);
    }

    /**
     * Takes the dialog's checked map when the dialog view exists and otherwise keeps the current
     * one. It then drops the dialog view and rebuilds every rule from the map. Null values are
     * skipped, so a package with no matching app is left out of the new rules.
     */
    final void finishAddMoreException() {
        HashMap list = usrCheckedApks;
        if (moreExceptionsView != null) {
            list = moreExceptionsView.getCheckedApks();
        }
        usrCheckedApks = list;
        moreExceptionsView = null;
        exception.clearRules();
        for (Object obj : list.values()) {
            AppPackageFile ipackage = (AppPackageFile) obj;
            if (ipackage == null) continue;
            exception.addRule(BatteryItem.newBuilder()
                .setLabel(ipackage.getLabel().toString())
                .setName(ipackage.getPackageName())
                .build());
        }
        refreshExceptionView();
    }

    /**
     * Both times are read as milliseconds since midnight. Example: start 34200000 gives hour 9 and
     * 30 minutes, and end 64800000 gives 18:00, producing "09:30-18:00" followed by the every-day
     * text.
     */
    public static String getExceptionTimePeriod(long startTime, long endTime) {
        StringBuilder sb = new StringBuilder();
        int hour = (int) (startTime / 3600000L);
        int mins = (int) ((startTime - 3600000L * hour) / 60000L);
        int endhour = (int) (endTime / 3600000L);
        int endmins = (int) ((endTime - 3600000L * endhour) / 60000L);
        sb.append(String.format("%02d:%02d-%02d:%02d", hour, mins, endhour, endmins));
        Context c = LBEApplication.getInstance();
        sb.append(c.getString(R.string.bm_action_battery_level_every_day));
        return sb.toString();
    }

    final void refreshExceptionView() {
        // The container is emptied first, so each call rebuilds every row from the builder's
        // current state.
        exceptionDetail.removeAllViews();
        // A time row appears only when both ends are set. Its embedded editor reports changes to a
        // listener that holds this row, and the remove button uses a separate listener.
        if (exception.hasStartTime() && exception.hasEndTime()) {
            TimePeriodEditor tp = new TimePeriodEditor(getContext());
            final ListItemEx view = new ListItemBuilder(getContext())
                .setTopAndBottomViews(tp, this)
                .setFixedHeight()
                .setSubtitleInline()
                .setButtonIcon(R.drawable.lbesec_remove)
                .setText(R.string.bm_rule_exception_timespan_clear)
                .build();

            view.setTopLineText(getExceptionTimePeriod(exception.getStartTime(), exception.getEndTime()));
            view.setAutoExpand(true);
            addDivider(exceptionDetail);
            LinearLayout.LayoutParams cparms = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            exceptionDetail.addView(view, cparms);

            tp.setValue(exception.getStartTime(), exception.getEndTime());
            tp.setOnValueChangedListener(new ExceptionTimeListener(this, view));
            view.setOnCompundButtonClickListener(new TimePeriodCheckListener(this));
        }


        if (exception.hasMode()) {
            final ListItemEx view = new ListItemBuilder(getContext())
                .setFixedHeight()
                .setSubtitleInline()
                .setButtonIcon(R.drawable.lbesec_remove)
                .setText(R.string.bm_rule_exception_timespan_clear)
                .build();
            int label;
            // Mode 0 shows the screen-off text; any other value shows the screen-on text.
            if (exception.getMode() == 0) {
                label = R.string.bm_action_screen_off_desc;
            } else {
                label = R.string.bm_action_screen_on_desc;
            }

            view.setTopLineText(label);
            addDivider(exceptionDetail);
            LinearLayout.LayoutParams cparms = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            exceptionDetail.addView(view, cparms);
            view.setOnCompundButtonClickListener(new ClearExceptionClickListener(
                this));
        }
        if (exception.hasType()) {
            final ListItemEx view = new ListItemBuilder(getContext())
                .setFixedHeight()
                .setSubtitleInline()
                .setButtonIcon(R.drawable.lbesec_remove)
                .setText(R.string.bm_rule_exception_timespan_clear)
                .build();
            int label;
            // Type 0 shows the battery-on text; any other value shows the battery-off text.
            if (exception.getType() == 0) {
                label = R.string.bm_action_battery_on_desc;
            } else {
                label = R.string.bm_action_battery_off_desc;
            }

            view.setTopLineText(label);
            addDivider(exceptionDetail);
            LinearLayout.LayoutParams cparms = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            exceptionDetail.addView(view, cparms);
            view.setOnCompundButtonClickListener(new ResetExceptionClickListener(
                this));
        }



        // One row per rule; idX keeps this row's index for its remove listener.
        for (int i = 0; i < exception.getRuleCount(); i++) {
            final BatteryItem e = exception.getRule(i);
            final AppPackageFile app = (AppPackageFile) usrCheckedApks.get(e
                .getName());
            final int idX = i;

            final ListItemEx view = new ListItemBuilder(getContext())
                .setFixedHeight()
                .showIcon()
                .setButtonIcon(R.drawable.lbesec_remove)
                .setText(R.string.bm_rule_exception_timespan_clear)
                .build();
            // A matched app supplies the label and icon; otherwise the label stored in the rule is
            // shown.
            if (app != null) {
                view.setTopLineText(app.getLabel());
                view.setIconImageDrawable(app.getIcon());
            } else {
                view.setTopLineText(e.getLabel());
            }
            view.setBottomLineText(R.string.bm_rule_exception_ignorebatteryscheme_desc);
            addDivider(exceptionDetail);
            LinearLayout.LayoutParams cparms = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            exceptionDetail.addView(view, cparms);
            // The remove listener gets the row index plus the package name, or the stored label
            // when no app matched.
            view
                .setOnCompundButtonClickListener(new RemoveExceptionClickListener(
                    this, idX, app != null ? app.getPackageName() : e
                        .getLabel()));
        }
    }

    /**
     * Unchecked shows a fixed text. Checked describes the limit from the stored condition and
     * action, so refresh must have stored them first.
     */
    final void refreshRestoreDes() {

        if (!restoreCheck.isChecked()) {
            restoreDetail.setText(R.string.bm_extra_restore_desc);
        } else {
            String str = BatteryMessages.describeLimitWithWakeLock(
                condition,
                action);
            restoreDetail.setText(str);
        }
    }

    /**
     * The dialog view gets the current exception, condition, app list and checked map, and a null
     * app list makes it start loading. While the view exists, setData forwards later app lists to
     * it.
     */
    final void showAddMoreExceptionDialog() {
        moreExceptionsView = new TriggerExceptionItems(getContext(),loaderManager);
        moreExceptionsView.setData(exception, condition, allApks, usrCheckedApks);
        new DialogBuilder(getContext())
            .setMessage(R.string.bm_exception_more_exceptions)
            .setCustomView(moreExceptionsView)
            .setPositiveButton(android.R.string.ok, new AddMoreDialogOkListener(this))
            .setOnCancelListener(new AddMoreDialogCancelListener(this)).create().show();
    }

    /**
     * Keeps the stored condition and replaces only the action.
     */
    public void refresh(BatteryStats action) {
        refresh(condition, action);
    }

    /**
     * Besides updating the restore state, this refreshes the delay text when the delay is above
     * zero. It then removes the exception parts the new condition already fixes: the mode when the
     * condition has a scale, the type when it has a voltage, and any app rule named in the
     * condition's entries. A toast appears only if something was removed.
     */
    public void refresh(BatteryInfo condition) {
        refresh(condition, action);
        // At progress 0 the delay text is left unchanged.
        if (delayTime.getProgress() > 0) {
            delayDes.setText(getContext().getString(
                R.string.bm_action_delay_hint,
                BatteryMessages.describeLimit(condition),
                TimeUtils
                    .formatDurationDefault(delayTime.getProgress() * 10000l)));
        }
        boolean stateChanged = false;
        if (condition.hasScale() && exception.hasMode()) {
            exception.clearMode();
            stateChanged = true;
        }
        if (condition.hasVoltage() && exception.hasType()) {
            exception.clearType();
            stateChanged = true;
        }
        if (exception.getRuleCount() > 0
            && condition.getEntriesCount() > 0) {

            HashSet sets = new HashSet();
            for (BatteryItem i : (List<BatteryItem>) condition.getEntriesList()) {
                sets.add(i.getName());
            }

            // Rules are removed from the last index down, so a removal does not shift indices
            // still to be checked.
            for (int i = exception.getRuleCount() - 1; i >= 0; i--) {
                if (sets.contains(exception.getRule(i).getName())) {
                    exception.removeRule(i);
                    stateChanged = true;
                }
            }
        }
        if (stateChanged) {
            refreshExceptionView();
            Toast.makeText(getContext(), R.string.bm_extra_reset_hint,
                Toast.LENGTH_SHORT).show();
        }
    }

    public void refresh(BatteryInfo condition, BatteryStats action) {
        // Both values are stored before the null check, so later one-argument refresh calls reuse
        // them even when one is null.
        this.condition = condition;
        this.action = action;
        if (condition == null || action == null) {
            return ;
        }

        // -1: no condition set, -2: the action cannot be restored
        int cond;
        // Restore needs a condition and an undoable action. No voltage, temperature, scale or
        // entries gives -1. An action with a non-negative duration, or any end-time bit under the
        // mask, gives 1. Anything else gives -2.
        if (!condition.hasVoltage() && !condition.hasTemperature()
            && !condition.hasScale() && condition.getEntriesCount() <= 0) {
            cond = -1;
        } else if (action.hasDuration() && action.getDuration() >= 0) {
            cond = 1;
        } else if ((0x2fffffffL & action.getEndTime()) != 0) {
            cond = 1;
        } else {
            cond = -2;
        }

        if (cond >= 0) {
            restoreCheck.setEnabled(true);
            refreshRestoreDes();
        } else {
            // When restore is impossible the box is unchecked and disabled, and the text says
            // which case applies.
            restoreCheck.setChecked(false);
            restoreCheck.setEnabled(false);
            if (cond == -1) {
                restoreDetail.setText(R.string.bm_extra_restore_not_timed);
            } else {
                restoreDetail.setText(R.string.bm_extra_restore_unsupport);
            }
        }
    }

    /**
     * Rebuilds the checked map: each rule's package is first added with a null value, then filled
     * with the app object for every listed app whose package matches. Apps not named by a rule are
     * never added.
     */
    public void setData(List apks) {
        this.allApks = apks;
        usrCheckedApks.clear();
        if (exception != null && exception.getRuleCount() > 0) {
            for (BatteryItem r : exception.getRuleList()) {
                usrCheckedApks.put(r.getName(), null);
            }
        }
        if (allApks != null) {
            for (Object apk : allApks) {
                AppPackageFile app = (AppPackageFile) apk;
                if (usrCheckedApks.containsKey(app.getPackageName())) {
                    usrCheckedApks.put(app.getPackageName(), app);
                }
            }
        }
        // An add-more view that is still open receives the new app list too.
        if (moreExceptionsView != null) {
            moreExceptionsView.setData(exception, condition, allApks,
                    usrCheckedApks);
        }
        // Rows are redrawn only when rules exist, so they pick up app labels and icons from the
        // map.
        if (exception.getRuleCount() > 0) {
            refreshExceptionView();
        }
    }
}
