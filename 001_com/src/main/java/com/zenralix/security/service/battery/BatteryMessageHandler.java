/*
 * Runs battery-saving work on a given Looper by dispatching each message code to a method of the
 * owning BatterySaveManager, with a wake lock held for the whole dispatch. The message's obj
 * carries the argument: either a Uri that selects a stored trigger or schedule, or a data object.
 * arg1 carries plug or call state. Exceptions from the owner are printed and swallowed, so one
 * failing message does not stop the loop and the lock is still released.
 */
package com.zenralix.security.service.battery;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.zenralix.security.service.battery.data.BatteryConfig;
import com.zenralix.security.service.battery.data.BatteryRule;
import com.zenralix.security.service.battery.data.BatterySchedule;
import com.zenralix.security.service.battery.data.BatteryStatus;
import com.zenralix.security.service.battery.util.BatteryMessages;
import com.zenralix.security.service.battery.util.BatteryUtils;

final class BatteryMessageHandler extends Handler {
   final BatterySaveManager owner;
   PowerManager powerManager;

   BatteryMessageHandler(BatterySaveManager manager, Looper looper) {
      super(looper);
      this.owner = manager;
      // Fetched once here; a new wake lock is created from it for each message.
      this.powerManager = (PowerManager) manager.context.getSystemService("power");
   }

   @Override
   public final void handleMessage(Message message) {
      // Keep the CPU awake while a message is processed.
      PowerManager.WakeLock wakeLock = this.powerManager.newWakeLock(1, "com.zenralix.security.intent.night_enter");
      wakeLock.acquire();

      try {
         switch (message.what) {
            case 0:
               owner.rescheduleDelays();
               break;
            case 1:
               owner.loadRules();
               break;
            case 2:
               owner.updateConfig((BatteryConfig)message.obj);
               break;
            case 3:
               this.owner.onScreenOn();
               break;
            case 4:
               this.owner.onScreenOff();
               break;
            case 5:
               // Trigger messages are ignored while trigger mode is off; the rule's last run time
               // and match are cleared only when onTriggerDelay returns true.
               if(this.owner.batteryState.isTriggerModeOn()) {
                  BatteryRule rule = (BatteryRule)this.owner.triggers.get((Uri)message.obj);
                  if(this.owner.onTriggerDelay(rule)) {
                     String desc = BatteryMessages.describeRule(rule);
                     BatteryUtils.recordMode(this.owner.batteryState.isDataOff(), desc);
                     rule.clearLastRunTime();
                     rule.clearMatch();
                  }
               }
               break;
            case 6:
               if(this.owner.batteryState.isNightModeOn()) {
                  BatterySchedule scheduleAction = (BatterySchedule)this.owner.rules.get((Uri)message.obj);
                  // A schedule enters night mode only if it is still stored, isDueAt(0L) holds and
                  // its delay has elapsed; a removed schedule's Uri finds null and is skipped.
                  if(scheduleAction != null && scheduleAction.isDueAt(0L) && scheduleAction.isDelayElapsed()) {
                     this.owner.onNightEnter(scheduleAction);
                  }
               }
               break;
            case 7:
               owner.onBatteryStatusChanged((BatteryStatus)message.obj);
               break;
            case 8:
               // arg1 holds the plug state; a delayed update is posted after it is handled.
               this.owner.handlePlugStateChanged(message.arg1);
               this.owner.postDelayedUpdate();
               break;
            case 9:
               owner.onAppLaunched((String)message.obj);
               break;
            case 11:
               owner.onScheduleChanged((BatterySchedule)message.obj);
               break;
            case 12:
               if(this.owner.batteryState.isNightModeOn()) {
                  BatterySchedule batterySchedule = (BatterySchedule)owner.rules.get((Uri)message.obj);
                  this.owner.onNightExit(batterySchedule);
               }
               break;
            case 13:
               owner.onTriggerChanged((BatteryRule)message.obj);
               break;
            case 14:
               this.owner.removeTrigger((Uri)message.obj);
               break;
            case 15:
               owner.removeRule((Uri)message.obj);
               break;
            case 16:
               this.owner.batteryController.refreshNotification();
               break;
            case 17:
               // Codes 17 and 18 both only post a delayed update; unknown codes, 10 included, do
               // nothing.
               this.owner.postDelayedUpdate();
               break;
            case 18:
               owner.postDelayedUpdate();
               break;
            case 19:
               owner.onCallStateChanged(message.arg1);
               break;
            default:
               break;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Also reached after a caught exception, so each acquire is paired with this release.
      wakeLock.release();
   }
}
