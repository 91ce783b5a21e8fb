/*
 * Describes one quick-setting toggle tile. A static table maps each action id from 1 to 9 to a
 * pair of drawable and string resource ids. The constructor copies the pair for its id and rejects
 * any other id, and listAll exposes the whole table so every action can be offered. DesktopAdapter
 * uses getId to choose which device setting to read or toggle, and uses the icon and text
 * resources to draw the tile.
 */
package com.zenralix.security.ui.desktop;

import android.util.Pair;

import com.zenralix.security.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ActionItem extends DesktopItem
{
	/**
	 * Keyed by Integer action id; each value is a Pair whose first is the icon drawable and whose
	 * second is the label string.
	 */
	public static final HashMap actions;
	private int iconRes;
	private int textRes;

	static
	{
		actions = new HashMap();
		actions.put(Integer.valueOf(1), new Pair(Integer.valueOf(R.drawable.ic_quick_action_airplane), Integer.valueOf(R.string.settings_advanced_airplane_mode)));
		actions.put(Integer.valueOf(2), new Pair(Integer.valueOf(R.drawable.ic_quick_action_bluetooth), Integer.valueOf(R.string.settings_advanced_bluetooth)));
		actions.put(Integer.valueOf(3), new Pair(Integer.valueOf(R.drawable.ic_quick_action_brightness), Integer.valueOf(R.string.settings_advanced_screen_brightness)));
		actions.put(Integer.valueOf(4), new Pair(Integer.valueOf(R.drawable.ic_quick_action_feedback), Integer.valueOf(R.string.settings_advanced_touch_feedback)));
		actions.put(Integer.valueOf(5), new Pair(Integer.valueOf(R.drawable.ic_quick_action_sync), Integer.valueOf(R.string.settings_advanced_auto_sync)));
		actions.put(Integer.valueOf(6), new Pair(Integer.valueOf(R.drawable.ic_quick_action_wireless), Integer.valueOf(R.string.settings_advanced_wireless)));
		actions.put(Integer.valueOf(7), new Pair(Integer.valueOf(R.drawable.ic_quick_action_gps), Integer.valueOf(R.string.settings_advanced_gps)));
		actions.put(Integer.valueOf(8), new Pair(Integer.valueOf(R.drawable.ic_quick_action_datax), Integer.valueOf(R.string.settings_advanced_mobile_data)));
		actions.put(Integer.valueOf(9), new Pair(Integer.valueOf(R.drawable.ic_quick_action_orientation), Integer.valueOf(R.string.settings_advanced_auto_rotate)));
	}

	public ActionItem(int id, int sortOrder)
	{
		super(id, sortOrder);

		// id is autoboxed, so it matches the Integer keys; an id outside 1 to 9 gets null.
		Pair r = (Pair)actions.get(id);
		if (r == null)
		{
			throw new IllegalArgumentException("can not find resource with the actionId:" + id);
		}

		this.iconRes = ((Integer)r.first).intValue();
		this.textRes = ((Integer)r.second).intValue();
	}

	public static List listAll()
	{
		List result = new ArrayList();
		for (Iterator it = actions.entrySet().iterator(); it.hasNext();)
		{
			java.util.Map.Entry entry = (java.util.Map.Entry)it.next();
			// Each element is (action id, (icon, text)), in HashMap iteration order rather than id
			// order.
			Pair p = new Pair((Integer)entry.getKey(), (Pair)entry.getValue());
			result.add(p);
		}

		return result;
	}

	@Override
	public final int getType()
	{
		return 1;
	}

	public final int getIconRes()
	{
		return iconRes;
	}

	public final int getTextRes()
	{
		return textRes;
	}
}
