/*
 * Provides the single-SIM telephony layer. It holds the phone binder, the TelephonyManager and two
 * listener lists, and it turns on call-state listening or the SMS and WAP-push receivers only when
 * the first listener of each kind is added. Rewriting an outgoing number is handed to the call
 * listeners in order. Call control goes through TelecomManager, with a reflective fallback for
 * silencing. The slot helpers here return 0 and the slot count is 1, and dual-SIM subclasses
 * override these hooks.
 */
package com.zenralix.security.service.phone.hal;

import Reflection.android.os.ServiceManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentFilter.MalformedMimeTypeException;
import android.os.IBinder;
import android.os.RemoteException;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public class BaseCallHandler implements PhoneHalApi
{
	/**
	 * These filters are shared by every instance and are built once when the class loads, so each
	 * handler registers the same two filters.
	 */
	protected static IntentFilter smsFilter;
	protected static IntentFilter wapPushFilter;
	protected ITelephony telephony;
	protected TelephonyManager telephonyManager;
	protected PhoneStateListener phoneStateListener;
	protected Context context;
	protected BroadcastReceiver smsBroadcastReceiver;
	protected ArrayList<PhoneEventListener> callListeners;
	protected ArrayList<CallEventCallback> smsListeners;
	
	/**
	 * Both filters get the maximum int priority, which places this receiver ahead of
	 * lower-priority receivers. If a MIME type is rejected as malformed, the exception is
	 * swallowed and the WAP-push filter keeps only the types added before it.
	 */
	static
	{
		smsFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		wapPushFilter = new IntentFilter("android.provider.Telephony.WAP_PUSH_RECEIVED");
		smsFilter.setPriority(0x7fffffff);
		wapPushFilter.setPriority(0x7fffffff);
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		wapPushFilter.addAction("android.provider.Telephony.WAP_PUSH_RECEIVED");
		try
		{
			wapPushFilter.addDataType("application/vnd.wap.sic");
			wapPushFilter.addDataType("application/vnd.wap.slc");
			wapPushFilter.addDataType("application/vnd.wap.mms-message");
		}
		catch(MalformedMimeTypeException _ex)
		{
        }
    }
    
    BaseCallHandler(Context context1)
    {
    	phoneStateListener = new PhoneStateRelay(this);
    	smsBroadcastReceiver = new SmsWapPushReceiver(this);
    	context = context1;
    	// The phone service binder is looked up by name. If the lookup yields null, asInterface
    	// returns null and telephony stays null, and the reflective paths below catch the
    	// resulting exception.
    	telephony = com.android.internal.telephony.ITelephony.Stub.asInterface((IBinder)ServiceManager.checkService.invoke("phone"));
    	telephonyManager = (TelephonyManager)context1.getSystemService("phone");
    	callListeners = new ArrayList();
    	smsListeners = new ArrayList();
    }
    
    @Override
    public int getSlotCount()
    {
    	return 1;
    }
    
    public int getSimSlotFromIntent(Intent intent)
    {
    	return 0;
    }
    
    @Override
    public final void addSmsListener(CallEventCallback callEventCallback)
    {
    	// Receivers are registered only when the list goes from empty to one entry. A callback
    	// added twice is kept twice.
    	synchronized(smsListeners)
    	{
	    	if(smsListeners.size() == 0)
	    		registerSmsReceivers();
	        smsListeners.add(callEventCallback);
    	}
	}
    
    protected void registerSmsReceivers()
    {
    	context.registerReceiver(smsBroadcastReceiver, smsFilter);
    	context.registerReceiver(smsBroadcastReceiver, wapPushFilter);
    }
    
    // Lets each call listener rewrite the outgoing number; the first non-null answer wins
    @Override
    public final String getSimIdFromIntent(Intent intent)
    {
    	// The slot comes from the subclass hook, so this base class passes 0.
    	int slot = getSubIdFromIntent(intent);
    	String sender = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
    	if(sender == null)
    		return null;
    	PhoneEventListener listener;
    	String sendReceiverId;
    	// Listeners are polled in insertion order while the list is locked. For example, if the
    	// first returns null and the second returns a number, the second's number is returned and
    	// the rest are never called.
    	synchronized(callListeners)
    	{
	    	for (Iterator iterator = callListeners.iterator(); iterator.hasNext();)
	    	{
	    		listener = (PhoneEventListener)iterator.next();
	    		sendReceiverId = listener.onMessageEvent(slot, sender, intent);
	    		if(sendReceiverId != null)
					return sendReceiverId;
			}
    	}
    	return null;
    }
    
    public int getSubIdFromIntent(Intent intent)
    {
    	return 0;
    }
    
    @Override
    public final void addCallListener(PhoneEventListener phoneEventListener)
    {
    	synchronized(callListeners)
    	{
	    	if(callListeners.size() == 0)
	    		startListening();
	    	callListeners.add(phoneEventListener);
		}
    }
    
    protected void startListening()
    {
    	// 32 is PhoneStateListener.LISTEN_CALL_STATE, so only call-state changes reach the relay.
    	telephonyManager.listen(phoneStateListener, 32);
    }
    
    public boolean dispatchCallState(int i, String s)
    {
    	return false;
    }
    
    public int getSlotFromSubIdIntent(Intent intent)
    {
    	return 0;
    }
    
    @Override
    public String getDeviceId(int i)
    {
    	// Slots are zero-based and labels are one-based: slot 0 gives "SIM1" and slot 1 gives
    	// "SIM2".
    	return (new StringBuilder("SIM")).append(i + 1).toString();
    }
    
    @Override
    public boolean endCall2(int i)
    {
    	try
    	{
    		// The slot is ignored. Any exception, including a null telephony, gives false.
    		// ITelephony.endCall is gone from the framework; TelecomManager ends the call now
    		return ((TelecomManager)context.getSystemService("telecom")).endCall();
    	}
    	catch(Exception _ex)
    	{
    		return false;
    	}
    }
    
    @Override
    public void silenceRinger(int i)
    {
    	// TelecomManager is tried first. A NoSuchMethodError sends control to a reflective
    	// silenceRinger on the phone binder. Any other runtime exception from TelecomManager is
    	// dropped with no fallback.
    	try
    	{
    		((TelecomManager)context.getSystemService("telecom")).silenceRinger();
    		return;
    	}
    	catch(NoSuchMethodError _ex)
    	{
    		Class class1;
    		try
    		{
    			// A null telephony throws here and ends in the catch below, so silencing then does
    			// nothing.
    			class1 = telephony.getClass();
	    		Method method = class1.getMethod("silenceRinger", new Class[0]);
	    		method.invoke(telephony, new Object[0]);
	    		return;
    		}
    		catch(Exception _ex2)
    		{
    			return;
    		}
    	}
    	catch(RuntimeException _ex)
    	{
    		return;
		}
	}
	
	@Override
	public void cancelMissedCallsNotification2(int i)
	{
		// The slot is ignored, and runtime failures are swallowed, so the caller gets no sign of
		// whether notifications were cleared.
		try
		{
			((TelecomManager)context.getSystemService("telecom")).cancelMissedCallsNotification();
		}
		catch(RuntimeException _ex) { }
	}
}
