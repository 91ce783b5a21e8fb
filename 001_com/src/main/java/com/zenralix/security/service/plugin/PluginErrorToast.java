package com.zenralix.security.service.plugin;

import android.content.Context;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.service.plugin.vo.PluginInfo;

final class PluginErrorToast implements Runnable {
  final PluginManager pluginManager;
  private final PluginInfo plugin;

  PluginErrorToast(PluginManager pluginManager, PluginInfo plugin) {
    this.pluginManager = pluginManager;
    this.plugin = plugin;
  }

  @Override
  public final void run() {
    Context context = this.pluginManager.context;
    context = this.pluginManager.context;
    Object[] formatArgs = new Object[1];
    formatArgs[0] = this.plugin.getLabel();
    Toast.makeText(context,
        context.getString(R.string.plugin_download_error, formatArgs), 0)
        .show();
  }
}
