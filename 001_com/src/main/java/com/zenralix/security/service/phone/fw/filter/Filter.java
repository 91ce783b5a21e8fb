/*
 * Base for pipeline filters, with one overload per call kind. An overload a subclass leaves alone
 * returns CONTINUEFILTER, so the pipeline moves on to the next filter. filterId is what
 * FilterPipeline stores as filter_id when this filter settles a call.
 */
package com.zenralix.security.service.phone.fw.filter;

import android.content.Context;

import com.zenralix.security.service.phone.call.DataCall;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.call.TimedCall;

public abstract class Filter {
    public int filterId;
    /**
     * Kept for subclasses that query content providers.
     */
    protected Context context;

    public Filter(Context context, int filterId)
    {
            this.context = context;
            this.filterId = filterId;
    }

    public FilterResult filter(TimedCall call)
    {
            return FilterResult.CONTINUEFILTER;
    }

    public FilterResult filter(DataCall call)
    {
            return FilterResult.CONTINUEFILTER;
    }

    public FilterResult filter(TextCall call)
    {
            return FilterResult.CONTINUEFILTER;
    }
}
