/*
 * Four overloads funnel a single game or a list, with or without a conflict id, into one method
 * that builds the JSON. Each SavedGame becomes one object in the savedGames array, in list order.
 * A JSON error yields an empty string instead of an exception.
 */
package com.elsarix.extension.gameservices.events;

import com.elsarix.extension.gameservices.objects.SavedGame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Formats the payload of a "savedgames:*" event as JSON: { "savedGames": [...], "conflictId": ... }.
 * The conflict id is left out when none is given; data is Base64 and left out when null.
 */
public class SavedGamesEvent
{
	public static String formatSavedGamesForEvent( SavedGame savedGame )
	{
		return formatSavedGamesForEvent( savedGame, null );
	}
	
	
	public static String formatSavedGamesForEvent( SavedGame savedGame, String conflictId )
	{
		return formatSavedGamesForEvent( Collections.singletonList( savedGame ), conflictId );
	}
	
	
	public static String formatSavedGamesForEvent( List<SavedGame> savedGames )
	{
		return formatSavedGamesForEvent( savedGames, null );
	}
	
	
	public static String formatSavedGamesForEvent( List<SavedGame> savedGames, String conflictId )
	{
		try
		{
			JSONArray games = new JSONArray();
			for (SavedGame savedGame : savedGames)
			{
				JSONObject game = new JSONObject();
				// JSONObject.put with a null value removes the key, so a null name or description,
				// like a null conflictId below, is left out.
				game.put( "uniqueName", savedGame.uniqueName );
				game.put( "description", savedGame.description );
				game.put( "playedTime", savedGame.playedTime );
				game.put( "lastModifiedTimestamp", savedGame.lastModifiedTimestamp );
				if (savedGame.data != null)
					game.put( "data", Base64.getEncoder().encodeToString( savedGame.data ) );
				games.put( game );
			}
			JSONObject event = new JSONObject();
			event.put( "savedGames", games );
			event.put( "conflictId", conflictId );
			return event.toString();
		}
		catch (JSONException e)
		{
			return "";
		}
	}
}
