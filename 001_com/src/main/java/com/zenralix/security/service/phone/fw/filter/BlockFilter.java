/*
 * Answers every timed, data and text call with SHOULDBLOCK, without looking at the call;
 * FilterFactory returns it for type 8.
 */
package com.zenralix.security.service.phone.fw.filter;

import android.content.Context;

import com.zenralix.security.service.phone.call.DataCall;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.call.TimedCall;

public final class BlockFilter extends Filter {
  public BlockFilter(Context context) {
    // 8 is the type value this filter passes to Filter, the same value FilterFactory maps to
    // BlockFilter.
    super(context, 8);
    return;
  }

  @Override
  public final FilterResult filter(TimedCall timedCall) {
    return FilterResult.SHOULDBLOCK;
  }

  @Override
  public final FilterResult filter(DataCall dataCall) {
    return FilterResult.SHOULDBLOCK;
  }

  @Override
  public final FilterResult filter(TextCall textCall) {
    return FilterResult.SHOULDBLOCK;
  }
}
