/*
 * Uninstalls the package named by the VirusResultItem stored in the item's extras under
 * SCAN_ITEM_VIRUS, then returns the item unchanged.
 */
package com.zenralix.security.ui.home.scan;

import android.content.Context;
import android.os.Bundle;

import com.zenralix.security.service.antivirus.internal.VirusResultItem;
import com.zenralix.security.service.plugin.PluginInstaller;

final class VirusResultAction implements ScanAction {

	@Override
	public final ScanItem execute(Context context, ScanItem scanitem) {
		Bundle bundle = scanitem.getExtras();
		try {
			if (bundle != null) {
				// The bundle is given the app's class loader so it can unparcel VirusResultItem.
				bundle.setClassLoader(ScanItemProcessor.class.getClassLoader());
				VirusResultItem result = bundle.getParcelable("SCAN_ITEM_VIRUS");
				if (result != null) {
					PluginInstaller installer = new PluginInstaller(context);
					installer.uninstall(result.getPackageName());
				}
			}
		} catch (Exception exception) {
			// Any failure is only logged, and the item is still returned.
			exception.printStackTrace();
		}
		return scanitem;
	}
}
