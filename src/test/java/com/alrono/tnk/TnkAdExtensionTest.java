/*
 * Drives TnkAdExtension through AirHost under Robolectric, calling functions by their
 * StatusContext names. Each test checks the state TnkSession exposes (userName, logicName, shown,
 * listener, videoReady) or the status codes AIR received, in order, through air.codes().
 * Ad-network outcomes are produced by calling the listener kept in TnkSession.listener by hand.
 * shown is static, so tests read it first and compare against that value instead of a fixed count.
 */
package com.alrono.tnk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.tnkfactory.ad.TnkAdListener;
import com.tnkfactory.ad.TnkSession;
import com.tnkfactory.ad.VideoAdListener;

import example.AirHost;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TnkAdExtensionTest {
	private final AirHost air = new AirHost(new TnkAdExtension());

	@Test
	public void setUsernameAndAMissingArgument() throws Exception {
		air.call(StatusContext.SET_USERNAME, "yoon");
		air.call(StatusContext.SET_USERNAME);
		assertEquals("yoon", TnkSession.userName);
	}

	@Test
	public void adWallClosing() throws Exception {
		// Only onClose dispatches, so firing it on the popup's listener must give exactly
		// CLOSED_OFFERWALL.
		air.call(StatusContext.AD_WALL, "Free stars");
		TnkSession.listener.onClose(TnkAdListener.CLOSE_EXIT);
		assertEquals(Arrays.asList(StatusContext.CLOSED_OFFERWALL), air.codes());
	}

	@Test
	public void incentiveAdIsRewardedAndNonIncentiveIsNot() throws Exception {
		int shown = TnkSession.shown;
		air.call(StatusContext.INCENTIVE_AD);
		assertEquals(TnkSession.PPI, TnkSession.logicName);
		air.call(StatusContext.NON_INCENTIVE_AD);
		assertEquals(TnkSession.CPC, TnkSession.logicName);
		assertEquals(shown + 2, TnkSession.shown);
	}

	@Test
	public void preparedInterstitialClosesOrFails() throws Exception {
		air.call(StatusContext.PREPARE_INTERSTITIAL_AD, TnkSession.PPI);
		// Captured right after prepare, this is the listener that the prepare function passed;
		// closing then failing it gives both codes in callback order.
		TnkAdListener listener = TnkSession.listener;
		int shown = TnkSession.shown;
		air.call(StatusContext.INTERSTITIAL_AD);
		listener.onClose(TnkAdListener.CLOSE_CLICK);
		listener.onFailure(TnkAdListener.FAIL_NO_AD);
		// The show call takes no logic, so logicName is still the PPI given to prepare.
		assertEquals(TnkSession.PPI, TnkSession.logicName);
		assertEquals(shown + 1, TnkSession.shown);
		assertEquals(Arrays.asList(StatusContext.CLOSE_INTERSTITIAL_AD, StatusContext.FAIL_PREPARE_INTERSTITIAL_AD), air.codes());
	}

	@Test
	public void videoInitEvents() throws Exception {
		air.call(StatusContext.VIDEO_INIT);
		VideoAdListener listener = (VideoAdListener) TnkSession.listener;
		listener.onLoad();
		listener.onFailure(TnkAdListener.FAIL_NO_AD);
		listener.onVideoCompleted(true);
		listener.onClose(TnkAdListener.CLOSE_SIMPLE);
		assertEquals(Arrays.asList(StatusContext.VIDEO_PREPARE, StatusContext.FAIL_NOT_VIDEO_PREPARE,
				StatusContext.VIDEO_COMPLETE, StatusContext.VIDEO_CLOSE), air.codes());
	}

	@Test
	public void videoHasAnswersABoolean() throws Exception {
		TnkSession.videoReady = true;
		assertTrue(air.call(StatusContext.VIDEO_HAS).getAsBool());
		TnkSession.videoReady = false;
		assertFalse(air.call(StatusContext.VIDEO_HAS).getAsBool());
	}

	@Test
	public void addShortcutAsksTheLauncher() throws Exception {
		// Gives ShortcutIconResource.fromContext a resource id that exists, so the icon lookup
		// succeeds and the broadcast goes out.
		air.activity.getApplicationInfo().icon = android.R.drawable.sym_def_app_icon;
		air.call(StatusContext.ADDSHORTCUT);
		// The first broadcast the application sent; its name extra comes from the app's label.
		Intent broadcast = shadowOf(air.activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", broadcast.getAction());
		assertNotNull(broadcast.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
	}

	@Test
	public void shareChooserOrItsEventWhenNoAppCanShare() throws Exception {
		// No activity handles a text/plain ACTION_SEND yet, so nothing starts and
		// NO_HAVE_SHARE_CHOOSER is sent instead.
		air.call(StatusContext.SHARE_CHOOSER, "7 stars");
		assertNull(shadowOf(air.activity).getNextStartedActivity());
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "com.example.share";
		app.activityInfo.name = "Share";
		// With a resolver registered for the same action and type, the second call starts a
		// chooser.
		shadowOf(air.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
		air.call(StatusContext.SHARE_CHOOSER, "7 stars");
		Intent chooser = shadowOf(air.activity).getNextStartedActivity();
		// The chooser carries the send intent as EXTRA_INTENT, so the text is read one level down.
		assertEquals("7 stars", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		// Only the first call, made with no share app, produced an event.
		assertEquals(Arrays.asList(StatusContext.NO_HAVE_SHARE_CHOOSER), air.codes());
	}
}
