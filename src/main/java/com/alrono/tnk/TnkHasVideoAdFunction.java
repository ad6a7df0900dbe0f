/*
 * Answers at once whether a TNK video ad is ready for the calling activity, returning a boolean
 * FREObject.
 */
package com.alrono.tnk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.tnkfactory.ad.TnkSession;

public class TnkHasVideoAdFunction implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		Log.i("TnkHasVideoAdFunction", "TnkHasVideoAdFunction.call"); 

		// Stays null if wrapping the result throws FREWrongThreadException.
		FREObject retval = null;
		try {
			retval = FREObject.newObject(TnkSession.hasVideoAd(ctx.getActivity()));
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return retval;
	}
	
	
}//class end
