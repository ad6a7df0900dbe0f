// Stand-in for the Play Games client (a sign-in service, not rebuilt).
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
	void onResult(R result);
}
