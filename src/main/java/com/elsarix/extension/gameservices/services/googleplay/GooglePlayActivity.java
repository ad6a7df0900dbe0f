/*
 * Hosts one Google Play Games interaction per launch. onCreate reads the requested action and
 * parameter from the intent extras and gets a GameHelper from the GooglePlayGameService singleton.
 * onStart then either runs sign-in or opens a leaderboard, achievements or saved-games screen, and
 * onActivityResult turns the outcome into events sent to AIR before finishing. The singleton must
 * be set before launch, or the activity finishes at once. The action chosen in onCreate drives the
 * switch in both onStart and onActivityResult.
 */
package com.elsarix.extension.gameservices.services.googleplay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.elsarix.extension.gameservices.events.GameServicesEvent;
import com.elsarix.extension.gameservices.events.SavedGamesEvent;
import com.elsarix.extension.gameservices.objects.SavedGame;
import com.elsarix.extension.gameservices.services.googleplay.basegameutils.GameHelper;
import com.elsarix.extension.gameservices.util.FREUtils;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import java.util.ArrayList;

public class GooglePlayActivity extends Activity
{
	///////////////////////////////////////////////////////////////////////////////////////
	// CONSTANTS
	///////////////////////////////////////////////////////////////////////////////////////
	
	public static String TAG = GooglePlayActivity.class.getSimpleName();
	
	/**
	 * Every Games UI screen is launched with this one code, so onActivityResult tells them apart
	 * by _action, not by requestCode.
	 */
	public static final int RC_UNUSED = 5001;	//Request code used to launch the Games UI activities
	
	/**
	 * Values of the internal_action extra; SIGN_IN is also the default when the extra is missing.
	 */
	public static final int SIGN_IN	= 1;
	public static final int DISPLAY_LEADERBOARD_UI	= 2;
	public static final int DISPLAY_ACHIEVEMENTS_UI	= 3;
	public static final int DISPLAY_SAVEDGAMES_UI   = 4;
	
	/**
	 * Boolean extra, default true; when false, sign-in is not begun and onStop dispatches
	 * INITIALISED instead.
	 */
	public static final String EXTRA_START_SIGNIN 		= "com.elsarix.extension.gameservices.services.googleplay.startSignInProcess";
	
	
	
	///////////////////////////////////////////////////////////////////////////////////////
	// VARIABLES
	///////////////////////////////////////////////////////////////////////////////////////
	
	private int _action		= SIGN_IN;
	private String _param	= "";
	private GameHelper _helper;
	private Boolean _startSignInProcess;
	
	
	
	
	///////////////////////////////////////////////////////////////////////////////////////
	// lifecycle
	///////////////////////////////////////////////////////////////////////////////////////
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		FREUtils.log(TAG,"onCreate");
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		if (GooglePlayGameService.instance != null)
		{
			_startSignInProcess = true;
			//
			// Check for parameters
			//
			Bundle extras = getIntent().getExtras();
			if (extras != null)
			{
				_action	= extras.getInt("internal_action", SIGN_IN);
				_param	= extras.getString("internal_param");
				// Normalised to empty so onStart can test for the all-leaderboards case with
				// equals and no null check.
				if (_param == null) {
					_param = "";
				}
				_startSignInProcess = extras.getBoolean( 
						EXTRA_START_SIGNIN, 
						true);
			}
			
			_helper = GooglePlayGameService.instance.createHelperForActivity( this );
			GooglePlayGameService.instance.registerActivity(this);
		}
		else
		{
			FREUtils.log(TAG,"ERROR::GooglePlayGameService not initialised!!!");
			finish();
		}
	}
	
	
	
	@Override
	protected void onStart()
	{
		FREUtils.log(TAG,"onStart");
		super.onStart();
		
		switch (_action)
		{
			case SIGN_IN:
				// One flag controls both connect-on-start and whether beginUserInitiatedSignIn is
				// called below.
				_helper.setConnectOnStart(_startSignInProcess);
				_helper.onStart(this);
				if(_startSignInProcess) {
					FREUtils.log(TAG,"Starting Sign In Process");
					_helper.beginUserInitiatedSignIn();
				}
				break;
			
			case DISPLAY_LEADERBOARD_UI:
			{
				Intent intent = null;
				
				// An empty parameter opens the list of all leaderboards; any other value is passed
				// as a single leaderboard ID.
				if (_param.equals("")) {
					intent = Games.Leaderboards.getAllLeaderboardsIntent(_helper.getApiClient());
					startActivityForResult(intent, RC_UNUSED);
				} else {
					intent = Games.Leaderboards.getLeaderboardIntent(_helper.getApiClient(), _param);
					startActivityForResult(intent, RC_UNUSED);
				}
				break;
			}
			
			case DISPLAY_ACHIEVEMENTS_UI:
			{
				Intent intent = Games.Achievements.getAchievementsIntent(_helper.getApiClient());
				startActivityForResult(intent, RC_UNUSED);
				break;
			}
			
			case DISPLAY_SAVEDGAMES_UI:
			{
				//
				// Parse any parameters
				//
				Bundle extras = getIntent().getExtras();
				
				String title = extras.getString("internal_title");
				if (title == null)  title = "Saved Games";
				boolean allowAdd = extras.getBoolean("internal_allowAdd", false);
				boolean allowDelete = extras.getBoolean("internal_allowDelete", false);
				// Missing extras fall back to defaults: no add, no delete, and -1 for the maximum
				// count.
				int maxSavedGames = extras.getInt("internal_maxSavedGames", -1);
				
				FREUtils.log(TAG,String.format("Games.Snapshots.getSelectSnapshotIntent( ..., %s, %b, %b, %d )", title, allowAdd, allowDelete, maxSavedGames));
				Intent intent = Games.Snapshots.getSelectSnapshotIntent(_helper.getApiClient(), title, allowAdd, allowDelete, maxSavedGames);
				startActivityForResult(intent, RC_UNUSED);
				break;
			}
		}
	}
	
	
	
	@Override
	protected void onStop()
	{
		FREUtils.log(TAG,"onStop");
		super.onStop();
		
		// Only a sign-in launch with sign-in turned off reports initialisation from here.
		if ( (_action == SIGN_IN) && !_startSignInProcess )
		{
			FREUtils.dispatchEvent(GameServicesEvent.INITIALISED, "");
		}	
	}	
	
	
	
	
	///////////////////////////////////////////////////////////////////////////////////////
	// ACTIVITY RESULTS
	///////////////////////////////////////////////////////////////////////////////////////

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		FREUtils.log(TAG,"onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);

		switch (_action)
		{
			case SIGN_IN:
				// Only the sign-in flow hands the result to the helper; the UI cases below do not
				// look at requestCode.
				_helper.onActivityResult( requestCode, resultCode, data);
				break;
			
			case DISPLAY_LEADERBOARD_UI:
			{	
				//
				// Should get onStop after this ...
				//
				FREUtils.dispatchEvent("leaderboard:ui:closed", "");
				break;
			}
			
			case DISPLAY_ACHIEVEMENTS_UI:
			{	
				//
				// Should get onStop after this ...
				//
				FREUtils.dispatchEvent("achievements:ui:closed", "");
				break;
			}
			
			case DISPLAY_SAVEDGAMES_UI:
			{
				if (resultCode == Activity.RESULT_OK)
				{
					
					// A chosen snapshot is sent as a one-element list in the select event; a
					// request for a new save sends the new event instead.
					if (data.hasExtra("com.google.android.gms.games.SNAPSHOT_METADATA"))
					{
						// A snapshot was selected.
						SnapshotMetadata metadata = data.getParcelableExtra("com.google.android.gms.games.SNAPSHOT_METADATA");
						
						ArrayList<SavedGame> games = new ArrayList<SavedGame>();
						games.add( GooglePlayGameServiceUtils.fromSnapshotMetadata(metadata) );
						
						FREUtils.dispatchEvent("savedgames:ui:select", SavedGamesEvent.formatSavedGamesForEvent(games));
						
					}
					else if (data.hasExtra("com.google.android.gms.games.SNAPSHOT_NEW"))
					{
						FREUtils.dispatchEvent("savedgames:ui:new", "");
						
					}
					
				}

				//
				// Should get onStop after this ...
				//
				FREUtils.dispatchEvent("savedgames:ui:closed", "");
				// The closed event follows every saved-games result, including a cancel, after any
				// select or new event.
				break;
			}
					
		}
					
		// Runs after every result, so each launch ends once its screen or sign-in step returns.
		finish();
	}
	
	
	
}
