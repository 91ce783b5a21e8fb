/*
 * Edits one battery mode. It loads an existing BatteryMode by id from the mode content provider,
 * or creates a new one, and binds to it eight flag toggles, name and description fields,
 * brightness, lock time and three stream volume bars. The listener classes receive this activity
 * and write changes into mode, and the action bar holds a save tab plus, for some modes, a delete
 * action. applyBrightness previews a brightness value on the device and saves the system value
 * first; onPause puts the system value back. An id with no matching row finishes the activity.
 */
package com.zenralix.security.ui.battery;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.data.BatteryMode;
import com.zenralix.security.service.battery.data.BatteryModeContract;
import com.zenralix.security.service.battery.util.BatteryMessages;
import com.zenralix.security.service.battery.util.BatteryUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.CollapseHelper;
import com.zenralix.security.ui.widgets.StateIndicatorView;
import com.zenralix.security.ui.widgets.ToggleButtonEx;
import com.zenralix.security.utility.DeviceSettings;

public class BatteryModeEditorActivity extends LBEActionBarActivity
{
  /**
   * The single object that every listener edits. It is non-null once onCreate has passed its early
   * exits.
   */
  BatteryMode mode;
  BatteryConfig config;
  CollapseHelper collapseHelper;
  SeekBar durationSeekBar;
  SeekBar brightnessBar;
  TextView durationText;
  TextView brightnessText;
  EditText commentEditText;
  DeviceSettings deviceSettings;
  private ScrollView scrollView;
  private ToggleButtonEx brightnessOverride;
  private ToggleButtonEx volumeToggle;
  EditText nameEditText;
  private ToggleButtonEx switch256;
  private ToggleButtonEx switchEight;
  private ToggleButtonEx switchSixteen;
  private ToggleButtonEx switchFour;
  private ToggleButtonEx switchTwo;
  private ToggleButtonEx switchOne;
  private ToggleButtonEx switch64;
  private ToggleButtonEx switch32;
  View decrementFirstView;
  SeekBar seekBarFive;
  private TextView valueFour;
  private TextView valueFive;
  private View collapsePanel;
  View incrementFirstView;
  View increaseStepView;
  View decreaseStepView;
  TextView valueTwo;
  SeekBar seekBarTwo;
  SeekBar seekBarFour;
  /**
   * 0 means no preview is active; any other value is the system brightness to restore.
   */
  private int savedBrightness = 0;

  /**
   * Only the first call in a preview saves the system brightness and shows the action-bar message.
   * Later calls just apply the new value.
   */
  final void applyBrightness(int paramInt)
  {
    // Remember the system brightness once so it can be restored in onPause
    if (this.savedBrightness == 0)
    {
      this.savedBrightness = this.deviceSettings.getBrightness();
      actionBarView.setMessage(2131230992);
      actionBarView.show();
    }
    this.deviceSettings.setBrightness(paramInt, true);
  }

  /**
   * Clamps the mode's stored volume for stream paramInt1 to 0 to max. An out-of-range value is
   * replaced by the stream's current volume and written back into mode. The label shows a
   * percentage using integer division: volume 7 of max 15 gives 700/15 = 46.
   */
  private void bindSeekBar(SeekBar paramSeekBar, TextView paramTextView, int paramInt1, int paramInt2)
  {
    int i = this.deviceSettings.getStreamMaxVolume(paramInt1);
    int j = this.mode.getVolume(paramInt1);
    if ((j < 0) || (j > i))
    {
      j = this.deviceSettings.getStreamVolume(paramInt1);
      this.mode.setVolume(j, paramInt1);
    }
    paramTextView.setText(getString(paramInt2, new Object[] { Integer.valueOf(j * 100 / i) }));
    paramSeekBar.setMax(i);
    paramSeekBar.setProgress(j);
    // The listener gets the same stream, label, format and max, so it can show the percentage the
    // same way while the bar is dragged.
    paramSeekBar.setOnSeekBarChangeListener(new PercentProgressListener(this, paramInt1, paramTextView, paramInt2, i));
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // -1 means no id was passed, which makes this a new mode.
    long l = getIntent().getLongExtra("extra_mode_id", -1L);
    if (l >= 0L)
    {
      Cursor localCursor = getContentResolver().query(Uri.withAppendedPath(BatteryModeContract.CONTENT_URI, Long.toString(l)), null, null, null, null);
      if (localCursor != null)
      {
        if (localCursor.moveToFirst())
          this.mode = new BatteryMode(localCursor);
        localCursor.close();
      }
      if (this.mode == null)
      {
        // Returns before any layout is built, because without a mode every binding below would
        // fail.
        finish();
        return;
      }
    }
    this.config = BatteryUtils.getBatteryInfo();
    this.deviceSettings = DeviceSettings.getInstance();
    if (this.mode == null)
      this.mode = new BatteryMode(this);
    setTitle(2131231010);
    this.scrollView = ((ScrollView)getLayoutInflater().inflate(2130903061, null));
    setContentView(this.scrollView);
    this.mode.getSwitches();
    this.switchOne = ((ToggleButtonEx)findViewById(2131558489));
    this.switchTwo = ((ToggleButtonEx)findViewById(2131558491));
    this.switchFour = ((ToggleButtonEx)findViewById(2131558490));
    this.switchSixteen = ((ToggleButtonEx)findViewById(2131558492));
    this.switch32 = ((ToggleButtonEx)findViewById(2131558494));
    this.switch64 = ((ToggleButtonEx)findViewById(2131558493));
    this.switch256 = ((ToggleButtonEx)findViewById(2131558495));
    this.switchEight = ((ToggleButtonEx)findViewById(2131558496));
    this.switchOne.setChecked(this.mode.isSwitchOne());
    this.switchTwo.setChecked(this.mode.isSwitchTwo());
    this.switchFour.setChecked(this.mode.isSwitchFour());
    this.switchSixteen.setChecked(this.mode.isSwitchSixteen());
    this.switch32.setChecked(this.mode.isSwitch32());
    this.switch64.setChecked(this.mode.isSwitch64());
    this.switch256.setChecked(this.mode.isSwitch256());
    this.switchEight.setChecked(this.mode.isSwitchEight());
    this.switch64.setOnCheckedChangeListener(new Flag64ToggleListener(this));
    this.switch32.setOnCheckedChangeListener(new Flag32ToggleListener(this));
    this.switchSixteen.setOnCheckedChangeListener(new Flag16ToggleListener(this));
    this.switchFour.setOnCheckedChangeListener(new Flag4ToggleListener(this));
    this.switchTwo.setOnCheckedChangeListener(new Flag2ToggleListener(this));
    this.switchOne.setOnCheckedChangeListener(new Flag1ToggleListener(this));
    this.switch256.setOnCheckedChangeListener(new Flag256ToggleListener(this));
    this.switchEight.setOnCheckedChangeListener(new Flag8ToggleListener(this));
    this.nameEditText = ((EditText)findViewById(2131558498));
    // The current name and description are shown as hints, not as text, so the fields start empty.
    this.nameEditText.setHint(this.mode.getModeName());
    this.nameEditText.addTextChangedListener(new NameTextWatcher(this));
    this.commentEditText = ((EditText)findViewById(2131558461));
    this.commentEditText.setHint(this.mode.getDescription());
    this.commentEditText.addTextChangedListener(new ModeNameWatcher(this));
    this.decreaseStepView = findViewById(2131558503);
    this.decreaseStepView.setOnClickListener(new DecreaseStepListener(this));
    this.increaseStepView = findViewById(2131558506);
    this.increaseStepView.setOnClickListener(new IncreaseStepListener(this));
    this.brightnessText = ((TextView)findViewById(2131558504));
    this.brightnessText.setText(BatteryMessages.formatPercentText(this.mode.getCfgBright()));
    this.brightnessBar = ((SeekBar)findViewById(2131558505));
    // The bar covers minBright to 255, shifted to start at 0. Example: minBright 20 and cfgBright
    // 120 give max 235 and progress 100.
    this.brightnessBar.setMax(255 - this.config.getMinBright());
    this.brightnessBar.setProgress(Math.abs(this.mode.getCfgBright()) - this.config.getMinBright());
    this.brightnessBar.setOnSeekBarChangeListener(new TimeSeekBarListener(this));
    this.brightnessOverride = ((ToggleButtonEx)findViewById(2131558507));
    ToggleButtonEx localToggleButtonEx1 = this.brightnessOverride;
    // A negative configured brightness marks the override as on
    boolean bool1;
    if (this.mode.getCfgBright() < 0)
      bool1 = true;
    else
      bool1 = false;
    localToggleButtonEx1.setChecked(bool1);
    SeekBar localSeekBar1 = this.brightnessBar;
    boolean bool2;
    if (this.brightnessOverride.isChecked())
      bool2 = false;
    else
      bool2 = true;
    // The bar is enabled only while the override toggle is off.
    localSeekBar1.setEnabled(bool2);
    this.brightnessOverride.setOnCheckedChangeListener(new ModeSwitchListener(this));
    // With the override on, both step buttons are disabled too. The stored value, which is
    // negative here, is passed unchanged to applyBrightness, so the preview starts at once.
    if (this.brightnessOverride.isChecked())
    {
      this.brightnessBar.setEnabled(false);
      this.decreaseStepView.setEnabled(false);
      this.increaseStepView.setEnabled(false);
      this.brightnessText.setText(BatteryMessages.formatPercentText(this.mode.getCfgBright()));
      applyBrightness(this.mode.getCfgBright());
    }
    this.durationText = ((TextView)findViewById(2131558500));
    this.durationText.setText(BatteryMessages.formatDuration((long)this.mode.getLockTime()));
    this.durationSeekBar = ((SeekBar)findViewById(2131558501));
    // Positions 0 to 179 map to lock time = 10000 + position × 10000. Lock time 60000 gives
    // position 5, and integer division also sends 65000 to 5. Position 179 corresponds to
    // 1,800,000, and values under 10000 give negative progress, which SeekBar clamps to 0.
    this.durationSeekBar.setMax(179);
    this.durationSeekBar.setProgress((-10000 + this.mode.getLockTime()) / 10000);
    this.durationSeekBar.setOnSeekBarChangeListener(new DurationSeekBarListener(this));
    findViewById(2131558499).setOnClickListener(new DecreaseOneListener(this));
    findViewById(2131558502).setOnClickListener(new IncreaseOneListener(this));
    this.incrementFirstView = findViewById(2131558511);
    this.decrementFirstView = findViewById(2131558508);
    this.collapsePanel = findViewById(2131558513);
    this.collapseHelper = new CollapseHelper(this.collapsePanel, this.scrollView);
    this.volumeToggle = ((ToggleButtonEx)findViewById(2131558512));
    this.volumeToggle.setOnCheckedChangeListener(new ModeEnabledListener(this));
    this.seekBarTwo = ((SeekBar)findViewById(2131558510));
    this.valueTwo = ((TextView)findViewById(2131558509));
    // Each of the three bars is tied to its own stream index and label format, and each has its
    // own pair of step buttons.
    bindSeekBar(this.seekBarTwo, this.valueTwo, 2, 2131231170);
    this.incrementFirstView.setOnClickListener(new IncrementFirstSeekBar(this));
    this.decrementFirstView.setOnClickListener(new DecrementFirstSeekBar(this));
    this.valueFour = ((TextView)findViewById(2131558515));
    this.seekBarFour = ((SeekBar)findViewById(2131558516));
    bindSeekBar(this.seekBarFour, this.valueFour, 4, 2131231168);
    findViewById(2131558517).setOnClickListener(new IncrementSecondSeekBar(this));
    findViewById(2131558514).setOnClickListener(new DecrementSecondSeekBar(this));
    this.valueFive = ((TextView)findViewById(2131558519));
    this.seekBarFive = ((SeekBar)findViewById(2131558520));
    bindSeekBar(this.seekBarFive, this.valueFive, 5, 2131231169);
    findViewById(2131558521).setOnClickListener(new IncrementThirdSeekBar(this));
    findViewById(2131558518).setOnClickListener(new DecrementThirdSeekBar(this));
    StateIndicatorView localStateIndicatorView = actionBarView.newTab();
    actionBarView.addTab(localStateIndicatorView);
    actionBarView.showBar();
    localStateIndicatorView.setLabel(2131231376);
    localStateIndicatorView.setActionListener(new ModeSaveListener(this));
    // When flag 524288 is clear, the volume toggle is checked and the volume panel is hidden.
    if (!this.mode.isSwitch524288())
    {
      this.volumeToggle.setChecked(true);
      this.collapsePanel.setVisibility(8);
    }
    // The delete action is added only for an existing row with an id above 0 and type 3; new modes
    // and other types can't be deleted here.
    if ((l > 0L) && (this.mode.getType() == 3))
    {
      ActionItem localActionItem = actionBarView.newAction();
      localActionItem.setIcon(2130837814);
      actionBarView.addAction(localActionItem);
      localActionItem.setActionListener(new ModeDeleteListener(this));
      return;
    }
  }

  protected void onPause()
  {
    // Restores the saved system brightness and resets savedBrightness to 0, so the next preview
    // saves it again. It also hides the preview message.
    if (this.savedBrightness != 0)
    {
      this.deviceSettings.setBrightness(this.savedBrightness, true);
      this.savedBrightness = 0;
      actionBarView.hide();
    }
    super.onPause();
  }

  protected void onResume()
  {
    super.onResume();
  }
}
