/*
 * Prepares a TnkSession interstitial ad without showing it, and passes its outcome to AIR as
 * status events: a failure becomes FAIL_PREPARE_INTERSTITIAL_AD and a close becomes
 * CLOSE_INTERSTITIAL_AD, while load and show go unreported. It returns null, and any exception,
 * such as from a missing args[0], is printed and swallowed.
 */
package com.alrono.tnk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tnkfactory.ad.TnkAdListener;
import com.tnkfactory.ad.TnkSession;

public class TnkPrepareInterstitialAdFunction implements FREFunction {

	@Override
	public FREObject call(final FREContext ctx, FREObject[] args) {
		Log.i("TnkPrepareInterstitialAdFunction", "TnkPrepareInterstitialAdFunction.call");

		// args[0] is the logic name (TnkSession.CPC or TnkSession.PPI); interstitial_ad shows the ad.
		try {
			TnkSession.prepareInterstitialAd(ctx.getActivity(), args[0].getAsString(), new TnkAdListener() {
				@Override
				public void onShow() {}

				@Override
				public void onLoad() {}

				@Override
				public void onFailure(int errCode) {
					Log.d("TNKSession", "interstitial onFailure : " + errCode);
					ctx.dispatchStatusEventAsync(StatusContext.FAIL_PREPARE_INTERSTITIAL_AD, "");
				}

				@Override
				public void onClose(int type) {
					Log.d("TNKSession", "interstitial onClose : " + type);
					ctx.dispatchStatusEventAsync(StatusContext.CLOSE_INTERSTITIAL_AD, "");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
}//class end
