/*
 * Hub screen of the private area. Its five entries lead to the private phone, the keyguard
 * settings, or the privacy-space plugin. A plugin click either asks to install or update the
 * plugin or opens its package file for installation. One receiver registered on creation gets
 * plugin install broadcasts, and any progress dialog left showing is closed on pause and resume.
 * In mode 1 the title bar also gets a settings action.
 */
package com.zenralix.security.ui.privatephone;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zenralix.security.R;
import com.zenralix.security.keyguard.PrivateKeyguardSettingActivity;
import com.zenralix.security.service.manager.BroadcastManager;
import com.zenralix.security.service.plugin.PluginManager;
import com.zenralix.security.ui.privatephone.keyguard.PrivacySpaceHelper;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.RotatingProgressDialog;

public class PrivateMainActivity extends AbsPrivateActivity implements View.OnClickListener, ActionListener
{
	PluginManager pluginHost;

	private View privatePhoneEntry;
	private View privacySpaceEntry;
	private View settingsEntry;
	private View pluginEntry;
	private View keyguardEntry;

	private ActionItem settingsMenuItem;

	/**
	 * Package-visible, so it can be set outside this class; onPause and onResume each close it if
	 * it is still showing.
	 */
	RotatingProgressDialog progressDialog;
	int privacySpaceId;
	private BroadcastReceiver installReceiver = new PluginInstallReceiver( this );

	void showPluginNotice ()
	{
		// Plugin notice dialog with no icon; its OK button runs EmptyDialogClickListener.
		DialogBuilder builder = new DialogBuilder( this ).setMessage( R.string.Plugin_Notice ).setIcon( 0 ).setPositiveButton( android.R.string.ok,
				new EmptyDialogClickListener( this ) );
		builder.setTitle( R.string.Plugin_Notice_Detail );
		builder.create().show();
	}

	/* (non-Javadoc)
	 * @see com.zenralix.security.ui.widgets.ActionListener#onActionClick(com.zenralix.security.ui.widgets.ActionItem)
	 */
	@Override
	public void onActionClick ( ActionItem action )
	{
		// Compared by identity, since settingsMenuItem is the only action this screen adds and
		// exists only in mode 1.
		if( action == settingsMenuItem )
		{
			Intent intent = new Intent( PrivateMainActivity.this, PrivateKeyguardSettingActivity.class );
			startActivity( intent );
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick ( View view )
	{
		// Checks run in order: the private phone entry first, then the two settings entries. Every
		// other entry, privacy space and plugin, falls through to the plugin checks.
		if( view == privatePhoneEntry )
		{
			Intent intent = new Intent( this, PrivatePhoneActivity.class );
			startActivity( intent );
		}
		else if( view == settingsEntry || view == keyguardEntry )
		{
			Intent intent = new Intent( this, PrivateKeyguardSettingActivity.class );
			startActivity( intent );
		}
		else if( PrivacySpaceHelper.needsPrivacyAppUpdate( this ) )
		{
			if( !PrivacySpaceHelper.isPrivacySpacePluginInstalled() )
			{
				new DialogBuilder( PrivateMainActivity.this ).setMessage( R.string.Title_Private_Phone ).setTitle( R.string.Plugin_Installation_Confirm_Title ).setPositiveButton(
						R.string.Label_Yes, new PluginInstallConfirmListener( this ) ).setNegativeButton( R.string.Label_No, null ).show();
			}
			else
			{
				// 升级隐私空间
				new DialogBuilder( this ).setMessage( R.string.Title_Private_Phone ).setTitle( R.string.Plugin_Update_Confirm_Title ).setPositiveButton( R.string.Label_Yes,
						new KeyguardEnableClickListener( this ) ).setNegativeButton( R.string.Label_No, null ).show();
			}
		}
		else
		{
			// When no update is needed, the package file at APK_PATH is opened with the APK MIME
			// type, so a package installer activity handles it.
			Intent intent = new Intent( Intent.ACTION_VIEW );
			intent.setDataAndType( Uri.parse( "file://" + PrivacySpaceHelper.APK_PATH ), "application/vnd.android.package-archive" );
			this.startActivity( intent );
		}
	}

	/* (non-Javadoc)
	 * @see com.zenralix.security.ui.privatephone.AbsPrivateActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		pluginHost = PluginManager.getInstance();
		privacySpaceId = pluginHost.getInstallFlags( "privacyspace" );

		setContentView( R.layout.activity_main );

		privatePhoneEntry = findViewById( R.id.privatePhone );
		keyguardEntry = findViewById( R.id.privatekeyguard );
		settingsEntry = findViewById( R.id.privateSettings );
		pluginEntry = findViewById( R.id.privateSpace );
		privacySpaceEntry = findViewById( R.id.privacySpace );

		privatePhoneEntry.setOnClickListener( this );
		privacySpaceEntry.setOnClickListener( this );
		settingsEntry.setOnClickListener( this );
		pluginEntry.setOnClickListener( this );
		keyguardEntry.setOnClickListener( this );

		// The same receiver listens for the start, finish and error actions; onDestroy makes a
		// single unregister call for it.
		BroadcastManager.getInstance().register( installReceiver, "com.zenralix.security.action.plugin_install_start" );
		BroadcastManager.getInstance().register( installReceiver, "com.zenralix.security.action.plugin_install_finish" );
		BroadcastManager.getInstance().register( installReceiver, "com.zenralix.security.action.plugin_install_error" );
		// Only mode 1 gets the title text and the settings action; in other modes settingsMenuItem
		// stays null.
		if( PrivatePhoneState.getMode() == 1L )
		{
			actionBarView = getActionBarView();
			actionBarView.setTitle( getString( R.string.Title_Private_Phone ) );

			settingsMenuItem = actionBarView.newAction();
			settingsMenuItem.setIcon( getResources().getDrawable( R.drawable.actionbar_icon_settings ) );
			settingsMenuItem.setActionListener( this );
			actionBarView.addAction( settingsMenuItem );
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy ()
	{
		if( installReceiver != null )
		{
			BroadcastManager.getInstance().unregister( installReceiver );
		}
		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause ()
	{
		super.onPause();
		// Closing the dialog here and in onResume keeps a stale progress dialog from staying on
		// screen after the activity leaves or returns.
		if( progressDialog != null && progressDialog.isShowing() )
		{
			progressDialog.dismiss();
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume ()
	{
		super.onResume();
		if( progressDialog != null && progressDialog.isShowing() )
		{
			progressDialog.dismiss();
		}
	}
}
