// Stand-in for the Play Games client (a sign-in service, not rebuilt).
package com.google.android.gms.games.snapshot;

import java.util.ArrayList;

public class SnapshotMetadataBuffer extends ArrayList<SnapshotMetadata> {
	public void close() {}
}
