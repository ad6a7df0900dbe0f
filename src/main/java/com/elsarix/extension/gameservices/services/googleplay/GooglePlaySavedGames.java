/*
 * Connects the saved-games interface to the Google Play Games snapshot API. Each request becomes
 * an asynchronous load, open, commit, delete or conflict-resolve call, and each outcome is
 * reported as a named "savedgames:..." event. Every public operation does nothing unless the
 * shared base service reports it is initialised, and all API calls use the client from that
 * service's helper. loadSavedGames, createGame, openGame and resolveConflict use result callbacks,
 * while saveGame and deleteGame block on await() inside an AsyncTask background thread. A snapshot
 * conflict from any open or resolve is stored in a shared pending list under its conflict id, so a
 * later resolveConflict call with that id can choose one version.
 */
package com.elsarix.extension.gameservices.services.googleplay;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.elsarix.extension.gameservices.events.SavedGamesEvent;
import com.elsarix.extension.gameservices.objects.SavedGame;
import com.elsarix.extension.gameservices.services.ISavedGames;
import com.elsarix.extension.gameservices.services.googleplay.basegameutils.GameHelper;
import com.elsarix.extension.gameservices.services.googleplay.savedgames.PendingConflict;
import com.elsarix.extension.gameservices.util.FREUtils;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GooglePlaySavedGames implements ISavedGames
{
	/**
	 * Tag passed to every FREUtils.log call in this class.
	 */
	public static final String TAG = GooglePlaySavedGames.class.getSimpleName(); 
	
	/**
	 * Source of the initialised flag, the GameHelper that supplies the API client, and the
	 * activity used to launch UI.
	 */
	private GooglePlayGameService _baseService = null;
	
	/**
	 * Conflicts waiting for resolveConflict. They are added from callbacks and from AsyncTask
	 * background threads and are read by findConflict, so a copy-on-write list lets iteration run
	 * without ConcurrentModificationException while another thread adds an entry.
	 */
	private List<PendingConflict> _pendingConflicts;
	
	
	public GooglePlaySavedGames( GooglePlayGameService baseService )
	{
		_baseService = baseService;
		_pendingConflicts = new CopyOnWriteArrayList<PendingConflict>();
	}
	
	
	public boolean isInitialised()
	{
		return _baseService.isInitialised();
	}
	
	
	public GameHelper helper()
	{
		return _baseService.getHelper();
	}
	
	
	public Activity getBaseActivity()
	{
		return _baseService.getBaseActivity();
	}
	
	
	/**
	 * This implementation reports saved games as supported unconditionally.
	 */
	public boolean isSupported()
	{
		return true;
	}
	
	
	/**
	 * If the service is not initialised, this returns without loading anything and dispatches no
	 * event, as do the other public operations. forceReload is passed straight to Snapshots.load.
	 */
	public void loadSavedGames( boolean forceReload )
	{
		if (this.isInitialised()) {
			Games.Snapshots.load(helper().getApiClient(), forceReload)
					.setResultCallback(new ResultCallback<Snapshots.LoadSnapshotsResult>() {
						@Override
						public void onResult(Snapshots.LoadSnapshotsResult result) {
							// Only STATUS_OK counts as success; any other code dispatches the
							// error event with the formatted status.
							if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
								ArrayList<SavedGame> savedGames = new ArrayList<SavedGame>();
								
								SnapshotMetadataBuffer snapshots = result.getSnapshots();
								// Converts each metadata entry into a SavedGame, keeping the
								// buffer's order.
								for (SnapshotMetadata snapshot : snapshots ) {
									savedGames.add(GooglePlayGameServiceUtils.fromSnapshotMetadata(snapshot));
								}
								// The buffer is closed only after every entry has been converted,
								// because buffer entries are backed by its data and must not be
								// read once it is released.
								snapshots.close();
								
								FREUtils.dispatchEvent("savedgames:load:success",
										SavedGamesEvent.formatSavedGamesForEvent(savedGames));
							} else {
								FREUtils.log(TAG, String.format(
										"loadSavedGames(): Failed:: %s",
										GooglePlayGameServiceUtils.formatError(result.getStatus())));
								FREUtils.dispatchEvent("savedgames:load:error",
										GooglePlayGameServiceUtils.formatError(result.getStatus()));
							}
						}
					});
		}
	}


	
	/**
	 * Delegates the UI to GooglePlayActivity. The internal_action extra selects the saved-games
	 * screen, and the other extras carry the title, the add and delete flags and the maximum
	 * count.
	 */
	public void displaySavedGamesUI( String title, boolean allowAdd, boolean allowDelete, int maxSavedGames )
	{
		if ( this.isInitialised() )
		{

			Intent intent = new Intent(getBaseActivity().getApplicationContext(), GooglePlayActivity.class);
			intent.putExtra("internal_action", GooglePlayActivity.DISPLAY_SAVEDGAMES_UI);
			intent.putExtra("internal_title", title);
			intent.putExtra("internal_allowAdd", allowAdd);
			intent.putExtra("internal_allowDelete", allowDelete);
			intent.putExtra("internal_maxSavedGames", maxSavedGames);
			getBaseActivity().startActivityForResult(intent, GooglePlayActivity.RC_UNUSED);
		}
	}
	
	
	/**
	 * Opens the snapshot with createIfNotFound set to true, so a new name creates a snapshot and
	 * an existing name simply opens it.
	 */
	public void createGame( String uniqueName )
	{
		if ( this.isInitialised() )
		{
			FREUtils.log( TAG, String.format("createGame::Games.Snapshots.open( ..., %s, true )", uniqueName) );
			Games.Snapshots.open( helper().getApiClient(), uniqueName, true ).setResultCallback( new ResultCallback<Snapshots.OpenSnapshotResult>()
			{
				@Override
				public void onResult( Snapshots.OpenSnapshotResult result ) {
					
					int status = result.getStatus().getStatusCode();
					FREUtils.log( TAG, String.format("createGame::onResult:: %s", GooglePlayGameServiceUtils.formatError(result.getStatus()) ) );
					
					
					switch ( status )
					{
						case GamesStatusCodes.STATUS_OK:
						// Contents being unavailable is still treated as a successful create,
						// because the snapshot itself exists.
						case GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE:
							FREUtils.dispatchEvent( "savedgames:create:success", SavedGamesEvent.formatSavedGamesForEvent( GooglePlayGameServiceUtils.fromSnapshot(result.getSnapshot()) ) );
							// The snapshot is converted for the event first and only then
							// discarded and closed, which releases it without writing any
							// contents.
							Games.Snapshots.discardAndClose( helper().getApiClient(), result.getSnapshot() );
							break;
							
							
						case GamesStatusCodes.STATUS_SNAPSHOT_CREATION_FAILED:
							FREUtils.dispatchEvent( "savedgames:create:failed", "An error occurred while creating the snapshot" );
							break;
							
							
						case GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT:
							dispatchConflict( result );
							break;
							
						// Unlisted status codes send the error event with an empty message.
						default:
							FREUtils.dispatchEvent( "savedgames:create:error", "" );
							break;
					}
				}
			} );
		}
	}
	
	
	/**
	 * Opens with createIfNotFound false, so an unknown uniqueName produces
	 * STATUS_SNAPSHOT_NOT_FOUND rather than a new snapshot.
	 */
	public void openGame( final SavedGame savedGame )
	{
		if ( this.isInitialised() )
		{
			FREUtils.log( TAG, String.format("openGame::Games.Snapshots.open( ..., SavedGame(%s), false )", savedGame.uniqueName) );
			Games.Snapshots.open( helper().getApiClient(), savedGame.uniqueName, false ).setResultCallback( new ResultCallback<Snapshots.OpenSnapshotResult>()
			{
				@Override
				public void onResult( Snapshots.OpenSnapshotResult result ) {
					
					int status = result.getStatus().getStatusCode();
					FREUtils.log( TAG, String.format("openGame::onResult:: %s", GooglePlayGameServiceUtils.formatError(result.getStatus()) ) );
					
					switch ( status )
					{
						case GamesStatusCodes.STATUS_OK:
							FREUtils.dispatchEvent( "savedgames:open:success", SavedGamesEvent.formatSavedGamesForEvent( GooglePlayGameServiceUtils.fromSnapshot(result.getSnapshot()) ) );
							Games.Snapshots.discardAndClose( helper().getApiClient(), result.getSnapshot() );
							break;
							
							
						case GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND:
							FREUtils.dispatchEvent( "savedgames:open:notfound", "" );
							break;
							
							
						case GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE:
							// Even on this failure the event carries the snapshot's details,
							// converted from the result.
							FREUtils.dispatchEvent( "savedgames:open:failed", SavedGamesEvent.formatSavedGamesForEvent( GooglePlayGameServiceUtils.fromSnapshot(result.getSnapshot()) ) );
							break;
							
							
						case GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT:
							dispatchConflict( result );
							break;
							
						default:
							FREUtils.dispatchEvent( "savedgames:open:error", "" );
							break;
					}
				}
			} );
		}
	}
	
	
	/**
	 * A null or empty uniqueName only logs an error and sends no event. Otherwise the work runs on
	 * an AsyncTask because await() blocks the calling thread until each API call finishes.
	 */
	public void saveGame( final SavedGame savedGame )
	{
		if ( this.isInitialised() )
		{
			FREUtils.log( TAG, String.format("saveGame( SavedGame(%s) )", savedGame.uniqueName ) );
			if (savedGame.uniqueName != null && !savedGame.uniqueName.equals("")) {
				new AsyncTask<Void, Void, Integer>() {
					protected Integer doInBackground(Void... params) {
						// Opened without creation, so saving under a name that does not exist
						// falls to the default branch and sends save:error.
						Snapshots.OpenSnapshotResult openResult = Games.Snapshots.open(helper().getApiClient(), savedGame.uniqueName, false).await();
						switch (openResult.getStatus().getStatusCode()) {
							case GamesStatusCodes.STATUS_OK:
								Snapshot snapshot = openResult.getSnapshot();
								// With null data the existing contents are left as opened and only
								// the metadata below is changed.
								if (savedGame.data != null) {
									snapshot.getSnapshotContents().writeBytes(savedGame.data);
								}
								SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
										.setDescription(savedGame.description)
										.setPlayedTimeMillis(savedGame.playedTime)
										.build();
								// commitAndClose writes the contents and the description and
								// played time together, then releases the snapshot. Its result
								// decides success or error.
								Snapshots.CommitSnapshotResult result = Games.Snapshots.commitAndClose(helper().getApiClient(), snapshot, metadataChange).await();
								FREUtils.log(TAG, String.format("openGame::Games.Snapshots.commitAndClose( %s ) = %s",
										snapshot.getMetadata().getUniqueName(),
										GooglePlayGameServiceUtils.formatError(result.getStatus()))
								);
								switch (result.getStatus().getStatusCode()) {
									case GamesStatusCodes.STATUS_OK:
										FREUtils.dispatchEvent("savedgames:save:success",
												SavedGamesEvent.formatSavedGamesForEvent(GooglePlayGameServiceUtils.fromSnapshotMetadata(result.getSnapshotMetadata())));
										break;
										
										
									default:
										FREUtils.dispatchEvent("savedgames:save:error",
												GooglePlayGameServiceUtils.formatError(result.getStatus()));
										break;
								}
								break;
								
								
							// On a conflict nothing is written; both versions go to
							// dispatchConflict and must be resolved before saving again.
							case GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT:
								dispatchConflict(openResult);
								break;
								
							default:
								FREUtils.dispatchEvent("savedgames:save:error",
										GooglePlayGameServiceUtils.formatError(openResult.getStatus()));
								break;
						}
						return 0;
					}
				}.execute();
			} else {
				FREUtils.log( TAG, "ERROR:: Invalid savedGame" );
			}
		}
	}
	
	
	/**
	 * Deletion also runs in the background. It first opens the snapshot, without creating one, to
	 * obtain its metadata, discards that open copy, and then deletes using the metadata.
	 */
	public void deleteGame( final SavedGame savedGame )
	{
		if ( this.isInitialised() )
		{
			FREUtils.log( TAG, String.format("saveGame( SavedGame(%s) )", savedGame.uniqueName ) );
			
			new AsyncTask<Void, Void, Integer>()
			{
				protected Integer doInBackground(Void... params) {
					Snapshots.OpenSnapshotResult openResult = Games.Snapshots.open( helper().getApiClient(), savedGame.uniqueName, false ).await();
					switch ( openResult.getStatus().getStatusCode() )
					{
					case GamesStatusCodes.STATUS_OK:
						Games.Snapshots.discardAndClose( helper().getApiClient(), openResult.getSnapshot() );
						Snapshots.DeleteSnapshotResult result = Games.Snapshots.delete( helper().getApiClient(), openResult.getSnapshot().getMetadata() ).await();
						switch ( result.getStatus().getStatusCode() )
						{
						case GamesStatusCodes.STATUS_OK:
							// The success event's payload is the deleted snapshot's id taken from
							// the delete result.
							FREUtils.dispatchEvent( "savedgames:delete:success", result.getSnapshotId() );
							break;
							
						default:
							FREUtils.dispatchEvent( "savedgames:delete:error", GooglePlayGameServiceUtils.formatError(result.getStatus()) );
							break;
						}
						break;
						
						
					// A conflict on open stops the delete and is reported like any other conflict.
					case GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT:
						dispatchConflict( openResult );
						break;
						
					default:
						FREUtils.dispatchEvent( "savedgames:delete:error", GooglePlayGameServiceUtils.formatError(openResult.getStatus()) );
						break;
					}
					return 0;
				}
			}.execute();
		}
	}
	
	
	
	/**
	 * Records the conflict and announces it. snapshotA is the snapshot returned by the open or
	 * resolve, and snapshotB is the conflicting one. The event lists both as saved games, in the
	 * order A then B, together with the conflict id. Both snapshots stay referenced in the pending
	 * list until a resolve succeeds.
	 */
	private void dispatchConflict( Snapshots.OpenSnapshotResult result )
	{
		PendingConflict conflict = new PendingConflict();
		conflict.conflictId = result.getConflictId();
		conflict.snapshotA  = result.getSnapshot();
		conflict.snapshotB  = result.getConflictingSnapshot();
		_pendingConflicts.add( conflict );
		
		FREUtils.log( TAG, String.format("dispatchConflict( %s, %s )", conflict.snapshotA.getMetadata().getSnapshotId(), conflict.snapshotB.getMetadata().getSnapshotId() ) );
		
		ArrayList<SavedGame> savedgames = new ArrayList<SavedGame>(2);
		savedgames.add( GooglePlayGameServiceUtils.fromSnapshot(conflict.snapshotA) );
		savedgames.add( GooglePlayGameServiceUtils.fromSnapshot(conflict.snapshotB) );
		FREUtils.dispatchEvent( "savedgames:conflict", SavedGamesEvent.formatSavedGamesForEvent( savedgames, result.getConflictId() ) );
	}
	
	
	/**
	 * An unknown conflictId sends resolve:error "Conflict not found". Otherwise the given saved
	 * game picks the version.
	 */
	public void resolveConflict( String conflictId, SavedGame savedGame )
	{
		if ( this.isInitialised() )
		{
			final PendingConflict conflict = findConflict( conflictId );
			if ( conflict != null )
			{
				Snapshot snapshot;
				// For example, a saved game with lastModifiedTimestamp 1000 and playedTime 50
				// picks snapshotA if A's metadata is 1000/50. If A is 1000/60, the game picks
				// snapshotB, as does any saved game that fails to match A.
				if ( matchSavedGameWithSnapshotMetadata( savedGame, conflict.snapshotA.getMetadata() ) )
				{
					snapshot = conflict.snapshotA;
				}
				else
				{
					snapshot = conflict.snapshotB;
				}
				
				Games.Snapshots.resolveConflict( helper().getApiClient(), conflictId, snapshot ).setResultCallback( new ResultCallback<Snapshots.OpenSnapshotResult>()
				{
					@Override
					public void onResult( Snapshots.OpenSnapshotResult result ) {
						
						int status = result.getStatus().getStatusCode();
						
						switch ( status )
						{
							case GamesStatusCodes.STATUS_OK:
								FREUtils.dispatchEvent( "savedgames:conflict:resolve:success", SavedGamesEvent.formatSavedGamesForEvent( GooglePlayGameServiceUtils.fromSnapshot(result.getSnapshot()), conflict.conflictId ) );
								// The pending entry is removed only after a successful resolve, so
								// after an error the same id can be retried.
								_pendingConflicts.remove( conflict );
								break;
								
								
							case GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT:
								// Resolving can itself produce a further conflict, which is stored
								// and announced under the id carried by this new result.
								dispatchConflict( result );
								break;
								
							default:
								FREUtils.dispatchEvent( "savedgames:conflict:resolve:error", GooglePlayGameServiceUtils.formatError(result.getStatus()) );
								break;
						}
					}
				} );
			}
			else
			{
				FREUtils.dispatchEvent( "savedgames:conflict:resolve:error", "Conflict not found" );
			}
		}
	}
	
	
	/**
	 * Linear search that returns the first entry whose id equals conflictId, or null if none does.
	 * This includes a null conflictId, since equals(null) is false.
	 */
	private PendingConflict findConflict( String conflictId )
	{
		for ( PendingConflict c : _pendingConflicts )
		{
			if ( c.conflictId.equals( conflictId ) )
			{
				return c;
			}
		}
		return null;
	}
	
	
	/**
	 * Both the last-modified timestamp and the played time must be exactly equal; a match on only
	 * one of them returns false.
	 */
	private boolean matchSavedGameWithSnapshotMetadata( SavedGame savedGame, SnapshotMetadata metadata )
	{
		return ( savedGame.lastModifiedTimestamp == metadata.getLastModifiedTimestamp()
			&&   savedGame.playedTime            == metadata.getPlayedTime()
			);
	}
	
	
}
