/*
 * Shows the private message thread for one stored contact. onCreate reads the contact id, loads
 * and decrypts the name and number, and adds a call action to the title bar. It then starts loader
 * 0, whose rows for that contact fill ConversationCursorAdapter oldest first. The two dialog
 * methods handle actions on a single message.
 */
package com.zenralix.security.ui.privatephone;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.zenralix.security.R;
import com.zenralix.security.service.phone.EditorHost;
import com.zenralix.security.service.privatephone.Base64Codec;
import com.zenralix.security.service.privatephone.ContactColumns;
import com.zenralix.security.service.privatephone.ContactHelper;
import com.zenralix.security.service.privatephone.SmsLogColumns;
import com.zenralix.security.ui.widgets.ActionItem;
import com.zenralix.security.ui.widgets.ActionListener;
import com.zenralix.security.ui.widgets.DialogBuilder;
import com.zenralix.security.ui.widgets.TitleBarWidget;

public class PrivateConversationActivity extends AbsPrivateActivity implements LoaderManager.LoaderCallbacks, ActionListener
{
	private TitleBarWidget actionBar;
	private ActionItem menuItem;
	String contactName;
	String contactNumber;
	private ListView listView;
	private ConversationCursorAdapter adapter;
	EditText inputField;
	long contactId;
	Button sendButton;
	View.OnClickListener clickListener = new ConversationItemClickListener( this );
	ContactHelper contactStore;

	// 以联系人名称为标题的消息操作列表
	void showMessageMenu ( MessageViewHolder message )
	{
		// The dialog shows the contact name and the private_message_actions list; the chosen index
		// goes to MessageActionListener together with the message.
		new DialogBuilder( this ).setMessage( contactName ).setItems( R.array.private_message_actions, new MessageActionListener( this, message ) ).create().show();
	}

	// 对单条消息的确认对话框
	void showMessageConfirm ( MessageViewHolder message )
	{
		// Only OK triggers DeleteMessageListener for this message; cancel has no listener and just
		// closes the dialog.
		new DialogBuilder( this ).setMessage( R.string.Private_Message_Confirm ).setTitle( R.string.Private_Message_Confirm_Description ).setPositiveButton( android.R.string.ok,
				new DeleteMessageListener( this, message ) ).setNegativeButton( android.R.string.cancel, null ).create().show();
	}

	/**
	 * Returns true only when the SIM reports SIM_STATE_READY; any other state, or an exception
	 * from the telephony service, gives false.
	 */
	final boolean hasReadySim ()
	{
		try
		{
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService( Context.TELEPHONY_SERVICE );
			int simState = telephonyManager.getSimState();
			if( TelephonyManager.SIM_STATE_READY == simState )
			{
				return true;
			}
		}
		catch ( Exception ignored )
		{
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.zenralix.security.ui.widgets.ActionListener#onActionClick(com.zenralix.security.ui.widgets.ActionItem)
	 */
	@Override
	public void onActionClick ( ActionItem action )
	{
		// The call item is the only action this screen adds, and it dials the decrypted contact
		// number.
		if( action.equals( menuItem ) )
		{
			EditorHost.callNumber( this, contactNumber );
		}
	}

	/* (non-Javadoc)
	 * @see com.zenralix.security.ui.privatephone.AbsPrivateActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		contactId = getIntent().getLongExtra( "contact", -1 );
		// Zero or negative ids, including the -1 default when the extra is absent, close the
		// screen.
		if( contactId <= 0 )
		{
			finish();
			return;
		}
		contactStore = new ContactHelper();
		// managedQuery ties the cursor to the activity lifecycle; the URI addresses one contact
		// row by id.
		Cursor cursor = managedQuery( Uri.withAppendedPath( ContactColumns.CONTENT_URI, Long.toString( contactId ) ), null, null, null, null );
		if( cursor.moveToNext() )
		{
			try
			{
				// Name and number are stored as encrypted blobs; each is decrypted and turned into
				// a String with the platform default charset, and a failure on either closes the
				// screen.
				contactName = new String( Base64Codec.decrypt( cursor.getBlob( cursor.getColumnIndex( "name" ) ) ) );
				contactNumber = new String( Base64Codec.decrypt( cursor.getBlob( cursor.getColumnIndex( "number" ) ) ) );
			}
			catch ( Exception ignored )
			{
				finish();
				return;
			}
		}
		actionBar = getActionBarView();
		actionBar.setTitle( contactName );
		menuItem = actionBar.newAction();
		menuItem.setIcon( R.drawable.actionbar_icon_call );
		menuItem.setActionListener( this );
		actionBar.addAction( menuItem );
		setContentView( R.layout.activity_private_conversation );
		listView = (ListView) findViewById( R.id.conversationList );
		adapter = new ConversationCursorAdapter( this, this );
		listView.setAdapter( adapter );
		listView.setDivider( null );
		inputField = (EditText) findViewById( R.id.privatePhoneMessage );
		sendButton = (Button) findViewById( R.id.privatePhoneSend );
		sendButton.setOnClickListener( new SendMessageClickListener( this ) );
		// Loader 0 is started last, after the adapter exists, because onLoadFinished swaps its
		// cursor into that adapter.
		getSupportLoaderManager().initLoader( 0, null, this );
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onCreateLoader(int, android.os.Bundle)
	 */
	@Override
	public Loader onCreateLoader ( int arg0, Bundle arg1 )
	{
		// The selection keeps only this contact's rows and orders them by date ascending, so the
		// newest message ends up at the bottom of the list.
		return new CursorLoader( this, SmsLogColumns.CONTENT_URI, null, "contact = " + contactId, null, "date ASC" );
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoadFinished(android.support.v4.content.Loader, java.lang.Object)
	 */
	@Override
	public void onLoadFinished ( Loader loader, Object data )
	{
		Cursor cursor = (Cursor) data;
		adapter.swapCursor( cursor );
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.LoaderManager.LoaderCallbacks#onLoaderReset(android.support.v4.content.Loader)
	 */
	@Override
	public void onLoaderReset ( Loader loader )
	{
		// Dropping the cursor on reset keeps the adapter from reading a closed cursor.
		adapter.swapCursor( null );
	}
}
