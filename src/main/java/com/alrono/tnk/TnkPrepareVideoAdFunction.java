/*
 * Starts loading a TNK video ad and forwards each listener callback except onShow to AIR as a
 * StatusContext event with an empty payload; call returns null at once, so results arrive only as
 * events.
 */
package com.alrono.tnk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tnkfactory.ad.TnkSession;
import com.tnkfactory.ad.VideoAdListener;

public class TnkPrepareVideoAdFunction implements FREFunction {

	private FREContext _context;
	
	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		Log.i("TnkPrepareVideoAdFunction", "TnkPrepareVideoAdFunction.call");
		// Kept in a field so the callbacks, which run later, can dispatch events to the context
		// that made the call.
		this._context = ctx;

		TnkSession.prepareVideoAd(ctx.getActivity(), new VideoAdListener() {
			@Override
			public void onShow() {
				Log.d("TNKSession", "video onShow");
			}

			@Override
			public void onLoad() {
				Log.d("TNKSession", "video onLoad");
				_context.dispatchStatusEventAsync(StatusContext.VIDEO_PREPARE, "");
			}

			@Override
			public void onFailure(int errCode) {
				Log.d("TNKSession", "video onFailure");
				_context.dispatchStatusEventAsync(StatusContext.FAIL_NOT_VIDEO_PREPARE, "");
			}

			@Override
			public void onClose(int type) {
				Log.d("TNKSession", "video onClose : " + type);
				_context.dispatchStatusEventAsync(StatusContext.VIDEO_CLOSE, "");
			}
			
			@Override
			public void onVideoCompleted(boolean rewarded) {
				Log.d("TNKSession", "video onVideoCompleted");
				_context.dispatchStatusEventAsync(StatusContext.VIDEO_COMPLETE, "");
			}

		}, true);


		
		return null;
	}


}//class end
