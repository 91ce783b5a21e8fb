/*
 * Re-queries the tracked download whenever its cursor reports a change and moves the prompt's UI
 * to match the status. The new cursor replaces activity.cursor and gets this same observer; the
 * old one is unregistered and closed only at the end. Pending, running and paused keep a retry
 * dialog showing progress. Failed shows a reason dialog, success toasts the title and finishes,
 * and any other status finishes.
 */
package com.zenralix.security.ui.download;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.service.download.DownloadQuery;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class DownloadObserver extends ContentObserver {
  final DownloadPromptActivity activity;

  DownloadObserver(DownloadPromptActivity downloadpromptactivity, Handler handler)
  {
      super(handler);
      activity = downloadpromptactivity;
  }

  @Override
  public final void onChange(boolean flag)
  {
      // Kept aside so it is released only after the replacement cursor is in place.
      Cursor oldCursor=activity.cursor;
      DownloadQuery query=new DownloadQuery();
      query.setFilterById(new long[]{activity.downloadId});
      activity.cursor=activity.downloadService.query(query);
      // Each new cursor needs this observer, or notifications would stop once the old cursor is
      // closed below.
      activity.cursor.registerContentObserver(activity.cursorObserver);
      // With no matching row, nothing on screen changes and only the old cursor is released.
      if (activity.cursor.moveToNext())
      {
          int index = activity.cursor.getColumnIndexOrThrow("status");          
          switch (activity.cursor.getInt(index)){
          // Any status other than 1, 2, 4, 8 or 16 closes the dialogs and ends the activity.
          default:
              System.out.println("Default");
              activity.dismissDialogs();
              activity.finish();
              break;
          // pending, running or paused
          case 1:
          case 2:
          case 4:
              // If the retry dialog is already up, only its progress is refreshed; otherwise it is
              // rebuilt below around the shared dialogView.
              if(activity.retryDialog!=null&&activity.retryDialog.isShowing()){              
                  int percent = 0;
                  String textView1 = null;
                  String textView2 = null;
                  if (activity.cursor != null && activity.cursor.moveToFirst()) {
                      activity.cursor.getInt(activity.cursor.getColumnIndexOrThrow("status"));
                      long size = activity.cursor.getLong(activity.cursor.getColumnIndexOrThrow("bytes_so_far"));
                      // Negative totals clamp to 0, which keeps percent at 0 and skips the
                      // division.
                      long totalSize = Math.max(0L, activity.cursor.getLong(activity.cursor.getColumnIndexOrThrow("total_size")));

                      // Example: 1,500,000 of 6,000,000 bytes gives 0.25 * 100 = 25 percent.
                      if (totalSize != 0L)
                          percent = (int) ((float) size / (float) totalSize * 100F);
                      textView1 = Formatter.formatShortFileSize(activity, size);
                      textView2 = Formatter.formatShortFileSize(activity, totalSize);
                      activity.progressBar.setProgress(percent);
                      activity.statusText.setText(activity.getString(R.string.download_prompt_dialog_text_progress, new Object[] { textView1, textView2 }));
                  }
              }else{                
                  activity.dismissDialogs();
                  // A view can have only one parent, so dialogView is detached from the previous
                  // dialog before being set as the custom view again; adding it while attached
                  // would throw.
                  if(activity.dialogView.getParent()!=null){
                      ((ViewGroup)activity.dialogView.getParent()).removeView(activity.dialogView);
                  }
                  // Exit only finishes and leaves the download running, while Cancel removes it;
                  // back and outside touches cannot close this dialog.
                  activity.retryDialog = new DialogBuilder(activity)
                  .setMessage(R.string.download_prompt_dialog_text_network_unstable)
                  .setCustomView(activity.dialogView)
                  .setPositiveButton(R.string.button_exit, new ExitClickListener(activity))
                  .setNegativeButton(R.string.button_cancel, new CancelDownloadClickListener(activity))
                  .setCancelable(false).setOnCancelListener(activity).setCanceledOnTouchOutside(false).create();
                  activity.retryDialog.show();
                  // Same progress fill as the branch above, now into the freshly shown dialog.
                  int percent = 0;
                  String textView1 = null;
                  String textView2 = null;
                  if (activity.cursor != null && activity.cursor.moveToFirst()) {
                      activity.cursor.getInt(activity.cursor.getColumnIndexOrThrow("status"));
                      long size = activity.cursor.getLong(activity.cursor.getColumnIndexOrThrow("bytes_so_far"));
                      long totalSize = Math.max(0L, activity.cursor.getLong(activity.cursor.getColumnIndexOrThrow("total_size")));

                      if (totalSize != 0L)
                          percent = (int) ((float) size / (float) totalSize * 100F);
                      textView1 = Formatter.formatShortFileSize(activity, size);
                      textView2 = Formatter.formatShortFileSize(activity, totalSize);
                      activity.progressBar.setProgress(percent);
                      activity.statusText.setText(activity.getString(R.string.download_prompt_dialog_text_progress, new Object[] { textView1, textView2 }));
                  }
              }
              System.out.println("PENDING_RUNNING_PAUSED");
              break;            
          // failed
          case 16:
              System.out.println("FAILED");
              activity.dismissDialogs();
              String reasonCode = "";
              if (activity.cursor != null && activity.cursor.moveToFirst())
                  reasonCode = activity.cursor.getString(activity.cursor.getColumnIndex("reason"));
              DialogBuilder dialogBuilder = new DialogBuilder(activity).setMessage(R.string.download_prompt_dialog_reason_text);
              int stringResId=-1;
              // Example: reason "1006" selects the 1006 message; a code not listed, such as
              // "1003", gets the default text.
              switch (Integer.parseInt(reasonCode)) {
              default:
                  stringResId=R.string.download_prompt_dialog_reason_text_default;
                  break;
              case 1001:
                  stringResId=R.string.download_prompt_dialog_reason_text_1001;
                  break;
              case 1002:
                  stringResId=R.string.download_prompt_dialog_reason_text_1002;
                  break;
              case 1004:
                  stringResId=R.string.download_prompt_dialog_reason_text_1004;
                  break;
              case 1005:
                  stringResId=R.string.download_prompt_dialog_reason_text_1005;
                  break;
              case 1006:
                  stringResId=R.string.download_prompt_dialog_reason_text_1006;
                  break;
              case 1007:
                  stringResId=R.string.download_prompt_dialog_reason_text_1007;
                  break;
              case 1008:
                  stringResId=R.string.download_prompt_dialog_reason_text_1008;
                  break;
              case 1009:
                  stringResId=R.string.download_prompt_dialog_reason_text_1009;
                  break;
              }
              String reason = null;
              if(stringResId!=-1){
                  reason=activity.getString(stringResId);
              }
              // The specific reason becomes the title above the generic message; OK finishes, and
              // cancelling by outside touch also finishes through onCancel.
              activity.reasonDialog = dialogBuilder.setTitle(reason)
                      .setPositiveButton(android.R.string.ok, new FinishClickListener(activity))
                      .setCanceledOnTouchOutside(true).setOnCancelListener(activity).create();
              activity.reasonDialog.show();
              break;
          // successful
          case 8:
              System.out.println("Success");
              activity.dismissDialogs();
              String appName="";
              if (activity.cursor != null && activity.cursor.moveToFirst())
                  appName = (new StringBuilder(String.valueOf(activity.cursor.getString(activity.cursor.getColumnIndex("title"))))).append(activity.getString(R.string.download_prompt_dialog_succeed_text)).toString();
              // 0 is Toast.LENGTH_SHORT.
              Toast.makeText(activity, appName, 0).show();
              activity.finish();
              break;
          }
      }
      // The isClosed check skips a cursor that has already been closed.
      if (oldCursor != null && !oldCursor.isClosed()) {
          oldCursor.unregisterContentObserver(activity.cursorObserver);
          oldCursor.close();
      }
  }


}
