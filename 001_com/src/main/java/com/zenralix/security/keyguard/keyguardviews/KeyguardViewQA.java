/*
 * Security-question keyguard view. A non-empty question puts it in unlock mode: the question shows
 * read-only, the picker is hidden, and the typed answer goes with the question to unlockResult. An
 * empty or null question puts it in train mode: the question field starts with the first built-in
 * question, the picker button opens a list of them, and the answer and question go to trainResult.
 */
package com.zenralix.security.keyguard.keyguardviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.zenralix.security.R;

public abstract class KeyguardViewQA extends AbsKeyguardView {
    private EditText answerEditText;
    EditText questionEditText;
    private ImageButton selectQuestion;

    private boolean trainMode = false;
    String[] defaultQuestions;
    ArrayAdapter questionAdapter;
    Context mContext;

    public KeyguardViewQA(Context context, String question) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.keyguard_qa, this);
        answerEditText = (EditText) findViewById(R.id.keyguard_qa_answer);
        questionEditText = (EditText) findViewById(R.id.keyguard_qa_question);
        selectQuestion = (ImageButton) findViewById(R.id.keyguard_qa_question_select);
        if (TextUtils.isEmpty(question)) {
            trainMode = true;
        }

        if (!trainMode) {
            answerEditText.requestFocus();
            selectQuestion.setVisibility(View.GONE);
            questionEditText.setText(question);
            questionEditText.setFocusable(false);
            questionEditText.setClickable(false);
        } else {
            defaultQuestions = getResources().getStringArray(R.array.question_list);
            // Prefills the field with the first entry of question_list. The adapter uses the same
            // array, so list positions index defaultQuestions directly.
            questionEditText.setText(defaultQuestions[0]);
            questionAdapter = new ArrayAdapter(context, R.layout.simple_list_item, defaultQuestions);
            questionAdapter.setDropDownViewResource(R.layout.simple_list_item);
            selectQuestion.setOnClickListener(new QuestionPickerClickListener(this));
        }
    }

    @Override
    public int getBottomBarTextId() {
        return android.R.string.ok;
    }

    @Override
    public void userConfirm() {
        String answer = answerEditText.getText().toString();
        // An empty answer is refused in both modes before the question is looked at.
        if (TextUtils.isEmpty(answer)) {
            Toast.makeText(getContext(), R.string.answer_empty, Toast.LENGTH_LONG).show();
            return;
        }

        if (!trainMode) {
            // The shown question text is passed along with the answer; level is always 0 for this
            // view.
            unlockResult(answer, questionEditText.getText().toString(), 0);
        } else {
            // Train mode also refuses an empty question text.
            if (TextUtils.isEmpty(questionEditText.getText().toString())) {
                Toast.makeText(getContext(), R.string.qa_empty, Toast.LENGTH_LONG).show();
                return;
            }
            trainResult(answer, questionEditText.getText().toString(), 0);
        }
    }

    @Override
    public void invalidate() {
        // noop
    }

    @Override
    public void close() {
        // Drops the soft keyboard from either field.
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(answerEditText.getWindowToken(), 0);
        manager.hideSoftInputFromWindow(questionEditText.getWindowToken(), 0);
    }
}
