package com.elsarix.extension.gameservices.services.googleplay.basegameutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.elsarix.extension.gameservices.services.googleplay.GooglePlayGameService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs in to Play Games: owns the one GoogleApiClient and reports each sign-in result to the service.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
	public static final int RC_RESOLVE = 9001;	// Request code of the connection's resolution
	
	private GooglePlayGameService _service;
	private GoogleApiClient _client;
	private Activity _activity;
	private boolean _connectOnStart = true;
	
	
	public GameHelper( GooglePlayGameService service, Context context )
	{
		_service = service;
		_client = new GoogleApiClient.Builder( context )
				.addApi( Games.API )
				.addConnectionCallbacks( this )
				.addOnConnectionFailedListener( this )
				.build();
	}
	
	
	public GoogleApiClient getApiClient()
	{
		return _client;
	}
	
	
	public void setConnectOnStart( boolean connectOnStart )
	{
		_connectOnStart = connectOnStart;
	}
	
	
	// Connects when asked to; otherwise reports at once that it is not signed in, with no sign-in asked for
	public void onStart( Activity activity )
	{
		_activity = activity;
		if (_connectOnStart)
			_client.connect();
		else
			_service.onSignInResult( false, false );
	}
	
	
	public void beginUserInitiatedSignIn()
	{
		if (_client.isConnected())
			onConnected( null );
		else
			_client.connect();
	}
	
	
	// Ends the connection's resolution: RESULT_OK connects again, anything else fails the sign-in
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		if (requestCode != RC_RESOLVE)
			return;
		if (resultCode == Activity.RESULT_OK)
			_client.connect();
		else
			_service.onSignInResult( false, true );
	}
	
	
	@Override
	public void onConnected( Bundle connectionHint )
	{
		_service.onSignInResult( true, true );
	}
	
	
	@Override
	public void onConnectionFailed( ConnectionResult result )
	{
		if (result.hasResolution())
		{
			try
			{
				result.startResolutionForResult( _activity, RC_RESOLVE );
			}
			catch (IntentSender.SendIntentException e)
			{
				_client.connect();
			}
		}
		else
		{
			_service.onSignInResult( false, true );
		}
	}
}
