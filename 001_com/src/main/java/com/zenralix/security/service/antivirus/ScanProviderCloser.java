/*
 * Closes the provider's dbHelper and then calls scheduleDbRelease, doing nothing when dbHelper is
 * null.
 */
package com.zenralix.security.service.antivirus;

final class ScanProviderCloser implements Runnable {
    final VirusScanProvider provider;

     ScanProviderCloser(VirusScanProvider provider) {
      this.provider = provider;
    }

    @Override
    public final void run() {
      if (provider.dbHelper != null) {
        provider.dbHelper.close();
        provider.scheduleDbRelease();
      }
    }
  }
