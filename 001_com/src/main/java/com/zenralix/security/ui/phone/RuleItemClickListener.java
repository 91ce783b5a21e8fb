/*
 * Opens a dialog for the clicked row of UserDefinedRuleActivity. Rows whose RuleItem has
 * contactRule set go to showRuleChoiceDialog, and all others go to showRuleOptionDialog, each
 * given the row position.
 */
package com.zenralix.security.ui.phone;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class RuleItemClickListener implements OnItemClickListener
{
	final UserDefinedRuleActivity activity;
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		if (((RuleItem)activity.filterRules.get(position)).contactRule)
			UserDefinedRuleActivity.showRuleChoiceDialog(activity, position);
		else
			UserDefinedRuleActivity.showRuleOptionDialog(activity, position);
	}
	
	RuleItemClickListener(UserDefinedRuleActivity activity)
	{
		this.activity = activity;
	}
}
