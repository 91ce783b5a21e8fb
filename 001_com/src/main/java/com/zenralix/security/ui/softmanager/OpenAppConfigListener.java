/*
 * Content-click handler for app rows. It takes the SdkAppFile from the clicked view's tag, stores
 * it as the activity's selectedPermission, and opens AppConfigActivity with its package name under
 * "pkg_name".
 */
package com.zenralix.security.ui.softmanager;

import android.content.Intent;
import android.view.View;

import com.zenralix.security.utility.SdkAppFile;

final class OpenAppConfigListener
  implements View.OnClickListener
{
  final AppGroupAdapter adapter;

  OpenAppConfigListener(AppGroupAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    // Relies on getChildView having tagged the row with its app.
    this.adapter.activity.selectedPermission = (SdkAppFile)view.getTag();
    Intent intent = new Intent(this.adapter.activity.getBaseContext(), AppConfigActivity.class);
    intent.putExtra("pkg_name", this.adapter.activity.selectedPermission.getPackageName());
    this.adapter.activity.startActivity(intent);
  }
}
