/*
 * When the user confirms the report dialog, sends a spam report for the number through ReportUtils
 * and shows a long toast thanking the user.
 */
package com.zenralix.security.ui.phone2;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.service.messages.ReportUtils;

final class BlockNumberListener implements DialogInterface.OnClickListener
{

    private final String phoneNumber;
    private final String body;
    final MessageLogFragment fragment;

    BlockNumberListener(MessageLogFragment fragment,String phoneNumber, String body)
    {
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;
        this.body = body;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The dialog and which-button arguments are ignored, since the listener is set only as a
        // positive button.
        ReportUtils.sendSpamSms(phoneNumber);
        Toast.makeText(fragment.getActivity(), R.string.string_sent_report_and_thanks, Toast.LENGTH_LONG).show();
    }
}
