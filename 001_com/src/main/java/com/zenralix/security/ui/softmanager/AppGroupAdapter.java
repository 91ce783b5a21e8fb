/*
 * Expandable list adapter that reads the owning activity's groups list on every call; each entry
 * is an AppGroup pairing a title format with a list of SdkAppFile children. Child rows show the
 * icon, the label, a status line, a system marker and the app's mode for the activity's opKey.
 * Tapping a row opens AppConfigActivity, the image button is passed to the list view's
 * setItemExpanded, and the expanded panel offers up to three mode choices handled by
 * PermissionChoiceListener. Each option appears only when the activity's permission has the
 * matching category.
 */
package com.zenralix.security.ui.softmanager;

import android.view.View;
import android.widget.TextView;

import com.zenralix.security.ui.widgets.ExpandableListBase;
import com.zenralix.security.ui.widgets.ListItemBuilder;
import com.zenralix.security.ui.widgets.ListItemEx;
import com.zenralix.security.utility.AppGroup;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.SdkAppFile;

import java.util.List;

final class AppGroupAdapter extends ExpandableListBase
{
  final SinglePermissionListActivity activity;
  /**
   * One listener serves every row's content click; it finds the app through the clicked view's
   * tag, which is why each bind tags the row with its app.
   */
  private View.OnClickListener childClickListener = new OpenAppConfigListener(this);

  AppGroupAdapter(SinglePermissionListActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Returns null when groupPosition is at or past the group count; an out-of-range childPosition
   * is left to the list's get to reject.
   */
  private SdkAppFile findChild(int groupPosition, int childPosition)
  {
    if (groupPosition >= this.activity.groups.size())
      return null;
    return (SdkAppFile)((List)findGroup(groupPosition).second).get(childPosition);
  }

  /**
   * Same bound as findChild: null for any position at or past the group count.
   */
  AppGroup findGroup(int groupPosition)
  {
    if (groupPosition >= this.activity.groups.size())
      return null;
    return (AppGroup)this.activity.groups.get(groupPosition);
  }

  @Override
  public final int getGroupCount()
  {
    return this.activity.groups.size();
  }

  @Override
  public final long getGroupId(int groupPosition)
  {
    // Ids are plain positions, which matches hasStableIds returning false.
    return groupPosition;
  }

  @Override
  public final View getChildView(int groupPosition, int childPosition, View convertView)
  {
    ListItemEx itemView;
    // A new row is built only when no recycled view is offered; a recycled view is cast back to
    // the ListItemEx built here.
    if (convertView == null)
    {
      View topView = this.activity.getLayoutInflater().inflate(2130903113, null);
      // A minimum height of 55 dp, converted to pixels for this display.
      topView.setMinimumHeight((int)CommonUtils.dipToPx(this.activity, 55.0F));
      ListItemBuilder builder = new ListItemBuilder(this.activity);
      builder.setTopAndBottomViews(topView, this.activity.listView.getListView());
      builder.showIcon();
      builder.showImageButton();
      itemView = builder.build();
    }
    else
    {
      itemView = (ListItemEx)convertView;
    }
    SdkAppFile appFile = findChild(groupPosition, childPosition);
    itemView.setTag(appFile);
    itemView.setIconImageDrawable(appFile.getIcon());
    itemView.getTopLeftTextView().setText(appFile.getLabel());
    // Enabled apps show their version name. Other apps show the two counters kept as an AppGroup
    // in the app's tag, first then second, joined by one space.
    if (appFile.getSdkInfo().isEnabled())
    {
      TextView bottomLeftTextView = itemView.getBottomLeftTextView();
      Object[] versionArgs = new Object[1];
      versionArgs[0] = appFile.getPackageInfo2().versionName;
      bottomLeftTextView.setText(this.activity.getString(2131231335, versionArgs));
    }
    else
    {
      AppGroup counts = (AppGroup)appFile.getTag();
      TextView bottomLeftTextView = itemView.getBottomLeftTextView();
      Object[] firstArgs = new Object[1];
      firstArgs[0] = counts.first;
      StringBuilder text = new StringBuilder(String.valueOf(this.activity.getString(2131232109, firstArgs))).append(" ");
      Object[] secondArgs = new Object[1];
      secondArgs[0] = counts.second;
      bottomLeftTextView.setText(text.append(this.activity.getString(2131232110, secondArgs)).toString());
    }
    // Mark system applications
    if ((0x1 & appFile.getPackageInfo2().applicationInfo.flags) != 0)
      itemView.getBottomRightTextView().setText(2131231336);
    else
      itemView.getBottomRightTextView().setText(null);
    // Only modes 3, 2 and 1 set an image button drawable, each to its own resource.
    int mode = appFile.getSdkInfo().getMode(this.activity.opKey);
    if (mode == 3)
      itemView.setImageButtonDrawable(2130837504);
    else if (mode == 2)
      itemView.setImageButtonDrawable(2130838010);
    else if (mode == 1)
      itemView.setImageButtonDrawable(2130838013);
    itemView.setOnContentClickedListener(this.childClickListener);
    // A new listener is made on every bind so it captures this row's current positions, because
    // recycled views move between positions.
    itemView.setOnImageButtonClickListener(new ExpandToggleListener(this, groupPosition, childPosition));
    // Expanded state is kept by the list view rather than the row, so it is reapplied on every
    // bind.
    if (this.activity.listView.isItemExpanded(groupPosition, childPosition))
      itemView.setExpandViewVisible(true);
    else
      itemView.setExpandViewVisible(false);
    View firstOption = itemView.findViewById(2131558718);
    View secondOption = itemView.findViewById(2131558721);
    View thirdOption = itemView.findViewById(2131558724);
    // One choice listener serves all three options and tells them apart by view id.
    PermissionChoiceListener choiceListener = new PermissionChoiceListener(this, groupPosition, childPosition);
    // Categories 3, 2 and 1 gate the first, second and third option, matching the modes
    // PermissionChoiceListener sets for those views. A missing category removes the option from
    // the layout.
    if (this.activity.permission.findCategory(3) != null)
    {
      firstOption.setVisibility(0);
      firstOption.setTag(appFile);
      firstOption.setOnClickListener(choiceListener);
    }
    else
    {
      firstOption.setVisibility(8);
    }
    if (this.activity.permission.findCategory(2) != null)
    {
      secondOption.setVisibility(0);
      secondOption.setTag(appFile);
      secondOption.setOnClickListener(choiceListener);
    }
    else
    {
      secondOption.setVisibility(8);
    }
    if (this.activity.permission.findCategory(1) != null)
    {
      thirdOption.setVisibility(0);
      thirdOption.setTag(appFile);
      thirdOption.setOnClickListener(choiceListener);
      return itemView;
    }
    thirdOption.setVisibility(8);
    return itemView;
  }

  @Override
  public final View getGroupView(int groupPosition, View convertView)
  {
    if (convertView == null)
      convertView = this.activity.getLayoutInflater().inflate(2130903191, null);
    AppGroup group = findGroup(groupPosition);
    TextView titleView = (TextView)convertView.findViewById(2131558471);
    // The group's first value is a format string whose placeholder receives the child count; for
    // example, a format with %d and 4 children shows 4.
    titleView.setText(String.format((String)group.first, new Object[] { Integer.valueOf(((List)group.second).size()) }));
    // Header taps go to a listener that does nothing.
    convertView.setOnClickListener(new EmptyClickListener(this));
    return convertView;
  }

  @Override
  public final Object getChild(int groupPosition, int childPosition)
  {
    return findChild(groupPosition, childPosition);
  }

  @Override
  public final int getChildrenCount(int groupPosition)
  {
    // Zero children for any position past the last group, the same bound as findGroup.
    if (groupPosition >= this.activity.groups.size())
      return 0;
    return ((List)((AppGroup)this.activity.groups.get(groupPosition)).second).size();
  }

  @Override
  public final boolean hasStableIds()
  {
    return false;
  }
}
