/*
 * Base for a protection-mode tile: subclasses fill key, title and icons in initItem, isAllowed
 * decides whether the tile is listed, and isInstalled whether its loader is present.
 */
package com.zenralix.security.ui.privacy;

import android.view.View;

import com.zenralix.security.proto.RootFreeChecker;
import com.zenralix.security.service.core.sdk.loader.SecurityLoader;

import java.util.HashSet;

abstract class HipsItem implements View.OnClickListener {
  public int titleRes;
  public int iconOnRes;
  public int iconOffRes;
  public String key;

  private RootFreeChecker hipsStore;
  final HipsMainActivity activity;

  public HipsItem(HipsMainActivity activity, RootFreeChecker hipsStore) {
    this.activity = activity;
    this.hipsStore = hipsStore;
    // initItem runs before any subclass constructor body, so it should only set these inherited
    // fields.
    initItem();
  }

  protected abstract void initItem();

  @Override
  public abstract void onClick(View v);

  /**
   * When the builtin loader is present, only the "builtin" key is allowed. Without it, for example
   * with getFlags() of 0, the allowed set is just {root}.
   */
  public boolean isAllowed() {
    HashSet<String> keys = new HashSet<String>();
    if (SecurityLoader.availableLoaders().contains("builtin")) {
      keys.add("builtin");
    } else {
      keys.add("root");
      if (hipsStore.getFlags() > 0) {
        keys.add("rootfree");
      }
    }
    if (keys.contains(key)) {
      return true;
    }
    return false;
  }

  public boolean isInstalled() {
    if (SecurityLoader.availableLoaders().contains(key)) {
      return true;
    }
    return false;
  }
}
