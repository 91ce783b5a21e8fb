/*
 * Checks a call against the built-in keyword, whitelist and blacklist tables read through the
 * content resolver, and caches each answer in the call's data under its own key. Every method
 * first looks for its key. On a miss it loads the whole table into a list, closes the cursor,
 * scans the list and stores the outcome, including a negative one, so later checks on the same
 * call object skip the query.
 */
package com.zenralix.security.service.phone.fw.filter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenralix.security.service.phone.call.PhoneCall;
import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.service.phone.provider.BlacklistContract;
import com.zenralix.security.service.phone.provider.KeywordContract;
import com.zenralix.security.service.phone.provider.WhitelistContract;

import java.util.ArrayList;
import java.util.Iterator;

public final class BuiltinListChecker {
  /**
   * Used only to reach the content resolver for the three built-in table URIs.
   */
  private Context context;

  public BuiltinListChecker(Context context) {
    super();
    this.context = context;
    return;
  }

  /**
   * Returns the first built-in keyword, in provider row order, that occurs anywhere in the text as
   * a plain substring, or null; for text "win a prize" and keywords ["lottery", "prize"] the
   * result is "prize".
   */
  public final String matchBuiltinKeyword(TextCall textCall) {
    String result;
    // A cached null also counts as present, so a miss is not queried again.
    if (textCall.getData().containsKey("builtin_keyword")) {
      result = textCall.getData().getString("builtin_keyword");
    } else {
      String text = textCall.getText();
      // Null or empty text skips the query and caches null.
      if (!TextUtils.isEmpty(text)) {
        ArrayList keywords = new ArrayList();
        Cursor cursor = null;
        try {
          cursor = this.context.getContentResolver().query(KeywordContract.builtinUri, null, null, null, null);
          int columnIndex = cursor.getColumnIndex("keyword");
          while(cursor.moveToNext()) {
            keywords.add(cursor.getString(columnIndex));
          }
        } catch(Exception ex) {
          ex.printStackTrace();
        } finally {
          if (cursor != null) {
            cursor.close();
          }
        }
        Iterator iterator = keywords.iterator();
        String keyword;
        do {
          if (!iterator.hasNext()) {
            textCall.getData().putString("builtin_keyword", null);
            return null;
          }

          keyword = ((String)iterator.next());
        } while(!text.contains(((CharSequence)keyword)));

        textCall.getData().putString("builtin_keyword", keyword);
        return keyword;
      }

      textCall.getData().putString("builtin_keyword", null);
      result = null;
    }

    return result;
  }

  /**
   * Whitelisted when the formatted number fully matches any row of the built-in whitelist as a
   * regular expression; String.matches needs the whole number to match, so "123.*" matches "12345"
   * but "23" does not.
   */
  public final boolean isBuiltinWhitelisted(PhoneCall phoneCall) {
    boolean whitelisted;
    if (phoneCall.getData().containsKey("builtin_whitelist")) {
      whitelisted = phoneCall.getData().getBoolean("builtin_whitelist");
    } else {
      String formattedNumber = phoneCall.getFormattedNumber();
      ArrayList phonePatterns = new ArrayList();
          Cursor cursor = null;
          try {
            cursor = this.context.getContentResolver().query(WhitelistContract.builtinUri, null, null, null, null);
            int columnIndex = cursor.getColumnIndex("phone_number");
            while(cursor.moveToNext()) {
              phonePatterns.add(cursor.getString(columnIndex));
            }
          } catch(Exception ex) {
            ex.printStackTrace();
          } finally {
            if (cursor != null) {
              cursor.close();
            }
          }
          Iterator iterator = phonePatterns.iterator();
          while(true) {
            if (!iterator.hasNext()) {
              break;
            }

            if (formattedNumber.matches(((String)iterator.next()))) {
              phoneCall.getData().putBoolean("builtin_whitelist", true);
              return true;
            }
          }

          // Caching false here means a later change to the table is not seen for this call object.
          phoneCall.getData().putBoolean("builtin_whitelist", false);
          whitelisted = false;
    }

    return whitelisted;
  }

  /**
   * Same lookup as isBuiltinWhitelisted, run against the built-in blacklist table and cached under
   * "builtin_blacklist".
   */
  public final boolean isBuiltinBlacklisted(PhoneCall phoneCall) {
    boolean blacklisted;
    if (phoneCall.getData().containsKey("builtin_blacklist")) {
      blacklisted = phoneCall.getData().getBoolean("builtin_blacklist");
    } else {
      String formattedNumber = phoneCall.getFormattedNumber();
      ArrayList phonePatterns = new ArrayList();
        Cursor cursor = null;
          try {
            cursor = this.context.getContentResolver().query(BlacklistContract.builtinUri, null, null, null, null);
            int columnIndex = cursor.getColumnIndex("phone_number");
            while(cursor.moveToNext()) {
              phonePatterns.add(cursor.getString(columnIndex));
            }
          } catch(Exception ex) {
            ex.printStackTrace();
          } finally {
            if (cursor != null) {
              cursor.close();
            }
          }
          Iterator iterator = phonePatterns.iterator();
          while(true) {
            if (!iterator.hasNext()) {
              break;
            }

            if (formattedNumber.matches(((String)iterator.next()))) {
              phoneCall.getData().putBoolean("builtin_blacklist", true);
              return true;
            }
          }

          phoneCall.getData().putBoolean("builtin_blacklist", false);
          blacklisted = false;
    }

    return blacklisted;
  }
}
