/*
 * Runs a call through an ordered list of filters and stops at the first one that returns
 * SHOULDBLOCK or SHOULDPASS. Subclasses fill the list in their constructors through addFilter,
 * which asks FilterFactory for each id. Each run writes pipeline_id, filter_id and filter_result
 * into the call's data. When no filter decides, filter_id is -1 and the call passes. The three
 * filter methods differ only in call type, and that type selects the matching Filter overload at
 * compile time.
 */
package com.zenralix.security.service.phone.fw.pipeline;

import android.content.Context;

import com.zenralix.security.service.phone.call.DataCall;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.call.TimedCall;
import com.zenralix.security.service.phone.fw.filter.Filter;
import com.zenralix.security.service.phone.fw.filter.FilterFactory;
import com.zenralix.security.service.phone.fw.filter.FilterResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class FilterPipeline {
	protected Context context;
	public int pipelineId;
	/**
	 * Raw list of Filter objects in the order they were added, which is the order in which they
	 * are tried.
	 */
	protected List filters;

	public FilterPipeline(Context context, int pipelineId) {
		this.context = context;
		this.pipelineId = pipelineId;
		filters = new ArrayList();
	}

	// Runs the filters in order; the first one that blocks or passes decides.
	public FilterResult filter(TimedCall data) {
		data.getData().putInt("pipeline_id", pipelineId);
		FilterResult result;
		for (Iterator iterator = filters.iterator(); iterator.hasNext();)
		{
			Filter filter = (Filter) iterator.next();
			// The static type TimedCall picks Filter.filter(TimedCall), so each call kind reaches
			// its own overload.
			result = filter.filter(data);
			if (result == FilterResult.SHOULDBLOCK || result == FilterResult.SHOULDPASS)
			{
				data.getData().putInt("filter_id", filter.filterId);
				data.getData().putBoolean("filter_result", result == FilterResult.SHOULDPASS);
				return result;
			}
		}

        // No filter decided, which includes an empty list, so the call is passed by default.
        data.getData().putInt("filter_id", -1);
        data.getData().putBoolean("filter_result", true);
        return FilterResult.SHOULDPASS;
	}

	public FilterResult filter(DataCall call)
	{
        call.getData().putInt("pipeline_id", pipelineId);
        FilterResult result;
        for(Iterator iterator = filters.iterator(); iterator.hasNext();)
        {
            Filter filter = (Filter)iterator.next();
            result = filter.filter(call);
            if(result == FilterResult.SHOULDBLOCK || result == FilterResult.SHOULDPASS)
            {
                call.getData().putInt("filter_id", filter.filterId);
                call.getData().putBoolean("filter_result", result == FilterResult.SHOULDPASS);
                return result;
            }
        }

        call.getData().putInt("filter_id", -1);
        call.getData().putBoolean("filter_result", true);
        return FilterResult.SHOULDPASS;
	}

	public FilterResult filter(TextCall call)
    {
        call.getData().putInt("pipeline_id", pipelineId);
        FilterResult result;
        for(Iterator iterator = filters.iterator(); iterator.hasNext();)
        {
            Filter filter = (Filter)iterator.next();
            result = filter.filter(call);
            if(result == FilterResult.SHOULDBLOCK || result == FilterResult.SHOULDPASS)
            {
                call.getData().putInt("filter_id", filter.filterId);
                call.getData().putBoolean("filter_result", result == FilterResult.SHOULDPASS);
                return result;
            }
        }

        call.getData().putInt("filter_id", -1);
        call.getData().putBoolean("filter_result", true);
        return FilterResult.SHOULDPASS;
    }

	protected final void addFilter(int i) {
		Filter filter = FilterFactory.get(context, i);
		// Ids for which the factory returns null are dropped, which leaves the pipeline shorter
		// instead of holding a null.
		if (filter != null)
			filters.add(filter);
	}
}
