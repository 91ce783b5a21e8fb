/*
 * Deletes the keyword whose tag is on the clicked view, addressing its provider row by appending
 * the tag's id to the keyword content URI.
 */
package com.zenralix.security.ui.phone2;

import android.net.Uri;
import android.view.View;

import com.zenralix.security.service.phone.provider.KeywordContract;

final class DeleteKeywordListener implements View.OnClickListener {
	final KeywordListFragment owner;

	DeleteKeywordListener(KeywordListFragment owner) {
		this.owner = owner;
	}

	public final void onClick(View v) {
		// The clicked view must carry a KeywordTag.
		KeywordTag holder = (KeywordTag) v.getTag();

		owner.getActivity()
				.getContentResolver()
				.delete(Uri.withAppendedPath(KeywordContract.contentUri,
						Long.toString(holder.id)), null, null);
	}
}
