// Stand-in for the Play Games client (a sign-in service, not rebuilt).
package com.google.android.gms.common.api;

/** A call's result: await() returns it, setResultCallback hands it to the callback. */
public class PendingResult<R> {
	private final R result;

	public PendingResult(R result) { this.result = result; }

	public R await() { return result; }
	public void setResultCallback(ResultCallback<? super R> callback) { callback.onResult(result); }
}
