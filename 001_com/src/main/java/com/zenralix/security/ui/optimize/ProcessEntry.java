package com.zenralix.security.ui.optimize;

import com.zenralix.security.utility.AppPackageFile;

/**
 * One row of the task manager list.
 */
final class ProcessEntry {

  ProcessEntry(AppPackageFile appInfo, int type) {

    selected = false;
    this.appInfo = appInfo;
    this.type = type;
  }

  AppPackageFile appInfo;
  boolean selected;
  // process list the entry came from (0, 1 or 2); entries are sorted by it first
  int type;
}
