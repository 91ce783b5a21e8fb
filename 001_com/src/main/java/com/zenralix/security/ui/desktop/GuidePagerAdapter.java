/*
 * Pages a fixed array of image resources in a ViewPager, one ImageView per page. Views come from
 * an ImageViewPool: instantiateItem takes one, sets its image and adds it to the container, and
 * destroyItem removes it and returns it to the pool. No page state is saved or restored.
 */
package com.zenralix.security.ui.desktop;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class GuidePagerAdapter extends PagerAdapter
{
	final GuideActivity activity;
	private LayoutInflater inflater;
	private ImageViewPool pool;
	private int[] imageResIds;

	public GuidePagerAdapter(GuideActivity activity, Context context, int[] imageResIds)
	{
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.imageResIds = imageResIds;
		this.pool = new ImageViewPool(activity, inflater);

		// Obtaining and then recycling two views fills the empty pool with two inflated ImageViews
		// before the pager asks for pages.
		ImageView iv1 = pool.obtain();
		ImageView iv2 = pool.obtain();

		pool.recycle(iv1);
		pool.recycle(iv2);

	}

	@Override
	public final void destroyItem(View container, int position, Object object)
	{
		ImageView v = (ImageView)object;
		((ViewPager)container).removeView(v);
		pool.recycle(v);
		// Clearing the drawable drops the page's image reference while the view waits in the pool.
		v.setImageDrawable(null);
	}

	@Override
	public final void finishUpdate(View container)
	{
	}

	@Override
	public final int getCount()
	{
		return imageResIds.length;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		ImageView image = pool.obtain();
		image.setImageResource(imageResIds[position]);
		container.addView(image);
		return image;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object)
	{
		// Pages are the ImageViews themselves, so an identity comparison is enough.
		return (object instanceof View) && (object == view);
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	@Override
	public final Parcelable saveState()
	{
		return null;
	}

	@Override
	public final void startUpdate(View container)
	{
	}
}
