/*
 * Adds phone numbers to one of four stores chosen by the "add_to" extra: 0 blacklist, 1 whitelist,
 * 2 IP-call exceptions and 3 private contacts. onCreate checks the target and loads the numbers
 * already stored there. It then shows a list from an array resource whose picks go to
 * InsertSourceListener. The static dialog builders take the activity and pass it, with their
 * views, to the listeners they create. Entries returned by another activity arrive in
 * onActivityResult, which inserts them and hands back their new row ids.
 */
package com.zenralix.security.ui.phone;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.IpCallExceptionContract;
import com.zenralix.security.service.phone.provider.WhitelistContract;
import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.service.privatephone.ContactColumns;
import com.zenralix.security.ui.LBENonSecureActivity;
import com.zenralix.security.ui.privatephone.PrivatePhoneState;
import com.zenralix.security.ui.widgets.DialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ChooseInsertFromActivity extends LBENonSecureActivity {
    String insertTitle;
    /**
     * Themed wrapper used to inflate and show the input dialogs, so they share one theme.
     */
    Context dialogContext;
    /**
     * Holds the "add_to" extra. It is -1 when the extra is absent, and onCreate then finishes.
     */
    int insertTarget;
    String[] existingNumbers;

    /**
     * Reads one column of the current target's table into a set, so repeated numbers appear once.
     * Target 3 reads the private contacts URI and its "number" column, and the other targets read
     * "phone_number".
     */
    private String[] loadExistingNumbers() {
        Cursor c = null;
        HashSet<String> result = new HashSet<String>();
        Uri target = null;
        String source = null;
        if (insertTarget == 0) {
            target = BlacklistContract.contentUri;
            source = "phone_number";
        } else if (insertTarget == 1) {
            target = WhitelistContract.contentUri;
            source = "phone_number";
        } else if (insertTarget == 2) {
            target = IpCallExceptionContract.contentUri;
            source = "phone_number";
        } else if (insertTarget == 3)
        {
            target = ContactColumns.CONTENT_URI;
            source = "number";
        }
        // Any exception ends the read and keeps only what was collected so far. The finally block
        // still closes a cursor that was opened.
        try {
            c = getContentResolver().query(target, new String[] { source }, null, null, null);
            int x = c.getColumnIndex(source);
            while (c.moveToNext()) {
                if (insertTarget != 3) {
                    result.add(c.getString(x));
                } else {
                    // private contacts store their numbers encoded
                    result.add(new String(Base64Codec.decrypt(c.getBlob(x))));
                }
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Gives an empty array when nothing was read.
        return result.toArray(new String[0]);
    }

    /**
     * Shows the manual entry dialog. Both text fields and the type radio button go to
     * SaveBlockedNumberListener, which gets them when the positive button is set up.
     */
    static void showManualInputDialog(ChooseInsertFromActivity activity) {
        View view = LayoutInflater.from(activity.dialogContext).inflate(2130903146,
                (ViewGroup) activity.findViewById(2131558459));
        RadioButton typeButton = (RadioButton) view.findViewById(2131558838);
        view.findViewById(2131558839);
        EditText firstInput = (EditText) view.findViewById(2131558498);
        EditText secondInput = (EditText) view.findViewById(2131558806);
        new DialogBuilder(activity.dialogContext).setCustomView(view)
                                                 .setMessage(2131232176)
                                                 .setPositiveButton(17039370,
                                                         new SaveBlockedNumberListener(activity, firstInput,
                                                                 secondInput, typeButton))
                                                 .setNegativeButton(17039360,
                                                         new FinishActivityOnClickListener(activity))
                                                 .setOnCancelListener(new FinishActivityOnCancelListener(activity))
                                                 .create()
                                                 .show();
    }

    /**
     * Shows the custom input dialog. ManualInsertConfirmListener receives the whole inflated view
     * rather than single fields.
     */
    static void showCustomInputDialog(ChooseInsertFromActivity activity) {
        View view = LayoutInflater.from(activity.dialogContext).inflate(2130903134,
                (ViewGroup) activity.findViewById(2131558459));
        TextView label = (TextView) view.findViewById(2131558807);
        // Visibility depends on the target. Targets 0 and 3 keep both the label and the section, 1
        // hides only the section, and 2 hides both.
        if (activity.insertTarget == 2) {
            label.setVisibility(View.GONE);
        }
        if (activity.insertTarget == 2 || activity.insertTarget == 1) {
            view.findViewById(2131558799).setVisibility(View.GONE);
        }
        new DialogBuilder(activity.dialogContext).setCustomView(view)
                                                 .setMessage(activity.getString(2131231722))
                                                 .setPositiveButton(17039370,
                                                         new ManualInsertConfirmListener(activity, view))
                                                 .setNegativeButton(17039360,
                                                         new FinishActivityOnNegativeClickListener(activity))
                                                 .setOnCancelListener(new FinishActivityOnDismissListener(activity))
                                                 .create()
                                                 .show();
    }

    /**
     * Builds a two-level picker. The first spinner lists the group map's keys sorted by
     * EditorHost.GROUP_COMPARATOR. Its listener receives the map, subItems and subAdapter, which
     * are what the second spinner shows.
     */
    static void showGroupSelectDialog(ChooseInsertFromActivity activity) {
        HashMap groups = EditorHost.loadGroupMap(activity);
        ArrayList groupNames = new ArrayList(groups.keySet());
        Collections.sort(groupNames, EditorHost.GROUP_COMPARATOR);
        // filled by the first spinner's selection listener
        ArrayList subItems = new ArrayList();
        ArrayAdapter groupAdapter = new ArrayAdapter(activity, 17367048, groupNames);
        groupAdapter.setDropDownViewResource(17367049);
        ArrayAdapter subAdapter = new ArrayAdapter(activity, 17367048, subItems);
        subAdapter.setDropDownViewResource(17367049);
        // Inflates with a ContextThemeWrapper using the same theme id as dialogContext, while the
        // dialog itself is built on the activity.
        View view = LayoutInflater.from(new ContextThemeWrapper(activity, 2131296371))
                                  .inflate(2130903131, (ViewGroup) activity.findViewById(2131558459));
        LinearLayout layout = (LinearLayout) view.findViewById(2131558799);
        // As in the custom input dialog, targets 1 and 2 hide this section.
        if (activity.insertTarget == 2 || activity.insertTarget == 1) {
            layout.setVisibility(View.GONE);
        }
        Spinner groupSpinner = (Spinner) view.findViewById(2131558797);
        Spinner subSpinner = (Spinner) view.findViewById(2131558798);
        groupSpinner.setAdapter(groupAdapter);
        subSpinner.setAdapter(subAdapter);
        groupSpinner.setOnItemSelectedListener(new CategorySpinnerListener(activity, subItems, groups, groupSpinner,
                subAdapter, subSpinner));
        subSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(activity, subSpinner));
        new DialogBuilder(activity).setCustomView(view)
                                   .setMessage(2131231752)
                                   .setIcon(0)
                                   .setPositiveButton(17039370,
                                           new RuleInsertConfirmListener(activity, groupSpinner, subSpinner, view))
                                   .setNegativeButton(17039360, new FinishOnClickListener(activity))
                                   .setOnCancelListener(new FinishOnCancelListener(activity))
                                   .create()
                                   .show();
    }

    /**
     * Offers the entries from EditorHost.loadChoiceList as a multi-choice list. The same selected
     * set goes to the choice listener and to the confirm listener, and that set is how the picks
     * reach the insert.
     */
    static void showChoiceDialog(ChooseInsertFromActivity activity) {
        List choices = EditorHost.loadChoiceList(activity);
        // A null or empty list shows a toast instead of a dialog. The list must hold Strings,
        // because it is copied into a String array.
        if (choices != null && choices.size() != 0) {
            HashSet selected = new HashSet();
            new DialogBuilder(activity).setMessage(2131231754)
                                       .setIcon(0)
                                       .setMultiChoiceItems((CharSequence[]) choices.toArray(new String[0]),
                                               new ContactMultiChoiceListener(activity, selected, choices))
                                       .setPositiveButton(17039370, new ContactInsertConfirmListener(activity, selected))
                                       .setNegativeButton(17039360, new FinishOnClickListenerAlt(activity))
                                       .setOnCancelListener(new FinishOnCancelListenerAlt(activity))
                                       .create()
                                       .show();
            return;
        }
        Toast.makeText(activity, activity.getString(2131231755), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Inserts only a result code of -1 that carries both "names" and "numbers" extras. Any
        // other result just finishes, and requestCode is not looked at.
        if (resultCode == -1 && data.getExtras().containsKey("names") && data.getExtras().containsKey("numbers")) {
            Uri target = null;
            if (insertTarget == 0) {
                target = BlacklistContract.contentUri;
            } else if (insertTarget == 1) {
                target = WhitelistContract.contentUri;
            } else if (insertTarget == 2) {
                target = IpCallExceptionContract.contentUri;
            } else if (insertTarget == 3) {
                target = ContactColumns.CONTENT_URI;
            }
            String[] names = data.getStringArrayExtra("names");
            String[] numbers = data.getStringArrayExtra("numbers");
            // ids is sized by names, so numbers must be at least as long. An entry whose insert
            // throws keeps id 0, and the loop goes on with the next one.
            long[] ids = new long[names.length];
            for (int i = 0; i < names.length; i++) {
                try {
                    ContentValues values = new ContentValues();
                    // Each target gets its own columns. Blacklist and whitelist rows also get type
                    // 0 and apply_to 3, and IP-call exceptions get only name and number. Private
                    // contacts get both values run through Base64Codec.encrypt on the strings'
                    // bytes in the default charset, plus the current mode as uid and block_type 0.
                    if (insertTarget == 0 || insertTarget == 1) {
                        values.put("name", names[i]);
                        values.put("phone_number", numbers[i]);
                        values.put("type", 0);
                        values.put("apply_to", 3);
                    } else if (insertTarget == 2) {
                        values.put("name", names[i]);
                        values.put("phone_number", numbers[i]);
                    } else if (insertTarget == 3) {
                        values.put("name",
                                Base64Codec.encrypt(names[i].getBytes()));
                        values.put("number",
                                Base64Codec.encrypt(numbers[i].getBytes()));
                        values.put("uid", PrivatePhoneState.getMode());
                        values.put("block_type", 0);
                    }
                    // parseId takes the new row id from the last path segment of the URI that
                    // insert returns.
                    ids[i] = ContentUris.parseId(getContentResolver().insert(target, values));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Intent result = new Intent();
            // The caller receives the ids in the same order as the names it sent.
            result.putExtra("id", ids);
            setResult(-1, result);
        }
        // The activity finishes whether or not anything was inserted.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        insertTitle = getString(2131231753);
        // dialogContext must exist before any dialog is built, because the manual and custom input
        // dialogs inflate and show with it.
        dialogContext = new ContextThemeWrapper(this, 2131296371);
        insertTarget = getIntent().getIntExtra("add_to", -1);
        int arrayResId = -1;
        // Picks the array for the first dialog. Targets 2 and 3 share one array, and any other
        // value, including the -1 default, finishes at once.
        if (insertTarget == 0)
        {
            arrayResId = 2131361792;
        } else if (insertTarget == 1)
        {
            arrayResId = 2131361793;
        } else if (insertTarget == 2 || insertTarget == 3)
        {
            arrayResId = 2131361794;
        } else {
            finish();
            return;
        }

        // the private target is only usable when a private mode is set
        if (insertTarget < 0 || (insertTarget == 3 && PrivatePhoneState.getMode() <= 0)) {
            finish();
            return;
        }

        // Existing numbers are read once, before the source dialog appears, and stay in
        // existingNumbers for the life of the activity.
        existingNumbers = loadExistingNumbers();
        new DialogBuilder(dialogContext).setMessage(2131231769)
                                        .setItems(arrayResId, new InsertSourceListener(this))
                                        .setOnCancelListener(new FinishOnCancelListenerSecond(this))
                                        .create()
                                        .show();
    }
}
