/*
 * Tabbed private-phone screen that holds message, call and contact fragments in a ViewPagerEx
 * inside the title bar, with a settings action handled by SettingsMenuListener. switchTab moves
 * the pager to a tab and can launch an intent from that tab's fragment.
 */
package com.zenralix.security.ui.privatephone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenralix.security.R;
import com.zenralix.security.service.messages.ReportUtils;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ViewPagerEx;

public class PrivatePhoneActivity extends AbsPrivateActivity
{
	private ViewPagerEx pager;
	/**
	 * Indexed to match the pager order (0 message list, 1 PrivateMessageFragment, 2 contacts), so
	 * switchTab can map a tab index to its fragment.
	 */
	private Fragment[] fragments = new Fragment[3];
	private PrivateMessageFragment callFragment;
	private ConversationListFragment messageFragment;
	private ActionItem menuItem;
	private PrivateContactsFragment contactFragment;

	public final void switchTab ( int index, Intent intent )
	{
		if( this.pager != null )
		{
			if( 2 >= this.fragments.length )
			{
				index = 0;
			}
			this.pager.setCurrentItem( index );
			if( intent != null )
			{
				// Started with request code 0 through fragments[index], so the result is delivered
				// to that fragment.
				startActivityFromFragment( fragments[index], intent, 0 );
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.zenralix.security.ui.privatephone.AbsPrivateActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		// A pass_user extra above 0 sets the mode before super.onCreate, so the base class's mode
		// check does not send the user to the unlock screen.
		long userId = getIntent().getLongExtra("pass_user", 0);
		if(userId > 0) PrivatePhoneState.setMode(userId);
		super.onCreate( savedInstanceState );
		setTitle( R.string.Title_Private_Phone );
		ReportUtils.sendUserClick( 68 );
		callFragment = PrivateMessageFragment.newInstance();
		fragments[1] = callFragment;
		messageFragment = ConversationListFragment.newInstance();
		fragments[0] = messageFragment;
		contactFragment = PrivateContactsFragment.newInstance();
		fragments[2] = contactFragment;
		pager = new ViewPagerEx( this );
		pager.setItems( getSupportFragmentManager(), new Fragment[] { messageFragment, callFragment, contactFragment }, new String[] { "message", "call", "contact" }, new String[] {
				getString( R.string.messageTab ), getString( R.string.phoneTab ), getString( R.string.contactTab ) } );
		pager.setCurrentItem( 0 );
		actionBarView.setContentView( pager );
		pager.setCurrentItem( 0 );
		menuItem = actionBarView.newAction();
		menuItem.setIcon( getResources().getDrawable( R.drawable.actionbar_icon_settings ) );
		actionBarView.addAction( menuItem );
		menuItem.setActionListener( new SettingsMenuListener( this ) );
	}
}
