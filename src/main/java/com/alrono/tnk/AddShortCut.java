/*
 * Broadcasts the launcher's install-shortcut action, carrying this app's launch intent, label and
 * icon. It reads no arguments and returns null; any failure is printed and dropped, and AIR gets
 * no event either way.
 */
package com.alrono.tnk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AddShortCut implements FREFunction {

	@Override
	public FREObject call(FREContext ctx, FREObject[] args) {
		Log.i("AddShortCut", "AddShortCut.call");

		// Asks the launcher for a home-screen shortcut that starts this app, under its label and icon.
		try {
			Activity activity = ctx.getActivity();
			Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()));
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, activity.getApplicationInfo().icon));
			// sendBroadcast returns nothing, so whether a launcher acted on the request is never
			// known here.
			activity.sendBroadcast(shortcut);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
}//class end
