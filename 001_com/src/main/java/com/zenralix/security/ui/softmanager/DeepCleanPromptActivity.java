package com.zenralix.security.ui.softmanager;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.Formatter;

import com.zenralix.security.R;
import com.zenralix.security.bean.SDCacheScanResult;
import com.zenralix.security.ui.widgets.DialogBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shown after an app was removed when its folders on the SD card still hold data (CacheCleanTask
 * passes "extra_pkgs" and the "extra_folder" scan results). Confirming deletes them
 * (DeepCleanCollectTask).
 */
public class DeepCleanPromptActivity extends Activity
{
    List entries = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        long total = 0L;
        List results = getIntent().getParcelableArrayListExtra("extra_folder");
        if (results != null)
            for (Iterator iterator = results.iterator(); iterator.hasNext();)
            {
                SDCacheScanResult result = (SDCacheScanResult) iterator.next();
                DeepCleanEntry entry = new DeepCleanEntry(this, (byte) 0);
                entry.packageName = result.packageNames.isEmpty() ? getIntent().getStringExtra("extra_pkgs") : (String) result.packageNames.get(0);
                entry.label = entry.packageName;
                entry.size = result.totalSize;
                entry.items = new ArrayList(result.filePaths);
                entries.add(entry);
                total += result.totalSize;
            }
        new DialogBuilder(this).setTitle(R.string.deep_clean_title)
                .setMessage(getString(R.string.deep_clean_message, getIntent().getStringExtra("extra_pkgs"), Formatter.formatFileSize(this, total)))
                .setPositiveButton(R.string.deep_clean_confirm, new DeepCleanConfirmListener(this))
                .setNegativeButton(17039360, new DeepCleanCancelListener(this))
                .setCanceledOnTouchOutside(false).create().show();
    }
}
