/*
 * Shows numbered blocking-rule options for one SIM slot and keeps the radio images in step with
 * the rule stored in SettingsStore. onCreate picks the settings key from the slot argument.
 * onCreateView inflates the layout, sends every option row's clicks to this fragment and draws the
 * current state. onClick writes the chosen number and then redraws from the store. Rule 6 is the
 * one state that enables the custom-rule row, which opens UserDefinedRuleActivity for the same
 * slot.
 */
package com.zenralix.security.ui.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.ui.widgets.DialogBuilder;

public final class BlockRuleFragment extends Fragment implements View.OnClickListener
{
    private LinearLayout optionLayout0;
    private LinearLayout optionLayout1;
    private LinearLayout optionLayout2;
    private LinearLayout optionLayout3;
    private LinearLayout optionLayout4;
    private LinearLayout optionLayout5;
    private LinearLayout optionLayout7;
    private LinearLayout optionLayout6;
    private LinearLayout customRuleLayout;
    private TextView customRuleText;
    private ImageView radio0Image;
    private ImageView radio1Image;
    private ImageView radio2Image;
    private ImageView radio3Image;
    private ImageView radio4Image;
    private ImageView radio5Image;
    private ImageView radio6Image;
    private ImageView radio7Image;
    /**
     * Copy of the stored rule number, reloaded on each redraw; the values 0 through 7 each match
     * one option row.
     */
    private int blockRule;
    private View rootView;
    /**
     * Slot read from the "sim_slot" argument; 1 selects the second settings key and any other
     * value selects the first.
     */
    private int simSlot;
    /**
     * Settings key this fragment reads and writes. It is set in onCreate, so it is ready before
     * onCreateView or onClick run.
     */
    private String blockRuleKey;
    
    public BlockRuleFragment()
    {
    }

    /**
     * The slot is kept in the argument bundle, so it survives recreation through the public empty
     * constructor. Create instances through newInstance.
     */
    private BlockRuleFragment(int subscription)
    {
        Bundle args = new Bundle();
        args.putInt("sim_slot", subscription);
        this.setArguments(args);
    }

    /**
     * This is the only way outside the class to build a fragment that carries a slot argument. A
     * fragment made with the empty constructor has no bundle for onCreate to read.
     */
    public static BlockRuleFragment newInstance(int simSlot)
    {
        return new BlockRuleFragment(simSlot);
    }
    
    /**
     * Reads the rule back from the store instead of trusting blockRule, so the images always
     * follow the saved value. The image whose number matches gets one drawable and all the others
     * get the second one. For example, a stored 3 marks only radio3Image, and a value outside 0–7
     * marks none.
     */
    private void refreshRadioButtons()
    {
        this.blockRule = SettingsStore.getInt2(this.blockRuleKey);
        if (this.blockRule == 0)
            this.radio0Image.setImageResource(2130837614);
        else
            this.radio0Image.setImageResource(2130837615);
        if (this.blockRule == 1)
            this.radio1Image.setImageResource(2130837614);
        else
            this.radio1Image.setImageResource(2130837615);
        if (this.blockRule == 2)
            this.radio2Image.setImageResource(2130837614);
        else
            this.radio2Image.setImageResource(2130837615);
        if (this.blockRule == 3)
            this.radio3Image.setImageResource(2130837614);
        else
            this.radio3Image.setImageResource(2130837615);
        if (this.blockRule == 4)
            this.radio4Image.setImageResource(2130837614);
        else
            this.radio4Image.setImageResource(2130837615);
        if (this.blockRule == 5)
            this.radio5Image.setImageResource(2130837614);
        else
            this.radio5Image.setImageResource(2130837615);
        if (this.blockRule == 7)
            this.radio7Image.setImageResource(2130837614);
        else
            this.radio7Image.setImageResource(2130837615);            
        // Rule 6 is the only case that enables the custom-rule row and its text; any other rule
        // disables both.
        if (this.blockRule == 6)
        {
            this.radio6Image.setImageResource(2130837614);
            this.customRuleLayout.setEnabled(true);
            this.customRuleText.setEnabled(true);
        } else
        {
            this.radio6Image.setImageResource(2130837615);
            this.customRuleText.setEnabled(false);
            this.customRuleLayout.setEnabled(false);
        }
    }

    /**
     * Option rows store their number as a string under the slot's key, and the custom row only
     * starts an activity. A null view or an unrecognised id changes nothing, but the radios are
     * still redrawn at the end.
     */
    @Override 
    public final void onClick(View v)
    {
        if(v != null)
        {
            switch(v.getId())
            {
                // Choosing option 0 also shows a dialog. Its message is the same string resource
                // that PhoneSettingActivity shows as the label for rule 0, and its OK button gets
                // an EmptyDialogClickListener built with this fragment.
                case R.id.block_rule_option0_layout:
                    SettingsStore.setString(this.blockRuleKey, "0");
                    LayoutInflater inflate = this.getActivity().getLayoutInflater();
                    View customView = inflate.inflate(2130903132, (ViewGroup) this.rootView.findViewById(R.id.text1));
                    new DialogBuilder(this.getActivity()).setCustomView(customView)
                    .setMessage(this.getString(2131231733))
                    .setIcon(0)
                    .setPositiveButton(android.R.string.ok, new EmptyDialogClickListener(this))
                    .show();
                    break;
                case R.id.block_rule_option1_layout:
                    SettingsStore.setString(this.blockRuleKey, "1");
                    break;
                case R.id.block_rule_option2_layout:
                    SettingsStore.setString(this.blockRuleKey, "2");
                    break;
                case R.id.block_rule_option3_layout:
                    SettingsStore.setString(this.blockRuleKey, "3");
                    break;
                case R.id.block_rule_option4_layout:
                    SettingsStore.setString(this.blockRuleKey, "4");
                    break;
                case R.id.block_rule_option5_layout:
                    SettingsStore.setString(this.blockRuleKey, "5");
                    break; 
                case R.id.block_rule_option7_layout:
                    SettingsStore.setString(this.blockRuleKey, "7");
                    break;              
                case R.id.block_rule_option6_layout:
                    SettingsStore.setString(this.blockRuleKey, "6");
                    break;
                // Stores nothing, so the selected rule stays as it was. The "extra_sim_id" extra
                // lets the rule screen pick the settings keys for this slot.
                case R.id.block_rule_custom_layout:
                    startActivity(new Intent(this.getActivity(),
                            UserDefinedRuleActivity.class).putExtra(
                            "extra_sim_id", this.simSlot));
                    break;
            }
        }
        // Redraws after every click by reading back the value that was just saved.
        this.refreshRadioButtons();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.simSlot = this.getArguments().getInt("sim_slot");
        // Slot 1 uses the key ending in "1" and every other slot uses the plain key.
        // PhoneSettingActivity reads both keys for its summary.
        if (this.simSlot == 1)
        {
            this.blockRuleKey = "phoneandmsg_block_rule1";
            return;
        }
        this.blockRuleKey = "phoneandmsg_block_rule";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        this.rootView = inflater.inflate(2130903130, null);
        // Every option row and the custom row send clicks to onClick. All views must be looked up
        // here before refreshRadioButtons runs, because it touches each radio image and the
        // custom-row views.
        this.optionLayout0 = (LinearLayout)rootView.findViewById(R.id.block_rule_option0_layout);
        this.optionLayout0.setOnClickListener(this);
        this.optionLayout1 = (LinearLayout)rootView.findViewById(R.id.block_rule_option1_layout);
        this.optionLayout1.setOnClickListener(this);
        this.optionLayout2 = (LinearLayout)rootView.findViewById(R.id.block_rule_option2_layout);
        this.optionLayout2.setOnClickListener(this);
        this.optionLayout3 = (LinearLayout)rootView.findViewById(R.id.block_rule_option3_layout);
        this.optionLayout3.setOnClickListener(this);
        this.optionLayout4 = (LinearLayout)rootView.findViewById(R.id.block_rule_option4_layout);
        this.optionLayout4.setOnClickListener(this);
        this.optionLayout5 = (LinearLayout)rootView.findViewById(R.id.block_rule_option5_layout);
        this.optionLayout5.setOnClickListener(this);
        this.optionLayout7 = (LinearLayout)rootView.findViewById(R.id.block_rule_option7_layout);
        this.optionLayout7.setOnClickListener(this);            
        this.optionLayout6 = (LinearLayout)rootView.findViewById(R.id.block_rule_option6_layout);
        this.optionLayout6.setOnClickListener(this);
        this.customRuleLayout = (LinearLayout)rootView.findViewById(R.id.block_rule_custom_layout);
        this.customRuleLayout.setOnClickListener(this);
        this.radio0Image = (ImageView)rootView.findViewById(R.id.block_rule_option0_radio);
        this.radio1Image = (ImageView)rootView.findViewById(R.id.block_rule_option1_radio);
        this.radio2Image = (ImageView)rootView.findViewById(R.id.block_rule_option2_radio);
        this.radio3Image = (ImageView)rootView.findViewById(R.id.block_rule_option3_radio);
        this.radio4Image = (ImageView)rootView.findViewById(R.id.block_rule_option4_radio);
        this.radio5Image = (ImageView)rootView.findViewById(R.id.block_rule_option5_radio);
        this.radio7Image = (ImageView)rootView.findViewById(R.id.block_rule_option7_radio);
        this.radio6Image = (ImageView)rootView.findViewById(R.id.block_rule_option6_radio);
        this.customRuleText = (TextView)rootView.findViewById(R.id.block_rule_custom_text);
        // Draws the initial selection from the store before the view is returned.
        this.refreshRadioButtons();
        return this.rootView;
    }
}
