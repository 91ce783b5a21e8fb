/*
 * Watches calls, SMS and MMS from two sources and runs each event through a priority-sorted chain
 * of PhoneFilter handlers. The first source is live events delivered through the HAL listener
 * callbacks; the second is content observers on the call log, SMS and MMS providers. Live events
 * become TimedCall, TextCall or DataCall records wrapped in a PhoneNumberGroup. A call still in
 * progress sits in pendingById, keyed by phoneType, and moves to the finished list when it ends or
 * is replaced. The static check methods read provider rows newer than the last*Date high-water
 * marks, match them by number to pending or recently finished groups, dispatch them again, and
 * delete the provider row through EditorHost when dispatch returns true. initialize must run once
 * to build the single instance, whose constructor registers every listener and observer.
 */
package com.zenralix.security.service.phone;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.Telephony;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.service.network.internal.TrafficCalibrator;
import com.zenralix.security.service.phone.call.DataCall;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.call.TimedCall;
import com.zenralix.security.service.phone.filter.CallNoteFilter;
import com.zenralix.security.service.phone.filter.ContactLookupFilter;
import com.zenralix.security.service.phone.filter.IpCallFilter;
import com.zenralix.security.service.phone.filter.LbeMessageFilter;
import com.zenralix.security.service.phone.filter.MarkerLookupFilter;
import com.zenralix.security.service.phone.filter.MarkerPopupFilter;
import com.zenralix.security.service.phone.filter.PhoneFilter;
import com.zenralix.security.service.phone.filter.VibrateCallFilter;
import com.zenralix.security.service.phone.fw.PhoneFirewall;
import com.zenralix.security.service.phone.hal.CallEventCallback;
import com.zenralix.security.service.phone.hal.PhoneEventListener;
import com.zenralix.security.service.phone.hal.PhoneHalApi;
import com.zenralix.security.service.phone.hal.PhoneHalProvider;
import com.zenralix.security.service.phone.provider.BlockLogContract;
import com.zenralix.security.service.privatephone.PrivateCallBlocker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CallSmsMonitor
        implements CallEventCallback, PhoneEventListener {
    /**
     * Single instance, created only by initialize under the class lock.
     */
    private static CallSmsMonitor instance;
    /**
     * Each observer keeps a reference to this monitor; all three are registered on the content
     * resolver in the constructor.
     */
    private ContentObserver callObserver = new CallObserver(this);
    private ContentObserver smsObserver = new SmsObserver(this);
    private ContentObserver mmsObserver = new MmsObserver(this);
    Context context;
    /**
     * PrioritizedItem entries kept sorted by Collections.sort; addHandler and all three dispatch
     * methods synchronize on this list.
     */
    private List handlers;
    /**
     * High-water mark: checkCallLog reads only rows whose date is at or after this value, and
     * raises it to the newest date it sees.
     */
    long lastCallLogDate;
    long lastMmsInboxDate;
    long lastSmsInboxDate;
    long lastSmsSentDate;
    PhoneHalApi halApi;
    /**
     * Maps a phoneType to its one in-progress call group; storing a new group for the same
     * phoneType first moves the old one to finished.
     */
    SparseArray pendingById;
    /**
     * Groups whose live handling is over; the provider scans match them by number within 20
     * seconds and drop older entries as they go.
     */
    ArrayList finished;
    private MissedCallMonitor store;

    private CallSmsMonitor(Context context) {
        this.context = context;
        handlers = new ArrayList();
        pendingById = new SparseArray();
        finished = new ArrayList();
        halApi = PhoneHalProvider.getInstance();
        // The newest block-log date is a floor for every mark. For example, with a newest
        // block-log date of 1000 and a newest call-log date of 900, lastCallLogDate becomes 1000,
        // so rows up to that time are not scanned again.
        long latestProviderDate = latestProviderDate();
        lastCallLogDate = Math.max(latestProviderDate, latestCallLogDate());
        lastSmsInboxDate = Math.max(latestProviderDate, latestSmsInboxDate());
        lastSmsSentDate = Math.max(latestProviderDate, latestSmsSentDate());
        lastMmsInboxDate = Math.max(latestProviderDate, latestMmsInboxDate());
        // The listeners and observers are attached only after the marks are set, so the first scan
        // compares against filled-in dates.
        halApi.addCallListener(CallSmsMonitor.this);
        halApi.addSmsListener(CallSmsMonitor.this);
        this.context
                .getContentResolver()
                .registerContentObserver(CallLog.Calls.CONTENT_URI, true,
                        callObserver);
        this.context
                .getContentResolver()
                .registerContentObserver(Telephony.Sms.CONTENT_URI, true,
                        smsObserver);
        this.context
                .getContentResolver()
                .registerContentObserver(Telephony.Mms.CONTENT_URI, true,
                        mmsObserver);
        store = new MissedCallMonitor(this.context);
        // Priorities decide the order in which dispatch visits the filters. Collections.sort is
        // stable, so handlers whose items compare equal, such as the two at Integer.MAX_VALUE,
        // keep their insertion order.
        addHandler(Integer.MAX_VALUE - 16, new LbeMessageFilter(context));
        addHandler(Integer.MAX_VALUE, new VibrateCallFilter(context));
        addHandler(Integer.MAX_VALUE, new IpCallFilter(context));
        addHandler(Integer.MAX_VALUE / 4, new CallNoteFilter(context));
        addHandler(1610612735, new MarkerLookupFilter(context));
        addHandler(1879048191, new ContactLookupFilter(context));
        addHandler(1342177279, new PhoneFirewall(context));
        addHandler(Integer.MAX_VALUE - 32, new PrivateCallBlocker(context));
        addHandler(0, new MarkerPopupFilter(context));
        addHandler(Integer.MAX_VALUE - 32, new TrafficCalibrator(context));
    }

    /**
     * Builds a direction-2 TimedCall in state 1 for the given phoneType and number, then
     * dispatches it at once. When dispatch returns true, the group is finished and null is
     * returned. Otherwise the number to use is returned: the raw number, prefixed with the
     * filter-set "ip_prefix" when the call data holds "ip_used". For example, prefix "123" and raw
     * number "5550100" give "1235550100".
     */
    @Override
    public final String onMessageEvent(int phoneType,
                                       String number,
                                       Intent intent) {
        // An older group for the same phoneType is retired to finished first, so at most one group
        // per phoneType stays pending.
        PhoneNumberGroup missedCallGroup = ((PhoneNumberGroup) pendingById
                .get(phoneType));
        if (missedCallGroup != null) {
            pendingById.remove(phoneType);
            finished.add(missedCallGroup);
        }
        missedCallGroup = new PhoneNumberGroup(new TimedCall(halApi, phoneType,
                2, number, intent));
        ((TimedCall) missedCallGroup.call)
                .setState(1);
        pendingById.put(phoneType, missedCallGroup);
        // The new group is already in pendingById, so a filter running inside dispatch sees it as
        // pending.
        if (dispatchCall(missedCallGroup)) {
            pendingById.remove(phoneType);
            finished.add(missedCallGroup);
            return null;
        } else {
            if (((TimedCall) missedCallGroup.call)
                    .getData().getBoolean("ip_used")) {
                String string = ((TimedCall) missedCallGroup.call).getData()
                        .getString("ip_prefix");
                // Without this, String.valueOf would turn a null prefix into the text "null".
                if (string == null) {
                    string = "";
                }
                number = (new StringBuilder(String.valueOf(string))).append(((TimedCall) missedCallGroup.call).getRawNumber())
                        .toString();
            } else {
                number = ((TimedCall) missedCallGroup.call).getRawNumber();
            }
            return number;
        }
    }

    /**
     * Drives the pending call's state from callType. A callType of 0 forces state 0, stamps the
     * hang time and retires the group. A callType of 1 retires any old group and starts an
     * incoming call in state 2. A callType of 2 moves a state-2 call to state 3 with a connect
     * time, and any other state to 1. Any other callType leaves group null and dispatches nothing.
     * The method returns true in every case.
     */
    @Override
    public final boolean onCallEvent(int phoneType, int callType,
                                     String number, Intent intent) {
        PhoneNumberGroup group = null;

        switch (callType) {
            case 0:
                // The group stays in scope after being moved to finished, so the ended call is
                // still dispatched below.
                group = (PhoneNumberGroup) pendingById.get(phoneType);
                if (group != null) {
                    if (((TimedCall) group.call).getState() != 0) {
                        ((TimedCall) group.call)
                                .setState(0);
                    }
                    ((TimedCall) group.call)
                            .setHangTime(System.currentTimeMillis());
                    pendingById.remove(phoneType);
                    finished.add(group);
                }
                break;

            case 1:
                group = (PhoneNumberGroup) pendingById.get(phoneType);
                if (group != null) {
                    pendingById.remove(phoneType);
                    finished.add(group);
                }
                // CallLog.Calls.INCOMING_TYPE is 1; the checkCallLog scan maps every type other
                // than 2 to this direction when it matches calls.
                group = new PhoneNumberGroup(
                        new TimedCall(halApi, phoneType,
                                CallLog.Calls.INCOMING_TYPE, number, intent));
                ((TimedCall) group.call)
                        .setState(2);
                pendingById.put(phoneType, group);
                break;

            case 2:
                group = (PhoneNumberGroup) pendingById.get(phoneType);
                if (group != null) {
                    if (((TimedCall) group.call)
                            .getState() == 2) {
                        ((TimedCall) group.call)
                                .setConnectTime(System.currentTimeMillis());
                        ((TimedCall) group.call)
                                .setState(3);
                    } else {
                        ((TimedCall) group.call)
                                .setState(1);
                    }
                }
                break;
        }
        // Dispatch runs first for any non-null group, so filters see every transition. removeEntry
        // runs only when a filter returned true while an incoming call is still in state 2.
        if ((group != null && dispatchCall(group))
                && ((TimedCall) group.call)
                .getDirection() == CallLog.Calls.INCOMING_TYPE
                && ((TimedCall) group.call)
                .getState() == 2) {
            EditorHost.removeEntry(group.call);
        }
        return true;
    }

    /**
     * Wraps the data payload in a DataCall and runs the MMS chain on it. The group goes into
     * finished even if dispatch throws, so checkMmsInbox can match the inbox row that arrives
     * later. The return value is the negation of dispatchMms.
     */
    @Override
    public final boolean onCallEventWithData(int phoneType, String number,
                                    byte[] data, Intent intent) {
        PhoneNumberGroup group = new PhoneNumberGroup(
                new DataCall(halApi, phoneType, number, intent, data));
        boolean blocked;
        try {
            blocked = dispatchMms(group);
        } finally {
            finished.add(group);
        }
        return !blocked;
    }

    /**
     * Joins the (sender, text) pairs per sender, appending texts in list order, then dispatches
     * one incoming TextCall per sender. HashMap gives no fixed order over senders. The result is
     * false only when at least one sender exists and dispatchSms returned true for every one of
     * them. For example, 3 of 3 gives false, 2 of 3 gives true, and an empty list gives true.
     */
    @Override
    public final boolean onCallEventList(int phoneType,
                                         ArrayList messages,
                                         Intent intent) {
        boolean blockAll = false;
        HashMap<String, StringBuilder> messageLists = new HashMap<String, StringBuilder>();
        Iterator<Pair<String, String>> iterator = messages.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            Pair pair = iterator.next();
            StringBuilder builder = messageLists.get(pair.first);
            if (builder == null) {
                builder = new StringBuilder();
                messageLists.put((String) pair.first, builder);
            }
            builder.append((String) pair.second);
        } while (true);

        // The variable is first reused to hold the sender count and then reset to count senders
        // whose dispatch returned true.
        int blocked = messageLists.size();
        if (blocked > 0) {
            blocked = 0;
            for (Map.Entry<String, StringBuilder> textMsgEntry : messageLists
                    .entrySet()) {
                PhoneNumberGroup phoneNumberGroup = new PhoneNumberGroup(
                        new TextCall(halApi, phoneType, CallLog.Calls.INCOMING_TYPE, textMsgEntry.getKey(), intent,
                                textMsgEntry.getValue().toString()));
                if (dispatchSms(phoneNumberGroup)) {
                    ++blocked;
                }
                finished.add(phoneNumberGroup);

            }

        } else {
            blocked = 0;
        }

        // Zero blocked and some blocked both yield true; only the all-blocked case yields false.
        if (blocked == 0) {
            blockAll = true;

        } else if (blocked == messageLists.size()) {
            blockAll = false;
        } else {
            blockAll = true;
        }

        return blockAll;
    }

    /**
     * Looks up an existing item by object identity (==), so a distinct filter instance is always
     * wrapped in a new item with the given priority. The list is sorted again after each add,
     * which keeps dispatch order correct however the constructor orders its calls.
     */
    private void addHandler(int priority, PhoneFilter filter) {
        PrioritizedItem item = null;
        synchronized (handlers) {
            Iterator iterator = handlers.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                PrioritizedItem item1 = (PrioritizedItem) iterator.next();
                if (item1.info == filter) {
                    item = item1;
                    break;
                }
            } while (true);
            if (item == null) {
                item = new PrioritizedItem(priority, filter);
            }
            handlers.add(item);
            Collections.sort(handlers);
        }
    }

    /**
     * Scans call-log rows from lastCallLogDate on and pairs each one with a live call group. It
     * tries pending groups first, matched by number only, and then finished TimedCall groups
     * matched by number and direction within 20 seconds. The matched group is set to state 4 and
     * dispatched again. When dispatch returns true, the log row is deleted and the missed-call
     * notification for the call's slot is cancelled. Rows with no matching group are only used to
     * advance the mark.
     */
    static void checkCallLog(CallSmsMonitor monitor) {
        Cursor cursor = null;
        try {
            // The filter uses >=, so a row whose date equals the mark is read again; the
            // isSmsRecorded check below decides whether it is skipped.
            cursor = monitor.context.getContentResolver().query(
                    CallLog.Calls.CONTENT_URI, null,
                    String.format("%1$s >= %2$d", "date", monitor.lastCallLogDate),
                    null, null);
            int idIndex = cursor.getColumnIndex("_id");
            int dateIndex = cursor.getColumnIndex("date");
            int typeIndex = cursor.getColumnIndex("type");
            int numberIndex = cursor.getColumnIndex("number");
            int durationIndex = cursor.getColumnIndex("duration");
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long date = cursor.getLong(dateIndex);
                // Only type 2 keeps direction 2; every other type, for example 3, maps to 1 so it
                // matches groups created as incoming.
                int direction = cursor.getInt(typeIndex) == 2 ? 2 : 1;
                String number = cursor.getString(numberIndex);
                // The mark advances before the skip, so rows that are skipped still move it
                // forward.
                monitor.lastCallLogDate = Math.max(monitor.lastCallLogDate, date);
                if (EditorHost.isSmsRecorded(monitor.context, number, 3, date, null)) {
                    continue;
                }
                PhoneNumberGroup group = null;
                for (int index = 0; index < monitor.pendingById.size(); index++) {
                    PhoneNumberGroup pending = (PhoneNumberGroup) monitor.pendingById.valueAt(index);
                    if (TextUtils.equals(pending.call.getRawNumber(), number)) {
                        group = pending;
                        break;
                    }
                }
                if (group == null) {
                    long now = System.currentTimeMillis();
                    // On removal, index-- makes the next pass look at the element that has moved
                    // into the freed slot.
                    for (int index = 0; index < monitor.finished.size(); index++) {
                        PhoneNumberGroup done = (PhoneNumberGroup) monitor.finished.get(index);
                        // entries older than 20 seconds are discarded
                        if (Math.abs(now - done.call.getTimestamp()) >= 20000L) {
                            monitor.finished.remove(index);
                            index--;
                        } else if (done.call instanceof TimedCall
                                && done.call.getDirection() == direction
                                && TextUtils.equals(done.call.getRawNumber(), number)) {
                            monitor.finished.remove(index);
                            group = done;
                            break;
                        }
                    }
                }
                if (group != null) {
                    // The duration column is in seconds. For example, a duration of 65 sets the
                    // connect time to now minus 65000 ms and the hang time to now. This applies
                    // only when the direction is 2 and the duration is above zero.
                    if (direction == 2) {
                        long duration = cursor.getLong(durationIndex);
                        if (duration > 0L) {
                            long now = System.currentTimeMillis();
                            ((TimedCall) group.call).setConnectTime(now - duration * 1000L);
                            ((TimedCall) group.call).setHangTime(now);
                        }
                    }
                    ((TimedCall) group.call).setState(4);
                    if (monitor.dispatchCall(group)) {
                        EditorHost.deleteCallLog(monitor.context, id);
                        ((TimedCall) group.call).getService()
                                .cancelMissedCallsNotification2(((TimedCall) group.call).getSlot());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Scans inbox SMS rows newer than lastSmsInboxDate. Each row is matched to a TextCall in
     * finished with the same address from the last 20 seconds; when none matches, a new TextCall
     * is built from the row with phoneType 0, direction 1, a null intent and the row's body. The
     * group is set to state 2 and dispatched, and the row is deleted when dispatch returns true.
     */
    static void checkSmsInbox(CallSmsMonitor monitor) {
        Cursor cursor = null;
        try {
            // The filter uses a strict >, so a row whose date equals the mark is not read again.
            cursor = monitor.context.getContentResolver().query(
                    Telephony.Sms.Inbox.CONTENT_URI, null,
                    String.format("%1$s > %2$d", "date", monitor.lastSmsInboxDate),
                    null, null);
            int idIndex = cursor.getColumnIndex("_id");
            int dateIndex = cursor.getColumnIndex("date");
            int addressIndex = cursor.getColumnIndex("address");
            int bodyIndex = cursor.getColumnIndex("body");
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long date = cursor.getLong(dateIndex);
                String address = cursor.getString(addressIndex);
                String body = cursor.getString(bodyIndex);
                monitor.lastSmsInboxDate = Math.max(monitor.lastSmsInboxDate, date);
                if (EditorHost.isSmsRecorded(monitor.context, address, 1, date, body)) {
                    continue;
                }
                long now = System.currentTimeMillis();
                PhoneNumberGroup group = null;
                for (int index = 0; index < monitor.finished.size(); index++) {
                    PhoneNumberGroup done = (PhoneNumberGroup) monitor.finished.get(index);
                    // entries older than 20 seconds are discarded
                    if (Math.abs(now - done.call.getTimestamp()) >= 20000L) {
                        monitor.finished.remove(index);
                        index--;
                    } else if (done.call instanceof TextCall
                            && TextUtils.equals(done.call.getRawNumber(), address)) {
                        monitor.finished.remove(index);
                        group = done;
                        break;
                    }
                }
                // A matched group keeps its info and numbers, so dispatchSms goes straight to the
                // filter recorded earlier, if any, instead of the whole chain.
                if (group == null) {
                    group = new PhoneNumberGroup(new TextCall(monitor.halApi, 0, 1, address, null, body));
                }
                ((TextCall) group.call).setState(2);
                if (monitor.dispatchSms(group)) {
                    EditorHost.deleteSms(monitor.context, id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Scans sent SMS rows newer than lastSmsSentDate. It does no matching and builds a fresh
     * direction-2 TextCall for each row not reported by isSmsRecorded. The row is deleted when
     * dispatch returns true.
     */
    static void checkSmsSent(CallSmsMonitor monitor) {
        Cursor cursor = null;
        try {
            cursor = monitor.context.getContentResolver().query(
                    Telephony.Sms.Sent.CONTENT_URI, null,
                    String.format("%1$s > %2$d", "date", monitor.lastSmsSentDate),
                    null, null);
            int idIndex = cursor.getColumnIndex("_id");
            int dateIndex = cursor.getColumnIndex("date");
            int addressIndex = cursor.getColumnIndex("address");
            int bodyIndex = cursor.getColumnIndex("body");
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long date = cursor.getLong(dateIndex);
                String address = cursor.getString(addressIndex);
                String body = cursor.getString(bodyIndex);
                monitor.lastSmsSentDate = Math.max(monitor.lastSmsSentDate, date);
                if (!EditorHost.isSmsRecorded(monitor.context, address, 1, date, body)) {
                    PhoneNumberGroup group = new PhoneNumberGroup(
                            new TextCall(monitor.halApi, 0, 2, address, null, body));
                    ((TextCall) group.call).setState(2);
                    if (monitor.dispatchSms(group)) {
                        EditorHost.deleteSms(monitor.context, id);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Scans MMS inbox rows from lastMmsInboxDate on, with an inclusive >=, reading the sender from
     * the "from" column. Only rows that match a DataCall in finished by sender within 20 seconds
     * are set to state 2 and dispatched. Unmatched rows just advance the mark.
     */
    static void checkMmsInbox(CallSmsMonitor monitor) {
        Cursor cursor = null;
        try {
            cursor = monitor.context.getContentResolver().query(
                    Telephony.Mms.Inbox.CONTENT_URI, null,
                    String.format("%1$s >= %2$d", "date", monitor.lastMmsInboxDate),
                    null, null);
            int idIndex = cursor.getColumnIndex("_id");
            int dateIndex = cursor.getColumnIndex("date");
            int fromIndex = cursor.getColumnIndex("from");
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long date = cursor.getLong(dateIndex);
                String from = cursor.getString(fromIndex);
                monitor.lastMmsInboxDate = Math.max(monitor.lastMmsInboxDate, date);
                if (EditorHost.isSmsRecorded(monitor.context, from, 2, date, null)) {
                    continue;
                }
                long now = System.currentTimeMillis();
                PhoneNumberGroup group = null;
                for (int index = 0; index < monitor.finished.size(); index++) {
                    PhoneNumberGroup done = (PhoneNumberGroup) monitor.finished.get(index);
                    // entries older than 20 seconds are discarded
                    if (Math.abs(now - done.call.getTimestamp()) >= 20000L) {
                        monitor.finished.remove(index);
                        index--;
                    } else if (done.call instanceof DataCall
                            && TextUtils.equals(done.call.getRawNumber(), from)) {
                        monitor.finished.remove(index);
                        group = done;
                        break;
                    }
                }
                if (group != null) {
                    ((DataCall) group.call).setState(2);
                    if (monitor.dispatchMms(group)) {
                        EditorHost.deleteMms(monitor.context, id);
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Once group.info holds a filter, only that filter is asked. The second argument is true when
     * that filter has not yet seen this group. Otherwise every handler runs in sorted order, each
     * being recorded in group.numbers, and the handler after which the call isEmpty becomes
     * group.info. The result is that of the last handler run. For example, if A returns true with
     * "phishing" set and B then returns false, the loop goes on and the result is false.
     */
    final boolean dispatchCall(PhoneNumberGroup group) {
        if (group.info != null) {
            PhoneFilter phoneFilter = group.info;
            TimedCall timedCall = (TimedCall) group.call;
            boolean blockAll = group.numbers.contains(group.info) ? false
                    : true;

            return phoneFilter.filter(timedCall, blockAll);
        }

        synchronized (handlers) {
            boolean result = false;
            for (int i = 0; i < handlers.size(); i++) {
                PrioritizedItem pi = (PrioritizedItem) handlers.get(i);
                result = pi.info.filter(
                        (TimedCall) group.call,
                        !group.numbers.contains(pi.info));
                group.numbers.add(pi.info);
                if (((TimedCall) group.call).isEmpty()) {
                    group.info = pi.info;
                }

                // a block that is neither final nor phishing ends the chain
                if (result
                        && !((TimedCall) group.call).getData().getBoolean(
                        "block_finish")
                        && !((TimedCall) group.call).getData().getBoolean(
                        "phishing")) {
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Same flow as dispatchCall for DataCall, except the chain stops at the first handler that
     * returns true, with no flag exceptions.
     */
    final boolean dispatchMms(PhoneNumberGroup group) {
        if (group.info != null) {
            PhoneFilter phoneFilter = group.info;
            DataCall dataCall = (DataCall) group.call;
            boolean blockAll = !group.numbers.contains(group.info);

            return phoneFilter.filter(dataCall, blockAll);

        }

        synchronized (handlers) {
            boolean result = false;
            for (int i = 0; i < handlers.size(); i++) {
                PrioritizedItem item = (PrioritizedItem) handlers
                        .get(i);
                result = item.info.filter((DataCall) group.call,
                        !group.numbers.contains(item.info));
                group.numbers.add(item.info);
                if (((DataCall) group.call).isEmpty()) {
                    group.info = item.info;
                }
                // Returning here from inside the synchronized block releases the lock just as the
                // loop exit does.
                if (result) {
                    return result;
                }
            }
            return result;
        }
    }

    /**
     * Same flow as dispatchMms for TextCall: the remembered filter is asked alone, or else the
     * chain runs and stops at the first handler that returns true.
     */
    final boolean dispatchSms(PhoneNumberGroup group) {
        if (group.info != null) {
            PhoneFilter phoneFilter = group.info;
            TextCall textCall = (TextCall) group.call;
            boolean blockAll = group.numbers.contains(group.info) ? false
                    : true;

            return phoneFilter.filter(textCall, blockAll);
        }
        synchronized (handlers) {
            boolean result = false;
            int i = 0;
            do {
                if (i >= handlers.size()) {
                    break;
                }
                PrioritizedItem pi = (PrioritizedItem) handlers
                        .get(i);
                result = pi.info.filter((TextCall) group.call,
                        !group.numbers.contains(pi.info));
                group.numbers.add(pi.info);
                if (((TextCall) group.call).isEmpty()) {
                    group.info = pi.info;
                }
                if (result) {
                    break;
                }
                i++;
            } while (true);
            return result;

        }
    }

    /**
     * Reads the newest call-log date by sorting the table by date descending and taking the first
     * row. It returns 0 when the table is empty or any exception occurs, so a 0 leaves the
     * block-log date as the only floor.
     */
    private long latestCallLogDate() {
        Cursor cursor = null;
        long callLogDate = 0;
        try {
            cursor = context.getContentResolver()
                    .query(CallLog.Calls.CONTENT_URI, null, null, null,
                            "date DESC");
            if (cursor.moveToFirst()) {
                callLogDate = cursor
                        .getLong(cursor
                                .getColumnIndexOrThrow(CallLog.Calls.DATE));
            }
        } catch (Exception e) {
            callLogDate = 0L;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return callLogDate;
    }

    /**
     * Newest MMS inbox date by the same descending-sort approach; 0 on an empty table or on any
     * exception.
     */
    private long latestMmsInboxDate() {
        Cursor cursor = null;
        long mmsInboxDate = 0;
        try {
            cursor = context.getContentResolver().query(
                    Telephony.Mms.Inbox.CONTENT_URI, null, null, null,
                    "date DESC");
            if (cursor.moveToFirst()) {
                mmsInboxDate = cursor
                        .getLong(cursor
                                .getColumnIndexOrThrow(Telephony.BaseMmsColumns.DATE));
            }
        } catch (Exception e) {
            mmsInboxDate = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mmsInboxDate;
    }

    /**
     * Newest date in the block log; it reads the column through CallLog.Calls.DATE, whose value is
     * "date". It returns 0 on an empty table or any exception, which leaves the other dates in
     * charge of the marks.
     */
    private long latestProviderDate() {
        Cursor cursor = null;
        long providerDate = 0;
        try {
            cursor = context.getContentResolver().query(BlockLogContract.contentUri,
                    null, null, null, "date DESC");
            if (cursor.moveToFirst()) {
                providerDate = cursor
                        .getLong(cursor
                                .getColumnIndexOrThrow(CallLog.Calls.DATE));
            }
        } catch (Exception e) {
            providerDate = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return providerDate;
    }

    /**
     * Newest inbox SMS date; Telephony.BaseMmsColumns.DATE is the column name "date", which the
     * SMS table also uses. Returns 0 on an empty table or any exception.
     */
    private long latestSmsInboxDate() {
        Cursor cursor = null;
        long smsInboxDate = 0;
        try {
            cursor = context.getContentResolver().query(
                    Telephony.Sms.Inbox.CONTENT_URI, null, null, null,
                    "date DESC");
            if (cursor.moveToFirst()) {
                smsInboxDate = cursor
                        .getLong(cursor
                                .getColumnIndexOrThrow(Telephony.BaseMmsColumns.DATE));
            }
        } catch (Exception e) {
            smsInboxDate = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return smsInboxDate;
    }

    /**
     * Newest sent SMS date, read the same way; 0 on an empty table or any exception.
     */
    private long latestSmsSentDate() {
        Cursor cursor = null;
        long smsSentDate = 0;
        try {
            cursor = context.getContentResolver().query(
                    Telephony.Sms.Sent.CONTENT_URI, null, null, null,
                    "date DESC");
            if (cursor.moveToFirst()) {
                smsSentDate = cursor
                        .getLong(cursor
                                .getColumnIndexOrThrow(Telephony.BaseMmsColumns.DATE));
            }
        } catch (Exception e) {
            smsSentDate = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return smsSentDate;
    }

    /**
     * Creates the monitor with the application instance as context. The class lock keeps two
     * concurrent calls from building two monitors, and later calls do nothing.
     */
    public static void initialize() {
        synchronized (CallSmsMonitor.class) {
            if (instance == null) {
                instance = new CallSmsMonitor(LBEApplication.getInstance());
            }
        }

    }

}
