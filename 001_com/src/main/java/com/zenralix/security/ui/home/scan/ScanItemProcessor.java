/*
 * Dispatches a scan item to the action registered for its type and returns whatever that action
 * produces. The static table maps types 1 to 6 to one shared FeatureEnableAction instance. Types 7
 * to 9 go to TrafficMonitorAction, 10 to KillAppAction, 11 and 12 to VirusResultAction, 13 to
 * CacheClearAction, 14 to AutoBlockAction and 106 to RootFreeAction. Every type therefore shares
 * the single static action instance for its group.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;

import java.util.LinkedHashMap;

public class ScanItemProcessor
{

    public ScanItemProcessor()
    {
    }

    public static ScanItem process(Context context, ScanItem scanitem)
    {
        // An unregistered type, such as 15, returns the same item untouched.
        if (handlers.containsKey(Integer.valueOf(scanitem.getType())))
        {
            scanitem = ((ScanAction)handlers.get(Integer.valueOf(scanitem.getType()))).execute(context, scanitem);
        }
        return scanitem;
    }

    private static ScanAction featureEnableAction = new FeatureEnableAction();
    private static final LinkedHashMap handlers;
    private static ScanAction trafficMonitorAction = new TrafficMonitorAction();
    private static ScanAction rootFreeAction = new RootFreeAction();
    private static ScanAction virusResultAction = new VirusResultAction();
    private static ScanAction cacheClearAction = new CacheClearAction();
    private static ScanAction autoBlockAction = new AutoBlockAction();
    private static ScanAction killAppAction = new KillAppAction();

    /**
     * Static initializers run top to bottom, so this block must stay after the action field
     * initializers. Placed earlier, it would put null actions into the table.
     */
    static 
    {
        handlers = new LinkedHashMap();
        handlers.put(Integer.valueOf(1), featureEnableAction);
        handlers.put(Integer.valueOf(3), featureEnableAction);
        handlers.put(Integer.valueOf(4), featureEnableAction);
        handlers.put(Integer.valueOf(6), featureEnableAction);
        handlers.put(Integer.valueOf(2), featureEnableAction);
        handlers.put(Integer.valueOf(5), featureEnableAction);
        handlers.put(Integer.valueOf(7), trafficMonitorAction);
        handlers.put(Integer.valueOf(8), trafficMonitorAction);
        handlers.put(Integer.valueOf(9), trafficMonitorAction);
        handlers.put(Integer.valueOf(10), killAppAction);
        handlers.put(Integer.valueOf(12), virusResultAction);
        handlers.put(Integer.valueOf(11), virusResultAction);
        handlers.put(Integer.valueOf(13), cacheClearAction);
        handlers.put(Integer.valueOf(14), autoBlockAction);
        handlers.put(Integer.valueOf(106), rootFreeAction);
    }
}
