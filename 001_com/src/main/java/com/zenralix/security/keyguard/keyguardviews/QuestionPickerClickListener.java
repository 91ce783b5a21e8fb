/*
 * Opens the question picker for the security-question view. Each click builds a fresh dialog
 * holding a ListView over the view's shared adapter. That dialog is handed to the item listener so
 * a selection can close it.
 */
package com.zenralix.security.keyguard.keyguardviews;

import android.view.View;
import android.widget.ListView;

import com.zenralix.security.R;
import com.zenralix.security.ui.widgets.BaseAlertDialog;
import com.zenralix.security.ui.widgets.DialogBuilder;

final class QuestionPickerClickListener implements View.OnClickListener {
    final KeyguardViewQA qaView;

    QuestionPickerClickListener(KeyguardViewQA qaView) {
        this.qaView = qaView;
    }

    @Override
    public final void onClick(View view) {
        BaseAlertDialog diaog = new DialogBuilder(qaView.mContext).setMessage(R.string.select_question).create();
        ListView questionPicker = new ListView(qaView.mContext);
        questionPicker.setAdapter(qaView.questionAdapter);
        questionPicker.setOnItemClickListener(new QuestionItemClickListener(this, diaog));
        diaog.setCustomView(questionPicker);
        diaog.show();
    }
}
