/*
 * Binds rows of the message block log to list items. Each row's raw blob is unpacked into a
 * TypedBundle, and its filter id and flags pick the reason string. The row type decides whether
 * the item shows the body, optionally prefixed with a SIM label, or an outgoing-SMS string. Read
 * rows get a different text style, and each bind attaches fresh delete, add and more listeners
 * that carry the row's values to the dialogs in this package. The SIM count and labels are read
 * once from the phone HAL when the adapter is built.
 */
package com.zenralix.security.ui.phone2;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.phone.call.TypedBundle;
import com.zenralix.security.service.phone.hal.PhoneHalApi;
import com.zenralix.security.service.phone.hal.PhoneHalProvider;
import com.zenralix.security.ui.widgets.GenericListItem;

final class MessageCursorAdapter extends CursorAdapter
{

    private LayoutInflater inflater;   
    final MessageLogFragment fragment;
    
    private boolean multiSim;
    private String sim1Label;
    private String sim2Label;

    public MessageCursorAdapter(MessageLogFragment fragment,Context context)
    {
        // Starts with no cursor, and flags 0 register no content observer, so new data arrives
        // only when MessageLogFragment calls swapCursor with the loader's cursor.
        super(context, null, 0);
        this.fragment = fragment;
        inflater = LayoutInflater.from(context) ;
        final PhoneHalApi hal = PhoneHalProvider.getInstance();
        final int phoneCount = hal.getSlotCount();
        // Labels for slots 0 and 1 are fetched even on single-slot devices but are only used when
        // multiSim is true.
        sim1Label = hal.getDeviceId(0);
        sim2Label = hal.getDeviceId(1);
        multiSim = phoneCount > 1;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        
        // Column indexes are looked up by name on every bind, so the provider's rows must include
        // every column read here.
        String title = cursor.getString(cursor.getColumnIndex("title"));
        String body = cursor.getString(cursor.getColumnIndex("body"));
        String phoneNumber = cursor.getString(cursor.getColumnIndex("phone_number"));
        long timestamp = cursor.getLong(cursor.getColumnIndex("date"));
        int simId = cursor.getInt(cursor.getColumnIndex("simid"));
        final long id = cursor.getLong(cursor.getColumnIndex("_id"));
        final int type = cursor.getInt(cursor.getColumnIndex("type"));
        final byte[] raw = cursor.getBlob(cursor.getColumnIndex("raw"));
        final int read = cursor.getInt(cursor.getColumnIndex("read"));
        // Default reason, kept when the filter id matches no other case or is 64.
        String reason = fragment.getString(R.string.string_reason_filter_unknown);
        
        TypedBundle params = new TypedBundle(raw);        
        
        int filterId = params.getInt("filter_id");
        final String geo = params.getString("geolocation");
        final int carrierId = params.getInt("carrier");
        EditorHost.getCarrierName(fragment.getActivity(), carrierId);
        
        // Example: filter id 1 with reject_match_type 3 and reject_match_target "12345" yields the
        // black-list-phone reason formatted with "12345". A match type outside 1 to 3 keeps the
        // unknown reason.
        switch (filterId)
        {
            case 1:
            {
                int matchType = params.getInt("reject_match_type");
                if (matchType == 1)
                {
                    reason = fragment.getString(R.string.string_reason_black_list_contacts);
                }
                else if (matchType == 2)
                {
                    reason = fragment.getString(R.string.string_reason_black_list_geo, geo);
                }
                else if (matchType == 3)
                {
                    reason = fragment.getString(R.string.string_reason_black_list_phone, params.getString("reject_match_target"));
                }
                break;
            }
            case 8:
            {
                reason = fragment.getString(R.string.string_whitelist_message);   
                break;
            }
            case 64:
            {
                reason = fragment.getString(R.string.string_reason_filter_unknown);                
                break;
            }
            case 128:
            {
                reason = fragment.getString(R.string.string_reason_keyword, params.getString("keyword"));
                break;
            }
            default:
            {
                reason = fragment.getString(R.string.string_reason_filter_unknown);                
                break;
            }
            
        }
        
        // These checks run after the switch, so the report flag overrides the filter reason and an
        // import value of 1 overrides both.
        if(params.getBoolean("is_report_msg"))
        {
            reason = fragment.getString(R.string.string_reason_report_message); 
        }
        
        switch (params.getInt("phone_log_import"))
        {
            case 1:
                reason = fragment.getString(R.string.string_forward);
                break;
        }
        
        String display = body;
        // Only type 1 rows show the message body. With two or more slots, simid 0 gets the first
        // label and any other simid the second, e.g. simid 1 formats sim2Label with the body.
        if (type == 1)
        {
            if(!multiSim)
            {
                display = body;
            }
            else
            {
                if(simId == 0)
                {
                    display = context.getString(R.string.format_sim_slot_message, sim1Label,body);
                }
                else
                {
                    display = context.getString(R.string.format_sim_slot_message, sim2Label,body);
                }
            }
        }
        else
        {
            display  = context.getString(R.string.string_outogoing_sms);    
        }     

        GenericListItem item = (GenericListItem) view.findViewById(R.id.item_title);
        item.getTextView2().setText(display);
        // read 1 selects the secondary style; any other value, including 0, selects the regular
        // summary style.
        switch (read)
        {
        case 1:
            item.getTextView2().setTextAppearance(fragment.getActivity(), R.style.SummaryOptionalSecondary);
            break;
        default:
            item.getTextView2().setTextAppearance(fragment.getActivity(), R.style.SummaryOptional);
            break;

        }
        // A null title falls back to the phone number for the first line.
        if (title == null)
        {
            item.getTextView1().setText(phoneNumber);
        }
        else
        {
            item.getTextView1().setText(title);
        }
        
        // Relative time with minute resolution, measured from the current clock at bind time.
        item.getTextView3().setText( DateUtils.getRelativeTimeSpanString (timestamp,System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, 0).toString());
        TextView deleteReason = (TextView) view.findViewById(R.id.sms_delete_reason);
        deleteReason.setText(reason.trim());
        Button deleteButton = (Button) view.findViewById(R.id.delete_button);
        Button addButton = (Button) view.findViewById(R.id.add_button);
        Button moreButton = (Button) view.findViewById(R.id.more_button);    
        
        // Views are recycled, so the listeners are rebuilt on each bind and every button carries
        // the values of the row it currently shows.
        deleteButton.setOnClickListener(new DeleteClickListener(this,id,type,title, phoneNumber));
        addButton.setOnClickListener(new AddToListClickListener(this,phoneNumber,body));
        moreButton.setOnClickListener(new ItemDialogClickListener(this,id, type, title, phoneNumber));        
        
        
        item.requestLayout();
    }

    /**
     * Reporting non-empty even with zero rows leaves the empty state to MessageLogFragment, which
     * toggles its own empty view from getCount.
     */
    @Override
    public boolean isEmpty()
    {
        return false;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup group)
    {
        View view = inflater.inflate(
                R.layout.list_item_sms_log, null);
        GenericListItem item = (GenericListItem) view.findViewById(R.id.item_title);
        item.updateShowOptions(540);
        item.getTextView3().setTextAppearance(context, R.style.SummaryOptionalSecondary);
        item.setListBackground(2);
        item.getTextView2().setSingleLine(false);
        item.setPaddingType(2);
        return view;
    }  
    

}
