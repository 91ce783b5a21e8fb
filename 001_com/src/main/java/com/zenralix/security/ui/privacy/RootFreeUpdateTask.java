package com.zenralix.security.ui.privacy;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.zenralix.protocol.Record;
import com.zenralix.security.R;
import com.zenralix.security.proto.Region;
import com.zenralix.security.proto.ScanRule;
import com.zenralix.security.proto.ScanRuleBuilder;
import com.zenralix.security.utility.FileDigest;

import java.io.File;

/**
 * Describes the system settings provider's files (APK, and its odex when there is one) as the
 * local patch record, then asks the server for a patch (PatchRequestTask).
 */
final class RootFreeUpdateTask extends AsyncTask<Void, Void, Record> {
    private static final String PATCH_TARGET = "com.android.providers.settings";
    final RootFreeActivity activity;

    RootFreeUpdateTask(RootFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Record doInBackground(Void... params) {
        activity.wakeLock.acquire(10 * 60 * 1000L);
        RootFreeActivity.postProgress(activity, activity.getString(R.string.rootfree_collecting), 20, false);
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(PATCH_TARGET, PackageManager.GET_SIGNATURES);
            File apk = new File(info.applicationInfo.sourceDir);
            ScanRuleBuilder rule = ScanRule.newBuilder();
            rule.setName(info.packageName);
            rule.setStart(Region.newBuilder().setName(apk.getAbsolutePath()).setStart(0).setEnd(apk.length()));
            File odex = new File(apk.getAbsolutePath().replaceFirst("\\.apk$", ".odex"));
            if (odex.exists()) {
                rule.setEnd(Region.newBuilder().setName(odex.getAbsolutePath()).setStart(0).setEnd(odex.length()));
            }
            rule.setSize(apk.length());
            rule.setLabel(info.signatures != null && info.signatures.length > 0
                    ? FileDigest.digest(info.signatures[0].toByteArray()) : "");
            rule.setEnabled((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            return RootFreeActivity.buildPatchInfo(rule.buildPartial());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Record record) {
        if (activity.aborted) {
            return;
        }
        if (record == null) {
            RootFreeActivity.onPatchError(activity, activity.getString(R.string.rootfree_failed));
            return;
        }
        activity.localPatch = record;
        RootFreeActivity.logPatchInfo(record);
        activity.patchInfo = activity.createPatchRequest();
        activity.patchTask = new PatchRequestTask(activity);
        activity.patchTask.execute();
    }
}
