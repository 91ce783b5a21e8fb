/*
 * Rebuilds an AutostartBlockApp from a Parcel by reading the name, the count and then that many
 * key/value pairs, in the order writeToParcel wrote them. The pairs go into the empty map that the
 * no-argument constructor creates.
 */
package com.zenralix.security.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AutostartBlockAppCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      AutostartBlockApp app = new AutostartBlockApp();
      String name = parcel.readString();
      app.packageName = name;
      int count = parcel.readInt();

      for(int index = 0; index < count; ++index) {
         String receiverName = parcel.readString();
         int value = parcel.readInt();
         app.receivers.put(receiverName, Integer.valueOf(value));
      }

      return app;
   }

   public final Object[] newArray(int size) {
      return new AutostartBlockApp[size];
   }
}
