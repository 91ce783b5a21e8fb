/*
 * Collapses any open slide menu in the list; NetworkAccessFragment posts it 100 ms after a slide
 * button click.
 */
package com.zenralix.security.ui.network;

final class RefreshAdapterTask implements Runnable
{
    final NetworkAccessFragment fragment;

	RefreshAdapterTask(NetworkAccessFragment fragment)
	{
        this.fragment = fragment;
	}

	@Override public final void run()
	{
		this.fragment.adapter.collapse();
	}
}
