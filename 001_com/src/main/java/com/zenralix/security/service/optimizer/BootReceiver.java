package com.zenralix.security.service.optimizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.privacy.ServiceLocator;

public class BootReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
        
        if(Intent.ACTION_BOOT_COMPLETED.equals(action))
        {
        	// Stores seconds since boot at boot completion; for example, 45200 ms is stored as
        	// 45.2.
        	SettingsStore.setFloat("OptimizeBootTime", SystemClock.elapsedRealtime() / 1000F);
        	// The listener refreshes the blocks once on SDK message type 2, then unregisters.
        	ServiceLocator.addListener(new OptimizerMessageListener(AutostartOptimizer.getInstance()));
        }
        else if("android.intent.action.ACTION_SHUTDOWN".equals(action) || "android.intent.action.QUICKBOOT_POWEROFF".equals(action))
        {
        	// Both shutdown actions block the stored packages that are still installed.
        	AutostartOptimizer.getInstance().reapplyInstalledBlocks();
        }
	}
}
