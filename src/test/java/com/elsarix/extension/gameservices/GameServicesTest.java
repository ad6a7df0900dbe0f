/*
 * Exercises the game-services extension through AirHost under Robolectric, launching
 * GooglePlayActivity by hand after each call that starts it, and reading the status events AIR
 * received. The helpers build state in order: initialise runs the activity through stop, and
 * signIn then connects and can create a slot. Both clear the recorded events, so assertions see
 * only the calls under test. The static counter gives every test instance its own slot name,
 * slot1, slot2 and so on, so names never repeat within one run.
 */
package com.elsarix.extension.gameservices;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREObject;
import com.elsarix.extension.gameservices.events.ExtensionEvent;
import com.elsarix.extension.gameservices.events.GameServicesEvent;
import com.elsarix.extension.gameservices.services.googleplay.GooglePlayActivity;
import com.elsarix.extension.gameservices.services.googleplay.GooglePlayGameService;
import com.elsarix.extension.gameservices.util.FREUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

import example.AirHost;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {
	private static int games;
	private final AirHost air = new AirHost(new GameServicesExtension());
	private final String name = "slot" + ++games;

	/**
	 * Stopping the launched activity is what sends INITIALISED; the events are then cleared.
	 */
	private void initialise() throws Exception {
		air.call("initialise");
		air.launch(GooglePlayActivity.class).pause().stop();
		air.context.events.clear();
	}

	/**
	 * Returns the helper's client, so a test can open or commit snapshots without going through
	 * the extension.
	 */
	private GoogleApiClient signIn(boolean create) throws Exception {
		initialise();
		air.call("signIn");
		air.launch(GooglePlayActivity.class);
		if (create)
			air.call("savedGames_create", name);
		air.context.events.clear();
		return GooglePlayGameService.instance.getHelper().getApiClient();
	}

	/** The first saved game of the event, whose code is at that index. */
	private JSONObject savedGame(int index, String code) throws Exception {
		// index counts from the first event after the last clear.
		assertEquals(code, air.codes().get(index));
		return new JSONObject(air.context.events.get(index)[1]).getJSONArray("savedGames").getJSONObject(0);
	}

	/**
	 * Builds the AIR-side saved game; a null data leaves the data property null, which toSavedGame
	 * skips.
	 */
	private static FREObject savedGame(String uniqueName, String data) throws Exception {
		return AirHost.object("uniqueName", uniqueName, "description", "level 2", "playedTime", 60000, "lastModifiedTimestamp", 0,
				"data", data == null ? null : FREUtils.byteToByteArray(data.getBytes(), data.length()));
	}

	/** Calls for a Games UI, answers it as the user would (0: cancelled), and gives the UI's intent. */
	private Intent answerUI(int resultCode, Intent result, String function, Object... args) throws Exception {
		air.call(function, args);
		GooglePlayActivity googlePlay = air.launch(GooglePlayActivity.class).get();
		// The activity itself starts the Games UI for a result; answering it must finish the
		// activity.
		ShadowActivity.IntentForResult ui = shadowOf(googlePlay).getNextStartedActivityForResult();
		shadowOf(googlePlay).receiveResult(ui.intent, resultCode, result);
		assertTrue(googlePlay.isFinishing());
		return ui.intent;
	}

	@Test
	public void initialiseReportsInitialisedWhenItsActivityStops() throws Exception {
		air.call("initialise");
		// The activity finishes at once, but INITIALISED only arrives once it has stopped; after
		// that the helper exists.
		ActivityController<GooglePlayActivity> controller = air.launch(GooglePlayActivity.class);
		assertTrue(controller.get().isFinishing());
		assertTrue(air.codes().isEmpty());
		controller.pause().stop();
		assertEquals(Arrays.asList(GameServicesEvent.INITIALISED), air.codes());
		assertTrue(GooglePlayGameService.instance.isInitialised());
	}

	@Test
	public void signInGivesOneEventEachTimeAndCloses() throws Exception {
		// Each sign-in, even when already connected, sends its own SIGN_IN_SUCCESS and closes its
		// activity, since GameHelper reports a connected client at once.
		initialise();
		air.call("signIn");
		assertTrue(air.launch(GooglePlayActivity.class).get().isFinishing());
		air.call("signIn");
		assertTrue(air.launch(GooglePlayActivity.class).get().isFinishing());
		assertEquals(Arrays.asList(GameServicesEvent.SIGN_IN_SUCCESS, GameServicesEvent.SIGN_IN_SUCCESS), air.codes());
	}

	@Test
	public void signInBeforeInitialiseClosesSilently() throws Exception {
		// With instance cleared there is no service, so the activity built from the started intent
		// finishes on create and AIR gets no event.
		GooglePlayGameService.instance = null;
		air.call("signIn");
		Intent intent = shadowOf(air.activity).getNextStartedActivity();
		assertTrue(Robolectric.buildActivity(GooglePlayActivity.class, intent).create().get().isFinishing());
		assertTrue(air.codes().isEmpty());
	}

	@Test
	public void leaderboardsAllOrOneByIdAndAchievements() throws Exception {
		// An empty id opens the all-leaderboards screen and an id opens that one board; each
		// dismissal, here with result 0, gives a ui:closed code.
		initialise();
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", answerUI(0, null, "displayLeaderboardUI", "").getAction());
		assertEquals("board-7", answerUI(0, null, "displayLeaderboardUI", "board-7").getStringExtra("leaderboardId"));
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", answerUI(0, null, "displayAchievementsUI").getAction());
		assertEquals(Arrays.asList("leaderboard:ui:closed", "leaderboard:ui:closed", "achievements:ui:closed"), air.codes());
	}

	@Test
	public void savedGamesUISelectNewOrCancel() throws Exception {
		// A picked snapshot gives ui:select with its metadata and the new flag gives ui:new, each
		// followed by ui:closed; a cancel gives only ui:closed.
		GoogleApiClient client = signIn(true);
		// The picked metadata is read through the client directly, after signIn(true) created the
		// slot.
		Intent picked = new Intent().putExtra("com.google.android.gms.games.SNAPSHOT_METADATA",
				Games.Snapshots.open(client, name, false).await().getSnapshot().getMetadata());
		Intent add = new Intent().putExtra("com.google.android.gms.games.SNAPSHOT_NEW", true);
		// The title argument reaches the Games UI intent as its title extra.
		assertEquals("Saves", answerUI(Activity.RESULT_OK, picked, "savedGames_displayUI", "Saves", true, false, 5).getStringExtra("title"));
		answerUI(Activity.RESULT_OK, add, "savedGames_displayUI", "Saves", true, false, 5);
		answerUI(Activity.RESULT_CANCELED, add, "savedGames_displayUI", "Saves", true, false, 5);
		assertEquals(name, savedGame(0, "savedgames:ui:select").getString("uniqueName"));
		assertEquals(Arrays.asList("savedgames:ui:select", "savedgames:ui:closed", "savedgames:ui:new", "savedgames:ui:closed",
				"savedgames:ui:closed"), air.codes());
	}

	@Test
	public void createSaveOpenLoadDeleteAndNotFound() throws Exception {
		signIn(false);
		// Reads the size of Games.Snapshots.open before the calls; the check at the end requires
		// it unchanged after create, save, open, load and delete.
		int open = Games.Snapshots.open.size();
		air.call("savedGames_create", name);
		air.call("savedGames_save", savedGame(name, "gold=7"));
		air.call("savedGames_open", savedGame(name, null));
		air.call("savedGames_load", true);
		air.call("savedGames_delete", savedGame(name, null));
		air.call("savedGames_open", savedGame(name, null));
		assertEquals(name, savedGame(0, "savedgames:create:success").getString("uniqueName"));
		assertEquals(60000, savedGame(1, "savedgames:save:success").getLong("playedTime"));
		// Z29sZD03 is the Base64 of gold=7, saved two calls earlier.
		assertEquals("Z29sZD03", savedGame(2, "savedgames:open:success").getString("data"));
		// The load payload lists games, and only the presence of this slot's name is checked.
		assertTrue(air.context.events.get(3)[1].contains("\"uniqueName\":\"" + name + "\""));
		assertEquals(Arrays.asList("savedgames:load:success", "savedgames:delete:success", "savedgames:open:notfound"), air.codes().subList(3, 6));
		// The delete payload is a plain string starting with snapshot-, not JSON.
		assertTrue(air.context.events.get(4)[1].startsWith("snapshot-"));
		assertEquals(open, Games.Snapshots.open.size());
		assertTrue(air.call("savedGames_isSupported").getAsBool());
	}

	@Test
	public void staleCommitConflictResolvedWithTheVersionPickedByItsTimestamps() throws Exception {
		// A snapshot opened before the extension's save is committed after it, so the next open
		// reports savedgames:conflict listing both versions, the second being the stale commit.
		GoogleApiClient client = signIn(true);
		Snapshot stale = Games.Snapshots.open(client, name, false).await().getSnapshot();
		air.call("savedGames_save", savedGame(name, "new"));
		stale.getSnapshotContents().writeBytes("old".getBytes());
		Games.Snapshots.commitAndClose(client, stale, new SnapshotMetadataChange.Builder().setPlayedTimeMillis(1000).build());
		air.call("savedGames_open", savedGame(name, null));
		assertEquals("savedgames:conflict", air.codes().get(1));
		JSONObject conflict = new JSONObject(air.context.events.get(1)[1]);
		JSONObject old = conflict.getJSONArray("savedGames").getJSONObject(1);
		String conflictId = conflict.getString("conflictId");
		// The kept version is named only by its played time and timestamp, with an empty
		// description and no data, yet the resolved data is the stale old.
		FREObject picked = AirHost.object("uniqueName", name, "description", "", "playedTime", old.getLong("playedTime"),
				"lastModifiedTimestamp", old.getLong("lastModifiedTimestamp"));

		air.call("savedGames_resolveConflict", conflictId, picked);
		// The first resolve uses up the conflict id; the second reports Conflict not found.
		air.call("savedGames_resolveConflict", conflictId, picked);
		air.call("savedGames_open", savedGame(name, null));
		// b2xk is the Base64 of old, the stale commit's contents.
		assertEquals("b2xk", savedGame(2, "savedgames:conflict:resolve:success").getString("data"));
		assertArrayEquals(new String[] { "savedgames:conflict:resolve:error", "Conflict not found" }, air.context.events.get(3));
		assertEquals("b2xk", savedGame(4, "savedgames:open:success").getString("data"));
	}

	@Test
	public void nothingIsSentForAnEmptyNameOrBeforeTheHelperExistsButAWrongArgumentIsAnError() throws Exception {
		signIn(true);
		// An empty unique name sends no event.
		air.call("savedGames_save", savedGame("", "gold"));
		// A second initialise replaces the service; its activity is not launched, so the new
		// service has no helper and create and load stay silent.
		air.call("initialise");
		air.call("savedGames_create", name);
		air.call("savedGames_load", true);
		assertTrue(air.codes().isEmpty());
		// An int where a string is expected fails in getAsString, and the failure reaches AIR as
		// ExtensionEvent.ERROR.
		air.call("savedGames_create", 7);
		assertEquals(Arrays.asList(ExtensionEvent.ERROR), air.codes());
	}
}
