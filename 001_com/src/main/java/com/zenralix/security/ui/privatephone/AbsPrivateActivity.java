/*
 * Base for the private-phone screens. It sends the user to the keyguard unlock screen whenever
 * PrivatePhoneState's mode is 0, restoring the mode from saved state first so that a recreated
 * activity keeps its session.
 */
package com.zenralix.security.ui.privatephone;

import android.content.Intent;
import android.os.Bundle;

import com.zenralix.security.R;
import com.zenralix.security.keyguard.PrivateKeyguardUnlockActivity;
import com.zenralix.security.ui.LBEActionBarActivity;

public abstract class AbsPrivateActivity extends LBEActionBarActivity
{
	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setTitle( R.string.Title_Private );
		if( savedInstanceState != null )
		{
			// -1 marks a missing value, so only a saved mode overwrites the current one.
			long userId = savedInstanceState.getLong( "userId", -1 );
			if( userId != -1 )
			{
				PrivatePhoneState.setMode( userId );
			}
		}
		if( PrivatePhoneState.getMode() == 0L )
		{
			startActivity( new Intent(this, PrivateKeyguardUnlockActivity.class) );
			finish();
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState ( Bundle outState )
	{
		super.onSaveInstanceState( outState );
		outState.putLong( "userId", PrivatePhoneState.getMode() );
	}
}
