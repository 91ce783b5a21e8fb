/*
 * Handles an operator choice by showing that operator's cities, the keys of its map in
 * owner.operators, as the next dialog. A city pick goes to CallNumberClickListener, and cancelling
 * returns to the operator picker.
 */
package com.zenralix.security.ui.network;

import android.content.DialogInterface;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.DialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

final class OperatorClickListener implements DialogInterface.OnClickListener {
	final TrafficSettingsDialogs owner;
	private final boolean flag;
	private final ArrayList operatorNames;
	private final boolean flagTwo;
	private final int index;

	OperatorClickListener(TrafficSettingsDialogs owner, boolean flag, ArrayList operatorNames,
			boolean flag2, int index) {
		this.owner = owner;

		this.flag = flag;
		this.operatorNames = operatorNames;

		this.flagTwo = flag2;
		this.index = index;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String operator = (String) operatorNames.get(which);
		try {
			HashMap cityMap = (HashMap) owner.operators.get(operator);

			// Cities come from HashMap keys, so their order is whatever the map yields, not
			// sorted. The same list is handed on, so the clicked index maps back to the same name.
			ArrayList cityNames = new ArrayList(cityMap.keySet());

			(new DialogBuilder(owner.activity)).setMessage(owner.activity.getString(R.string.select_city))
					.setItems((CharSequence[]) cityNames.toArray(new String[0]),
							new CallNumberClickListener(owner, flag, operator, cityNames, flagTwo, index))
					.setOnCancelListener(new OperatorQueryCancelListener(owner, flagTwo, flag, index))
					.create().show();
		} catch (Exception exception) {
			return;
		}
	}
}
