/*
 * Holds references to one entry row's checkbox, icon, summary, title and toggle views; other
 * classes in this package fill them in.
 */
package com.zenralix.security.ui.widgets;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

final class EntryViewHolder
{
  CheckBox checkBox;
  ImageView iconView;
  TextView summaryView;
  TextView titleView;
  ToggleButton toggleButton;
}
