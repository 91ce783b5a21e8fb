/*
 * Opens ReportMessageActivity from the fragment's activity when the header's report button is
 * tapped; the clicked view is not used.
 */
package com.zenralix.security.ui.phone2;

import android.content.Intent;
import android.view.View;

import com.zenralix.security.ui.phone.ReportMessageActivity;

final class ReportButtonListener implements View.OnClickListener
{
    final MessageLogFragment fragment;

    ReportButtonListener( MessageLogFragment fragment)
    {       
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(),ReportMessageActivity.class));     
    }
}
