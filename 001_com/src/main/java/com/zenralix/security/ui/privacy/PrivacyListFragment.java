package com.zenralix.security.ui.privacy;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.format.DateFormat;
import android.widget.SimpleAdapter;

import com.zenralix.security.R;
import com.zenralix.security.service.core.EventLog;
import com.zenralix.security.service.privacy.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The HIPS event log, newest first: what each app asked for, when, and the answer it got. */
public final class PrivacyListFragment extends ListFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (EventLog log : ServiceLocator.getSdkFacade().queryEvents(null, "timestamp DESC")) {
            HashMap<String, String> row = new HashMap<String, String>();
            int answer = log.getAction() == 3 ? R.string.hips_log_allowed
                    : log.getAction() == 1 ? R.string.hips_log_denied : R.string.hips_log_asked;
            row.put("title", log.getPackageName() + ": " + log.getTitle());
            row.put("detail", getString(answer) + "  "
                    + DateFormat.format("yyyy-MM-dd kk:mm", log.getTimestamp()));
            rows.add(row);
        }
        setEmptyText(getString(R.string.hips_log_empty));
        setListAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[] { "title", "detail" }, new int[] { android.R.id.text1, android.R.id.text2 }));
    }
}
