/*
 * Passes foreground-app changes on to weakly held listeners and runs a polling ForegroundAppThread
 * while listeners remain. A single shared instance registers itself for screen on/off broadcasts
 * when constructed. Screen off stops the thread; screen on prunes collected listeners and restarts
 * polling if any are left. addListener always starts polling, and removing the last listener stops
 * it.
 */
package com.zenralix.security.service.appmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppMonitorService extends BroadcastReceiver implements AppMonitorListener{
	private static AppMonitorService instance;
	public static AppMonitorService getInstance(){
		return instance;
	}
	public static AppMonitorService getOrCreate(Context ctx){
		// Not synchronized; the new instance registers a broadcast receiver and seeds the list
		// with an entry whose referent is null, which the next removeListener or screen-on prunes.
		if(instance == null)
			instance = new AppMonitorService(ctx,null);
		return instance;
	}
	private ForegroundAppThread monitorThread;
	
	public final void startMonitor(){
		if(monitorThread == null){
			// At most one thread exists at a time; stopMonitor clears the field so a later start
			// creates a fresh thread.
			monitorThread = new ForegroundAppThread(context, this);
			monitorThread.start();	
		}
	}
	
	public final void stopMonitor(){
		if(monitorThread != null){
			// ForegroundAppThread overrides interrupt to set a stop flag, so the loop ends after
			// its current sleep.
			monitorThread.interrupt();
			monitorThread = null;
		}
	}
	
    @Override
    public void onReceive(Context receiverContext, Intent intent) {
    	if("android.intent.action.SCREEN_ON".equals(intent.getAction())){
    		// drops listeners that have been garbage collected
    		removeListener(null);
    		if(listeners.size() > 0)
    			startMonitor();
    	}else if("android.intent.action.SCREEN_OFF".equals(intent.getAction())){
    		stopMonitor();
    	}
    }

	public final void removeListener(AppMonitorListener listener){
		synchronized (listeners) {
			// Walks backwards so removals do not shift indexes not yet visited; entries whose
			// referent was collected are dropped along with the one matching by identity.
			for(int i = listeners.size() - 1; i >= 0; --i){
				if(listeners.get(i).get() == null)
					listeners.remove(i);
				else if(listeners.get(i).get() == listener)
					listeners.remove(i);
			}
			if(listeners.size() == 0)
				stopMonitor();
		}
	}
	
	public final void addListener(AppMonitorListener listener){
		synchronized (listeners) {
			listeners.add(new WeakReference<AppMonitorListener>(listener));
			startMonitor();
		}
	}
	
	@Override
	public final void onTopActivityChanged(String packageName, String className) {
		// Runs on the polling thread; collected listeners are skipped here and left for
		// removeListener to prune.
		Iterator<WeakReference<AppMonitorListener>> it = listeners.iterator();
		while(it.hasNext()){
			WeakReference<AppMonitorListener> r = it.next();
			if(r.get() != null)
				r.get().onTopActivityChanged(packageName, className);
		}
	}
	
	public AppMonitorService(Context context, AppMonitorListener listener){
		this.context = context;
		listeners.add(new WeakReference<AppMonitorListener>(listener));
		IntentFilter filter = new IntentFilter(
	                Intent.ACTION_SCREEN_ON);
	        filter.addAction(Intent.ACTION_SCREEN_OFF);
	        context.registerReceiver(this, filter);
	}
	
	private Context context;
	private List<WeakReference<AppMonitorListener>> listeners = new ArrayList<WeakReference<AppMonitorListener>>();
}
