/*
 * Describes one app-feature tile. A static table maps feature ids 1 to 13 to a pair of drawable
 * and string resource ids. The constructor looks up its id and copies both values, throwing
 * IllegalArgumentException for any id not in the table. listAll returns every entry so all
 * features can be offered, and DesktopAdapter draws these tiles from the icon and text resources.
 */
package com.zenralix.security.ui.desktop;

import android.util.Pair;

import com.zenralix.security.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class FeatureItem extends DesktopItem
{
	/**
	 * Filled once in the static block and only read afterward; each key is an Integer id and each
	 * value a Pair of icon drawable and label string.
	 */
	private static HashMap resources;
	private int iconRes;
	private int textRes;

	static
	{
		resources = new HashMap();
		resources.put(Integer.valueOf(1), new Pair(Integer.valueOf(R.drawable.ic_desktop_desktop), Integer.valueOf(R.string.guide_item_desktop)));
		resources.put(Integer.valueOf(2), new Pair(Integer.valueOf(R.drawable.ic_desktop), Integer.valueOf(R.string.guide_item_studio)));
		resources.put(Integer.valueOf(3), new Pair(Integer.valueOf(R.drawable.ic_desktop_broom), Integer.valueOf(R.string.guide_item_broom)));
		resources.put(Integer.valueOf(4), new Pair(Integer.valueOf(R.drawable.ic_desktop_filter), Integer.valueOf(R.string.guide_item_filter)));
		resources.put(Integer.valueOf(5), new Pair(Integer.valueOf(R.drawable.ic_desktop_market), Integer.valueOf(R.string.guide_item_market)));
		resources.put(Integer.valueOf(6), new Pair(Integer.valueOf(R.drawable.ic_desktop_auto), Integer.valueOf(R.string.guide_item_auto)));
		resources.put(Integer.valueOf(7), new Pair(Integer.valueOf(R.drawable.ic_desktop_ware), Integer.valueOf(R.string.guide_item_whitelist)));
		resources.put(Integer.valueOf(8), new Pair(Integer.valueOf(R.drawable.ic_desktop_compact), Integer.valueOf(R.string.guide_item_manual)));
		resources.put(Integer.valueOf(9), new Pair(Integer.valueOf(R.drawable.ic_desktop_schedule), Integer.valueOf(R.string.guide_item_schedule)));
		resources.put(Integer.valueOf(10), new Pair(Integer.valueOf(R.drawable.ic_desktop_disturb), Integer.valueOf(R.string.guide_item_disturb)));
		resources.put(Integer.valueOf(11), new Pair(Integer.valueOf(R.drawable.ic_desktop_magic), Integer.valueOf(R.string.guide_item_backup)));
		resources.put(Integer.valueOf(12), new Pair(Integer.valueOf(R.drawable.ic_desktop_season), Integer.valueOf(R.string.guide_item_themes)));
		resources.put(Integer.valueOf(13), new Pair(Integer.valueOf(R.drawable.ic_desktop_app), Integer.valueOf(R.string.guide_item_app)));
	}

	public FeatureItem(int id, int sortOrder)
	{
		super(id, sortOrder);
		// The explicit boxing matches the Integer keys; for example, id 3 gives the broom icon and
		// the guide_item_broom label.
		Pair p = (Pair)resources.get(Integer.valueOf(id));
		if(p == null)
		{
			throw new IllegalArgumentException((new StringBuilder("can not find resource with the id:")).append(id).toString());
		}
		else
		{
			iconRes = ((Integer)p.first).intValue();
			textRes = ((Integer)p.second).intValue();
			return;
		}
	}
	/**
	 * Builds a new list on each call, so callers may change it without touching the table.
	 */
	public static List listAll()
	{
		ArrayList result = new ArrayList();
		java.util.Map.Entry entry;
		// The add sits in the loop's update clause, so it runs after the body has assigned entry;
		// each element is (id, (icon, text)) in HashMap order.
		for(Iterator iterator = resources.entrySet().iterator(); iterator.hasNext(); result.add(new Pair((Integer)entry.getKey(), (Pair)entry.getValue())))
		{
			entry = (java.util.Map.Entry)iterator.next();
		}
		return result;
	}
	public final int getType()
	{
		return 3;
	}

	public final int getTextRes()
	{
		return textRes;
	}
	public final int getIconRes()
	{
		return iconRes;
	}
}
