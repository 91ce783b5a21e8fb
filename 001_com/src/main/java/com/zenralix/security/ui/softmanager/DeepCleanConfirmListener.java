/*
 * Handles the confirm button of the deep-clean prompt: it logs a user click, starts the cleaning
 * on a new thread and closes the prompt.
 */
package com.zenralix.security.ui.softmanager;

import android.content.DialogInterface;

import com.zenralix.security.service.messages.ReportUtils;

// Referenced classes of package com.zenralix.security.ui.softmanager:
//            DeepCleanPromptActivity, DeepCleanCollectTask

final class DeepCleanConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final DeepCleanPromptActivity activity;

    DeepCleanConfirmListener(DeepCleanPromptActivity deepcleanpromptactivity)
    {
        activity = deepcleanpromptactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        ReportUtils.sendUserClick(44);
        (new Thread(new DeepCleanCollectTask(this))).start();
        // Finishing does not wait for the thread, which still reaches the activity through this
        // listener.
        activity.finish();
    }
}
