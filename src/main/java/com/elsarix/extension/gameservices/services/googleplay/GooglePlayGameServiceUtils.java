/*
 * Converts Play Games snapshot objects into the extension's SavedGame and formats an API status as
 * text. fromSnapshot builds on fromSnapshotMetadata, so both give the same four fields, and only
 * fromSnapshot fills data.
 */
package com.elsarix.extension.gameservices.services.googleplay;

import com.elsarix.extension.gameservices.objects.SavedGame;
import com.elsarix.extension.gameservices.util.FREUtils;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;

import java.io.IOException;

public class GooglePlayGameServiceUtils
{
	/**
	 * Copies metadata only and leaves data null, so SavedGamesEvent omits data for such a game.
	 */
	public static SavedGame fromSnapshotMetadata( SnapshotMetadata metadata )
	{
		SavedGame savedGame = new SavedGame();
		savedGame.uniqueName			= metadata.getUniqueName();
		savedGame.description			= metadata.getDescription();
		savedGame.playedTime			= metadata.getPlayedTime();
		savedGame.lastModifiedTimestamp	= metadata.getLastModifiedTimestamp();
		return savedGame;
	}
	
	
	/**
	 * As fromSnapshotMetadata, with the snapshot's contents as data. Contents that can't be read
	 * leave data null.
	 */
	public static SavedGame fromSnapshot( Snapshot snapshot )
	{
		SavedGame savedGame = fromSnapshotMetadata( snapshot.getMetadata() );
		try
		{
			savedGame.data = snapshot.getSnapshotContents().readFully();
		}
		catch (IOException e)
		{
			FREUtils.log( "GooglePlayGameServiceUtils", "fromSnapshot:: contents unreadable: " + e.getMessage() );
		}
		return savedGame;
	}
	
	
	/**
	 * The status code, then its message: code 12 with message busy gives "12: busy", and a null
	 * message prints as null.
	 */
	public static String formatError( Status status )
	{
		return String.format( "%d: %s", status.getStatusCode(), status.getStatusMessage() );
	}
}
