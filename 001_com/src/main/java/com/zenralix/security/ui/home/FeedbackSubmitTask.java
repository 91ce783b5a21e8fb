/*
 * Runs on a background thread and posts the user's feedback text as a form to a web service. It
 * records the outcome in feedbackActivity.submitState as a string resource id. It reads
 * feedbackText, which the activity must set before the thread starts. Whatever the outcome, it
 * ends by dismissing the progress dialog and posting refreshRunnable to the UI thread.
 */
package com.zenralix.security.ui.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.R;
import com.zenralix.security.utility.CommonUtils;

import java.util.ArrayList;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;

final class FeedbackSubmitTask implements Runnable
{
    FeedbackSubmitTask(FeedbackActivity activity)
    {
        feedbackActivity = activity;
    }

    @Override
    public final void run()
    {
        try
        {
            ConnectivityManager manager = (ConnectivityManager) feedbackActivity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // With no active network, or one that is neither connected nor connecting, it stores
            // submit_no_netword and returns. The finally block still closes the dialog and posts
            // the refresh.
            if (info == null || !info.isConnectedOrConnecting())
            {
                feedbackActivity.submitState = R.string.submit_no_netword;
                return;
            }
            String deviceId = CommonUtils.getDeviceId2(feedbackActivity);
            String pkg = feedbackActivity.getPackageName();
            String ver = LBEApplication.versionName;
            HttpPost httpPost = new HttpPost("http://www.app-service.example/application_service2/feedback.action");
            // The form carries the device id, package name, version name and feedback text,
            // URL-encoded as UTF-8 so non-ASCII text survives. The header sends the current time
            // in milliseconds.
            ArrayList<BasicNameValuePair> nameValues = new ArrayList<BasicNameValuePair>();
            nameValues.add(new BasicNameValuePair("imei", deviceId));
            nameValues.add(new BasicNameValuePair("pkg", pkg));
            nameValues.add(new BasicNameValuePair("ver", ver));
            nameValues.add(new BasicNameValuePair("content", feedbackActivity.feedbackText));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValues, "UTF-8"));
            httpPost.addHeader("LBE-ClienTime", "" + System.currentTimeMillis());
            HttpClient client = new DefaultHttpClient();
            // When CommonUtils.isWapProxyNetwork reports true, the client is routed through a
            // fixed proxy host on port 80.
            if (CommonUtils.isWapProxyNetwork(feedbackActivity))
            {
                HttpHost proxy = new HttpHost("10.0.0.172", 80);
                client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            }
            // Connect and read timeouts are both 10000 ms, so a stalled server ends in an
            // exception that the catch turns into submit_failure.
            client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
            client.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            HttpResponse response = client.execute(httpPost);
            // Only status 200 counts as success; any other code, including other 2xx codes, is
            // stored as submit_failure.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                feedbackActivity.submitState = R.string.submit_success;
            }
            else
            {
                feedbackActivity.submitState = R.string.submit_failure;
            }
            client.getConnectionManager().shutdown();
        }
        catch (Exception e)
        {
            feedbackActivity.submitState = R.string.submit_failure;
        }
        finally
        {
            if (feedbackActivity.progressDialog != null)
            {
                feedbackActivity.progressDialog.dismiss();
            }
            feedbackActivity.runOnUiThread(feedbackActivity.refreshRunnable);
        }
    }

    final FeedbackActivity feedbackActivity;
}
