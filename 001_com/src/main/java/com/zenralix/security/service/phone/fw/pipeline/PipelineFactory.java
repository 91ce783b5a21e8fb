/*
 * Hands out one shared FilterPipeline per pipeline id, building it on first request and caching it
 * in a WeakHashMap. The whole lookup and construction run under the class lock, so two threads
 * asking for the same id get the same instance. The context is used only when a pipeline is built;
 * later callers receive the pipeline that holds the first caller's context.
 */
package com.zenralix.security.service.phone.fw.pipeline;

import android.content.Context;

import java.util.WeakHashMap;

public final class PipelineFactory {
	private static WeakHashMap pipelineCache = new WeakHashMap();

	public static FilterPipeline getPipeline(Context context, int pipelineId) {
		FilterPipeline pipeline;
		synchronized (PipelineFactory.class) {
			pipeline = (FilterPipeline) pipelineCache
					.get(pipelineId);
			if (pipeline == null) {
				switch (pipelineId) {
				case 0:
					pipeline = new UserPipeline(context);
					break;

				case 4:
					pipeline = new PassPipeline(context);
					break;

				case 5:
					pipeline = new BlacklistPipeline(context);
					break;

				case 8:
					pipeline = new MessagePipeline(context);
					break;

				case 10:
					pipeline = new RulePipeline(context);
					break;

				case 24:
					pipeline = new ContactPipeline(context);
					break;

				case 26:
					pipeline = new ContactRulePipeline(context);
					break;

				case 243:
                    pipeline = new DefaultPipeline(context);
                    break;

				default:
					// Unknown ids return null and are not cached.
					pipeline = null;
					break;
				}
				if (pipeline != null)
					pipelineCache.put(pipelineId, pipeline);
			}
		}
		return pipeline;
	}
}
