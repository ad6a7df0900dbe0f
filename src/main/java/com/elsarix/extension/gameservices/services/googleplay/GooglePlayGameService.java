package com.elsarix.extension.gameservices.services.googleplay;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.elsarix.extension.gameservices.events.GameServicesEvent;
import com.elsarix.extension.gameservices.services.ISavedGames;
import com.elsarix.extension.gameservices.services.googleplay.basegameutils.GameHelper;
import com.elsarix.extension.gameservices.util.FREUtils;

/**
 * The Play Games service of the extension, created by the initialise call. Each action runs in a
 * GooglePlayActivity, which all share the service's one GameHelper.
 */
public class GooglePlayGameService
{
	public static GooglePlayGameService instance = null;
	
	public final ISavedGames savedGames;
	
	private FREContext _context;
	private GameHelper _helper = null;
	private Activity _activity = null;
	
	
	public GooglePlayGameService( FREContext context )
	{
		_context = context;
		savedGames = new GooglePlaySavedGames( this );
		instance = this;
	}
	
	
	// Starts GooglePlayActivity for one action from the AIR activity, also before the service exists
	public static void startActivity( Activity baseActivity, int action, String param, boolean startSignIn )
	{
		Intent intent = new Intent( baseActivity.getApplicationContext(), GooglePlayActivity.class );
		intent.putExtra( "internal_action", action );
		intent.putExtra( "internal_param", param );
		intent.putExtra( GooglePlayActivity.EXTRA_START_SIGNIN, startSignIn );
		baseActivity.startActivity( intent );
	}
	
	
	// Without sign-in, the activity only creates the helper, closes and reports INITIALISED
	public void initialise()
	{
		startActivity( getBaseActivity(), GooglePlayActivity.SIGN_IN, null, false );
	}
	
	
	public Activity getBaseActivity()
	{
		return _context.getActivity();
	}
	
	
	public boolean isInitialised()
	{
		return _helper != null;
	}
	
	
	public GameHelper getHelper()
	{
		return _helper;
	}
	
	
	public GameHelper createHelperForActivity( Activity activity )
	{
		if (_helper == null)
			_helper = new GameHelper( this, activity.getApplicationContext() );
		return _helper;
	}
	
	
	// The activity that the next sign-in result closes
	public void registerActivity( Activity activity )
	{
		_activity = activity;
	}
	
	
	// From the helper: a sign-in that was asked for sends its result; either way the activity closes
	public void onSignInResult( boolean success, boolean signInRequested )
	{
		if (signInRequested)
			FREUtils.dispatchEvent( success ? GameServicesEvent.SIGN_IN_SUCCESS : GameServicesEvent.SIGN_IN_FAILED, "" );
		if (_activity != null)
			_activity.finish();
		_activity = null;
	}
}
