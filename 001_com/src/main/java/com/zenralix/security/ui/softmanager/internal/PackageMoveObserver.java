package com.zenralix.security.ui.softmanager.internal;

import android.content.pm.IPackageMoveObserver;

import java.util.concurrent.CountDownLatch;

/**
 * Hands a move result to a thread waiting on the latch; result[0] is written before countDown, so
 * the waiter sees it once released.
 */
final class PackageMoveObserver extends IPackageMoveObserver.Stub
{
	final AbsApp2SDView view;

	private final int[] result;
	private final CountDownLatch latch;

	PackageMoveObserver(final AbsApp2SDView mView, final int[] result,
			final CountDownLatch latch)
	{
		this.view = mView;
		this.result = result;
		this.latch = latch;
	}

	public final void packageMoved(final String pkgName, final int returnCode)
	{
		this.result[0] = returnCode;
		this.latch.countDown();
	}

	public final void onCreated(final int moveId, final android.os.Bundle extras)
	{
	}

	/**
	 * The system's move callback since API 23: a finished move is handed on as packageMoved with
	 * the old result codes (1 moved, a negative code for a failure).
	 */
	public final void onStatusChanged(final int moveId, final int status, final long estMillis)
	{
		if (status == android.content.pm.PackageManager.MOVE_SUCCEEDED)
			packageMoved(null, 1);
		else if (status < 0)
			packageMoved(null, status);
	}
}
