/*
 * Runs four migration steps that read from the database opened through PhoneDatabaseHelper and
 * write into the destination the caller supplies. The steps share state only through contactIds:
 * the contact step fills it and the call and message steps read it. The source is opened for
 * reading, handed to every step and closed once all of them return.
 */
package com.zenralix.security.service.privatephone.migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenralix.security.service.phone.provider.schema.PhoneDatabaseHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class PrivacyMigrator {
    private MigrationStep contactStep;
    private MigrationStep callStep;
    private MigrationStep smsStep;
    private MigrationStep passwordStep;
    /**
     * Raw map from a number digest to the new contact row id; it is not cleared between calls to
     * migrate.
     */
    HashMap contactIds = new HashMap();

    public PrivacyMigrator() {
        this.contactStep = new ContactMigrator(this);
        this.callStep = new CallMigrator(this);
        this.smsStep = new SmsMigrator(this);
        this.passwordStep = new PasswordMigrator(this);
    }

    public final void migrate(final Context context, final SQLiteDatabase dst) {
        // contacts go first so that calls and messages can look up the new contact ids
        final Set steps = new LinkedHashSet();
        steps.add(contactStep);
        steps.add(passwordStep);
        steps.add(callStep);
        steps.add(smsStep);

        SQLiteDatabase more = new PhoneDatabaseHelper(context).getReadableDatabase();
        for (Iterator iter = steps.iterator(); iter.hasNext(); ) {
            MigrationStep step = (MigrationStep)iter.next();
            step.migrate(more, dst);
        }
        more.close();
    }
}
