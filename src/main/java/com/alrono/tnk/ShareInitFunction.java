package com.alrono.tnk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ShareInitFunction implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		Log.i("ShareInitFunction", "ShareInitFunction.call");

		// Shares the text args[0] through a chooser. When no app can take it, AIR gets
		// NO_HAVE_SHARE_CHOOSER instead.
		try {
			Activity activity = ctx.getActivity();
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_TEXT, args[0].getAsString());
			if (send.resolveActivity(activity.getPackageManager()) != null) {
				activity.startActivity(Intent.createChooser(send, null));
			} else {
				ctx.dispatchStatusEventAsync(StatusContext.NO_HAVE_SHARE_CHOOSER, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
}//class end
