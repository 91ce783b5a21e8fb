/*
 * Shows an about screen with two lists and a few link buttons, and turns each tap into a
 * navigation step. onCreate inflates the layout, binds both ListViews to adapters built from
 * string arrays, and registers this activity as the click and item-click listener for all of them.
 * onClick and onItemClick then tell the sources apart by comparing the clicked view or parent with
 * the fields stored in onCreate, so those fields must be set before any tap arrives. Most taps
 * first report a numbered click through ReportUtils, then open a browser, store chooser, share
 * chooser or another settings screen.
 */
package com.zenralix.security.ui.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.zenralix.security.R;
import com.zenralix.security.SettingsStore;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.LBEActionBarActivity;
import com.zenralix.security.ui.desktop.DesktopSettingActivity;
import com.zenralix.security.ui.desktop.PasswordSettingsActivity;
import com.zenralix.security.ui.desktop.ShortcutToolsSettingsActivity;
import com.zenralix.security.ui.desktop.shortcut.CreateShortcutActivity;
import com.zenralix.security.ui.optimize.WhiteListActivity;
import com.zenralix.security.ui.upgrade.UpdateManagerActivity;
import com.zenralix.security.utility.TimeUtils;

public class AboutActivity extends LBEActionBarActivity implements
		OnClickListener, OnItemClickListener {
	private AboutListAdapter toolsAdapter = null;

	private ListView toolsList;
	private ListView menuList;

	private View weiboButton;
	private View websiteButton;
	private View aboutView;

	// Wraps the text in an HTML font tag with the given hex color.
	static String colorize(String text, String color) {
		// For example, colorize("OK", "ff0000") yields <font color="#ff0000">OK</font>; the color
		// must be given without the leading #, since the # is added here.
		return new StringBuffer("<font color=\"#").append(color).append("\">")
				.append(text).append("</font>").toString();
	}

	/**
	 * Hands the URL to whatever app handles ACTION_VIEW, in a new task; if no app can take it, the
	 * exception is only printed and the tap does nothing.
	 */
	private void openUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Identity comparison with the fields set in onCreate picks the action; a view that
		// matches none of them is ignored.
		if (v == weiboButton) {
			ReportUtils.sendUserClick(15);
			openUrl("http://social.example/u/1000000000");
		} else if (v == websiteButton) {
			ReportUtils.sendUserClick(16);
			openUrl("http://www.vendor.example");
		} else if (v == aboutView) {
			Toast.makeText(this, R.string.splash_description, Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);

		toolsList = (ListView) findViewById(R.id.about_homepage_desktop_settings);
		menuList = (ListView) findViewById(R.id.about_listview);
		weiboButton = findViewById(R.id.about_weibo_button);
		websiteButton = findViewById(R.id.about_website_button);
		aboutView = findViewById(R.id.about_lbe);

		aboutView.setOnClickListener(this);
		
		weiboButton.setOnClickListener(this);
		websiteButton.setOnClickListener(this);

		String[] subtitles = getResources().getStringArray(R.array.about_homepage_desktop_settings_subtitles);
		// The activity itself is the item listener for both lists, so onItemClick must check which
		// list sent the event.
		toolsAdapter = new AboutListAdapter(this, this, subtitles);
		toolsList.setAdapter(toolsAdapter);
		toolsList.setOnItemClickListener(this);
		
		subtitles = getResources().getStringArray(R.array.about_subtitles);
		AboutAdapter adapter = new AboutAdapter(this, this, subtitles);
		menuList.setAdapter(adapter);
		menuList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Both lists share this handler, so parent picks which set of position cases applies;
		// positions outside 0 to 4 fall to default and do nothing.
		if (parent == menuList) {
			Intent intent;
			switch (position) {
			case 0: {
				intent = new Intent(this, UpdateManagerActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// The day of this manual check is stored as the day count from TimeUtils under
				// last_update_check, after the update screen has been started.
				SettingsStore.setInt("last_update_check",
						TimeUtils.daysSinceEpoch(null));
				break;
			}
			case 1:
				// A local test broadcast goes out before the click is reported and the feedback
				// screen opens.
				BroadcastManager.getInstance().send(
						new Intent("com.zenralix.security.intent.test"));

				ReportUtils.sendUserClick(12);
				startActivity(new Intent(this, FeedbackActivity.class));
				break;
			case 2: {
				ReportUtils.sendUserClick(13);
				String url = "market://details?id="
						+ getApplication().getPackageName();
				Intent marketIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				try {
					startActivity(Intent.createChooser(marketIntent,
							getString(R.string.about_share)));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				break;
			}
			case 3: {
				ReportUtils.sendUserClick(14);
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_SUBJECT,
						getString(R.string.title_lbe_recommend));

				// When the stored lbe_sharing_info equals the empty string, the bundled text is
				// shared instead; otherwise the stored text replaces it.
				if ("".equals(SettingsStore.getString2("lbe_sharing_info")))
					share.putExtra(Intent.EXTRA_TEXT,
							getString(R.string.lbesecurity_explain_comment));
				else
					share.putExtra(Intent.EXTRA_TEXT, SettingsStore.getString2("lbe_sharing_info"));

				share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					startActivity(Intent.createChooser(share,
							getString(R.string.list_captional_lbe_share)));
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				break;
			}
			case 4:
				openUrl("http://www.vendor.example/?p=1692");

				break;
			default:
				break;
			}
		} else if (parent == toolsList) {
			switch (position) {
			case 0: {
				Intent intent = new Intent(this, ShortcutToolsSettingsActivity.class);
				startActivity(intent);
			} break;
			case 1: {
				// This row starts no activity; it installs the shortcut and shows a hint toast.
				CreateShortcutActivity.installShortcut(this);
				Toast.makeText(this, R.string.create_shortcut_hint, Toast.LENGTH_SHORT).show();	
			} break;
			case 2: {
				Intent intent = new Intent(this, WhiteListActivity.class);
				startActivity(intent);
			} break;
			case 3: {
				Intent intent = new Intent(this, PasswordSettingsActivity.class);
				startActivity(intent);
			} break;
			case 4: {
				Intent intent = new Intent(this, DesktopSettingActivity.class);
				startActivity(intent);
			} break;
			default:
				break;
			}
		}
	}
}
