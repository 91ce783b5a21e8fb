/*
 * Builds filters by numeric type, a power of two from 1 to 256, and keeps one per type in a static
 * weak map so later requests reuse it.
 */
package com.zenralix.security.service.phone.fw.filter;

import android.content.Context;

import java.util.WeakHashMap;

public final class FilterFactory {
  private static WeakHashMap cache;

  static {
    FilterFactory.cache = new WeakHashMap();
  }

  public FilterFactory() {
    super();
    return;
  }

  public static Filter get(Context context, int filterType) {
    // On a hit the passed context is ignored; the cached filter keeps the context it was built
    // with.
    Filter filter = (Filter) FilterFactory.cache.get(Integer.valueOf(filterType));
    if (filter == null) {
      switch(filterType) {
        case 1: {
          filter = new PhoneNumberRuleFilter(context);
          break;
        }
        case 2: {
          filter = new RuleFilter(context);
          break;
        }
        case 4: {
          filter = new PassFilter(context);
          break;
        }
        case 8: {
          filter = new BlockFilter(context);
          break;
        }
        case 16: {
          filter = new ContactFilter(context);
          break;
        }
        case 32: {
          filter = new RecentContactFilter(context);
          break;
        }
        case 64: {
          filter = new SmartScoreFilter(context);
          break;
        }
        case 128: {
          filter = new KeywordFilter(context);
          break;
        }
        case 256: {
          filter = new SmsPatternFilter(context);
          break;
        }
        // Unknown types yield null and are not cached.
        default: {
          filter = null;
          break;
        }
      }

      if (filter != null) {
        // Integer.valueOf reuses objects for 1 to 64, so those keys stay reachable; keys for 128
        // and 256 are held only by this map and may be cleared, which forces a rebuild on a later
        // call.
        FilterFactory.cache.put(Integer.valueOf(filterType), filter);
      }
    }

    return filter;
  }
}
