/*
 * Backs the detail activity's expandable list. The constructor sorts scan items into three titled
 * groups, each a Pair of a title and an item list, and also keeps type-12 items in a separate list
 * because their extras may hold a virus result. getSelectedItems supplies ScanRecordUpdater with
 * every enabled item that still has an issue. The mark and refresh methods rewrite matching items
 * in place to status 0. The notifyDataSetChanged override expands every group again after each
 * change.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.service.antivirus.internal.VirusResultItem;
import com.zenralix.security.utility.PackageOps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ScanResultAdapter extends BaseExpandableListAdapter {
    final CheckResultDetailActivity activity;
    /**
     * Used only by notifyDataSetChanged, to expand each group.
     */
    private ExpandableListView listView;
    /**
     * Holds three title/list pairs after construction. Marking items fixed changes their state but
     * never moves them, so a fixed item stays in the group it was first sorted into.
     */
    private List groups = null;
    /**
     * Type-12 items collected by groupItems. The list is cleared and refilled each time groupItems
     * runs, and items are never removed when they are marked fixed.
     */
    private List highRiskItems = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Loaded from a string array resource; groupItems uses its first three entries, and
     * markSystemFixed compares group titles against the third.
     */
    private String[] groupTitles;

    public ScanResultAdapter(CheckResultDetailActivity activity, Context context, ExpandableListView listView, List items) {
        super();
        this.activity = activity;
        // The titles must be loaded before groupItems runs, because groupItems reads them to build
        // the groups.
        this.groupTitles = context.getResources().getStringArray(2131361860);
        this.groups = this.groupItems(items);
        this.inflater = LayoutInflater.from(context);
        this.listView = listView;
    }

    /**
     * Returns null for an index at or beyond the group count; a negative index goes straight to
     * List.get.
     */
    private Pair groupAt(int groupPosition) {
        if(groupPosition >= this.groups.size()) {
            return null;
        }

        return (Pair)this.groups.get(groupPosition);
    }

    /**
     * Only the group index is checked; a child index outside the group throws from List.get.
     */
    private ScanItem childAt(int groupPosition, int childPosition) {
        if(groupPosition >= this.groups.size()) {
            return null;
        }

        List children = (List)this.groupAt(groupPosition).second;
        return (ScanItem)children.get(childPosition);
    }

    // Group 0 holds fixable issues, group 1 other issues, group 2 items without issues.
    private List groupItems(List items) {
        this.highRiskItems.clear();
        ArrayList grouped = new ArrayList();
        grouped.add(new Pair(this.groupTitles[0], new ArrayList()));
        grouped.add(new Pair(this.groupTitles[1], new ArrayList()));
        grouped.add(new Pair(this.groupTitles[2], new ArrayList()));
        Iterator iterator = items.iterator();

        int groupIndex;
        while(iterator.hasNext()) {
            ScanItem item = (ScanItem)iterator.next();
            // Status 0 means no issue, so such an item goes to the last group whether or not it is
            // enabled.
            if(item.getStatus() == 0) {
                groupIndex = 2;
            } else {
                boolean fixable;
                // An item with an issue is fixable only when it is enabled. For example, a
                // disabled item with a nonzero status lands in group 1.
                if(item != null && item.getStatus() != 0 && item.isEnabled()) {
                    fixable = true;
                } else {
                    fixable = false;
                }

                if(fixable) {
                    groupIndex = 0;
                } else {
                    groupIndex = 1;
                }
            }

            ((List)((Pair)grouped.get(groupIndex)).second).add(item);
            // A type-12 item is kept both in its group and in highRiskItems, so the virus methods
            // can edit it without walking the groups.
            if(item.getType() == 12) {
                this.highRiskItems.add(item);
            }
        }

        return grouped;
    }

    /**
     * Applies the same test groupItems uses for group 0, and walks the groups in order. Items
     * whose status was later set to 0 by the mark methods drop out.
     */
    public final List getSelectedItems() {
        ArrayList selected = new ArrayList();
        ScanItem item;
        Iterator groupIterator = this.groups.iterator();

        while(groupIterator.hasNext()) {
            Iterator childIterator = ((List)((Pair)groupIterator.next()).second).iterator();

            while(childIterator.hasNext()) {
                item = (ScanItem)childIterator.next();
                if(item.getStatus() != 0 && item.isEnabled()) {
                    selected.add(item);
                }
            }
        }

        return selected;
    }

    // Returns true once no virus item still carries scan extras.
    public final boolean markVirusFixed(String packageName) {
        VirusResultItem virus;
        Iterator iterator = this.highRiskItems.iterator();

        while(iterator.hasNext()) {
            ScanItem item = (ScanItem)iterator.next();
            Bundle extras = item.getExtras();
            if(extras != null) {
                // Setting the class loader first lets the Bundle rebuild the VirusResultItem
                // parcelable.
                extras.setClassLoader(ScanItemProcessor.class.getClassLoader());
                virus = (VirusResultItem)extras.getParcelable("SCAN_ITEM_VIRUS");
                // Matching is by package name, so every high-risk item for that package is
                // updated. Each match has its extras cleared, which the final check depends on.
                if(virus != null && virus.getPackageName().equals(packageName)) {
                    item.setFinished(false);
                    item.setSummary(virus.getLabel());
                    item.setResultText(this.activity.getBaseContext().getString(2131232329));
                    item.setStatus(0);
                    item.setExtras((Bundle)null);
                    // Called once per match, so each match also expands all groups again.
                    this.notifyDataSetChanged();
                }
            }
        }

        // An empty highRiskItems list also gives true. An item whose extras hold no virus result
        // keeps its extras and makes the result false.
        Iterator remaining = this.highRiskItems.iterator();

        do {
            if(!remaining.hasNext()) {
                return true;
            }
        } while(((ScanItem)remaining.next()).getExtras() == null);

        return false;
    }

    /**
     * Skips the group whose title equals the third title. It updates the first type-8 item it
     * finds in the other groups and returns, so at most one item changes per call.
     */
    public final void markSystemFixed() {
        Iterator groupIterator = this.groups.iterator();

        while(groupIterator.hasNext()) {
            Pair group = (Pair)groupIterator.next();
            if(!((String)group.first).equals(this.groupTitles[2])) {
                Iterator childIterator = ((List)group.second).iterator();

                ScanItem item;
                while(childIterator.hasNext()) {
                    item = (ScanItem)childIterator.next();
                    if(item.getType() == 8) {
                        item.setSummary(this.activity.getString(2131232305));
                        item.setStatus(0);
                        item.setFinished(false);
                        this.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

    }

    /**
     * True whenever groupItems found at least one type-12 item; marking items fixed does not
     * change the result.
     */
    public final boolean hasHighRiskItems() {
        if(this.highRiskItems.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    // Marks virus items whose package is no longer installed as fixed.
    public final boolean refreshVirusItems() {
        // The inflater's context is used only to check whether packages are installed.
        Context context = this.inflater.getContext();
        Iterator iterator = this.highRiskItems.iterator();

        while(iterator.hasNext()) {
            ScanItem item = (ScanItem)iterator.next();
            Bundle extras = item.getExtras();
            if(extras != null) {
                extras.setClassLoader(ScanItemProcessor.class.getClassLoader());
                VirusResultItem virus = (VirusResultItem)extras.getParcelable("SCAN_ITEM_VIRUS");
                // An item is cleared only when its package is no longer installed. Items whose
                // extras carry no virus result keep their extras, so the method returns false
                // while they remain.
                if(virus != null && !PackageOps.isInstalled(context, virus.getPackageName())) {
                    item.setFinished(false);
                    item.setSummary(virus.getLabel());
                    item.setResultText(this.activity.getBaseContext().getString(2131232329));
                    item.setStatus(0);
                    item.setExtras((Bundle)null);
                }
            }
        }

        // Unlike markVirusFixed, this notifies once after the loop, even if no item changed.
        this.notifyDataSetChanged();
        // Same final test as markVirusFixed: true only when no high-risk item still has extras.
        Iterator remaining = this.highRiskItems.iterator();

        do {
            if(!remaining.hasNext()) {
                return true;
            }
        } while(((ScanItem)remaining.next()).getExtras() == null);

        return false;
    }

    public final Object getChild(int groupPosition, int childPosition) {
        return this.childAt(groupPosition, childPosition);
    }

    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are child positions, not item identities, which agrees with hasStableIds returning
        // false.
        return (long)childPosition;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ChildViewHolder holder;
        // A recycled row brings its holder in the tag; a new row is inflated without a parent and
        // tagged with a fresh holder.
        if(convertView == null) {
            convertView = this.inflater.inflate(2130903079, (ViewGroup)null);
            ChildViewHolder newHolder = new ChildViewHolder((byte)0);
            newHolder.title = (TextView)convertView.findViewById(2131558611);
            newHolder.action = (TextView)convertView.findViewById(2131558613);
            newHolder.icon = (ImageView)convertView.findViewById(2131558612);
            convertView.setTag(newHolder);
            view = convertView;
            holder = newHolder;
        } else {
            ChildViewHolder tagHolder = (ChildViewHolder)convertView.getTag();
            view = convertView;
            holder = tagHolder;
        }

        ScanItem item = this.childAt(groupPosition, childPosition);
        holder.title.setText(item.getSummary());
        // Finished items show their detail as a tappable action. The mark methods set finished to
        // false, so a fixed item switches to the icon.
        if(item.getFinished()) {
            holder.icon.setVisibility(View.GONE);
            holder.action.setVisibility(View.VISIBLE);
            holder.action.setText(item.getDetail());
            holder.action.setOnClickListener(new ChildClickListener(this, item));
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.action.setVisibility(View.GONE);
            holder.icon.setImageResource(2130837504);
            // The listener is cleared because the row may be a recycled one whose earlier item was
            // finished, and that item's listener would otherwise still fire.
            holder.action.setOnClickListener((View.OnClickListener)null);
        }

        return view;
    }

    public final int getChildrenCount(int groupPosition) {
        int count;
        // An out-of-range group reports 0 children instead of throwing.
        if(groupPosition >= this.groups.size()) {
            count = 0;
        } else {
            count = ((List)((Pair)this.groups.get(groupPosition)).second).size();
        }

        return count;
    }

    public final Object getGroup(int groupPosition) {
        return this.groupAt(groupPosition);
    }

    public final int getGroupCount() {
        return this.groups.size();
    }

    public final long getGroupId(int groupPosition) {
        return (long)groupPosition;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if(view == null) {
            view = this.inflater.inflate(2130903191, (ViewGroup)null);
        }

        TextView countView = (TextView)view.findViewById(2131558994);
        ((TextView)view.findViewById(2131558471)).setText((CharSequence)this.groupAt(groupPosition).first);
        // The count is the size of the group's list, so it still includes items that were later
        // marked fixed.
        countView.setText(String.valueOf(((List)this.groupAt(groupPosition).second).size()));
        // Each time the header is bound it is tagged with its position and given a new
        // GroupClickListener.
        view.setTag(Integer.valueOf(groupPosition));
        view.setOnClickListener(new GroupClickListener(this));
        return view;
    }

    public final boolean hasStableIds() {
        return false;
    }

    /**
     * Rows are never selectable; the only interaction is the action text's own click listener.
     */
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        int index = 0;

        for(int groupCount = this.getGroupCount(); index < groupCount; ++index) {
            this.listView.expandGroup(index);
        }

    }
}
