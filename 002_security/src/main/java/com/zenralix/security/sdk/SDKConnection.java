/*
 * Abstract ServiceConnection that wraps the bound binder in an SDKService and reports it to
 * subclasses through OnSDKConnected and OnSDKDisconnected. SDKService.bindSDKService and
 * unbindSDKService both take it as their argument.
 */
package com.zenralix.security.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class SDKConnection implements ServiceConnection {
	protected Context mContext;
	protected String mSDKAppName;
	SDKService mSDKService;

	public SDKConnection(Context context, String appName) {
		mContext = context;
		mSDKAppName = appName;
	}
	
	public Context getContext() {
		return mContext;
	}
	
	public String getSDKAppName() {
		return mSDKAppName;
	}

	public abstract void OnSDKConnected(SDKService service);
	public abstract void OnSDKDisconnected();
	/**
	 * Any exception from SDKService construction is swallowed, so OnSDKConnected can receive null.
	 */
	public final void onServiceConnected(ComponentName name, IBinder service) {
		try {
			mSDKService = new SDKService(mContext, service, mSDKAppName);
		} catch (Exception e) {}
		OnSDKConnected(mSDKService);
	}

	public final void onServiceDisconnected(ComponentName name) {
		mSDKService = null;
		OnSDKDisconnected();
	}
}
