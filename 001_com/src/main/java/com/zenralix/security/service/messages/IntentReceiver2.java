/*
 * Converts custom broadcast intents into messages for the report manager's handler: the action
 * string picks a message code and a payload built from the intent's extras, and the handler then
 * processes it on its own thread. Package add, remove and system enable or disable all become
 * message 11 with different flag values, while permission changes, antivirus results, SMS reports,
 * keywords, adware events and number marking each get their own code. Only extras collection and
 * small package lookups run here, and unmatched actions are ignored.
 */
package com.zenralix.security.service.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.zenralix.security.service.core.Permission;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.privacy.ServiceLocator;
import com.zenralix.security.utility.AppPackageFile;
import com.zenralix.security.utility.PackageManagerWrapper;

final class IntentReceiver2 extends BroadcastReceiver
{

    IntentReceiver2(ReportManager reportManager)
    {
        super();
        this.service = reportManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if("com.zenralix.security.intent.package_add".equals(action))
        {
            String pkgName = intent.getStringExtra("pkg_name");
            // Add uses flag 256 and removal 512; both pass true and go out as message 11.
            PackageChangeEvent event = new PackageChangeEvent(service, pkgName, 256, true);
            service.handler.obtainMessage(11, event).sendToTarget();
        } else
        if("com.zenralix.security.intent.package_remove".equals(action))
        {
            String pkgName = intent.getStringExtra("pkg_name");
            PackageChangeEvent event = new PackageChangeEvent(service, pkgName, 512, true);
            service.handler.obtainMessage(11, event).sendToTarget();
        } else
        if("com.zenralix.security.intent.package_permission".equals(action))
        {
            String pkgName = intent.getStringExtra("pkg_name");
            // A null op-modes result means the package gets no permission message at all.
            OpModes opModes = ServiceLocator.getInstance().getOpModes(pkgName);
            if(opModes != null)
            {
                long uid = opModes.getUid();
                // Each permission whose mode is 1, 2 or 3 ORs its type id into the matching mask,
                // and other modes are skipped. Example: type ids 4 and 8 both in mode 3 give
                // mode3Mask 12.
                long mode1Mask = 0L;
                long mode3Mask = 0L;
                long mode2Mask = 0L;
                Permission permissions[] = (Permission.getAllPermissions()).getPermissions();
                int count = permissions.length;
                for(int index = 0; index < count; index++)
                {
                    Permission permission = permissions[index];
                    int mode = opModes.getMode(permission);
                    if(mode == 3)
                        mode3Mask |= permission.getTypeId();
                    else
                    if(mode == 2)
                        mode2Mask |= permission.getTypeId();
                    else
                    if(mode == 1)
                        mode1Mask |= permission.getTypeId();
                }

                // Arguments go in the order mode 3, mode 1, mode 2, uid.
                PermissionChangeEvent event = new PermissionChangeEvent(service, pkgName, mode3Mask, mode1Mask, mode2Mask, uid);
                service.handler.obtainMessage(10, event).sendToTarget();
            }
        } else
        if("com.zenralix.security.intent.av.scan.update".equals(action))
        {
            String cleanedFile = intent.getStringExtra("com.zenralix.security.av.cleanedfile");
            String virusFile = intent.getStringExtra("com.zenralix.security.av.virusfile");
            // A cleaned file takes precedence: with both extras only message 13 is sent, and with
            // neither nothing is sent.
            if(cleanedFile != null)
            {
                service.handler.obtainMessage(13, cleanedFile).sendToTarget();
            } else
            if(virusFile != null)
            {
                String virusMd5 = intent.getStringExtra("com.zenralix.security.av.virusmd5");
                String virusName = intent.getStringExtra("com.zenralix.security.av.virusname");
                // Any exception while reading the package file or its flags drops the report
                // without a message.
                try
                {
                    AppPackageFile packageFile = new AppPackageFile(virusFile);
                    int flags = packageFile.getPackageInfo2().applicationInfo.flags;
                    int appType;
                    // Bit 1 is tested before 0x40000, so flags 0x40001 give FLAG_NAME; with
                    // neither bit set the type is FLAG_VALUE.
                    if((1 & flags) != 0)
                        appType = ReportManager.FLAG_NAME;
                    else
                    if((0x40000 & flags) != 0)
                        appType = ReportManager.FLAG_COUNT;
                    else
                        appType = ReportManager.FLAG_VALUE;
                    VirusRecord record = new VirusRecord(service, packageFile.getPackageName(), virusName, virusMd5, appType);
                    service.handler.obtainMessage(12, record).sendToTarget();
                }
                catch(Exception exception)
                {
                    return;
                }
            }
        } else
        if("com.zenralix.security.info.sysdisable".equals(action))
        {
            String pkgName = intent.getStringExtra("pkg_name");
            // Disable and enable share flag 1 and message 11 and differ only in the boolean: true
            // here, false for sysenable.
            PackageChangeEvent event = new PackageChangeEvent(service, pkgName, 1, true);
            service.handler.obtainMessage(11, event).sendToTarget();
        } else
        if("com.zenralix.security.info.sysenable".equals(action))
        {
            String pkgName = intent.getStringExtra("pkg_name");
            PackageChangeEvent event = new PackageChangeEvent(service, pkgName, 1, false);
            service.handler.obtainMessage(11, event).sendToTarget();
        } else
        if("com.zenralix.security.info.spamsms".equals(action))
        {
            String sender = intent.getStringExtra("sms_sender");
            String content = intent.getStringExtra("sms_content");
            // Spam SMS goes out as message 18 and the falsesms action below as 17, with the same
            // payload type.
            SmsRecord record = new SmsRecord(service, sender, content);
            service.handler.obtainMessage(18, record).sendToTarget();
        } else
        if("com.zenralix.security.info.keyword".equals(action))
        {
            String keyword = intent.getStringExtra("sms_keyword");
            // The keyword string itself is the payload; it is null if the extra is absent.
            service.handler.obtainMessage(16, keyword).sendToTarget();
        } else
        if("com.zenralix.security.info.falsesms".equals(action))
        {
            String sender = intent.getStringExtra("sms_sender");
            String content = intent.getStringExtra("sms_content");
            SmsRecord record = new SmsRecord(service, sender, content);
            service.handler.obtainMessage(17, record).sendToTarget();
        } else
        if("com.zenralix.security.intent.test".equals(intent.getAction()))
        {
            // Messages 2 and 3 are each scheduled one second ahead, and message 2 is enqueued
            // first.
            service.handler.sendMessageDelayed(service.handler.obtainMessage(2), 1000L);
            service.handler.sendMessageDelayed(service.handler.obtainMessage(3, Boolean.valueOf(true)), 1000L);
        } else
        if("com.zenralix.security.action_report_adware_event".equals(intent.getAction()))
        {
            AdwareEvent adwareEvent = new AdwareEvent(service, (byte)0);
            adwareEvent.pkgName = intent.getStringExtra("pkg_name");
            // Missing extras leave pkgName null and eventId 0.
            adwareEvent.eventId = intent.getIntExtra("extra_adware_event_id", 0);
            PackageManager packageManager = new PackageManagerWrapper(context);
            try
            {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(adwareEvent.pkgName, 0);
                PackageInfo packageInfo = packageManager.getPackageInfo(adwareEvent.pkgName, 0);
                adwareEvent.label = (String)packageManager.getApplicationLabel(applicationInfo);
                adwareEvent.versionCode = packageInfo.versionCode;
                adwareEvent.versionName = packageInfo.versionName;
            }
            catch(PackageManager.NameNotFoundException notFound) { }
            service.handler.obtainMessage(20, adwareEvent).sendToTarget();
        } else
        if("com.zenralix.security.mark_number".equals(action))
        {
            MarkNumberRequest request = new MarkNumberRequest(service, (byte)0);
            request.id = intent.getIntExtra("id", 0);
            request.type = intent.getStringExtra("type");
            request.count = intent.getIntExtra("count", 0);
            request.number = intent.getStringExtra("number");
            request.duration = intent.getLongExtra("duration", 0L);
            // provider defaults to 1 when the extra is absent; id, count and duration default to
            // 0.
            request.provider = intent.getIntExtra("provider", 1);
            // Dropping any still-pending message 21 first leaves only the newest mark request
            // queued when several arrive before the handler runs.
            service.handler.removeMessages(21);
            service.handler.obtainMessage(21, request).sendToTarget();
        }
    }

    /**
     * Report manager whose handler receives every message built here.
     */
    final ReportManager service;
}
