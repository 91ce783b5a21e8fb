package com.zenralix.security.service.plugin;

/**
 * A plugin the app knows of before any update check: its id, version code, name (a string
 * resource), download address and install method.
 */
final class BuiltinPlugin {
    final String pluginId;
    final int versionCode;
    final int version;
    final String apkPath;
    final int status;

    BuiltinPlugin(String pluginId, int versionCode, int version, String apkPath, int status) {
        this.pluginId = pluginId;
        this.versionCode = versionCode;
        this.version = version;
        this.apkPath = apkPath;
        this.status = status;
    }
}
