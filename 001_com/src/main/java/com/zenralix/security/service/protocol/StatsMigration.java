/*
 * Backs up app policy data from SdkFacade into one RuleSet and hands moving and restoring to
 * ConfigMigrator2. backupTo reads three facade queries in turn: mode masks per package, adware
 * info per package, and full package policies with their uid maps. It turns these into samples,
 * records, groups and tags. Each query runs in its own try block, so an exception drops only the
 * rest of that section and later sections still run. The set goes to the report even when it is
 * empty.
 */
package com.zenralix.security.service.protocol;

import android.content.Context;

import com.zenralix.security.service.core.policy.Status;
import com.zenralix.security.service.core.sdk.SdkFacade;
import com.zenralix.security.service.core.sdk.model.OpModes;
import com.zenralix.security.service.core.sdk.model.OpsDelta;
import com.zenralix.security.service.core.sdk.model.PackageDelta;
import com.zenralix.security.service.core.services.ServiceLevels;
import com.zenralix.security.service.privacy.ServiceLocator;

import java.util.Map;

final class StatsMigration implements BackupHandler
{
    @Override
    public void cleanup(Context context)
    {
        /* blank */
    }

    @Override
    public void moveFiles(Context context, Context backupContext)
    {
        ConfigMigrator2.restoreDatabases(context, backupContext);
    }

    @Override
    public void restoreFrom(ScanResult result, Context prefContext, Context dbContext)
    {
        ConfigMigrator2.migrateConfig(prefContext, dbContext, result);
    }

    @Override
    public void backupTo(ScanReportBuilder2 report, Context context)
    {
        RuleSetBuilder set = RuleSet.newBuilder();
        SdkFacade facade = ServiceLocator.getSdkFacade();

        try
        {
            for (Map.Entry<String, OpModes> info : facade.getPoliciesByFlags(null).entrySet())
            {
                String packageName = info.getKey();
                OpModes modes = info.getValue();

                SampleBuilder builder = Sample.newBuilder();
                builder.setLabel(packageName);
                // Masks for modes 3, 2 and 1 go into start, end and min, the uid goes into max,
                // and the enabled flag goes into samples as 1 or 0.
                builder.setStart(modes.getMaskForMode(3));
                builder.setEnd(modes.getMaskForMode(2));
                builder.setMin(modes.getMaskForMode(1));
                builder.setMax(modes.getUid());
                builder.setSamples(modes.isEnabled() ? 1 : 0);
                set.addEntries(builder.build());
            }
        }
        catch (Exception e)
        {
        }

        try
        {
            for (Map.Entry<String, OpsDelta> info : facade.getAdwareInfos(null).entrySet())
            {
                String packageName = info.getKey();
                OpsDelta delta = info.getValue();

                RecordBuilder builder = Record.newBuilder();
                builder.setName(packageName);
                builder.setSize(0);
                // Mode is 1 when the delta has any ops. Version is 1 only for a BLOCKED status.
                // Size, label and timestamp are constants.
                builder.setMode(delta.getOpCount() > 0 ? 1 : 0);
                builder.setLabel("[]");
                builder.setTimestamp(0);
                builder.setVersion(delta.getMode() == Status.BLOCKED ? 1 : 0);
                set.addRecords(builder.buildPartial());
            }
        }
        catch (Exception e)
        {
        }

        try
        {
            for (Map.Entry<String, PackageDelta> info : facade.getAllPolicies().entrySet())
            {
                String packageName = info.getKey();
                PackageDelta delta = info.getValue();

                ReportBuilder2 builder = Report.newBuilder();
                // Each package first gets a level-1 group whose size holds the numeric policy
                // action.
                builder.setLabel(packageName);
                builder.setCount(0);
                builder.setTotal(0);
                builder.setTag("");
                builder.setLevel(1);
                builder.setSize(delta.getAction().getNumber());
                builder.setOffset(0);
                set.addGroups(builder.build());

                // The index counts only uid entries whose value is true. For example, entries
                // {10=true, 20=false, 30=true} give level-4 groups with offsets 0 and 1, assigned
                // in the map's iteration order.
                int index = 0;
                for (Map.Entry<Long, Boolean> info2 : ((java.util.HashMap<Long, Boolean>) delta.getUidMap()).entrySet())
                {
                    if (info2.getValue())
                    {
                        builder = Report.newBuilder();
                        builder.setLabel(packageName);
                        builder.setCount(0);
                        builder.setTotal(info2.getKey());
                        builder.setTag("");
                        builder.setLevel(4);
                        builder.setSize(ServiceLevels.LEVEL_UNKNOWN);
                        builder.setOffset(index++);
                        set.addGroups(builder.build());
                    }

                    // A tag is added for every uid entry, true or false, with the uid key stored
                    // as its timestamp.
                    TagBuilder tb = Tag.newBuilder();
                    tb.setName(packageName);
                    tb.setTimestamp(info2.getKey());
                    tb.setPriority(0);
                    set.addTags(tb.buildPartial());
                }
            }
        }
        catch (Exception e)
        {
        }
        report.setOptions(set);
    }
}
