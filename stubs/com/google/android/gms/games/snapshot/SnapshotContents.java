// Stand-in for the Play Games client (a sign-in service, not rebuilt).
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
	byte[] bytes;

	SnapshotContents(byte[] bytes) { this.bytes = bytes.clone(); }

	public boolean writeBytes(byte[] content) {
		bytes = content.clone();
		return true;
	}

	public byte[] readFully() throws IOException { return bytes.clone(); }
}
