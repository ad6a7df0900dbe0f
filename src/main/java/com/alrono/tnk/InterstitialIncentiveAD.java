/*
 * Prepares a TnkSession interstitial ad under the PPI logic and shows it at once on AIR's
 * activity, passing no listener, reading no arguments and returning null.
 */
package com.alrono.tnk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tnkfactory.ad.TnkSession;

public class InterstitialIncentiveAD implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		Log.i("InterstitialIncentiveAD", "InterstitialIncentiveAD.call");

		TnkSession.prepareInterstitialAd(ctx.getActivity(), TnkSession.PPI);
		TnkSession.showInterstitialAd(ctx.getActivity());
		return null;
	}
	
	
}//class end
