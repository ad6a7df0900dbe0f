// Stand-in for the Play Games client (a sign-in service, not rebuilt).
package com.google.android.gms.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

/** What is known of a snapshot without its contents. Parcelable: the saved games UI hands it back as an extra. */
public class SnapshotMetadata implements Parcelable {
	private final String uniqueName, snapshotId, description;
	private final long playedTime, lastModifiedTimestamp;

	SnapshotMetadata(String uniqueName, String snapshotId, String description, long playedTime, long lastModifiedTimestamp) {
		this.uniqueName = uniqueName;
		this.snapshotId = snapshotId;
		this.description = description;
		this.playedTime = playedTime;
		this.lastModifiedTimestamp = lastModifiedTimestamp;
	}

	public String getUniqueName() { return uniqueName; }
	public String getSnapshotId() { return snapshotId; }
	public String getDescription() { return description; }
	public long getPlayedTime() { return playedTime; }
	public long getLastModifiedTimestamp() { return lastModifiedTimestamp; }

	@Override
	public int describeContents() { return 0; }

	/**
	 * Only these five fields travel in the parcel here; real snapshot metadata also carries the
	 * game, owner, title, cover image and more.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(uniqueName);
		out.writeString(snapshotId);
		out.writeString(description);
		out.writeLong(playedTime);
		out.writeLong(lastModifiedTimestamp);
	}

	public static final Parcelable.Creator<SnapshotMetadata> CREATOR = new Parcelable.Creator<SnapshotMetadata>() {
		public SnapshotMetadata createFromParcel(Parcel in) {
			return new SnapshotMetadata(in.readString(), in.readString(), in.readString(), in.readLong(), in.readLong());
		}

		public SnapshotMetadata[] newArray(int size) { return new SnapshotMetadata[size]; }
	};
}
