// Stand-in for the Play Games client (a sign-in service, not rebuilt).
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
	String description;
	long playedTime;

	public static class Builder {
		private final SnapshotMetadataChange change = new SnapshotMetadataChange();

		public Builder setDescription(String description) {
			change.description = description;
			return this;
		}

		public Builder setPlayedTimeMillis(long playedTime) {
			change.playedTime = playedTime;
			return this;
		}

		public SnapshotMetadataChange build() { return change; }
	}
}
