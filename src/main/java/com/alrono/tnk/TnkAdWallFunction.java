/*
 * Opens TnkSession's offerwall popup over AIR's activity, titled by args[0], and tells AIR with a
 * CLOSED_OFFERWALL status event when it closes. Load and show are ignored and a failure is only
 * logged, so AIR hears of the close alone. An exception from reading args[0] or from the popup is
 * printed and swallowed.
 */
package com.alrono.tnk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tnkfactory.ad.TnkAdListener;
import com.tnkfactory.ad.TnkSession;

public class TnkAdWallFunction implements FREFunction {

	@Override
	public FREObject call(final FREContext ctx, FREObject[] args) {
		Log.i("TnkAdWallFunction", "TnkAdWallFunction.call");

		// args[0] is the offerwall's title.
		try {
			TnkSession.popupAdList(ctx.getActivity(), args[0].getAsString(), new TnkAdListener() {
				@Override
				public void onShow() {}

				@Override
				public void onLoad() {}

				@Override
				public void onFailure(int errCode) {
					Log.d("TNKSession", "offerwall onFailure : " + errCode);
				}

				@Override
				public void onClose(int type) {
					Log.d("TNKSession", "offerwall onClose : " + type);
					ctx.dispatchStatusEventAsync(StatusContext.CLOSED_OFFERWALL, "");
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
}//class end
