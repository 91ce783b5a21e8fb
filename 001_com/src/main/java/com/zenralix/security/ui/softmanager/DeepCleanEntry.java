/*
 * One app shown in the deep-clean prompt, with its label, size, package name and item list, tied
 * to its prompt activity.
 */
package com.zenralix.security.ui.softmanager;

import java.util.List;

// Referenced classes of package com.zenralix.security.ui.softmanager:
//            DeepCleanPromptActivity

final class DeepCleanEntry
{

    String label;
    long size;
    String packageName;
    final DeepCleanPromptActivity activity;
    List items;

    private DeepCleanEntry(DeepCleanPromptActivity deepcleanpromptactivity)
    {
        activity = deepcleanpromptactivity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    DeepCleanEntry(DeepCleanPromptActivity deepcleanpromptactivity, byte byte0)
    {
        this(deepcleanpromptactivity);
    }
}
