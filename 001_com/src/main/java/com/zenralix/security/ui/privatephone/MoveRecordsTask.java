/*
 * Copies matched system call-log rows and SMS conversation messages into the private call and SMS
 * stores, then deletes the originals, all on a worker thread. It posts ShowMessageRunnable to the
 * UI thread before starting and DismissAndToastTask when done; both hold this task as their owner.
 * Nothing is inserted if any read fails. Nothing is deleted unless both bulk inserts report every
 * row written, so a partial failure leaves the originals in place.
 */
package com.zenralix.security.ui.privatephone;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony.Sms.Conversations;

import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.service.privatephone.CallLogColumns;
import com.zenralix.security.service.privatephone.SmsLogColumns;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class MoveRecordsTask
        implements Runnable
{

    public MoveRecordsTask(PrivateContactsFragment fragment, Map callLogMatches, Map smsThreadMatches)
    {
        owner = fragment;
        showProgressAction = new ShowMessageRunnable(this);
        dismissProgressAction = new DismissAndToastTask(this);
        callLogIds = callLogMatches;
        smsThreadIds = smsThreadMatches;
        // copySucceeded starts true and is cleared by any failed read of a call row or
        // conversation.
        copySucceeded = true;
    }

    @Override
    public final void run()
    {
        // The progress dialog is shown through runOnUiThread because run executes on the thread
        // started by ConfirmMoveListener.
        owner.getActivity().runOnUiThread(showProgressAction);
        List callLogValues = new ArrayList();
        Iterator iterator = callLogIds.entrySet().iterator();
        while(iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            Cursor cursor = null;
            try
            {
                cursor = owner.getActivity().getContentResolver().query(Uri.withAppendedPath(android.provider.CallLog.Calls.CONTENT_URI, ((Long)entry.getKey()).toString()), null, null, null, null);
                // If the call row no longer exists the column reads throw, which clears
                // copySucceeded and cancels the whole move.
                cursor.moveToNext();
                ContentValues values = new ContentValues();
                values.put("contact", (Long)entry.getValue());
                values.put("date", Long.valueOf(cursor.getLong(cursor.getColumnIndex("date"))));
                values.put("duration", Long.valueOf(cursor.getLong(cursor.getColumnIndex("duration"))));
                values.put("phone_number", Base64Codec.encrypt(cursor.getString(cursor.getColumnIndex("number")).getBytes()));
                boolean read;
                // The system's new flag is inverted into read: new equal to 0 gives read true, any
                // other value gives false.
                if(cursor.getInt(cursor.getColumnIndex("new")) == 0)
                    read = true;
                else
                    read = false;
                values.put("read", Boolean.valueOf(read));
                values.put("sim_index", Integer.valueOf(0));
                // The system call type is copied into block_type unchanged.
                values.put("block_type", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("type"))));
                values.put("uid", Long.valueOf(PrivatePhoneState.getMode()));
                callLogValues.add(values);
            }
            catch(Exception exception)
            {
                copySucceeded = false;
                exception.printStackTrace();
            }
            finally
            {
                if(cursor != null)
                    cursor.close();
            }
        }
        List smsValues = new ArrayList();
        iterator = smsThreadIds.entrySet().iterator();
        while(iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            Cursor cursor = null;
            try
            {
                // Only messages of type 1 or 2 are read from each thread, and every such message
                // becomes one row for the mapped contact.
                cursor = owner.getActivity().getContentResolver().query(Uri.withAppendedPath(Conversations.CONTENT_URI, ((Long)entry.getKey()).toString()), null, "type in(1,2)", null, null);
                int bodyIndex = cursor.getColumnIndex("body");
                int dateIndex = cursor.getColumnIndex("date");
                int addressIndex = cursor.getColumnIndex("address");
                int readIndex = cursor.getColumnIndex("read");
                int typeIndex = cursor.getColumnIndex("type");
                while(cursor.moveToNext())
                {
                    ContentValues values = new ContentValues();
                    values.put("contact", (Long)entry.getValue());
                    values.put("body", Base64Codec.encrypt(cursor.getString(bodyIndex).getBytes()));
                    values.put("date", Long.valueOf(cursor.getLong(dateIndex)));
                    values.put("phone_number", Base64Codec.encrypt(cursor.getString(addressIndex).getBytes()));
                    values.put("read", Integer.valueOf(cursor.getInt(readIndex)));
                    values.put("sim_index", Integer.valueOf(0));
                    values.put("type", Integer.valueOf(cursor.getInt(typeIndex)));
                    values.put("uid", Long.valueOf(PrivatePhoneState.getMode()));
                    smsValues.add(values);
                }
            }
            catch(Exception exception)
            {
                copySucceeded = false;
                exception.printStackTrace();
            }
            finally
            {
                if(cursor != null)
                    cursor.close();
            }
        }
        if(copySucceeded)
        {
            // Each bulk insert returns the number of rows written; for example 3 calls and 10
            // messages must come back as 3 and 10 before anything is deleted.
            int callLogCount = callLogValues.size();
            int callLogInserted = owner.getActivity().getContentResolver().bulkInsert(CallLogColumns.CONTENT_URI, (ContentValues[])callLogValues.toArray(new ContentValues[0]));
            int smsCount = smsValues.size();
            int smsInserted = owner.getActivity().getContentResolver().bulkInsert(SmsLogColumns.CONTENT_URI, (ContentValues[])smsValues.toArray(new ContentValues[0]));
            // the originals are only removed once every record was copied
            if(callLogCount == callLogInserted && smsCount == smsInserted)
            {
                iterator = callLogIds.entrySet().iterator();
                while(iterator.hasNext())
                {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // Each copied call is deleted from the system log by its _id.
                    owner.getActivity().getContentResolver().delete(android.provider.CallLog.Calls.CONTENT_URI, (new StringBuilder("_id = ")).append(((Long)entry.getKey()).toString()).toString(), null);
                }
                iterator = smsThreadIds.entrySet().iterator();
                while(iterator.hasNext())
                {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // Deletes only the rows of type 1 or 2 in the original conversation, the same
                    // rows that were copied.
                    owner.getActivity().getContentResolver().delete(Uri.withAppendedPath(Conversations.CONTENT_URI, ((Long)entry.getKey()).toString()), "type in(1,2)", null);
                }
            }
        }
        // The dismiss runnable is posted whether or not copying succeeded.
        owner.getActivity().runOnUiThread(dismissProgressAction);
    }

    private Runnable dismissProgressAction;
    private Map callLogIds;
    boolean copySucceeded;
    final PrivateContactsFragment owner;
    private Runnable showProgressAction;
    private Map smsThreadIds;
}
