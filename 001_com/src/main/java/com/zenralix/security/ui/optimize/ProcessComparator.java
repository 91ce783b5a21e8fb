/*
 * Orders ProcessEntry items by type ascending, then by app label using the default locale's
 * Collator, so names sort in locale order rather than by raw character codes.
 */
package com.zenralix.security.ui.optimize;

import java.text.Collator;
import java.util.Comparator;

final class ProcessComparator implements Comparator {
  final TaskManagerActivity activity;

  private ProcessComparator(TaskManagerActivity activity) {

    this.activity = activity;
  }

  /**
   * The byte argument is unused and only selects this constructor.
   */
  ProcessComparator(TaskManagerActivity activity, byte b) {

    this(activity);
  }

  @Override final public int compare(Object o1, Object o2) {

    ProcessEntry p1 = (ProcessEntry) o1;
    ProcessEntry p2 = (ProcessEntry) o2;
    // Killable entries of type 0 sort before type 1 and type 2 entries; equal types fall back to
    // label order.
    if (p1.type - p2.type != 0)
      return p1.type - p2.type;
    Collator collator = Collator.getInstance();
    String name1 = p1.appInfo.getLabel().toString();
    String name2 = p2.appInfo.getLabel().toString();
    return collator.getCollationKey(name1).compareTo(collator.getCollationKey(name2));
  }
}
