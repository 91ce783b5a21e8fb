package com.zenralix.security.service.battery;

final class DatabaseCloser implements Runnable {
   final BatteryProvider provider;

   DatabaseCloser(BatteryProvider provider) {
      this.provider = provider;
   }

   @Override
   public final void run() {
      // Closes only while a helper exists, then drops it so the next call opens a new one.
      if(this.provider.dbHelper != null) {
         this.provider.dbHelper.close();
         this.provider.dbHelper = null;
      }

   }
}
