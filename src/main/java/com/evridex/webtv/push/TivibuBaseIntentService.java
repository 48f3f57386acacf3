/*
 * Handles push-messaging callbacks. It logs errors, turns each incoming message into a status-bar
 * notification, and broadcasts registration and unregistration ids to the rest of the app.
 * Subclasses supply only createIntent, which decides what a tapped notification opens.
 */
package com.evridex.webtv.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.evridex.webtv.commons.util.Logger;
import com.google.android.gcm.GCMBaseIntentService;
import com.melveren.tivibucep.R;

public abstract class TivibuBaseIntentService extends GCMBaseIntentService
{
	/**
	 * Raised after each notify, so every message gets its own id and earlier notifications are not
	 * replaced. The first message uses 100, the next 101.
	 */
	private int notificationId = 100;

	public TivibuBaseIntentService()
	{
		super( "YOUR_GCM_SENDER_ID" );
	}

	@Override
	protected final void a( String registrationId )
	{
		Logger.log( "GCM error: " + registrationId );
	}

	@Override
	protected final void a( Intent intent )
	{
		String message = intent.getStringExtra( "msg" );
		Logger.log( "@@@On GCM Message: " + message );
		Bundle data = intent.getExtras();
		for( String key : data.keySet() )
		{
			Logger.log( key + " : " + data.get( key ) );
		}

		Logger.log( "Showing as notification: " + message );
		// The fixed request code 100 with FLAG_UPDATE_CURRENT makes all notifications share one
		// pending intent, whose extras are refreshed to the latest createIntent result.
		PendingIntent pendingIntent = PendingIntent.getActivity( this, 100, createIntent( this ), PendingIntent.FLAG_UPDATE_CURRENT );
		Notification notification = new NotificationCompat.Builder( this ).setContentTitle( "Tivibu" ).setContentText( message ).setContentIntent( pendingIntent )
				.setDefaults( Notification.DEFAULT_ALL ).setSmallIcon( R.drawable.app_icon_l ).build();

		NotificationManager notificationManager = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );
		// Auto-cancel removes the notification when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify( notificationId++, notification );
	}

	protected abstract Intent createIntent( Context context );

	@Override
	protected final void b( String registrationId )
	{
		Logger.log( "Registered on GCM with id: " + registrationId );
		// Receivers match on this action and read the id from the extra below. The unregistered
		// broadcast uses the same extra key.
		Intent intent = new Intent( "com.evridex.webtv.action_gcm_registered" );
		intent.putExtra( "com.evridex.webtv.extra_gcm_registration_id", registrationId );
		sendBroadcast( intent );
	}

	@Override
	protected final void c( String registrationId )
	{
		Logger.log( "Unregistered from GCM with id: " + registrationId );
		Intent intent = new Intent( "com.evridex.webtv.action_gcm_unregistered" );
		intent.putExtra( "com.evridex.webtv.extra_gcm_registration_id", registrationId );
		sendBroadcast( intent );
	}
}
