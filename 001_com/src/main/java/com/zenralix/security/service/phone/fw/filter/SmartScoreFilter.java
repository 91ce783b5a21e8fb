/*
 * Scores a text message from its sender and its Chinese text, and blocks it when the sum reaches
 * 0.5. The score is cached in the message's data bundle under smart_score, so later checks reuse
 * it instead of scoring again.
 */
package com.zenralix.security.service.phone.fw.filter;

import android.content.Context;
import android.text.TextUtils;

import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.service.phone.call.TextCall;

public final class SmartScoreFilter extends Filter {

    private Scorer scorer;

    public SmartScoreFilter(final Context context) {
        super(context, 64);
        this.scorer = new Scorer(context);
    }

    @Override
    public final FilterResult filter(final TextCall call) {
        float score;
        if (call.getData().containsKey("smart_score")) {
            score = call.getData().getFloat("smart_score");
        } else {
            boolean flagIsRecent = false, flagIsContact = false;
            String matchedPattern1 = null;
            flagIsRecent = this.scorer.isRecent(call);
            flagIsContact = this.scorer.isContact((PhoneCall) call);
            matchedPattern1 = this.scorer.matchPattern(call);
            // sender part: -1 for contacts, -0.5 for yellow page entries
            float numberScore = -1.0F;
            // content part: -0.5 unless the text is long enough to be rated
            float textScore = -0.5F;
            // A sender counts as known when the scorer finds it among contacts or the data bundle
            // already holds a contact entry. An unknown sender scores 0, unless it is recent or
            // matches a pattern, which gives 0.5.
            if (!flagIsContact && !call.getData().containsKey("contact")) {
                if (call.getData().containsKey("yellowpage")) {
                    numberScore = -0.5F;
                } else if (!flagIsRecent && matchedPattern1 == null) {
                    numberScore = 0.0F;
                } else {
                    numberScore = 0.5F;
                }
            }
            if (!TextUtils.isEmpty(call.getText())) {
                if (call.getText().length() >= 10) {
                    final StringBuffer localStringBuffer = new StringBuffer();
                    // keep only CJK unified ideographs
                    for (final char c : call.getText().toCharArray()) {
                        if (c >= 19968 && c <= 40869) {
                            localStringBuffer.append(c);
                        }
                    }
                    // The content part is half the SMSFilter score of the ideographs alone.
                    // Example: an unknown recent sender (0.5) with a short text (-0.5) totals 0
                    // and passes on. A contact (-1) is blocked only if the content part reaches
                    // 1.5.
                    textScore = new SMSFilter().getScore(localStringBuffer.toString()) / 2.0F;
                }
            }
            score = numberScore + textScore;
            call.getData().putFloat("smart_score", score);
        }
        if (score < 0.5) {
            return FilterResult.CONTINUEFILTER;
        } else {
            return FilterResult.SHOULDBLOCK;
        }
    }

}
