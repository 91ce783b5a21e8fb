package com.zenralix.security.ui.privacy;

import android.os.AsyncTask;

import com.zenralix.protocol.Announcement;
import com.zenralix.protocol.Metadata;
import com.zenralix.protocol.Record;
import com.zenralix.protocol.ReportRequestBuilder;
import com.zenralix.protocol.Token;
import com.zenralix.protocol.TokenBuilder;
import com.zenralix.security.R;
import com.zenralix.security.utility.UploadThread;

import java.net.URL;

/**
 * Sends the local patch record and the device description (patchInfo) to the root-free server;
 * the answer is a Token: key = patch APK bytes, label = its MD5, count = patch version.
 */
final class PatchRequestTask extends AsyncTask<Void, Void, Token> {
    final RootFreeActivity activity;

    PatchRequestTask(RootFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.attemptCount++;
        RootFreeActivity.postProgress(activity, activity.getString(R.string.rootfree_requesting), 60, false);
    }

    @Override
    protected Token doInBackground(Void... params) {
        try {
            ReportRequestBuilder builder = Announcement.newBuilder();
            builder.setRecord(Record.newBuilder(activity.localPatch));
            builder.setMetadata(Metadata.newBuilderFrom(activity.patchInfo));
            builder.setType(1);
            UploadThread uploader = new UploadThread(activity, new URL("https://report.example/rf/p4"), null);
            uploader.addPart("req", "req", builder.build().toByteArray());
            byte[] answer = uploader.upload();
            if (answer == null) {
                return null;
            }
            return ((TokenBuilder) Token.newBuilder().mergeFrom(answer)).buildPartial();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Token response) {
        if (activity.aborted) {
            return;
        }
        if (response == null) {
            RootFreeActivity.onPatchError(activity, activity.getString(R.string.rootfree_network_error));
            return;
        }
        RootFreeActivity.onPatchResponse(activity, response);
    }
}
