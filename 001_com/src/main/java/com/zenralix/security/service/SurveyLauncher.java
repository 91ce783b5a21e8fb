/*
 * Starts procmon at most once per process, giving it the app's data directory and a survey URL.
 * The URL is built from a SHA-1 hash of the device id and the app's version code.
 */
package com.zenralix.security.service;

import android.content.Context;

import com.zenralix.security.LBEApplication;
import com.zenralix.security.utility.CommonUtils;
import com.zenralix.security.utility.HexUtils;

import java.net.URLEncoder;
import java.security.MessageDigest;

public final class SurveyLauncher {
  private static boolean surveyShown = false;

  // Starts the procmon watcher on the data directory with the survey URL as its report target
  public static void startSurvey(Context paramContext)
  {
    // Locking the class makes the check and the set of surveyShown atomic, so concurrent callers
    // start only one thread. The flag is static and resets when the process restarts.
    synchronized (SurveyLauncher.class) {
      if (!surveyShown)
      {
        String str = buildSurveyUrl(paramContext);        
        if (str != null) {
          surveyShown = true;
          new Thread(new ProcmonRunner(paramContext.getApplicationInfo().dataDir, str)).start();
        }
      }
    }
  }

  private static String buildSurveyUrl(Context paramContext)
  {
    String str2;
    try {
      MessageDigest localMessageDigest = MessageDigest.getInstance("SHA-1");
      // The hex form of the hash is upper-cased. If hashing fails, the raw device id is used
      // instead, and either value is URL-encoded below.
      str2 = HexUtils.toHex(localMessageDigest.digest(CommonUtils.getDeviceId2(paramContext).getBytes())).toUpperCase();
    }
    catch (Exception localException) {
      str2 = CommonUtils.getDeviceId2(paramContext);
    }

    int i = CommonUtils.versionToCode(LBEApplication.versionName);

    Object[] arrayOfObject = new Object[3];
    arrayOfObject[0] = "http://www.survey.example/survey/show";
    arrayOfObject[1] = URLEncoder.encode(str2);
    arrayOfObject[2] = i;

    // The id goes in parameter i and the version code in v.
    String str1 = String.format("%1$s?i=%2$s\\&v=%3$d", arrayOfObject);
    return str1;
  }
}
