/*
 * Holds references to the views ListItemBuilder.build creates, so the row and the listeners can
 * reach them later. A field stays null when its part was not built, for example toggleButton
 * without a toggle or checked icon, or detailStart in inline mode.
 */
package com.zenralix.security.ui.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

final class ListItemViews {
    LinearLayout bodyLayout;
    LinearLayout rootView;
    ImageButton imageButton;
    ImageView icon;
    Button textButton;
    ProgressBar progressBar;
    LinearLayout textRow;
    TextView title;
    TextView subtitle;
    TextView detailStart;
    TextView detailEnd;
    ToggleButton toggleButton;
    boolean hasImageButton;
    boolean hasButton;
    IconPosition iconPosition;
    /**
     * Optional View that can be collapsed
     */
    View collapsibleView;
    CollapseHelper touchHelper;
}
