/*
 * Shows the area, and for some inputs a carrier label, for a phone number while the user types it.
 * The activity registers itself as a TextWatcher on the input field, and each text change runs an
 * EditorHost lookup and writes the result into one TextView. Input starting with 0 is treated as
 * an area code, input starting with 1 is cut to a seven-digit prefix, and anything else is looked
 * up as typed.
 */
package com.zenralix.security.ui.phone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.zenralix.security.R;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.phone.NamePair;
import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.ui.LBEActionBarActivity;

public class LocationLookupActivity extends LBEActionBarActivity implements TextWatcher {
	private EditText numberInput;
	private TextView resultView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_phone_lookup);
		getActionBarView().setTitle(R.string.query_location);

		numberInput = (EditText) findViewById(R.id.phone_num_input);
		resultView = (TextView) findViewById(R.id.phone_book_list_item_phone_type);

		// The listener is registered only after both views are found, because onTextChanged writes
		// to resultView on the first change.
		numberInput.addTextChangedListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ReportUtils.sendUserClick(65);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String phoneNum = s.toString();

		try {
			if (TextUtils.isEmpty(phoneNum)) {
				resultView.setText("");
			} else if (phoneNum.startsWith("0")) {
				// Area-code input needs at least three characters: "02" clears the result, while
				// "021" starts a lookup.
				if (phoneNum.length() >= 3) {
					NamePair namePair = EditorHost.findAreaByCode(LocationLookupActivity.this, phoneNum);

					// findAreaByCode is tried first, and lookupArea is used only when it returns
					// null.
					if (namePair == null) {
						namePair = EditorHost.lookupArea(LocationLookupActivity.this, phoneNum);
					}

					if (namePair != null) {
						// A found area code is followed by the common_dialog string, not by a
						// carrier label.
						resultView.setText(namePair.toString() + getString(R.string.common_dialog));
					} else {
						resultView.setText(R.string.common_local_failed);
					}
				} else {
					resultView.setText("");
				}
			} else if (phoneNum.startsWith("1")) {
				if (phoneNum.length() >= 7) {
					// Only the first seven digits count, padded with four zeros. For example,
					// "13912345678" and "1391234" both become "13912340000".
					String tempStr = phoneNum.substring(0, 7) + "0000";
					NamePair namePair = EditorHost.lookupArea(LocationLookupActivity.this, tempStr);

					// The carrier label is fetched even when no area is found, but it is shown
					// only next to a found area.
					String carrier = EditorHost.getCarrierLabel(this, tempStr);
					if (namePair != null) {
						resultView.setText(namePair.toString() + carrier);
					} else {
						resultView.setText(R.string.common_local_failed);
					}
				} else {
					resultView.setText("");
				}
			} else {
				// Input that starts with neither 0 nor 1 is looked up in full on every change,
				// with no minimum length.
				NamePair namePair = EditorHost.lookupArea(LocationLookupActivity.this, phoneNum);
				String carrier = EditorHost.getCarrierLabel(this, phoneNum);
				if (namePair != null) {
					resultView.setText(namePair.toString() + carrier);
				} else {
					resultView.setText(R.string.common_local_failed);
				}
			}
		} catch (Exception e) {
			// a failed lookup leaves the result unchanged
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
