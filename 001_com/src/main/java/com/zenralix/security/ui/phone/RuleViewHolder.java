/*
 * Holds the two text views of a rule row so RuleListAdapter can refill recycled rows without
 * looking the views up again.
 */
package com.zenralix.security.ui.phone;

import android.widget.TextView;

final class RuleViewHolder
{
	TextView subjectView;
	TextView detailView;
	
	private RuleViewHolder()
	{
	}
	
	RuleViewHolder(byte b)
	{
		this();
	}
}
