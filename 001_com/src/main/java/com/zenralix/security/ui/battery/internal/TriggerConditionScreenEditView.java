/*
 * Edits the screen condition of a rule through two radio buttons backed by a builder copied from
 * the given condition. The scale value drives the buttons: 1 checks on, 0 checks off, and any
 * other value checks neither. getResult builds the edited condition.
 */
package com.zenralix.security.ui.battery.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.zenralix.security.R;
import com.zenralix.security.service.battery.data.BatteryInfo;
import com.zenralix.security.service.battery.data.BatteryInfoBuilder;

import java.util.List;

/**
 * <p>屏幕</p>
 */
public class TriggerConditionScreenEditView extends AbsTriggerConditionView {
    private RadioButton screenon;
    private RadioButton screenoff;
    BatteryInfoBuilder builder = BatteryInfo.newBuilder();

    public TriggerConditionScreenEditView(Context context, BatteryInfo condition) {
        super(context);
        builder.mergeFrom(condition);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.bm_trigger_condition_screen_edit, null);
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        addView(root, vlp);

        // Defaults a missing scale to 0 so the off button starts checked and the built result
        // always has a scale.
        if (!builder.hasScale()) {
            builder.setScale(0);
        }

        screenon = (RadioButton) findViewById(R.id.bm_condition_screen_on_radio);
        screenoff = (RadioButton) findViewById(R.id.bm_condition_screen_off_radio);
        screenon.setChecked(builder.getScale() == 1);
        screenoff.setChecked(builder.getScale() == 0);

        // Only the on button gets a listener, which receives this view to reach its builder.
        screenon.setOnCheckedChangeListener(new ScreenEditCheckListener(this));
    }

    @Override
    public void setData(
        List items) {
    }

    @Override
    public BatteryInfo getResult() {
        return builder.build();
    }

}
