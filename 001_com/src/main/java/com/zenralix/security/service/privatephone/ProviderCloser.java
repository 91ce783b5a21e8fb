package com.zenralix.security.service.privatephone;

/**
 * Closes the provider's helper and then notifies the provider. Does nothing when the helper is
 * null.
 */
final class ProviderCloser implements Runnable
{
	final PrivateProvider provider;
	
	ProviderCloser(PrivateProvider paramPrivateProvider)
	{
		this.provider = paramPrivateProvider;
	}
	
	@Override
	public final void run()
	{
		if(this.provider.dbHelper != null)
		{
			this.provider.dbHelper.close();
			
			PrivateProvider.onDatabaseClosed(this.provider);
		}
	}
}
