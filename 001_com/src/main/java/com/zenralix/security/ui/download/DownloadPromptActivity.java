/*
 * Shows the progress and outcome of one download, named by the download-id extra, through dialogs
 * driven by DownloadObserver. onCreate inflates the shared dialog view and makes sure the download
 * directory exists. It then passes the launch intent to onNewIntent, which resets dialogs and
 * cursor, queries the id and fires a first onChange by hand. The cursor and both dialogs are
 * fields shared with the observer and the click listeners, and onDestroy releases them.
 */
package com.zenralix.security.ui.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.DownloadHelper;
import com.zenralix.security.service.download.DownloadManagerWrapper;
import com.zenralix.security.service.download.DownloadQuery;
import com.zenralix.security.ui.LBEActivity;
import com.zenralix.security.ui.widgets.BaseAlertDialog;

import java.io.File;

public class DownloadPromptActivity extends LBEActivity implements DialogInterface.OnCancelListener{
    ProgressBar progressBar;
    TextView statusText;
    View dialogView;
    Cursor cursor;    
    DownloadManagerWrapper downloadService; 
    BaseAlertDialog retryDialog;
    BaseAlertDialog reasonDialog;
    long downloadId;
    /**
     * Its Handler is created on the thread that constructs the activity, so change callbacks
     * arrive on that thread, where DownloadObserver touches the views.
     */
    ContentObserver cursorObserver=new DownloadObserver(this,new Handler());
    
    /**
     * Unregisters, then closes; any exception is ignored.
     */
    private void closeCursor() {
        try {
            if (cursor != null) {
                cursor.unregisterContentObserver(cursorObserver);
                cursor.close();
            }
        } catch (Exception e) {
        }
    }
     /**
      * Package-private so DownloadObserver can clear both dialogs before showing another or
      * finishing; each is dismissed only while showing.
      */
     void dismissDialogs() {
        try {
            if (retryDialog!= null && retryDialog.isShowing())
                retryDialog.dismiss();
            if (reasonDialog != null && reasonDialog.isShowing())
                reasonDialog.dismiss();
        } catch (Exception e) {
        }
    }
     
    @Override
    public void onCancel(DialogInterface dialog) {
        try{
            finish();
        }catch(Exception e){}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadService = DownloadHelper.getDownloadManager();
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_download_prompt, null);
        progressBar = (ProgressBar)dialogView.findViewById(R.id.progress_percent);
        statusText = (TextView) dialogView.findViewById(R.id.text_progress);
        // Created only when missing.
        File f = new File(Environment.getExternalStorageDirectory(), "com.zenralix.security/download");
        if (!f.exists()) {
            f.mkdirs();
        }
        // Routing the launch intent here gives first launches and later intents to a running
        // instance the same path.
        onNewIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        closeCursor();
        dismissDialogs();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            dismissDialogs();
            closeCursor();
            downloadId = intent.getLongExtra("com.zenralix.security.intent.extra_download_id",-1);
            // A missing extra gives -1; any id of 0 or less leaves the activity open with no
            // cursor and no dialog.
            if(downloadId>0){
                DownloadQuery query=new DownloadQuery();
                query.setFilterById(new long[]{downloadId});
                cursor=downloadService.query(query);
                cursor.registerContentObserver(cursorObserver);
                // Calling onChange directly shows the current state at once; it re-queries and
                // closes the cursor just opened.
                cursorObserver.onChange(false);
            }
        } catch (Exception e) {
            // Any failure during setup, including one thrown from this first onChange, ends the
            // activity.
            finish();
        }
    }
}
