package com.zenralix.security.service.optimizer;

import com.zenralix.security.service.core.sdk.SDKMessage;
import com.zenralix.security.service.privacy.SdkMessageListener;
import com.zenralix.security.service.privacy.ServiceLocator;

/**
 * One-shot listener: type 2 refreshes the blocks and unregisters, type 4 only unregisters, and
 * other types leave it registered.
 */
final class OptimizerMessageListener extends SdkMessageListener
{
	final AutostartOptimizer owner;

	OptimizerMessageListener(AutostartOptimizer optimizer)
	{
		owner = optimizer;
	}

	@Override
	public final void onMessage(SDKMessage message)
	{
		if (message.type == 2)
		{
			owner.refreshBlockedComponents();
			ServiceLocator.removeListener(this);
		}
		else if (message.type == 4)
		{
			ServiceLocator.removeListener(this);
		}
	}
}
