// Stand-in for the Play Games client (a sign-in service, not rebuilt).
package com.google.android.gms.games.snapshot;

/** An open snapshot: its metadata, its contents, and the stored version it was opened at. */
public class Snapshot {
	private final SnapshotMetadata metadata;
	private final SnapshotContents contents;
	final int version;

	Snapshot(SnapshotMetadata metadata, byte[] bytes, int version) {
		this.metadata = metadata;
		this.contents = new SnapshotContents(bytes);
		this.version = version;
	}

	public SnapshotMetadata getMetadata() { return metadata; }
	public SnapshotContents getSnapshotContents() { return contents; }
}
