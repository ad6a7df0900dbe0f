/*
 * Routes AIR's calls into the Play Games service. Each map entry is a lambda passed through
 * function(), so it may throw checked exceptions. Sign-in and the leaderboard and achievement
 * screens start GooglePlayActivity straight from AIR's activity. Every savedGames_ entry goes
 * through the ISavedGames of GooglePlayGameService.instance, which the initialise entry creates.
 */
package com.elsarix.extension.gameservices;

import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameservices.objects.SavedGame;
import com.elsarix.extension.gameservices.services.ISavedGames;
import com.elsarix.extension.gameservices.services.googleplay.GooglePlayActivity;
import com.elsarix.extension.gameservices.services.googleplay.GooglePlayGameService;
import com.elsarix.extension.gameservices.util.FREUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the names that AIR calls to the extension's functions. An exception, such as an argument
 * that fails to convert, goes to FREUtils.handleException.
 */
public class GameServicesContext extends FREContext
{
	/**
	 * FREFunction.call declares no exceptions, so the entries are written against this interface,
	 * whose call may throw, and are then wrapped.
	 */
	private interface Call
	{
		FREObject call( FREContext ctx, FREObject[] args ) throws Exception;
	}
	
	
	/**
	 * On any exception AIR gets null as the result, so savedGames_isSupported yields null rather
	 * than false when it fails.
	 */
	private static FREFunction function( final Call call )
	{
		return ( ctx, args ) -> {
			try
			{
				return call.call( ctx, args );
			}
			catch (Exception e)
			{
				FREUtils.handleException( ctx, e );
				return null;
			}
		};
	}
	
	
	/**
	 * Looked up on every call; before any initialise, instance is null, this access throws
	 * NullPointerException and function() handles it.
	 */
	private static ISavedGames savedGames()
	{
		return GooglePlayGameService.instance.savedGames;
	}
	
	
	/**
	 * Reads a SavedGame object from AIR; its data is a ByteArray, or null.
	 */
	private static SavedGame toSavedGame( FREObject object ) throws Exception
	{
		SavedGame savedGame = new SavedGame();
		savedGame.uniqueName			= object.getProperty( "uniqueName" ).getAsString();
		savedGame.description			= object.getProperty( "description" ).getAsString();
		// AIR numbers arrive as doubles and the cast truncates toward zero, so 60000.9 becomes
		// 60000.
		savedGame.playedTime			= (long) object.getProperty( "playedTime" ).getAsDouble();
		savedGame.lastModifiedTimestamp	= (long) object.getProperty( "lastModifiedTimestamp" ).getAsDouble();
		FREObject data = object.getProperty( "data" );
		// Only a non-null data is cast; an AIR value that is not a ByteArray throws
		// ClassCastException here.
		if (data != null)
			savedGame.data = FREUtils.GetObjectAsByteArray( (FREByteArray) data );
		return savedGame;
	}
	
	
	@Override
	public void dispose()
	{
	}
	
	
	@Override
	public Map<String, FREFunction> getFunctions()
	{
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		
		// Each initialise makes a new service, which replaces instance and starts without a
		// helper.
		functions.put( "initialise", function( ( ctx, args ) -> { new GooglePlayGameService( ctx ).initialise(); return null; } ) );
		// A static call that needs no service, so it runs even before initialise.
		functions.put( "signIn", function( ( ctx, args ) -> { GooglePlayGameService.startActivity( ctx.getActivity(), GooglePlayActivity.SIGN_IN, null, true ); return null; } ) );
		// args[0] is a leaderboard id, or "" for all of them
		functions.put( "displayLeaderboardUI", function( ( ctx, args ) -> { GooglePlayGameService.startActivity( ctx.getActivity(), GooglePlayActivity.DISPLAY_LEADERBOARD_UI, args[0].getAsString(), true ); return null; } ) );
		functions.put( "displayAchievementsUI", function( ( ctx, args ) -> { GooglePlayGameService.startActivity( ctx.getActivity(), GooglePlayActivity.DISPLAY_ACHIEVEMENTS_UI, null, true ); return null; } ) );
		
		// The only entry that returns a value: the boolean wrapped in a new FREObject.
		functions.put( "savedGames_isSupported", function( ( ctx, args ) -> FREObject.newObject( savedGames().isSupported() ) ) );
		functions.put( "savedGames_load", function( ( ctx, args ) -> { savedGames().loadSavedGames( args[0].getAsBool() ); return null; } ) );
		// The arguments are title, allowAdd, allowDelete and maxSavedGames; a wrong type throws
		// before the UI is asked for.
		functions.put( "savedGames_displayUI", function( ( ctx, args ) -> { savedGames().displaySavedGamesUI( args[0].getAsString(), args[1].getAsBool(), args[2].getAsBool(), args[3].getAsInt() ); return null; } ) );
		functions.put( "savedGames_create", function( ( ctx, args ) -> { savedGames().createGame( args[0].getAsString() ); return null; } ) );
		// toSavedGame runs first, so a malformed object never reaches ISavedGames.
		functions.put( "savedGames_open", function( ( ctx, args ) -> { savedGames().openGame( toSavedGame( args[0] ) ); return null; } ) );
		functions.put( "savedGames_save", function( ( ctx, args ) -> { savedGames().saveGame( toSavedGame( args[0] ) ); return null; } ) );
		functions.put( "savedGames_delete", function( ( ctx, args ) -> { savedGames().deleteGame( toSavedGame( args[0] ) ); return null; } ) );
		// args[0] is the conflictId from an earlier conflict event; args[1] is the version to
		// keep.
		functions.put( "savedGames_resolveConflict", function( ( ctx, args ) -> { savedGames().resolveConflict( args[0].getAsString(), toSavedGame( args[1] ) ); return null; } ) );
		
		return functions;
	}
}
