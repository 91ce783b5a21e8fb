/*
 * Decides for a package and an operation whether a watched action may go ahead, and records that
 * decision. Each public check builds a request with newRequest and sets a title and description
 * from LabelIds strings. It then calls logEvent or logEventIfAllowed, which first run loadRecord.
 * loadRecord reads the package's stored modes from policyCache and either sets the result at once
 * or asks eventSink to prompt and waits for the answer. Only after that is the event written to
 * logStore and passed on to eventSink, and the check returns true only when the result is 3.
 */
package com.zenralix.security.service.core.sdk.controllers;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.core.LabelIds;
import com.zenralix.security.service.core.policy.HipsControllerStub;
import com.zenralix.security.service.core.sdk.PermissionRequestBuilder;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.SdkService;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.core.sdk.model.PackageDelta;
import com.zenralix.security.service.core.services.ServiceLevels;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sms.pdu.codec.parser.PduParser;
import sms.pdu.codec.parser.PduUtils;
import sms.pdu.codec.parser.SmsMessageInfo;

public final class SdkPolicyController
        extends HipsControllerStub
{

    /**
     * Used only to look up title, description and label strings by LabelIds.
     */
    private Context context;
    /**
     * Gets the prompt for any operation whose mode is 2 and every event that logStore accepted. It
     * also receives the forwarded policy, flag and record updates.
     */
    private SdkService eventSink;
    /**
     * Holds the per-package rules, policy and profile blobs that loadRecord and getPackageData
     * read, and the time arrays that storeRecord writes.
     */
    private RuleCache policyCache;
    /**
     * An event goes on to eventSink only after insertEvent here returns a value of zero or more.
     */
    private SqliteEventLogStore logStore;
    /**
     * Kept as the same array reference that was passed in; getKeyBytes returns it and setKeyBytes
     * replaces it.
     */
    private byte keyBytes[];

    public SdkPolicyController(Context context1, SdkService sdkservice, RuleCache rulecache, SqliteEventLogStore sqliteeventlogstore, byte abyte0[])
    {
        context = context1;
        eventSink = sdkservice;
        policyCache = rulecache;
        logStore = sqliteeventlogstore;
        keyBytes = abyte0;
    }

    /**
     * Sets the request's result and returns the package's modes, or returns null if any step
     * throws. The stored mode for the operation chooses the path. Mode 2 hands the request to
     * eventSink.requestPermission and then blocks in awaitResult until an answer is set. Any other
     * mode is copied straight into the result, e.g. a stored mode of 3 makes the caller's check
     * return true.
     */
    private OpModes loadRecord(PermissionRequestBuilder permissionrequestbuilder)
    {
    	try {
	        // The package's stored rules (what savePolicyInfo wrote); its defaults when none are stored yet.
	        byte[] rules = policyCache.loadRules(permissionrequestbuilder.getPackageName());
	        OpModes pkg = new OpModes(rules != null ? rules : policyCache.loadPolicy(permissionrequestbuilder.getPackageName()));
	        // no mode stored yet for this operation: apply the default one first
	        if(!pkg.hasMode(permissionrequestbuilder.getOperation()))
	        	new SdkFacade(policyCache, logStore).applyDefaultMode(permissionrequestbuilder.getPackageName(), pkg, permissionrequestbuilder.getOperation());
	        int i = pkg.getMode(permissionrequestbuilder.getOperation());
	        if(i == 2)
	        {
	            eventSink.requestPermission(permissionrequestbuilder);
	            permissionrequestbuilder.awaitResult();
	        } else
	        {
	            permissionrequestbuilder.setResult(i);
	        }
	        return pkg;
    	} catch (Exception e) {
    		return null;
    	}
    }

    /**
     * Makes the decision through loadRecord, then stores the event unless the modes are null or
     * have logging disabled. The payload is a list that starts with the event code i and then
     * holds aobj in order. For example, code 31 with (5, 0, 7) becomes [31, 5, 0, 7], marshalled
     * from a Parcel into the EventLog's data.
     */
    private void logEvent(String s, PermissionRequestBuilder permissionrequestbuilder, int i, Object... aobj)
    {
        OpModes pkg = loadRecord(permissionrequestbuilder);
        // The Parcel is obtained before the try so the finally always recycles it, even when
        // writeList throws on a value type that Parcel cannot write.
        Parcel parcel = Parcel.obtain();

        try {
            ArrayList<Object> list = new ArrayList<Object>();
            list.add(Integer.valueOf(i));
            
            // A null varargs array adds nothing, so the payload is then just the code.
            if(aobj != null) {
	            for (Object object : aobj) {
					list.add(object);
				}
            }
            parcel.writeList(list);
            if(pkg != null && !pkg.isLoggingDisabled())
            {
                EventLog eventlog = new EventLog(s, permissionrequestbuilder.getOperation(), System.currentTimeMillis(), permissionrequestbuilder.getTitle(), permissionrequestbuilder.getDescription(), permissionrequestbuilder.getResult(), parcel.marshall());
                // A negative result means the row was not stored, and the event is then not
                // forwarded. eventSink therefore never sees an event that is missing from
                // logStore.
                if(logStore.insertEvent(eventlog) >= 0L)
                    eventSink.logEvent(eventlog);
            }
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Makes the same decision and builds the same payload as logEvent, but the log rule differs.
     * It logs whenever eventSink.isEnabled() is true, even if the package turned logging off or
     * loadRecord returned null. Otherwise it follows the package's logging flag. Exceptions from
     * that test, from the insert or from the forward are all swallowed, so none of them reach the
     * check.
     */
    private void logEventIfAllowed(String s, PermissionRequestBuilder permissionrequestbuilder, int i, Object... aobj)
    {
        OpModes opmodes = loadRecord(permissionrequestbuilder);
        Parcel parcel = Parcel.obtain();

        try {
            ArrayList<Object> list = new ArrayList<Object>();
            list.add(Integer.valueOf(i));
            
            if(aobj != null) {
	            for (Object object : aobj) {
					list.add(object);
				}
            }
            parcel.writeList(list);

            try {
    	        if(eventSink.isEnabled() || !opmodes.isLoggingDisabled())
    	        {
    	            EventLog eventlog = new EventLog(s, permissionrequestbuilder.getOperation(), System.currentTimeMillis(), permissionrequestbuilder.getTitle(), permissionrequestbuilder.getDescription(), permissionrequestbuilder.getResult(), parcel.marshall());
    	            if(logStore.insertEvent(eventlog) >= 0L)
    	                eventSink.logEvent(eventlog);
    	        }
        	} catch (Exception e) {
        		
        	}
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Every check starts here. The operation value selects which stored mode loadRecord reads, so
     * checks that pass the same value share one mode: e.g. checkCallNumber and checkEvent20 both
     * use 2.
     */
    private static PermissionRequestBuilder newRequest(String theString, int theOperation)
    {
        return (new PermissionRequestBuilder()).setPackageName(theString).setOperation(theOperation);
    }

    /**
     * Passed straight to eventSink; nothing in this method touches policyCache or logStore.
     */
    @Override
    public final void setPolicyWithNote(String packageName, int policy, String note)
    {
      eventSink.setPolicyWithNote(packageName, policy, note);
    }

    /**
     * Updates the stored profile for uid l, then forwards the call to eventSink. PackageDelta is
     * rebuilt from the current profile, and setUid is told whether level i equals LEVEL_UNKNOWN.
     * In the time arrays, l goes into the first array only if the delta reports added uids, and
     * into the third only if it reports modified uids. For example, an added-only change stores
     * ([l], [], []).
     */
    @Override
    public final void storeRecord(String s, long l, int i, byte[] record)
    {
        try
        {
            PackageDelta packagedelta = new PackageDelta(policyCache.loadProfile(s));
            packagedelta.setUid(l, i == ServiceLevels.LEVEL_UNKNOWN);
            policyCache.storeRecordTimes(s, packagedelta.toBytes(), false, packagedelta.getAddedUids().size() > 0 ? new long[] {
                l
            } : new long[0], new long[0], packagedelta.getModifiedUids().size() > 0 ? new long[] {
                l
            } : new long[0]);
            // This sits after the cache write in the same try, so a failure there also skips this
            // forward.
            eventSink.storeRecord(s, l, i, record);
            return;
        }
        catch(Exception exception) { }
    }

    /**
     * Replaces the array that getKeyBytes hands out. No copy is made, so later changes to the
     * caller's array show through.
     */
    public final void setKeyBytes(byte abyte0[])
    {
        keyBytes = abyte0;
    }

    /**
     * Operation 2 is also used by checkEvent19, checkEvent21, checkEvent22 and the call checks, so
     * one stored mode decides all of them.
     */
    @Override
    public final boolean checkEvent20(String s)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 2);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.EVENT20_TITLE)).setDescription("");
        logEvent(s, permissionrequestbuilder, 20, new Object[0]);
        // The result is read only after logEvent, because loadRecord inside it sets the result or
        // waits for it. Reading it earlier would see the builder's starting value.
        return permissionrequestbuilder.getResult() == 3;
    }

    /**
     * Operation 2048 and its title are shared with checkEvent23; i is not used and is not logged.
     */
    @Override
    public final boolean checkEvent25(String s, int i)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 2048);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.OP2048_TITLE)).setDescription("");
        logEvent(s, permissionrequestbuilder, 25, new Object[0]);
        return permissionrequestbuilder.getResult() == 3;
    }

    /**
     * The title comes from flag bits in i, and bit 4 wins over bit 1. For example, i = 5 picks
     * FLAG4_TITLE, i = 1 picks FLAG1_TITLE and i = 2 falls to the default. All three ints follow
     * code 31 in the payload.
     */
    @Override
    public final boolean checkEvent31(String s, int i, int j, int k)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 4096);
        int l = i & 4;
        String s1;
        Object aobj[];
        if(l != 0)
            s1 = context.getString(LabelIds.FLAG4_TITLE);
        else
        if((i & 1) != 0)
        {
            s1 = context.getString(LabelIds.FLAG1_TITLE);
        } else
        {
            s1 = context.getString(LabelIds.FLAG_DEFAULT_TITLE);
        }
        permissionrequestbuilder.setTitle(s1);
        permissionrequestbuilder.setDescription("");
        aobj = new Object[3];
        aobj[0] = i;
        aobj[1] = j;
        aobj[2] = k;
        logEvent(s, permissionrequestbuilder, 31, aobj);
        return permissionrequestbuilder.getResult() == 3;
    }

    /**
     * Uses operation 256 when i is 2 and 128 otherwise, so the two get separate stored modes; the
     * title follows the same split. Event code 32 is logged with all nine arguments in the order
     * given.
     */
    @Override
    public final boolean checkNetworkConnect(String s, int i, int j, int k, int l, byte abyte0[], int i1, byte abyte1[], int j1, byte abyte2[])
    {
        String s1 = context.getString(LabelIds.NETWORK_DEFAULT_ADDRESS);
        try
        {
            // getByAddress takes 4 or 16 bytes and returns an IPv4 or IPv6 address. Any other
            // length, or null, throws and is ignored, which keeps the default label. For example,
            // a valid abyte1 with j1 = 443 gives "<address>:443".
            InetAddress inetaddress = Inet6Address.getByAddress(abyte1);
            s1 = (new StringBuilder(String.valueOf(inetaddress.getHostAddress()))).append(":").append(j1).toString();
        }
        catch(Exception ignored) { }
        String moduleInfo = s1;
        int l1 = 128;
        if(i == 2)
            l1 = 256;
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, l1);
        permissionrequestbuilder.setTitle(context.getString(i != 2 ? LabelIds.NETWORK_TITLE : LabelIds.NETWORK_TYPE2_TITLE));

        // Only reasons 1, 3, 4, 5 and 6 set a description. Reason 3 shows i1, reasons 1 and 4 show
        // the address text, and reasons 5 and 6 take no argument. Any other j leaves the
        // description unset rather than empty.
        switch(j) {
	        case 3:            
	            permissionrequestbuilder.setDescription(context.getString(LabelIds.NETWORK_REASON3_DESCRIPTION, new Object[] {
	                Integer.valueOf(i1)
	            }));
	            break;
	
	        case 1:
	            permissionrequestbuilder.setDescription(context.getString(LabelIds.NETWORK_REASON1_DESCRIPTION, new Object[] {
	                moduleInfo
	            }));
	            break;
	
	        case 4:        
	            permissionrequestbuilder.setDescription(context.getString(LabelIds.NETWORK_REASON4_DESCRIPTION, new Object[] {
	                moduleInfo
	            }));
	            break;
	
	        case 6:
	            permissionrequestbuilder.setDescription(context.getString(LabelIds.NETWORK_REASON6_DESCRIPTION));
	            break;
	
	        case 5:
	            permissionrequestbuilder.setDescription(context.getString(LabelIds.NETWORK_REASON5_DESCRIPTION));
	            break;
	
	        default:
	            break;
        }
        Object[] aobj = new Object[9];
        aobj[0] = i;
        aobj[1] = j;
        aobj[2] = k;
        aobj[3] = l;
        aobj[4] = abyte0;
        aobj[5] = i1;
        aobj[6] = abyte1;
        aobj[7] = j1;
        aobj[8] = abyte2;

        logEventIfAllowed(s, permissionrequestbuilder, 32, aobj);
        return permissionrequestbuilder.getResult() == 3;
    }

    /**
     * Only operations 8192, 16, 8 and 4 are checked. Any other value returns true at once, with no
     * prompt and no log. The payload repeats the operation after event code 1.
     */
    @Override
    public final boolean checkOperation(String s, int i, boolean flag)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, i);
        String s1;
        switch(permissionrequestbuilder.getOperation())
        {
        default:
            return true;

        case 8192:        
            s1 = context.getString(LabelIds.OP8192_TITLE);
            break;
        case 16:        
            s1 = context.getString(LabelIds.OP16_TITLE);
            break;
        case 8:        
            s1 = context.getString(LabelIds.OP8_TITLE);
            break;
        case 4:        
            s1 = context.getString(LabelIds.OP4_TITLE);
            break;
        }
        permissionrequestbuilder.setTitle(s1);
        permissionrequestbuilder.setDescription("");
        logEvent(s, permissionrequestbuilder, 1, new Object[] {
            Integer.valueOf(i)
        });
        if (permissionrequestbuilder.getResult() == 3) {
        	return true;
        } else {
        	return false;
        }
    }

    @Override
    public final boolean checkLocationProvider(String s, String s1)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 32);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.LOCATION_TITLE));
        // The compare to "gps" is case-sensitive and safe on null. Any other provider, null
        // included, gets the generic description.
        if("gps".equals(s1))
            permissionrequestbuilder.setDescription(context.getString(LabelIds.LOCATION_GPS_DESCRIPTION));
        else
            permissionrequestbuilder.setDescription(context.getString(LabelIds.LOCATION_OTHER_DESCRIPTION));
        logEvent(s, permissionrequestbuilder, 3, new Object[] {
            s1
        });
        if (permissionrequestbuilder.getResult() == 3) {
        	return true;
        } else {
        	return false;
        }
    }

    /**
     * s1 appears in both the title and the payload; i is not used.
     */
    @Override
    public final boolean checkCallNumber(String s, String s1, int i)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 2);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.CALL_NUMBER_TITLE, new Object[] {
            s1
        })).setDescription("");
        logEventIfAllowed(s, permissionrequestbuilder, 14, new Object[] {
            s1
        });
        if (permissionrequestbuilder.getResult() == 3) {
        	return true;
        } else {
        	return false;
        }
    }

    /**
     * The description has four "label:value" lines: address, service centre, port and content. The
     * centre uses a default label when s2 is null, the port is printed as a decimal, and the
     * content is Arrays.toString of the bytes, e.g. "[1, 2]", or "null" for a null array.
     */
    @Override
    public final boolean checkSendDataSms(String s,
    		String s1,
    		String s2,
    		int i,
    		byte abyte0[],
    		int j)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 1);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.SMS_TITLE,
            		new Object[] { s1 }));
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(String.format("%1$s:%2$s\n",
                new Object[] { context.getString(LabelIds.SMS_ADDRESS_LABEL), s1 }));
        stringbuffer.append(String.format("%1$s:%2$s\n", new Object[] {
        	context.getString(LabelIds.SMS_CENTER_LABEL),
            s2 != null ? s2 : context.getString(LabelIds.SMS_CENTER_DEFAULT) }));
        stringbuffer.append(String.format("%1$s:%2$d\n", new Object[] {
        	context.getString(LabelIds.SMS_PORT_LABEL),
            Integer.valueOf(i) }));
        stringbuffer.append(String.format("%1$s:%2$s", new Object[] {
        	context.getString(LabelIds.SMS_CONTENT_LABEL),
            Arrays.toString(abyte0) }));
        permissionrequestbuilder.setDescription(stringbuffer.toString());
        // The payload keeps the raw byte array and the original s2, null included, not the text
        // shown to the user.
        logEventIfAllowed(s, permissionrequestbuilder, 10, new Object[] { s1, s2,
            Integer.valueOf(i), abyte0 });
        if(permissionrequestbuilder.getResult() == 3) {
        	return true;
        } else {
        	return false;
        }
    }

    /**
     * Builds the same description as checkSendSms and checkSendRawSms, but logs it under event
     * code 11.
     */
    @Override
    public final boolean checkSendTextSms(String s,
    		String s1,
    		String s2,
    		String s3,
    		int i)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 1);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.SMS_TITLE,
        		new Object[] { s1 }));
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(String.format("%1$s:%2$s\n",
                new Object[] { context.getString(LabelIds.SMS_ADDRESS_LABEL), s1 }));
        stringbuffer.append(String.format("%1$s:%2$s\n",
                new Object[] { context.getString(LabelIds.SMS_CENTER_LABEL),
                s2 != null ? s2 : context.getString(LabelIds.SMS_CENTER_DEFAULT) }));
        stringbuffer.append(String.format("%1$s:%2$s", new Object[] {
        	context.getString(LabelIds.SMS_CONTENT_LABEL), s3 }));
        permissionrequestbuilder.setDescription(stringbuffer.toString());
        logEventIfAllowed(s, permissionrequestbuilder, 11, new Object[] { s1, s2,
            s3 });
        if(permissionrequestbuilder.getResult() == 3) {
        	return true;
        } else {
        	return false;
        }
    }

    /**
     * Joins the two arrays into one PDU, parses it, and prompts with the parsed address, service
     * centre and body. With no second array nothing is parsed and the send is allowed at once.
     * Sizes: a first array of 2 bytes and a second of 3 give 5; with no first array, a second of 3
     * gives 4.
     */
    @Override
    public final boolean checkSendRawSms(String s, byte abyte0[], byte abyte1[], int i)
    {
        byte abyte2[] = null;
        if(abyte1 != null)
        {
            // without a leading part a single zero byte is put in front of the second one
            byte abyte3[] = new byte[abyte0 != null ? abyte0.length + abyte1.length : 1 + abyte1.length];
            int j = 0;
            if(abyte0 != null)
            {
                while(j < abyte0.length) 
                {
                    abyte3[j] = abyte0[j];
                    j++;
                }
            } else
            {
                abyte3[0] = 0;
                j = 1;
            }
            int l = 0;
            while(l < abyte1.length) 
            {
                abyte3[j] = abyte1[l];
                j++;
                l++;
            }
            abyte2 = abyte3;
        }
        if(abyte2 == null)
            return true;
        // Nothing here catches an exception from parsing, so one would reach the caller instead of
        // a decision.
        SmsMessageInfo message = (new PduParser()).parse(PduUtils.fromBytes(abyte2));
        String s1 = message.getAddress();
        String s2 = message.getServiceCenter();
        String s3 = message.getBody();
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 1);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.SMS_TITLE,
            		new Object[] { s1 }));
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(String.format("%1$s:%2$s\n",
            		new Object[] { context.getString(LabelIds.SMS_ADDRESS_LABEL), s1 }));
        stringbuffer.append(String.format("%1$s:%2$s\n",
                new Object[] { context.getString(LabelIds.SMS_CENTER_LABEL),
                s2 != null ? s2 : context.getString(LabelIds.SMS_CENTER_DEFAULT) }));
        stringbuffer.append(String.format("%1$s:%2$s", new Object[] {
            		context.getString(LabelIds.SMS_CONTENT_LABEL), s3 }));
        permissionrequestbuilder.setDescription(stringbuffer.toString());
        // The payload keeps the two arrays as they were given, not the joined PDU.
        logEventIfAllowed(s, permissionrequestbuilder, 12, new Object[] { abyte0, abyte1
        });
        if(permissionrequestbuilder.getResult() == 3) {
        	return true;
        } else {
        	return false;
        }
    }

    @Override
    public final byte[] getKeyBytes()
    {
        // Returns the held array itself, not a copy.
        return keyBytes;
    }

    @Override
    public final boolean checkEvent22(String s)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 2);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.EVENT22_TITLE)).setDescription("");
        logEvent(s, permissionrequestbuilder, 22, new Object[0]);
        return permissionrequestbuilder.getResult() == 3;
    }

    /**
     * Only i of 0 or 2 is checked; any other value is allowed with no prompt and no log.
     */
    @Override
    public final boolean checkEvent24(String s, int i)
    {
        if(i != 2 && i != 0)
            return true;
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 2048);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.EVENT24_TITLE)).setDescription("");
        logEvent(s, permissionrequestbuilder, 24, new Object[] {
            Integer.valueOf(i)
        });
        if (permissionrequestbuilder.getResult() == 3) {
        	return true;
        } else {
        	return false;
        }
    }

    /**
     * Only "tel" URIs are checked, and the title shows the part after the scheme, e.g. "tel:123"
     * shows "123". Any other scheme, or a URI without one, returns true. The payload is the full
     * original string, and i is not used.
     */
    @Override
    public final boolean checkCallUri(String s, String s1, int i)
    {
        Uri uri = Uri.parse(s1);
        boolean result = "tel".equals(uri.getScheme());
        if(result)
        {
            PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 2);
            permissionrequestbuilder.setTitle(context.getString(LabelIds.CALL_NUMBER_TITLE, new Object[] {
                uri.getSchemeSpecificPart()
            })).setDescription("");
            logEventIfAllowed(s, permissionrequestbuilder, 27, new Object[] {
                s1.toString()
            });
            if (permissionrequestbuilder.getResult() == 3) {
            	return true;
            } else {
            	return false;
            }
        }
        return true;
    }

    /**
     * Builds the same three-line description as checkSendTextSms but logs under event code 9. The
     * payload holds s1, s2 and s3 as given.
     */
    @Override
    public final boolean checkSendSms(String s,
    		String s1,
    		String s2,
    		String s3,
    		int i)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 1);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.SMS_TITLE,
        		new Object[] { s1 }));
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(String.format("%1$s:%2$s\n",
                new Object[] { context.getString(LabelIds.SMS_ADDRESS_LABEL), s1 }));
        stringbuffer.append(String.format("%1$s:%2$s\n",
                new Object[] { context.getString(LabelIds.SMS_CENTER_LABEL),
                s2 != null ? s2 : context.getString(LabelIds.SMS_CENTER_DEFAULT) }));
        stringbuffer.append(String.format("%1$s:%2$s", new Object[] {
        	context.getString(LabelIds.SMS_CONTENT_LABEL), s3 }));
        permissionrequestbuilder.setDescription(stringbuffer.toString());
        logEventIfAllowed(s, permissionrequestbuilder, 9, new Object[] { s1, s2,
            s3 });
        if(permissionrequestbuilder.getResult() == 3) {
        	return true;
        } else {
        	return false;
        }
    }

    @Override
    public final boolean checkEvent19(String s)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 2);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.EVENT19_TITLE)).setDescription("");
        logEvent(s, permissionrequestbuilder, 19, new Object[0]);
        return permissionrequestbuilder.getResult() == 3;
    }

    /**
     * i chooses the operation. A value of 16 maps to operation 32 with the location texts, and 32
     * maps to operation 1024. Any other i returns true with no prompt and no log.
     */
    @Override
    public final boolean checkEvent13(String s, int i)
    {
        PermissionRequestBuilder permissionrequestbuilder = null;
        if(i == 16)
        {
            permissionrequestbuilder = newRequest(s, 32);
            permissionrequestbuilder.setTitle(context.getString(LabelIds.LOCATION_TITLE));
            permissionrequestbuilder.setDescription(context.getString(LabelIds.LOCATION_DESCRIPTION));
        } else
        if(i == 32)
        {
            permissionrequestbuilder = newRequest(s, 1024);
            permissionrequestbuilder.setTitle(context.getString(LabelIds.OP1024_TITLE));
            permissionrequestbuilder.setDescription("");
        }
        if(permissionrequestbuilder != null)
        {
            logEvent(s, permissionrequestbuilder, 13, new Object[] {
                Integer.valueOf(i)
            });
            return permissionrequestbuilder.getResult() == 3;
        } else
        {
            return true;
        }
    }

    @Override
    public final void setPolicyFlags(String s, int i)
    {
        // Passed straight to eventSink without being stored here.
        eventSink.setPolicyFlags(s, i);
    }

    @Override
    public final boolean checkEvent21(String s)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 2);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.EVENT21_TITLE)).setDescription("");
        logEvent(s, permissionrequestbuilder, 21, new Object[0]);
        return permissionrequestbuilder.getResult() == 3;
    }

    @Override
    public final boolean checkEvent23(String s)
    {
        // Shares operation 2048 and the OP2048 title with checkEvent25, so one stored mode decides
        // both.
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 2048);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.OP2048_TITLE)).setDescription("");
        logEvent(s, permissionrequestbuilder, 23, new Object[0]);
        return permissionrequestbuilder.getResult() == 3;
    }

    @Override
    public final boolean checkEvent18(String s)
    {
        // Operation 1024 is the same one checkEvent13 uses when i is 32.
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 1024);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.EVENT18_TITLE)).setDescription("");
        logEvent(s, permissionrequestbuilder, 18, new Object[0]);
        return permissionrequestbuilder.getResult() == 3;
    }

    @Override
    public final boolean checkEvent16(String s)
    {
        // Operation 32 is shared with checkLocationProvider and with checkEvent13 when i is 16.
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 32);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.EVENT16_TITLE)).setDescription(context.getString(LabelIds.LOCATION_DESCRIPTION));
        logEvent(s, permissionrequestbuilder, 16, new Object[0]);
        return permissionrequestbuilder.getResult() == 3;
    }

    @Override
    public final boolean checkEvent5(String s)
    {
        // Events 4 to 8 all use operation 64, so a single stored mode allows or denies all five.
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 64);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.EVENT5_TITLE)).setDescription("");
        logEvent(s, permissionrequestbuilder, 5, new Object[0]);
        return permissionrequestbuilder.getResult() == 3;
    }

    @Override
    public final boolean checkEvent7(String s)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 64);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.EVENT7_TITLE)).setDescription("");
        logEvent(s, permissionrequestbuilder, 7, new Object[0]);
        return permissionrequestbuilder.getResult() == 3;
    }

    @Override
    public final boolean checkEvent6(String s)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 64);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.EVENT6_TITLE)).setDescription("");
        logEvent(s, permissionrequestbuilder, 6, new Object[0]);
        return permissionrequestbuilder.getResult() == 3;
    }

    @Override
    public final boolean checkEvent8(String s)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 64);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.EVENT8_TITLE)).setDescription("");
        logEvent(s, permissionrequestbuilder, 8, new Object[0]);
        return permissionrequestbuilder.getResult() == 3;
    }

    @Override
    public final boolean checkEvent4(String s)
    {
        PermissionRequestBuilder permissionrequestbuilder = newRequest(s, 64);
        permissionrequestbuilder.setTitle(context.getString(LabelIds.EVENT4_TITLE)).setDescription("");
        logEvent(s, permissionrequestbuilder, 4, new Object[0]);
        return permissionrequestbuilder.getResult() == 3;
    }

    /**
     * Returns exactly three entries by position: policy, profile, rules. Callers depend on that
     * order, and the rules entry may be null, as the check in loadRecord shows.
     */
    @Override
    public final List getPackageData(String s)
    {
        List arraylist = new ArrayList();
        arraylist.add(policyCache.loadPolicy(s));
        arraylist.add(policyCache.loadProfile(s));
        arraylist.add(policyCache.loadRules(s));
        return arraylist;
    }
}
