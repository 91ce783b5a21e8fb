/*
 * Handles a tap in the question picker list: the chosen built-in question replaces the question
 * field's text, and the picker dialog closes.
 */
package com.zenralix.security.keyguard.keyguardviews;

import android.view.View;
import android.widget.AdapterView;

import com.zenralix.security.ui.widgets.BaseAlertDialog;

final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    private final BaseAlertDialog dialog;
    final QuestionPickerClickListener parent;

    QuestionItemClickListener(QuestionPickerClickListener parent, BaseAlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes defaultQuestions directly because the adapter was built on that array.
        // The parameter named parent shadows the field, hence this.parent.
        this.parent.qaView.questionEditText.setText(this.parent.qaView.defaultQuestions[position]);
        dialog.dismiss();
    }
}
