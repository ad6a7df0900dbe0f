// Stand-in for the AIR runtime (the host program, not rebuilt).
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One extension context. The host sets the activity the app runs in; every status event is kept in
 * order as {code, level} and printed, from any thread.
 */
public abstract class FREContext {
	public final List<String[]> events = Collections.synchronizedList(new ArrayList<String[]>());
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();
	public abstract void dispose();

	public Activity getActivity() { return activity; }
	public void setActivity(Activity activity) { this.activity = activity; }

	public void dispatchStatusEventAsync(String code, String level) {
		events.add(new String[] { code, level });
		System.out.println("StatusEvent " + code + " " + level);
	}
}
