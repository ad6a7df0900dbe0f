/*
 * Exposes the extension's native functions to AIR: getFunctions builds a map from StatusContext
 * name strings to FREFunction handlers, and the runtime routes each call to a handler by that
 * name.
 */
package com.alrono.tnk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class TnkAdContext extends FREContext {
									
	@Override
	public void dispose() {}
									
	@Override
	public Map<String, FREFunction> getFunctions(){
		Log.d("TnkAdContext","TnkAdContext.starting");
											
		// A new map is built on each call; names must be unique, because a repeated put replaces
		// the earlier handler.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		
		functionMap.put(StatusContext.SET_USERNAME, new TnkSetUserFunction());
		functionMap.put(StatusContext.AD_WALL, new TnkAdWallFunction());
		functionMap.put(StatusContext.INCENTIVE_AD, new InterstitialIncentiveAD());
		functionMap.put(StatusContext.NON_INCENTIVE_AD, new NonInterstitialIncentiveAD());
		functionMap.put(StatusContext.ADDSHORTCUT, new AddShortCut());
		functionMap.put(StatusContext.PREPARE_INTERSTITIAL_AD, new TnkPrepareInterstitialAdFunction());
		functionMap.put(StatusContext.INTERSTITIAL_AD, new TnkShowInterstitialAdFunction());
		
		// Video loading and availability checks are split: VIDEO_INIT starts loading, while
		// VIDEO_HAS only queries.
		functionMap.put(StatusContext.SHARE_CHOOSER, new ShareInitFunction());
		functionMap.put(StatusContext.VIDEO_INIT, new TnkPrepareVideoAdFunction());
		functionMap.put(StatusContext.VIDEO_HAS, new TnkHasVideoAdFunction());
								
		return functionMap;
	}
									
		
}//class end
