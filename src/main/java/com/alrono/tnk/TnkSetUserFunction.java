/*
 * Hands args[0] to TnkSession as the user name. A missing or unreadable argument throws before
 * setUserName runs, so the previous name stays set.
 */
package com.alrono.tnk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tnkfactory.ad.TnkSession;

public class TnkSetUserFunction implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		Log.i("TnkSetUserFunction", "TnkSetUserFunction.call");

		try {
			TnkSession.setUserName(ctx.getActivity(), args[0].getAsString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
}//class end
