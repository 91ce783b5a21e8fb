package com.zenralix.security.service.battery;

final class DatabaseCloser implements Runnable {
   final BatteryProvider provider;

   DatabaseCloser(BatteryProvider provider) {
      this.provider = provider;
   }

   @Override
   public final void run() {
      // Closes only while a helper exists, then calls scheduleRelease on the provider.
      if(this.provider.dbHelper != null) {
         this.provider.dbHelper.close();
         this.provider.scheduleRelease();
      }

   }
}
