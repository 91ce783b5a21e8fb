package com.zenralix.security.ui.privacy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;

/** One step of the conflict guide: its page (title and picture) and its dot in the indicator row. */
final class GuidePage {
    final View view;
    final TextView title;
    final ImageView icon;
    final ImageView indicator;

    GuidePage(HipsGuideActivity activity, LayoutInflater inflater) {
        view = inflater.inflate(R.layout.guide_page, null);
        title = (TextView) view.findViewById(R.id.guide_page_title);
        icon = (ImageView) view.findViewById(R.id.guide_page_icon);
        indicator = new ImageView(activity);
    }
}
