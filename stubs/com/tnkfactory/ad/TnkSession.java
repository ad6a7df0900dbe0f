// Stand-in for the Tnk ad SDK (an ad service, not rebuilt): it serves no ads. It keeps what it is
// handed for the example and tests to read; they answer through the listener as the ad network
// would, and set videoReady.
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;

public class TnkSession {
	public static final String CPC = "cpc";
	public static final String PPI = "ppi";

	public static String userName, logicName;
	public static TnkAdListener listener;
	public static int shown;
	public static boolean videoReady;

	public static void setUserName(Context context, String name) { userName = name; }
	public static void popupAdList(Activity activity, String title, TnkAdListener adListener) { listener = adListener; }

	public static void prepareInterstitialAd(Activity activity, String logic) {
		prepareInterstitialAd(activity, logic, null);
	}

	public static void prepareInterstitialAd(Activity activity, String logic, TnkAdListener adListener) {
		logicName = logic;
		listener = adListener;
	}

	public static void showInterstitialAd(Activity activity) { shown++; }
	public static void prepareVideoAd(Activity activity, VideoAdListener adListener, boolean option) { listener = adListener; }
	public static boolean hasVideoAd(Context context) { return videoReady; }
}
