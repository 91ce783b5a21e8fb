/*
 * Shows either the blacklist or the whitelist of phone rules, chosen by the "blackList" boolean
 * argument, as a loader-backed list with a single add button in a bottom bar. onCreate turns the
 * argument into blackList and listType, onCreateView builds the bar and list, and
 * onActivityCreated starts loader 0, whose cursor onLoadFinished hands to the adapter. The add
 * button opens ChooseInsertFromActivity. When it returns success for the blacklist, the returned
 * rule ids are reloaded and matched against the call log and the SMS/MMS threads, and a confirm
 * dialog is offered if anything matched. showEditDialog and showDeleteDialog open per-rule dialogs
 * whose listeners receive this fragment.
 */
package com.zenralix.security.ui.phone2;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.Telephony;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.WhitelistContract;
import com.zenralix.security.ui.phone.ChooseInsertFromActivity;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.BottomBarView;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.ListViewEx;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;
import com.zenralix.security.ui.widgets.StateIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public final class BlackWhiteListFragment extends Fragment
implements LoaderManager.LoaderCallbacks, ActionListener
{

    /**
     * Copied from the "blackList" argument in onCreate. It picks the content URI in onCreateLoader
     * and decides which add tab onCreateView builds.
     */
    private boolean blackList;
    private PhoneListAdapter adapter;
    private ListViewEx listView;
    String listTitle;
    RotatingProgressDialog toolbar;
    /**
     * Set together with blackList in onCreate, as Black or White. loadEntry, onActivityResult and
     * the edit dialogs test this field rather than blackList.
     */
    ListMode listType;
    private BottomBarView viewBuilder;
    /**
     * Only one of blackAddItem and whiteAddItem is created, matching blackList. onActionClick
     * compares by identity to tell which one was pressed.
     */
    private StateIndicatorView blackAddItem;
    private StateIndicatorView whiteAddItem;
    /**
     * Assigned only in the spinner form of showEditDialog (mode 1), just before that dialog's
     * title is set from it.
     */
    private String dialogTitle;

    public BlackWhiteListFragment()
    {
    }

    /**
     * Stores the list choice in the argument bundle so it survives fragment re-creation. onCreate
     * reads it back and falls back to the whitelist when there are no arguments.
     */
    public static BlackWhiteListFragment newInstance(boolean blacklist)
    {
        BlackWhiteListFragment blackwhitelistfragment = new BlackWhiteListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("blackList", blacklist);
        blackwhitelistfragment.setArguments(bundle);
        return blackwhitelistfragment;
    }

    /**
     * Collects call-log row ids whose number matches any rule of type 0; rules of other types are
     * skipped. For each rule it queries the platform's filter URI by number and excludes calls of
     * type 2 (outgoing in CallLog.Calls). It then keeps only rows that libphonenumber rates
     * EXACT_MATCH or NSN_MATCH, so looser matches returned by the filter are dropped. The set
     * removes duplicate ids across rules, and an empty array yields an empty set.
     */
    private Set findMatchingCallIds(RuleEntry aruleentry[])
    {
        PhoneNumberUtil matcher = PhoneNumberUtil.getInstance();
        Set hashset = new HashSet();
        for(int i = 0; i < aruleentry.length; i++)
        {
            RuleEntry ruleentry = aruleentry[i];
            if(ruleentry.type != 0)
                continue;
            Cursor cursor = null;
            try
            {
                // Uri.encode stops characters such as '+' or '#' in the rule number from being
                // read as URI syntax in the path segment.
                Uri uri = Uri.withAppendedPath(CallLog.Calls.CONTENT_FILTER_URI, Uri.encode(ruleentry.phoneNumber));
                cursor = getActivity().getContentResolver().query(uri, new String[] {
                    "_id", "number"
                }, "type <> 2", null, null);
                int k = cursor.getColumnIndex("_id");
                int l = cursor.getColumnIndex("number");
                while(cursor.moveToNext())
                {
                    String s = cursor.getString(l);
                    // The rule number is compared with each stored number. Any other match type,
                    // including SHORT_NSN_MATCH and NOT_A_NUMBER, leaves the row out.
                    PhoneNumberUtil.MatchType matchresult = matcher.isNumberMatch(ruleentry.phoneNumber, s);
                    if(matchresult == PhoneNumberUtil.MatchType.EXACT_MATCH || matchresult == PhoneNumberUtil.MatchType.NSN_MATCH)
                        hashset.add(cursor.getLong(k));
                }
            }
            catch(Exception exception)
            {
                // a failed lookup skips this entry
            }
            finally
            {
                // Closing in finally releases the cursor whether the loop finished or the query
                // threw partway.
                if(cursor != null)
                    cursor.close();
            }
        }
        return hashset;
    }

    /**
     * Reads one rule by id from the list this fragment shows, with listType choosing the blacklist
     * or whitelist URI. It copies apply_to, type, name and phone_number into a new RuleEntry. It
     * returns null when no row exists or when the query throws; in that case the exception is
     * printed.
     */
    private RuleEntry loadEntry(long l)
    {
        Uri uri;
        if(listType == ListMode.Black)
            uri = BlacklistContract.contentUri;
        else
            uri = WhitelistContract.contentUri;
        Cursor cursor = null;
        try
        {
            cursor = getActivity().getContentResolver().query(Uri.withAppendedPath(uri, Long.toString(l)), null, null, null, null);
            // Only the first row is read, since the id is appended to the URI and so addresses a
            // single rule.
            if(cursor.moveToNext())
            {
                RuleEntry ruleentry = new RuleEntry((byte)0);
                ruleentry.id = l;
                ruleentry.applyTo = cursor.getInt(cursor.getColumnIndex("apply_to"));
                ruleentry.type = cursor.getInt(cursor.getColumnIndex("type"));
                ruleentry.name = cursor.getString(cursor.getColumnIndex("name"));
                ruleentry.phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
                return ruleentry;
            }
            return null;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
    }

    /**
     * Collects SMS/MMS thread ids for every rule of type 0 by querying the platform's by-phone
     * filter URI; column 0 is the requested thread_id. Unlike findMatchingCallIds, it does no
     * second number comparison, so every row the provider returns counts. Failed queries skip that
     * rule, and the set removes duplicate threads.
     */
    private Set findMatchingThreadIds(RuleEntry aruleentry[])
    {
        Set set = new HashSet();
        for(int i = 0; i < aruleentry.length; i++)
        {
            RuleEntry ruleentry = aruleentry[i];
            if(ruleentry.type != 0)
                continue;
            Cursor cursor = null;
            try
            {
                Uri uri = Uri.withAppendedPath(Telephony.MmsSms.CONTENT_FILTER_BYPHONE_URI, ruleentry.phoneNumber);
                cursor = getActivity().getContentResolver().query(uri, new String[] {
                    "thread_id"
                }, null, null, null);
                while(cursor.moveToNext())
                    set.add(Long.valueOf(cursor.getLong(0)));
            }
            catch(Exception exception)
            {
                // a failed lookup skips this entry
            }
            finally
            {
                if(cursor != null)
                    cursor.close();
            }
        }
        return set;
    }

    /**
     * Asks for confirmation before deleting rule l. The delete runs in DeleteRuleClickListener,
     * which receives this fragment and the id. The negative button has no listener, so it only
     * closes the dialog.
     */
    public final void showDeleteDialog(long l)
    {
        (new DialogBuilder(getActivity())).setTitle(getString(2131231727)).setMessage(2131231778).setPositiveButton(getString(17039370), new DeleteRuleClickListener(this, l)).setNegativeButton(17039360, null).show();
    }

    /**
     * Opens an editor for rule l, and i selects the form. 0 edits name and number as free text. 1
     * splits the name into an area prefix and a remainder, chosen with two linked spinners. 2
     * lists apply-to choices. Any other i shows nothing, although the rule is still loaded first.
     */
    public final void showEditDialog(long l, int i)
    {
        RuleEntry ruleentry;
        DialogBuilder dialogbuilder;
        PhoneRuleEditClickListener onclicklistener;
        ruleentry = loadEntry(l);
        if(i == 0)
        {
            View view1 = getActivity().getLayoutInflater().inflate(2130903134, null);
            EditText edittext = (EditText)view1.findViewById(2131558498);
            EditText edittext1 = (EditText)view1.findViewById(2131558806);
            CheckBox checkbox = (CheckBox)view1.findViewById(2131558800);
            CheckBox checkbox1 = (CheckBox)view1.findViewById(2131558801);
            // For the whitelist the apply-to section is hidden (8 is View.GONE). For the
            // blacklist, applyTo maps onto the two boxes: 1 checks the first box, 2 the second and
            // 3 both. Any other value leaves both boxes at their layout defaults.
            if(listType == ListMode.White)
            {
                View view2 = view1.findViewById(2131558799);
                byte byte0 = 8;
                view2.setVisibility(byte0);
            } else
            if(ruleentry.applyTo == 3)
            {
                checkbox.setChecked(true);
                checkbox1.setChecked(true);
            } else
            if(ruleentry.applyTo == 1)
            {
                checkbox.setChecked(true);
                checkbox1.setChecked(false);
            } else
            if(ruleentry.applyTo == 2)
            {
                checkbox.setChecked(false);
                checkbox1.setChecked(true);
            }
            edittext.setText(ruleentry.name);
            edittext1.setText(ruleentry.phoneNumber);
            dialogbuilder = (new DialogBuilder(getActivity())).setCustomView(view1).setTitle(getString(2131231728)).setIcon(0);
            // The listener keeps the fields and the loaded entry, so the edited text and box
            // states are read only when OK is pressed.
            onclicklistener = new PhoneRuleEditClickListener(this, edittext, edittext1, checkbox, checkbox1, ruleentry);
            dialogbuilder.setPositiveButton(17039370, onclicklistener).setNegativeButton(17039360, null).create().show();
        } else
        {
            if(i == 1)
            {
                dialogTitle = getString(2131231752);
                HashMap hashmap = EditorHost.getAreaMap(getActivity());
                // Area names are sorted with EditorHost.CONTACT_COMPARATOR, so the prefix search
                // below and the first spinner use the same order.
                List arraylist = new ArrayList(hashmap.keySet());
                Collections.sort(arraylist, EditorHost.CONTACT_COMPARATOR);
                Iterator iterator = arraylist.iterator();
                String s;
                // Finds the first area name, in sorted order, that the rule name starts with; s
                // ends as null when none does. Because the first hit wins, the comparator's order
                // decides between overlapping prefixes.
                do
                {
                    if(!iterator.hasNext())
                    {
                        s = null;
                        break;
                    }
                    s = (String)iterator.next();
                } while(!ruleentry.name.startsWith(s));
                // The part of the name after the matched prefix. For example, the name "ABx" with
                // matched area "AB" leaves "x". With no match the whole name is kept.
                String s1 = s == null ? ruleentry.name : ruleentry.name.substring(s.length());
                // The second spinner starts with one empty entry. LinkedSpinnerListener gets this
                // list, the area map and the remainder so it can work on the second spinner when
                // an area is picked.
                List arraylist1 = new ArrayList();
                arraylist1.add("");
                ArrayAdapter arrayadapter = new ArrayAdapter(getActivity(), 17367048, arraylist);
                arrayadapter.setDropDownViewResource(17367049);
                ArrayAdapter arrayadapter1 = new ArrayAdapter(getActivity(), 17367048, arraylist1);
                arrayadapter1.setDropDownViewResource(17367049);
                View view = getActivity().getLayoutInflater().inflate(2130903131, null);
                Spinner spinner = (Spinner)view.findViewById(2131558797);
                Spinner spinner1 = (Spinner)view.findViewById(2131558798);
                CheckBox checkbox2 = (CheckBox)view.findViewById(2131558800);
                CheckBox checkbox3 = (CheckBox)view.findViewById(2131558801);
                if(listType == ListMode.White)
                {
                    View view4 = view.findViewById(2131558799);
                    byte byte1 = 8;
                    view4.setVisibility(byte1);
                } else
                if(ruleentry.applyTo == 3)
                {
                    checkbox2.setChecked(true);
                    checkbox3.setChecked(true);
                } else
                if(ruleentry.applyTo == 1)
                {
                    checkbox2.setChecked(true);
                    checkbox3.setChecked(false);
                } else
                if(ruleentry.applyTo == 2)
                {
                    checkbox2.setChecked(false);
                    checkbox3.setChecked(true);
                }
                spinner.setAdapter(arrayadapter);
                // When no area matched, s is null and indexOf yields -1.
                spinner.setSelection(arraylist.indexOf(s));
                spinner1.setAdapter(arrayadapter1);
                LinkedSpinnerListener linkedspinnerlistener = new LinkedSpinnerListener(this, arraylist1, hashmap, spinner, arrayadapter1, spinner1, s1);
                spinner.setOnItemSelectedListener(linkedspinnerlistener);
                ResetSpinnerListener resetspinnerlistener = new ResetSpinnerListener(this, spinner1);
                spinner1.setOnItemSelectedListener(resetspinnerlistener);
                DialogBuilder dialogbuilder1 = (new DialogBuilder(getActivity())).setCustomView(view).setTitle(dialogTitle).setIcon(0);
                // On OK, both spinners, both boxes and the entry go to
                // PhoneRuleSpinnerClickListener, which reads the choices at that moment.
                PhoneRuleSpinnerClickListener phoneRuleSpinnerClickListener = new PhoneRuleSpinnerClickListener(this, spinner, spinner1, checkbox2, checkbox3, ruleentry);
                dialogbuilder1.setPositiveButton(17039370, phoneRuleSpinnerClickListener).setNegativeButton(17039360, null).create().show();
                return;
            }
            // Mode 2 takes its list items from a string-array resource and uses the rule name as
            // the title. The picked index goes to ApplyToClickListener together with the entry.
            if(i == 2)
            {
                (new DialogBuilder(getActivity())).setTitle(ruleentry.name).setItems(2131361847, new ApplyToClickListener(this, ruleentry)).create().show();
                return;
            }
        }
    }

    @Override
    public final void onActionClick(ActionItem actionitem)
    {
        if(actionitem == blackAddItem)
        {
            Intent intent1 = (new Intent(getActivity(), ChooseInsertFromActivity.class)).putExtra("add_to", 0);
            startActivityForResult(intent1, 0);
        } else
        if(actionitem == whiteAddItem)
        {
            Intent intent = (new Intent(getActivity(), ChooseInsertFromActivity.class)).putExtra("add_to", 1);
            startActivityForResult(intent, 0);
            return;
        }
    }

    /**
     * Starts loader 0, or reconnects to it after re-creation. onCreateLoader picks its URI from
     * blackList, and until the first result the list shows the loading screen set in onCreateView.
     */
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        getLoaderManager().initLoader(0, null, this);
    }

    public final void onActivityResult(int i, int j, Intent intent)
    {
        // Acts only on RESULT_OK (-1) while showing the blacklist; the request code i is not
        // checked. The "id" extra carries the ids of the rules just added.
        if(j == -1 && listType == ListMode.Black)
        {
            long al[] = intent.getLongArrayExtra("id");
            ArrayList arraylist = new ArrayList();
            // Loads each returned id and drops any whose rule cannot be read, so the array passed
            // on may be shorter than al.
            int k = 0;
            do
            {
                if(k >= al.length)
                    break;
                RuleEntry ruleentry = loadEntry(al[k]);
                if(ruleentry != null)
                    arraylist.add(ruleentry);
                k++;
            } while(true);
            RuleEntry aruleentry[] = (RuleEntry[])arraylist.toArray(new RuleEntry[0]);
            Set set = findMatchingCallIds(aruleentry);
            Set set1 = findMatchingThreadIds(aruleentry);
            // No dialog appears when neither the call log nor the message threads matched.
            // Otherwise SyncClickListener receives both id sets.
            if(set.size() == 0 && set1.size() == 0)
                return;
            (new DialogBuilder(getActivity())).setTitle(2131231727).setMessage(2131231788).setPositiveButton(17039370, new SyncClickListener(this, set, set1)).setNegativeButton(17039360, null).create().show();
        }
    }

    /**
     * Resolves the list choice before any view or loader exists. The adapter is built here with
     * that flag so onCreateView can attach it.
     */
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        boolean flag;
        if(getArguments() != null)
            flag = getArguments().getBoolean("blackList");
        else
            flag = false;
        blackList = flag;
        if(blackList)
            listType = ListMode.Black;
        else
            listType = ListMode.White;
        adapter = new PhoneListAdapter(this, getActivity(), blackList);
        listTitle = getString(2131231753);
    }

    /**
     * The id is ignored. It loads every row of the chosen list, with null projection, selection
     * and sort order.
     */
    public final Loader onCreateLoader(int i, Bundle bundle)
    {
        if(blackList)
            return new CursorLoader(getActivity(), BlacklistContract.contentUri, null, null, null, null);
        else
            return new CursorLoader(getActivity(), WhitelistContract.contentUri, null, null, null, null);
    }

    /**
     * Wraps a ListViewEx in the bottom-bar container and adds exactly one add tab for the current
     * list. The list stays on its loading screen until onLoadFinished hides it.
     */
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        viewBuilder = new BottomBarView(getActivity());
        listView = new ListViewEx(getActivity());
        viewBuilder.setContentView(listView);
        if(blackList)
        {
            listView.setEmptyText(2131231792);
            blackAddItem = viewBuilder.newTab();
            blackAddItem.setState(3);
            blackAddItem.setLabel(2131231774);
            blackAddItem.setActionListener(this);
            viewBuilder.addTab(blackAddItem);
        } else
        {
            listView.setEmptyText(2131231793);
            whiteAddItem = viewBuilder.newTab();
            whiteAddItem.setState(3);
            whiteAddItem.setLabel(2131231775);
            whiteAddItem.setActionListener(this);
            viewBuilder.addTab(whiteAddItem);
        }
        viewBuilder.showBar();
        listView.showLoadingScreen("");
        listView.setAdapter(adapter);
        return viewBuilder.getRootView();
    }

    /**
     * Hides the loading screen and hands each new cursor to the adapter; notifyDataSetChanged then
     * redraws the rows.
     */
    public final void onLoadFinished(Loader loader, Object obj)
    {
        listView.hideLoadingScreen();
        adapter.swapCursor((Cursor)obj);
        adapter.notifyDataSetChanged();
    }

    /**
     * Drops the adapter's reference when the loader resets its cursor, so the list stops reading
     * from it.
     */
    public final void onLoaderReset(Loader loader)
    {
        adapter.swapCursor(null);
    }
}
