/*
 * Asks TnkSession to show an interstitial ad on AIR's activity. It reads no arguments, returns
 * null and, unlike the prepare function, catches nothing.
 */
package com.alrono.tnk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tnkfactory.ad.TnkSession;

public class TnkShowInterstitialAdFunction implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		Log.i("TnkShowInterstitialAdFunction", "TnkShowInterstitialAdFunction.call");

		TnkSession.showInterstitialAd(ctx.getActivity());
		return null;
	}
	
	
}//class end
