/*
 * Client view of a bound security service, which fetches two named sub-services ("hips" and
 * "SDKHelper") from the ISecurityService binder and wraps them in HIPSService and SDKHelper.
 * Binding goes through bindSDKService with an SDKConnection, whose onServiceConnected builds this
 * object; unbindSDKService recycles the helper and then unbinds.
 */
package com.zenralix.security.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zenralix.security.service.ISecurityService;
import com.zenralix.security.service.privacy.HIPSService;
import com.zenralix.security.service.privacy.IHIPSServiceEx;
import com.zenralix.security.service.sdkhelper.ISDKHelperService;
import com.zenralix.security.service.sdkhelper.SDKHelper;

public class SDKService {
	private static final String SERVICE_COMPONENT = "com.zenralix.security.service.SecurityService";
	private static final String HIPS_SERVICE_NAME = "hips";
	private static final String SDKHELPER_SERVICE_NAME = "SDKHelper";
	
	private Context mContext;
	private ISecurityService mService;
	private IHIPSServiceEx mHIPSService;
	private ISDKHelperService mSDKHelperService;
	private HIPSService mHIPS;
	private SDKHelper mHelper;
	
	
	/**
	 * Steps run in order and stop at the first failure with an SDKException, so a constructed
	 * instance always holds both wrappers. An exception from getService is ignored and leaves obj
	 * null, which asInterface turns into null and so into the matching "not found" exception.
	 */
	SDKService(Context context, IBinder binder, String appName) throws SDKException {
		mContext = context;
		mService = ISecurityService.Stub.asInterface(binder);
		if (mService == null) {
			throw new SDKException("SDK Service not recognized");
		}
		IBinder obj = null;
		try {
			obj = mService.getService(HIPS_SERVICE_NAME);
		} catch (Exception e) {}
		mHIPSService = IHIPSServiceEx.Stub.asInterface(obj);
		if (mHIPSService == null) {
			throw new SDKException("HIPS Service not found");
		}
		mHIPS = new HIPSService(mContext, mHIPSService);
		
		obj = null;
		try {
			obj = mService.getService(SDKHELPER_SERVICE_NAME);
		} catch (Exception e) {}
		mSDKHelperService = ISDKHelperService.Stub.asInterface(obj);
		if (mSDKHelperService == null) {
			throw new SDKException("SDK Helper Service not found");
		}
		try {
			mHelper = new SDKHelper(mContext, mSDKHelperService, appName);
		} catch (Exception e) {
			throw new SDKException("Unable to initialize SDK Helper", e);
		}
	}
	
	public HIPSService getHIPSService() {
		return mHIPS;
	}
	
	public SDKHelper getSDKHelper() {
		return mHelper;
	}
	
	public static boolean bindSDKService(SDKConnection conn) {
		Intent it = createServiceIntent(conn.getSDKAppName());
		return conn.getContext().bindService(it, conn, Context.BIND_AUTO_CREATE);
	}
	
	public static void unbindSDKService(SDKConnection conn) {
		// Errors here, such as mSDKService being null after a failed connect or a disconnect, are
		// ignored so that unbindService still runs.
		try {
			conn.mSDKService.getSDKHelper().recycle();
		} catch (Exception e) {}
		conn.getContext().unbindService(conn);
	}
	
	private static Intent createServiceIntent(String name) {
		Intent it = new Intent();
		// Makes an explicit intent whose package is the app name given to SDKConnection and whose
		// class is the fixed service component.
		it.setClassName(name, SERVICE_COMPONENT);
		return it;
	}
}
