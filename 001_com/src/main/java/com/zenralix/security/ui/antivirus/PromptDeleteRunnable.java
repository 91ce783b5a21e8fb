/*
 * Requests an uninstall of the prompted app's package through PluginInstaller; PromptOkListener
 * runs it on its own background thread.
 */
package com.zenralix.security.ui.antivirus;

final class PromptDeleteRunnable implements Runnable {

	final PromptOkListener listener;

	PromptDeleteRunnable(PromptOkListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		new com.zenralix.security.service.plugin.PluginInstaller(
				this.listener.activity).uninstall(this.listener.activity.appItem
				.getPackageName());
	}
}
