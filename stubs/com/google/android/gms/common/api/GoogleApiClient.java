// Stand-in for the Play Games client (a sign-in service, not rebuilt).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

/** connect() signs in and tells the callbacks afterwards on the main thread, as the real client answers. */
public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final GoogleApiClient client = new GoogleApiClient();

		public Builder(Context context) {}
		public Builder addApi(Object api) { return this; }
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { return this; }
		public GoogleApiClient build() { return client; }

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			client.callbacks = callbacks;
			return this;
		}
	}

	private ConnectionCallbacks callbacks;
	private volatile boolean connecting, connected;

	public void connect() {
		if (connecting || connected)
			return;
		connecting = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			connecting = false;
			connected = true;
			callbacks.onConnected(null);
		});
	}

	public boolean isConnected() { return connected; }
}
