/*
 * Dialog button handler that closes DeepCleanPromptActivity without starting any cleaning. The
 * button index is ignored, so any button bound to it just finishes the activity.
 */
package com.zenralix.security.ui.softmanager;

import android.content.DialogInterface;

// Referenced classes of package com.zenralix.security.ui.softmanager:
//            DeepCleanPromptActivity

final class DeepCleanCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final DeepCleanPromptActivity activity;

    DeepCleanCancelListener(DeepCleanPromptActivity deepcleanpromptactivity)
    {
        activity = deepcleanpromptactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }
}
