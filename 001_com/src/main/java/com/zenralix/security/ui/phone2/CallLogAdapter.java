/*
 * Turns call-log cursor rows into GenericListItem rows. newView styles each item once, and
 * bindView fills in the text and the listeners for each row. bindView decodes the row's "raw" blob
 * into a TypedBundle and picks a type label from its filter_id. It then lets the import flag, and
 * after that the phishing flag, override that label. The second text line joins geolocation and
 * carrier, with a SIM name in front on dual-SIM devices. The button and content listeners carry
 * the row's id, title and number back to the owning fragment.
 */
package com.zenralix.security.ui.phone2;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.security.R;
import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.call.TypedBundle;
import com.zenralix.security.service.phone.hal.SimCardManager;
import com.zenralix.security.service.phone.hal.SimCardManagerFactory;
import com.zenralix.security.ui.widgets.GenericListItem;

public final class CallLogAdapter extends CursorAdapter {
    /**
     * Owning fragment, used for string lookups; the click listeners reach it through this field.
     */
    final PhoneRuleListFragment fragment;
    private boolean dualSim;
    private String sim1Name, sim2Name;

    public CallLogAdapter(PhoneRuleListFragment fragment, Context context) {
        // Starts with no cursor and flags 0, so no content observer is registered here.
        super(context, null, 0);

        this.fragment = fragment;

        // SIM count and names are read only once, at construction, so a later SIM change shows
        // only in a new adapter.
        final SimCardManager tm = SimCardManagerFactory.getDefault();
        dualSim = tm.getSimCount() > 1;
        sim1Name = tm.getSimName(0);
        sim2Name = tm.getSimName(1);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        // Columns are looked up by name on every bind, so the cursor must expose phone_number,
        // date, title, simid, _id and raw.
        String phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
        long timestamp = cursor.getLong(cursor.getColumnIndex("date"));
        String title = cursor.getString(cursor.getColumnIndex("title"));
        int sim = cursor.getInt(cursor.getColumnIndex("simid"));
        long logID = cursor.getLong(cursor.getColumnIndex("_id"));
        byte[] blob = cursor.getBlob(cursor.getColumnIndex("raw"));

        // The suspicious label stays when filter_id matches no case below. It also stays when
        // filter_id 1 has a reject_match_type other than 1, 2 or 3.
        String part1 = fragment.getString(R.string.phone_call_log_type_suspicious);
        TypedBundle bundle = new TypedBundle(blob);
        int reason = bundle.getInt("filter_id");
        String geocity = bundle.getString("geolocation");
        String carrier = EditorHost.getCarrierName(fragment.getActivity(), bundle.getInt("carrier"));
        // Example: filter_id 128 with keyword "loan" shows the keyword-item string formatted with
        // "loan".
        switch (reason) {
            case 128: {
                String keyword = bundle.getString("keyword");
                part1 = fragment.getString(R.string.phone_call_log_type_keyword_item, keyword);
                break;
            }
            case 1: {
                int matchType = bundle.getInt("reject_match_type");
                switch (matchType) {
                    case 1:
                        part1 = fragment.getString(2131231869);
                        break;
                    case 2:
                        part1 = fragment.getString(2131231868, "");
                        break;
                    case 3:
                        part1 = fragment.getString(2131231870, bundle.getString("reject_match_target"));
                        break;
                }
                break;
            }
            case 64:
                part1 = fragment.getString(R.string.phone_call_log_type_suspicious);
                break;
            case 8:
                part1 = fragment.getString(R.string.phone_call_log_type_hang_on);
                break;
        }

        // Runs after the filter switch, so an import flag of 1 replaces whatever label filter_id
        // chose.
        int logImport = bundle.getInt("phone_log_import");
        switch (logImport) {
            case 1:
                part1 = fragment.getString(R.string.phone_call_log_type_system);
                break;
        }

        boolean isPhishing = bundle.getBoolean("phishing");
        // The bundle value is divided by 1000 and shown with one decimal, e.g. 1500 becomes "1.5";
        // the decimal separator follows the default locale.
        String durationStr = String.format("%.1f", bundle.getLong("phishing_duration") / 1000.0f);
        String part2 = fragment.getString(R.string.phone_call_log_number_location,
                geocity != null ? geocity : "",
                                (carrier != null ? carrier : ""));
        // Checked last, so the phishing label overrides both the filter label and the import
        // label.
        if (isPhishing) {
            part1 = mContext.getString(R.string.phone_call_log_type_phishing, durationStr);
        }

        GenericListItem item = (GenericListItem) view;

        // Single-SIM devices show the location line alone; dual-SIM devices wrap it with the SIM's
        // name.
        if (!dualSim) {
            item.getTextView2().setText(part2);
        } else {
            // Only simid 0 maps to the first SIM name; any other value shows the second SIM's
            // name.
            if (sim == 0) {
                item.getTextView2().setText(
                        context.getString(R.string.phone_log_list_title_sim, sim1Name, part2));
            } else {
                item.getTextView2().setText(
                        context.getString(R.string.phone_log_list_title_sim, sim2Name, part2));
            }
        }
        // Falls back to the phone number when the title is null or empty.
        if (title == null || "".equals(title)) {
            item.getTextView1().setText(phoneNumber);
        } else {
            item.getTextView1().setText(title);
        }
        // Relative time with one-minute resolution, measured against the current clock at bind
        // time.
        item.getTextView3().setText(
                DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), 60000L,
                                0).toString());
        item.getTextView4().setText(part1.trim());
        // New listeners on every bind keep a recycled view acting on the row it now shows.
        item.setOnButtonClickListener(new LogItemClickListener(this, logID, title, phoneNumber));
        item.setOnContentClickListener(new RecordClickListener(this, logID, title, phoneNumber));
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Styling set here lasts through recycling, because bindView only changes text and
        // listeners.
        GenericListItem item = new GenericListItem(context);
        item.updateShowOptions(60);
        item.getTextView3().setTextAppearance(context, R.style.TextAppearance_Black_Normal_Small);
        item.setListBackground(2);
        item.setButtonBackground(2);
        item.setImageButtonType(64);
        item.setImageButtonImage(context.getResources().getDrawable(R.drawable.global_action_black_arrow));
        // Multi-line because on dual-SIM devices this line holds the SIM name as well as location
        // and carrier.
        item.getTextView2().setSingleLine(false);
        item.setPaddingType(2);

        return item;
    }
}
