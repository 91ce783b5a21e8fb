/*
 * Runs on the background thread that DeepCleanConfirmListener starts. It passes the package name
 * of every DeepCleanEntry in the prompt activity to CacheCleaner.
 */
package com.zenralix.security.ui.softmanager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.zenralix.security.service.optimizer.CacheCleanCallback;
import com.zenralix.security.service.optimizer.CacheCleaner;

// Referenced classes of package com.zenralix.security.ui.softmanager:
//            DeepCleanConfirmListener, DeepCleanPromptActivity, DeepCleanEntry

final class DeepCleanCollectTask
    implements Runnable
{

    final DeepCleanConfirmListener host;

    DeepCleanCollectTask(DeepCleanConfirmListener deepcleanconfirmlistener)
    {
        host = deepcleanconfirmlistener;
    }

    @Override
    public final void run()
    {
        List arraylist = new ArrayList();
        List arraylist1 = new ArrayList();
        // Takes one package name per entry, in entry order, and keeps duplicates as they are.
        for (Iterator iterator = host.activity.entries.iterator(); iterator.hasNext();)
        {
            DeepCleanEntry deepcleanentry = (DeepCleanEntry)iterator.next();
            arraylist.add(deepcleanentry.packageName);
            arraylist1.addAll(deepcleanentry.items);
        }

        CacheCleaner cachecleaner = new CacheCleaner(host.activity, arraylist);
        // The task is created with a null callback and run at once. By then the activity may
        // already be finishing, because the confirm listener calls finish() right after starting
        // this thread.
        cachecleaner.execute(cachecleaner.createTask((CacheCleanCallback)null));
    }
}
