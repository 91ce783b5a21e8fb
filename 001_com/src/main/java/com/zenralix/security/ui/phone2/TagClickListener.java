/*
 * Opens the keyword edit dialog for the KeywordTag stored on the clicked view; a view with no tag
 * passes null and opens the add dialog.
 */
package com.zenralix.security.ui.phone2;

import android.view.View;

final class TagClickListener implements View.OnClickListener
{
    final KeywordListFragment fragment;

    TagClickListener(KeywordListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        KeywordTag tag = (KeywordTag) v.getTag();
        fragment.showEditDialog(tag);
    }
}
