/*
 * Handles OK in the keyword dialog, either adding new keywords or renaming one. With no tag, the
 * input is split into several keywords; each piece is skipped if empty or already present, and the
 * rest are bulk-inserted. With a tag, the whole input replaces that row's keyword unless it is
 * unchanged or already taken. When data upload is enabled, each keyword being saved is also
 * reported.
 */
package com.zenralix.security.ui.phone2;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;

import com.zenralix.security.R;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.service.phone.provider.KeywordContract;

final class SaveKeywordListener implements DialogInterface.OnClickListener {
	final KeywordListFragment owner;
	private final TextView keywordView;
	/**
	 * Null when adding, and set to the edited row's tag when renaming.
	 */
	private final KeywordTag keywordTag;

	SaveKeywordListener(KeywordListFragment owner, TextView text,
			KeywordTag holder) {
		this.owner = owner;
		this.keywordView = text;
		this.keywordTag = holder;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String input = keywordView.getText().toString();

		if (TextUtils.isEmpty(input)) {
			return;
		}

		// The owner's existing keywords, used for the duplicate checks.
		HashSet keywords = owner.getKeywords();

		if (keywordTag == null) // New Keyword
		{
			// Splits on commas, newlines, runs of whitespace and full-width commas, so "a, b"
			// gives "a", "" and "b".
			String[] values = input.split(",|\n|\\s+|\uFF0C");
			ArrayList<ContentValues> valuesList = new ArrayList<ContentValues>();

			for (int i = 0; i < values.length; ++i) {
				// Separators next to each other leave empty pieces
				if (TextUtils.isEmpty(values[i]) || keywords.contains(values[i])) {
					continue;
				}

				if (KeywordListFragment.isDataUploadEnabled()) {
					ReportUtils.sendKeyword(values[i]);
				}

				ContentValues val = new ContentValues();

				val.put("keyword", values[i]);

				valuesList.add(val);
			}

			if (valuesList.size() > 0) {
				owner.getActivity()
						.getContentResolver()
						.bulkInsert(KeywordContract.contentUri,
								valuesList.toArray(new ContentValues[0]));
			} else {
				// Reached when every piece was empty or already present; the toast names the whole
				// input.
				Toast.makeText(owner.getActivity(),
						owner.getString(R.string.phone_keyword_exist, input),
						Toast.LENGTH_LONG).show();
			}

			return;
		} else {
			// Checked before the duplicate test, because the unchanged keyword is itself in the
			// set and would be reported as existing.
			if (TextUtils.equals(input, keywordTag.keyword)) {
				return;
			}
		}

		if (keywords.contains(input)) {
			Toast.makeText(owner.getActivity(),
					owner.getString(R.string.phone_keyword_exist, input),
					Toast.LENGTH_LONG).show();
			return;
		}

		if (KeywordListFragment.isDataUploadEnabled()) {
			ReportUtils.sendKeyword(input);
		}

		ContentValues val = new ContentValues();
		val.put("keyword", input);

		// An edit updates the row by id; the input is not split here.
		owner.getActivity()
				.getContentResolver()
				.update(Uri.withAppendedPath(KeywordContract.contentUri,
						Long.toString(keywordTag.id)), val, null, null);
	}
}
