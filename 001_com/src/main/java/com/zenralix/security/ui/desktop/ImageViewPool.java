/*
 * Keeps detached ImageViews for reuse. obtain removes the oldest recycled view, or inflates
 * guide_image_item with no parent when none is left, and recycle appends any non-null view, so
 * reuse is first-in, first-out.
 */
package com.zenralix.security.ui.desktop;

import android.view.LayoutInflater;
import android.widget.ImageView;

import com.zenralix.security.R;

import java.util.LinkedList;

final class ImageViewPool
{
	final GuideActivity activity;
	private LayoutInflater inflater;
	private LinkedList recycled;

	public ImageViewPool(GuideActivity activity, LayoutInflater inflater)
	{
		this.activity = activity;
		this.recycled = new LinkedList();
		this.inflater = inflater;
	}

	public final ImageView obtain()
	{
		return recycled.size() > 0 ? (ImageView)recycled.removeFirst() : (ImageView)inflater.inflate(R.layout.guide_image_item, null);
	}

	public final void recycle(ImageView v)
	{
		if (v != null)
		{
			recycled.addLast(v);
		}
	}
}
