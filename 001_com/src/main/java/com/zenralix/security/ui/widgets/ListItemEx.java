/*
 * Builds one horizontal list row whose child views are held in a shared ListItemViews holder, and
 * exposes setters that reach into that holder for the text lines, icon, image button, compound
 * button, toggle, progress bar and a collapsible body. Almost every setter first checks that its
 * view exists, so a row built without some part ignores calls for it. Check state goes through
 * Checkable, gated by an auto-checkable flag, while the manual variants bypass it. The collapsible
 * body is managed by a CollapseHelper that setExpandView creates and removeExpandView discards, so
 * the show and toggle calls do nothing until a child is set.
 */
package com.zenralix.security.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenralix.security.R;

public class ListItemEx extends LinearLayout implements Checkable
{
	private static final int ICON_NORMAL_WIDTH_DP = 48;
	private static final int ICON_NORMAL_HEIGHT_DP = 48;
	private static final int ICON_SMALL_WIDTH_DP = 32;
	private static final int ICON_SMALL_HEIGHT_DP = 32;
	private static final int ICON_TINY_WIDTH_DP = 24;
	private static final int ICON_TINY_HEIGHT_DP = 24;
	private static final int CB_WIDTH_DP = 28;
	private static final int CB_HEIGHT_DP = 28;
	private static final int BTN_WIDTH_DP = 56;
	private static final int BTN_COMPOUND_DP = 20;

	/**
	 * Pixel size for compound button icons, shared by all rows and rewritten by every constructor
	 * from display density, e.g. density 1.5 gives (int)(1.5 * 20) = 30.
	 */
	static int compundSize = 0;

	/**
	 * Cached row height in pixels; -1 means not yet resolved, and once set it is reused for every
	 * later call whatever context is passed.
	 */
	private static int minHeight = -1;

	/**
	 * Holder of the row's child views and flags; any of its view fields may be null.
	 */
	ListItemViews views;

	protected ListItemEx(Context context, ListItemViews views)
	{
		super(context);
		setOrientation(HORIZONTAL);
		this.views = views;
		compundSize = (int) (context.getResources().getDisplayMetrics().density * BTN_COMPOUND_DP);
	}

	/**
	 * Resolves the theme's listPreferredItemHeight only on the first call and caches it in
	 * minHeight.
	 */
	public static int getItemHeight(Context context)
	{
		if (minHeight < 0)
		{
			TypedValue tv = new TypedValue();
			DisplayMetrics metrics = new DisplayMetrics();
			context.getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, tv, true);
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(metrics);
			// Converts the attribute using the default display's metrics, e.g. 64dp at density 2.0
			// yields 128 px.
			minHeight = (int) (TypedValue.complexToDimension(tv.data, metrics));
		}
		return minHeight;
	}

	public TextView getBottomLeftTextView()
	{
		return views.detailStart;
	}

	public TextView getBottomRightTextView()
	{
		return views.detailEnd;
	}

	public Button getCompundButton()
	{
		return views.textButton;
	}

	public View getExpandView()
	{
		return views.collapsibleView;
	}

	public TextView getTopLeftTextView()
	{
		return views.title;
	}

	public TextView getTopRightTextView()
	{
		return views.subtitle;
	}

	/**
	 * The hasImageButton flag decides whether setChecked and toggle act on the toggle button.
	 */
	public boolean isAutoCheckable()
	{
		return views.hasImageButton;
	}

	public boolean isChecked()
	{
		// Rows without a toggle button always report unchecked.
		if (views.toggleButton != null)
		{
			return views.toggleButton.isChecked();
		}
		return false;
	}

	/**
	 * Empties the body layout, drops the collapse helper and forgets the child, after which
	 * showExpandView, setExpandViewVisible and toggleExpandView do nothing.
	 */
	public void removeExpandView()
	{
		if (views.bodyLayout != null)
		{
			views.bodyLayout.removeAllViews();
			views.touchHelper = null;
			if (views.collapsibleView != null)
			{
				// Also clears whatever parent still holds the collapsible child.
				if (views.collapsibleView.getParent() != null)
				{
					((ViewGroup) (views.collapsibleView.getParent())).removeAllViewsInLayout();
				}
			}
			views.collapsibleView = null;
		}
	}

	public void setAutoCheckable(boolean checkable)
	{
		views.hasImageButton = checkable;
	}

	/**
	 * Stores the flag in hasButton and installs the auto-expand listener on the text row whatever
	 * the flag's value.
	 */
	public void setAutoExpand(boolean expandable)
	{
		views.hasButton = expandable;
		views.textRow.setOnClickListener(new AutoExpandClickListener(this));
	}

	public void setBottomLineText(int resid)
	{
		if (views.detailStart != null)
		{
			views.detailStart.setText(resid);
		}
	}

	public void setBottomLineText(CharSequence text)
	{
		if (views.detailStart != null)
		{
			views.detailStart.setText(text);
		}
	}

	public void setCheckBoxResource(int resid)
	{
		if (views.toggleButton != null)
		{
			// The given drawable becomes the toggle button's left compound drawable.
			views.toggleButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resid), null,
					null, null);
		}
	}

	/**
	 * Checkable entry point: it only changes the toggle when the row is auto-checkable, otherwise
	 * the call is ignored.
	 */
	@Override
	public void setChecked(boolean checked)
	{
		if (views.hasImageButton)
		{
			if (views.toggleButton != null)
			{
				views.toggleButton.setChecked(checked);
			}
		}
	}

	/**
	 * Sets the toggle regardless of the auto-checkable flag.
	 */
	public void setCheckedManual(boolean checked)
	{
		if (views.toggleButton != null)
		{
			views.toggleButton.setChecked(checked);
		}
	}

	public void setCompundButtonDrawable(int resid)
	{
		setCompundButtonDrawable(getContext().getResources().getDrawable(resid));
	}

	/**
	 * Wraps the drawable in a SizedDrawable at compundSize and places it on the side named by
	 * iconPosition; a null drawable clears every compound drawable.
	 */
	public void setCompundButtonDrawable(Drawable drawable)
	{
		if (views.textButton != null)
		{
			IconPosition father = views.iconPosition;
			Drawable sd = (drawable != null) ? new SizedDrawable(drawable, ListItemEx.compundSize) : null;
			// The text appearance depends on whether an icon is present.
			if (drawable != null)
			{
				views.textButton.setTextAppearance(getContext(), R.style.TextCompoundButton);
			}
			else
			{
				views.textButton.setTextAppearance(getContext(), 2131296279);
			}
			// With no iconPosition set the icon goes on top.
			if (father != null)
			{
				if (father == IconPosition.LEFT)
				{
					views.textButton.setCompoundDrawablesWithIntrinsicBounds(sd, null, null, null);
				}
				else if (father == IconPosition.TOP)
				{
					views.textButton.setCompoundDrawablesWithIntrinsicBounds(null, sd, null, null);
				}
				else if (father == IconPosition.RIGHT)
				{
					views.textButton.setCompoundDrawablesWithIntrinsicBounds(null, null, sd, null);
				}
				else if (father == IconPosition.BOTTOM)
				{
					views.textButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, sd);
				}
			}
			else
			{
				views.textButton.setCompoundDrawablesWithIntrinsicBounds(null, sd, null, null);
			}
		}
	}

	public void setCompundButtonShow(boolean show)
	{
		if (views.textButton != null)
		{
			// INVISIBLE keeps the button's space so the rest of the row does not shift.
			views.textButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public void setCompundButtonText(CharSequence text)
	{
		if (views.textButton != null)
		{
			views.textButton.setText(text);
		}
	}

	/**
	 * Replaces any existing body with the child at full width and builds a new collapse helper
	 * bound to the list; a null child leaves the body empty with no helper.
	 */
	public void setExpandView(View child, ListView parent, boolean show)
	{
		if (views.bodyLayout != null)
		{
			views.bodyLayout.removeAllViews();
			views.touchHelper = null;

			views.collapsibleView = child;
			if (views.collapsibleView != null)
			{
				ViewGroup.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				views.bodyLayout.addView(views.collapsibleView, p);
				views.touchHelper = new CollapseHelper(views.collapsibleView, parent);
				// Applies the requested initial state directly through the new helper.
				views.touchHelper.setExpanded(show, false);
			}
		}
	}

	/**
	 * Sets the body state through setExpanded, unlike showExpandView, which animates.
	 */
	public void setExpandViewVisible(boolean show)
	{
		if ((views.bodyLayout != null) && (views.touchHelper != null))
		{
			views.touchHelper.setExpanded(show, false);
		}
	}

	public void setIconImageDrawable(Drawable drawable)
	{
		if (views.icon != null)
		{
			views.icon.setImageDrawable(drawable);
		}
	}

	public void setIconImageResource(int resid)
	{
		if (views.icon != null)
		{
			views.icon.setImageResource(resid);
		}
	}

	@SuppressWarnings("deprecation")
	public void setImageButtonDrawable(int resid)
	{
		setImageButtonDrawable(getContext().getResources().getDrawable(resid));
	}

	public void setImageButtonDrawable(Drawable drawable)
	{
		if (views.imageButton != null)
		{
			views.imageButton.setImageDrawable(drawable);
		}
	}

	public void setImageButtonShow(boolean show)
	{
		if (views.imageButton != null)
		{
			views.imageButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Wraps the listener so it is tied to this row; a null listener is ignored and any earlier
	 * wrapper stays in place.
	 */
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener l)
	{
		if ((views.toggleButton != null) && (l != null))
		{
			views.toggleButton.setOnCheckedChangeListener(new CheckedChangeListenerWrapper(this, l));
		}
	}

	public void setOnCompundButtonClickListener(OnClickListener l)
	{
		if (views.textButton != null)
		{
			// Copies the row's current tag onto the button so the listener can identify the row;
			// set the row tag before calling this.
			views.textButton.setTag(getTag());
			views.textButton.setOnClickListener(l);
		}
	}

	public void setOnContentClickedListener(OnClickListener l)
	{
		if ((views.rootView != null) && (l != null))
		{
			// A null listener is ignored, leaving any earlier listener active.
			views.rootView.setOnClickListener(new ContentClickListenerWrapper(this, l));
		}
	}

	public void setOnContentLongClickedListener(OnLongClickListener l)
	{
		if ((views.rootView != null) && (l != null))
		{
			views.rootView.setOnLongClickListener(new ContentLongClickListenerWrapper(this, l));
		}
	}

	public void setOnImageButtonClickListener(OnClickListener l)
	{
		if (views.imageButton != null)
		{
			views.imageButton.setTag(getTag());
			views.imageButton.setOnClickListener(l);
		}
	}

	public void setProgress(int progress, int max)
	{
		if (views.progressBar != null)
		{
			// Max is set before progress because ProgressBar clamps progress to the current max,
			// e.g. old max 100 with new values 300 of 500 would otherwise keep 100.
			views.progressBar.setMax(max);
			views.progressBar.setProgress(progress);
		}
	}

	public void setShowProgressBar(boolean show)
	{
		if (views.progressBar != null)
		{
			// GONE, unlike the buttons' INVISIBLE, releases the bar's space.
			views.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	public void setTopLineText(int resid)
	{
		if (views.title != null)
		{
			views.title.setText(resid);
		}
	}

	public void setTopLineText(CharSequence text)
	{
		if (views.title != null)
		{
			views.title.setText(text);
		}
	}

	public void showExpandView(boolean show)
	{
		if ((views.bodyLayout != null) && (views.touchHelper != null))
		{
			// Animated variant of setExpandViewVisible.
			views.touchHelper.animateExpanded(show);
		}
	}

	public void toggle()
	{
		if (views.hasImageButton)
		{
			if (views.toggleButton != null)
			{
				views.toggleButton.setChecked(!views.toggleButton.isChecked());
			}
		}
	}

	public boolean toggleExpandView()
	{
		if ((views.bodyLayout != null) && (views.touchHelper != null))
		{
			// Returns the helper's result, or false when there is no body or helper.
			return views.touchHelper.toggleExpanded();
		}
		return false;
	}

	public void toggleManual()
	{
		// Flips the toggle without checking the auto-checkable flag.
		if (views.toggleButton != null)
		{
			views.toggleButton.setChecked(!views.toggleButton.isChecked());
		}
	}
}
