/*
 * Holds one lock setting row and converts it to and from the provider's column layout. The Cursor
 * constructor decodes a row, toContentValues encodes it back, and the verify and has methods check
 * against the stored strings. The act column carries the type as a code: 1 pattern, 2 password, 3
 * question/answer, and anything else reads as NONE. rowId stays -1 until a row id is known, and
 * buildUri appends it to a table URI to address that row.
 */
package com.zenralix.security.keyguard.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public final class LockRecord {

    private int level;
    /**
     * -1 means no row yet, so toContentValues leaves _ID out and the provider assigns one.
     */
    private long rowId = -1;
    private LockType type = LockType.NONE;

    private String pattern;
    private String password;
    private String question;
    private String answer;

    public LockRecord() {

    }

    /**
     * Reads the row the cursor currently points at; the caller positions and closes the cursor.
     */
    public LockRecord(Cursor cursor) {
        rowId = cursor.getLong(cursor.getColumnIndex(KeyguardContract._ID));
        switch (cursor.getInt(cursor.getColumnIndex("act"))) {
            case 1:
                type = LockType.PATTERN;
                break;
            case 2:
                type = LockType.PASSWD;
                break;
            case 3:
                type = LockType.QA;
                break;
            default:
                type = LockType.NONE;
                break;
        }
        level = cursor.getInt(cursor.getColumnIndex("pl"));
        pattern = cursor.getString(cursor.getColumnIndex("pa"));
        password = cursor.getString(cursor.getColumnIndex("pp"));
        question = cursor.getString(cursor.getColumnIndex("qq"));
        answer = cursor.getString(cursor.getColumnIndex("qa"));
    }

    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (rowId >= 0) {
            values.put(KeyguardContract._ID, rowId);
        }
        values.put("pl", level);
        values.put("pa", pattern);
        values.put("pp", password);
        values.put("qq", question);
        values.put("qa", answer);
        // NONE and FACEREC put no act entry, so this map never sets act back to 0.
        if (type == LockType.PATTERN) {
            values.put("act", 1);
        } else if (type == LockType.PASSWD) {
            values.put("act", 2);
        } else if (type == LockType.QA) {
            values.put("act", 3);
        }
        return values;
    }

    /**
     * Example: rowId 1 on the SKeyguard URI gives .../SKeyguard/1, and with rowId -1 the last
     * segment is -1.
     */
    public final Uri buildUri(final Uri targetUri) {
        return Uri.withAppendedPath(targetUri, Long.toString(rowId));
    }

    public final void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public final void setType(LockType type) {
        this.type = type;
    }

    public final void setPattern(String pattern, int level) {
        this.pattern = pattern;
        this.level = level;
    }

    public final void setQuestionAnswer(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public final boolean verifyPattern(String pattern) {
        return TextUtils.equals(pattern, this.pattern);
    }

    public final long getRowId() {
        return rowId;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * Matches only when both the stored level and the pattern string are equal; TextUtils.equals
     * treats two nulls as equal.
     */
    public final boolean verifyPatternLevel(String pattern, int level) {
        if (level == this.level && TextUtils.equals(pattern, this.pattern)) {
            return true;
        }
        return false;
    }

    /**
     * An explicit type wins; otherwise the stored data decides, checked in the order password,
     * pattern, question. Example: type NONE with both password and pattern set yields PASSWD.
     */
    public final LockType getEffectiveType() {
        if (type != LockType.NONE) {
            return type;
        }
        if (hasPassword()) {
            return LockType.PASSWD;
        }
        if (hasPattern()) {
            return LockType.PATTERN;
        }
        if (hasQuestion()) {
            return LockType.QA;
        }
        return LockType.NONE;
    }

    /**
     * Inverse of the Cursor constructor's act decoding; FACEREC and NONE both give 0.
     */
    public final int getTypeCode() {
        switch (type) {
            case PATTERN:
                return 1;
            case PASSWD:
                return 2;
            case QA:
                return 3;
            default:
                return 0;
        }
    }

    public final int getLevel() {
        return level;
    }

    public final String getPattern() {
        return pattern;
    }

    public final String getPassword() {
        return password;
    }

    public final String getQuestion() {
        return question;
    }

    public final String getAnswer() {
        return answer;
    }

    public final boolean hasPattern() {
        return !TextUtils.isEmpty(pattern);
    }

    public final boolean hasPassword() {
        return !TextUtils.isEmpty(password);
    }

    /**
     * Requires both question and answer to be non-empty; either one alone counts as no question.
     */
    public final boolean hasQuestion() {
        return !TextUtils.isEmpty(answer) && !TextUtils.isEmpty(question);
    }
}
