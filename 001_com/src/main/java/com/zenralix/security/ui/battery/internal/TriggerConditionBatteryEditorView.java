/*
 * Edits the battery trigger condition of a rule. The given condition is copied into a builder, and
 * the radio buttons and seek bar are set from it. Listener objects built with this view handle
 * later user changes, and getResult builds the condition from the builder. refreshLevel rewrites
 * the level description and shows or hides the detail panel to match the level button.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.data.BatteryInfo;
import com.zenralix.security.service.battery.data.BatteryInfoBuilder;
import com.zenralix.security.ui.widgets.CollapseHelper;

import java.util.List;

/**
 * <p>电池状态</p>
 */
public class TriggerConditionBatteryEditorView extends AbsTriggerConditionView {
    /**
     * The seek bar covers levels 10 to 100, so its progress is the level minus this offset.
     */
    private static final int MIN_BATTERY_LEVEL = 10;
    SeekBar levelSeekBar;
    private View levelDetail;
    private RadioButton chargeon;
    private RadioButton chargeoff;
    private RadioButton levelchange;
    private TextView levelDes;
    private CollapseHelper animation;
    BatteryInfoBuilder builder = BatteryInfo.newBuilder();

    public TriggerConditionBatteryEditorView(Context context, BatteryInfo condition) {
        super(context);
        // Copying the incoming condition keeps the fields this view does not edit when getResult
        // builds from the builder.
        builder.mergeFrom(condition);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.bm_trigger_condition_battery, null);
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        addView(root, vlp);


        levelDetail = findViewById(R.id.battery_level_radio_detail);
        animation = new CollapseHelper(levelDetail);

        chargeon = (RadioButton) findViewById(R.id.battery_charge_on_radio);
        chargeoff = (RadioButton) findViewById(R.id.battery_charge_off_radio);
        levelchange = (RadioButton) findViewById(R.id.battery_level_change_radio);
        levelDes = (TextView) findViewById(R.id.battery_level_set_textview);
        levelSeekBar = (SeekBar) findViewById(R.id.battery_level_setSeekBar);
        // 90 steps: progress 0 means level 10 and progress 90 means level 100.
        levelSeekBar.setMax(100 - MIN_BATTERY_LEVEL);

        // The temperature field holds the chosen level here. When it is set, the level button is
        // checked, its panel is expanded and the bar is placed at level minus 10, so 35 gives
        // progress 25. Otherwise a voltage of 0 checks discharging and any other voltage checks
        // charging. When neither field is set, no button is checked.
        if (builder.hasTemperature()) {
            levelchange.setChecked(true);
            animation.setExpanded(true, false);
            levelSeekBar.setProgress(builder.getTemperature() - MIN_BATTERY_LEVEL);
        } else if (builder.hasVoltage()) {
            if (builder.getVoltage() == 0)
            {
                chargeoff.setChecked(true);
            } else {
                chargeon.setChecked(true);
            }
        }

        chargeon.setOnCheckedChangeListener(new BatteryChargingCheckListener(this));
        chargeoff.setOnCheckedChangeListener(new BatteryDischargingCheckListener(this));
        levelchange.setOnCheckedChangeListener(new BatteryLevelCheckListener(this));
        levelDes.setOnClickListener(new BatteryModeClickListener(this));
        levelSeekBar.setOnSeekBarChangeListener(new BatteryLevelSeekListener(this));

        // Brings the description and panel into line with the button checked above.
        refreshLevel();
    }

    /**
     * Does nothing; the condition reaches this view only through the constructor.
     */
    @Override
    public void setData(
        List items) {
    }

    /**
     * When the level button is checked, picks a tip from the stored level flags. Bit value 2 wins
     * over bit value 1. When neither bit is set, or no level is stored, the default tip is kept
     * and the format is replaced instead. The tip is formatted with the stored level, then
     * combined with the format into HTML text.
     */
    final void refreshLevel() {
        int formatId = R.string.bm_action_battery_level_lower;
        if (levelchange.isChecked()) {
            int tip = R.string.bm_action_battery_tips;
            if (builder.hasLevel()) {
                if ((builder.getLevel() & 2) != 0) {
                    tip = R.string.bm_action_battry_tips2;
                } else if ((builder.getLevel() & 1) != 0) {
                    tip = 2131231044;
                } else {
                    formatId = 2131231049;

                }
            } else {
                formatId = 2131231049;
            }
            String format = getContext().getString(formatId);
            int level = builder.getTemperature();
            String what = getContext().getString(tip, level);
            String s = getContext().getString(
                R.string.bm_action_battery_level_desc_format,
                format,
                what);
            levelDes.setText(Html.fromHtml(s));
        }
        // Runs whether or not the level button is checked, so unchecking it collapses the panel.
        animation.setExpanded(levelchange.isChecked());
    }

    @Override
    public BatteryInfo getResult() {
        return builder.build();
    }
}
