/*
 * Binds desktop tiles to guide_item rows and keeps the quick-setting tiles live. getView draws
 * each item by its class: app activities come from PackageManager, features and actions from their
 * resource ids, and actions also show their current device state as the icon level. onActionClick
 * toggles a setting and flips the tile; a runnable run through FlipBackListener changes the icon
 * while the tile is edge-on. While any observer is registered, notifyDataSetChanged and
 * RefreshRunnable re-post each other every 5000 ms, so tile states are re-read periodically.
 */
package com.zenralix.security.ui.desktop;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.network.MobileDataController;
import com.zenralix.security.utility.DeviceSettings;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;

public final class DesktopAdapter extends BaseAdapter
{
	private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
	/**
	 * Package-visible so FlipBackListener can decelerate the second half of the flip.
	 */
	static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

	/**
	 * Values returned by getItemViewType; an item of no known class maps to typeDefault.
	 */
	private final int typeDefault = 0;
	private final int typeAction = 1;
	private final int typeComponent = 2;
	private final int typeFeature = 3;
	private final int typeBlank = 4;

	private MobileDataController networkHelper;
	private PackageManager packageManager;
	private DeviceSettings settings;

	/**
	 * When true, every row except blank ones shows the delete badge; changing it redraws all rows.
	 */
	private boolean editMode = false;
	private Handler handler = new Handler();
	private Runnable refreshTask = new RefreshRunnable(this);
	/**
	 * notifyDataSetChanged re-posts the refresh only while this count is above zero.
	 */
	private int observerCount = 0;
	private LayoutInflater inflater;
	private List items;

	/**
	 * items is held by reference, so setItem writes into the caller's list.
	 */
	public DesktopAdapter(Context context, List items)
	{
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.settings = DeviceSettings.getInstance();
		this.networkHelper = new MobileDataController(context);
		this.packageManager = context.getPackageManager();
	}

	private void flipView(View view, boolean status)
	{
		// status is the new on state; the icon level changes only once the flip is edge-on.
		flipAnimate(view, new ToggleIconRunnable(this, view, status));
	}

	/**
	 * Shared binder for on/off tiles: level 1 marks on and level 0 marks off.
	 */
	private void bindViewHolder(ViewHolder holder, boolean value, Drawable icon, String label)
	{
		holder.icon.setImageDrawable(icon);
		holder.icon.setImageLevel(value ? 1 : 0);
		holder.label.setText(label);

		if (editMode)
		{
			holder.badge.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.badge.setVisibility(View.GONE);
		}
	}

	private void flipAnimate(Object target, Runnable action)
	{
		// First half: rotates 0 to 90 degrees on X over 300 ms, accelerating, until the tile is
		// edge-on and the icon change cannot be seen.
		ObjectAnimator front = ObjectAnimator.ofFloat(target, "rotationX", 0F, 90F).setDuration(300L);
		front.setInterpolator(accelerateInterpolator);

		FlipBackListener flipListener = new FlipBackListener(this, action, target);
		front.addListener(flipListener);
		front.start();
	}

	public final DesktopItem itemAt(int position)
	{
		return (DesktopItem)items.get(position);
	}

	public final void setItem(int position, DesktopItem item)
	{
		items.set(position, item);
		notifyDataSetChanged();
	}

	/**
	 * v must be the row view carrying a ViewHolder tag, because the flip runnables read that tag.
	 * Each case reads the current state, requests the opposite, and flips to that new state
	 * without reading it again. Any exception is printed and ends that case, and ids outside 1 to
	 * 9 do nothing.
	 */
	public final void onActionClick(View v, ActionItem item)
	{
		try
		{
			int id = item.getId();
			switch (id)
			{
				case 1:
				{
					boolean value = settings.isAirplaneModeOn();
					settings.requestAirplaneMode(!value);
					flipView(v, !(value));
					break;
				}
				case 2:
				{
					boolean checked = settings.isBluetoothEnabled();
					settings.setBluetoothEnabled(!(checked), false);
					flipView(v, !(checked));
					break;
				}
				case 3:
				{
					int current = settings.getBrightness();
					// Steps brightness by 60: a negative value becomes 60, 60 becomes 120 and 180
					// becomes 240, while 240 + 60 = 300 > 255 wraps to -255. This gives the cycle
					// -255, 60, 120, 180, 240.
					int nextIcon = current < 0 ? 60 : (current + 60 > 255 ? -255 : current + 60);
					settings.setBrightness(nextIcon, true);
					// Brightness uses a level band from 0 to 4 instead of on/off, so it gets
					// IconLevelRunnable rather than flipView.
					flipAnimate(v, new IconLevelRunnable(this, v, nextIcon));
					break;
				}
				case 4:
				{
					boolean checked = settings.isHapticFeedbackEnabled();
					settings.setHapticFeedback(!(checked));
					flipView(v, !(checked));
					break;
				}
				case 5:
				{
					boolean checked = DeviceSettings.isAutoSyncEnabled();
					DeviceSettings.setAutoSyncEnabled(!(checked));
					flipView(v, !(checked));
					break;
				}
				case 6:
				{
					boolean checked = settings.isWifiEnabled();
					settings.setWifiEnabled(!(checked), true);
					flipView(v, !(checked));
					break;
				}
				case 7:
				{
					boolean checked = settings.isGpsEnabled();
					settings.requestLocationMode(!(checked));
					flipView(v, !(checked));
					break;
				}
				case 8:
				{
					boolean checked = networkHelper.isEnabled();
					// toggles like the others: on turns off, off turns on
					if (checked)
					{
						networkHelper.disable();
					}
					else
					{
						networkHelper.enable();
					}
					flipView(v, !(checked));
					break;
				}
				case 9:
				{
					boolean checked = settings.isAutoRotationOn();
					settings.setAutoRotation(!(checked));
					flipView(v, !(checked));
					break;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the list reference and redraws; notifyDataSetChanged restarts the refresh timer.
	 */
	public final void setItems(List items)
	{
		this.items = items;
		notifyDataSetChanged();
	}

	public final void setEditMode(boolean editMode)
	{
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	public final boolean isEditMode()
	{
		return editMode;
	}

	/**
	 * Unlike notifyDataSetChanged, this posts even with no observer; FlipBackListener calls it to
	 * put off the next redraw for a full interval after a flip.
	 */
	public final void scheduleRefresh()
	{
		// refresh interval
		handler.removeCallbacks(refreshTask);
		handler.postDelayed(refreshTask, 5000L);
	}

	/** implement base adapter methods */

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem(int pos)
	{
		return itemAt(pos);
	}

	@Override
	public final long getItemId(int pos)
	{
		// Ids are positions, so an item's id changes when items are reordered.
		return pos;
	}

	@Override
	public final int getItemViewType(int position)
	{
		int typed = typeDefault;
		DesktopItem item = itemAt(position);
		// Chosen by the item's class; these numbers are separate from the DesktopItem.getType
		// codes.
		if (item instanceof ComponentItem)
		{
			typed = typeComponent;
		}
		else if (item instanceof ActionItem)
		{
			typed = typeAction;
		}
		else if (item instanceof FeatureItem)
		{
			typed = typeFeature;
		}
		else if (item instanceof BlankItem)
		{
			typed = typeBlank;
		}

		return typed;
	}

	@Override
	public final View getView(int position, View contentView, ViewGroup root)
	{
		// Only a fresh row is inflated and given its ViewHolder; a reused row keeps the holder
		// from its earlier position.
		if (contentView == null)
		{
			int viewLayout = -1;
			switch (getItemViewType(position))
			{
				// Every view type falls to the default and uses guide_item.
				default:
					viewLayout = R.layout.guide_item;
					break;
			}

			// Inflated with no parent, so the root element's layout params are not applied.
			contentView = inflater.inflate(viewLayout, null);

			ViewHolder holder = new ViewHolder();
			holder.icon = (ImageView)contentView.findViewById(R.id.guide_item_icon);
			holder.badge = (ImageView)contentView.findViewById(R.id.guide_item_delete);
			holder.label = (TextView)contentView.findViewById(R.id.guide_item_label);

			contentView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder)contentView.getTag();

		DesktopItem item = itemAt(position);

		// Each branch sets the icon, label and badge, because a reused row still shows whatever
		// its previous item set.
		if (item instanceof ComponentItem)
		{
			ComponentName cpn = ((ComponentItem)item).getComponent();
			ActivityInfo activityInfo;
			try
			{
				// Throws if the component is not installed; the catch then blanks the icon and
				// label.
				activityInfo = packageManager.getActivityInfo(cpn, 0);
				holder.icon.setImageDrawable(activityInfo.loadIcon(packageManager));
				holder.label.setText(activityInfo.loadLabel(packageManager));
			}
			catch (Exception e)
			{
				e.printStackTrace();
				holder.icon.setImageDrawable(null);
				holder.label.setText(null);
			}
			if (editMode)
			{
				holder.badge.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.badge.setVisibility(View.GONE);
			}
		}
		else if (item instanceof ActionItem)
		{
			ActionItem action = (ActionItem)item;
			Resources res = inflater.getContext().getResources();
			Drawable icon = res.getDrawable(action.getIconRes());
			String label = res.getString(action.getTextRes());
			boolean checked;

			// Each case reads live device state, so a redraw shows changes made since the last
			// toggle; an id outside 1 to 9 leaves the reused row's old content.
			switch (action.getId())
			{
				case 1:
				{
					checked = settings.isAirplaneModeOn();
					bindViewHolder(holder, checked, icon, label);
					break;
				}
				case 2:
				{
					checked = settings.isBluetoothEnabled();
					bindViewHolder(holder, checked, icon, label);
					break;
				}
				case 3:
				{
					final int levelChangeWidth = 60;
					int current = settings.getBrightness();

					holder.icon.setImageDrawable(icon);
					holder.label.setText(label);

					// Same bands as IconLevelRunnable: below 0 gives 0, up to 60 gives 1, up to
					// 120 gives 2, up to 180 gives 3, and anything above gives 4. For example, 100
					// gives 2.
					int colidx = current < 0 ? 0 //
							: current < levelChangeWidth * 1 + 1 ? 1 //
									: current < levelChangeWidth * 2 + 1 ? 2 //
											: current < levelChangeWidth * 3 + 1 ? 3 : 4;

					holder.icon.setImageLevel(colidx);

					if (editMode)
					{
						holder.badge.setVisibility(View.VISIBLE);
					}
					else
					{
						holder.badge.setVisibility(View.GONE);
					}
					break;
				}
				case 4:
				{
					checked = settings.isHapticFeedbackEnabled();
					bindViewHolder(holder, checked, icon, label);
					break;
				}
				case 5:
				{
					checked = DeviceSettings.isAutoSyncEnabled();
					bindViewHolder(holder, checked, icon, label);
					break;
				}
				case 6:
				{
					checked = settings.isWifiEnabled();
					bindViewHolder(holder, checked, icon, label);
					break;
				}
				case 7:
				{
					checked = settings.isGpsEnabled();
					bindViewHolder(holder, checked, icon, label);
					break;
				}
				case 8:
				{
					checked = networkHelper.isEnabled();
					bindViewHolder(holder, checked, icon, label);
					break;
				}
				case 9:
				{
					checked = settings.isAutoRotationOn();
					bindViewHolder(holder, checked, icon, label);
					break;
				}
			}
		}
		else if (item instanceof FeatureItem)
		{
			FeatureItem feature = (FeatureItem)item;
			holder.icon.setImageResource(feature.getIconRes());
			holder.label.setText(feature.getTextRes());

			if (editMode)
			{
				holder.badge.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.badge.setVisibility(View.GONE);
			}
		}
		else if (item instanceof BlankItem)
		{
			// Blank slots never show the badge, even in edit mode.
			holder.icon.setImageResource(R.drawable.ic_appwidget_none);
			holder.label.setText("");
			holder.badge.setVisibility(View.GONE);
		}
		else
		{
			// Items of an unknown class render as an empty row.
			holder.icon.setImageDrawable(null);
			holder.label.setText("");
			holder.badge.setVisibility(View.GONE);
		}

		return contentView;
	}

	/**
	 * Every data change re-arms the periodic refresh. refreshTask calls this method itself, so
	 * rows are re-read every 5000 ms while a view observes the adapter. Removing the callback first
	 * keeps at most one post pending.
	 */
	@Override
	public void notifyDataSetChanged()
	{
		handler.removeCallbacks(refreshTask);
		super.notifyDataSetChanged();
		if (observerCount > 0)
		{
			handler.postDelayed(refreshTask, 5000L);
		}
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer)
	{
		// A new observer starts the refresh loop, with the first run 5000 ms out.
		super.registerDataSetObserver(observer);
		observerCount++;
		scheduleRefresh();
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer)
	{
		super.unregisterDataSetObserver(observer);
		// Keeps the count from going negative on an extra unregister.
		if (observerCount > 0)
		{
			observerCount--;
		}
		// With no observer left, the pending refresh is cancelled and the loop stops.
		if (observerCount == 0)
		{
			handler.removeCallbacks(refreshTask);
		}
	}
}
