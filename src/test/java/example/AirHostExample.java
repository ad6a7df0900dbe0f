/*
 * Drives two extensions through AirHost as an AIR app would. The ad extension's calls are answered
 * by invoking the listener that TnkSession kept. The game services extension is then initialised,
 * signed in and taken through creating, saving, opening and loading one saved game. Nothing is
 * asserted, so results show only as printed lines.
 */
package example;

import com.alrono.tnk.TnkAdExtension;
import com.elsarix.extension.gameservices.GameServicesExtension;
import com.elsarix.extension.gameservices.services.googleplay.GooglePlayActivity;
import com.elsarix.extension.gameservices.util.FREUtils;
import com.adobe.fre.FREObject;
import com.tnkfactory.ad.TnkAdListener;
import com.tnkfactory.ad.TnkSession;
import com.tnkfactory.ad.VideoAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Loads each extension as AIR does, calls its functions by name and prints each status event. */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
	@Test
	public void run() throws Exception {
		AirHost tnk = new AirHost(new TnkAdExtension());
		tnk.call("set_username", "yoon");
		System.out.println("Tnk user name: " + TnkSession.userName);
		tnk.call("prepare_interstitial_ad", TnkSession.CPC);
		tnk.call("interstitial_ad");
		// The stub serves no ads, so the close that a real ad would report is fired by hand on the
		// listener the extension handed over.
		TnkSession.listener.onClose(TnkAdListener.CLOSE_SIMPLE);
		tnk.call("video_init");
		// videoReady is set before onLoad so that hasVideoAd, and with it video_has, reports true.
		TnkSession.videoReady = true;
		((VideoAdListener) TnkSession.listener).onLoad();
		System.out.println("video_has: " + tnk.call("video_has").getAsBool());

		AirHost games = new AirHost(new GameServicesExtension());
		games.call("initialise");
		// initialise asked Android for GooglePlayActivity; pause().stop() takes that activity out
		// of the foreground before signIn launches another.
		games.launch(GooglePlayActivity.class).pause().stop();
		games.call("signIn");
		games.launch(GooglePlayActivity.class);
		games.call("savedGames_create", "slot1");
		// playedTime is 60000 milliseconds, and data is a six-byte ByteArray holding the text
		// gold=7.
		FREObject savedGame = AirHost.object("uniqueName", "slot1", "description", "level 2", "playedTime", 60000,
				"lastModifiedTimestamp", 0, "data", FREUtils.byteToByteArray("gold=7".getBytes(), 6));
		games.call("savedGames_save", savedGame);
		games.call("savedGames_open", savedGame);
		games.call("savedGames_load", false);
	}
}
