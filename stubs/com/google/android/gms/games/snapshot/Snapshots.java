// Stand-in for the Play Games snapshot service (a server that can't be had here): a small working
// store in memory. A commit of a snapshot opened before a newer commit of the same name is kept
// as a conflict, which the next open reports and resolveConflict settles.
package com.google.android.gms.games.snapshot;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Snapshots {
	public static class Result {
		Status status = new Status(GamesStatusCodes.STATUS_OK, "");
		SnapshotMetadataBuffer snapshots = new SnapshotMetadataBuffer();
		Snapshot snapshot, conflicting;
		String conflictId;
		SnapshotMetadata metadata;

		public Status getStatus() { return status; }
		public SnapshotMetadataBuffer getSnapshots() { return snapshots; }
		public Snapshot getSnapshot() { return snapshot; }
		public String getConflictId() { return conflictId; }
		public Snapshot getConflictingSnapshot() { return conflicting; }
		public SnapshotMetadata getSnapshotMetadata() { return metadata; }
		public String getSnapshotId() { return metadata.getSnapshotId(); }
	}

	public static class LoadSnapshotsResult extends Result {}
	public static class OpenSnapshotResult extends Result {}
	public static class CommitSnapshotResult extends Result {}
	public static class DeleteSnapshotResult extends Result {}

	/** The newest version of each snapshot, by unique name, and the stale commits, by conflict id. */
	private final Map<String, Snapshot> stored = new LinkedHashMap<>(), conflicts = new LinkedHashMap<>();
	/** Snapshots opened and not yet committed or discarded. */
	public final Set<Snapshot> open = new HashSet<>();
	private int ids;
	private long lastModified;

	/**
	 * Each call answers at once because the PendingResult already holds its result, unlike the
	 * real service, which delivers results later.
	 */
	private static <R extends Result> PendingResult<R> answer(R result, int code, String message) {
		result.status = new Status(code, message);
		return new PendingResult<>(result);
	}

	private static <R extends Result> PendingResult<R> notConnected(R result) {
		return answer(result, GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED, "Client not connected");
	}

	private static <R extends Result> PendingResult<R> notFound(R result) {
		return answer(result, GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND, "Snapshot not found");
	}

	private Snapshot opened(Snapshot snapshot) {
		Snapshot copy = new Snapshot(snapshot.getMetadata(), snapshot.getSnapshotContents().bytes, snapshot.version);
		open.add(copy);
		return copy;
	}

	/**
	 * forceReload is ignored in this stub; the list always comes from the in-memory store.
	 */
	public synchronized PendingResult<LoadSnapshotsResult> load(GoogleApiClient client, boolean forceReload) {
		LoadSnapshotsResult result = new LoadSnapshotsResult();
		if (!client.isConnected())
			return notConnected(result);
		for (Snapshot snapshot : stored.values())
			result.snapshots.add(snapshot.getMetadata());
		return new PendingResult<>(result);
	}

	public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String uniqueName, boolean createIfNotFound) {
		OpenSnapshotResult result = new OpenSnapshotResult();
		Snapshot snapshot = stored.get(uniqueName);
		if (!client.isConnected())
			return notConnected(result);
		if (snapshot == null && !createIfNotFound)
			return notFound(result);
		if (snapshot == null) {
			snapshot = new Snapshot(new SnapshotMetadata(uniqueName, "snapshot-" + ++ids, null, 0, now()), new byte[0], 0);
			stored.put(uniqueName, snapshot);
		}
		result.snapshot = opened(snapshot);
		for (Map.Entry<String, Snapshot> conflict : conflicts.entrySet()) {
			if (conflict.getValue().getMetadata().getUniqueName().equals(uniqueName)) {
				result.conflictId = conflict.getKey();
				result.conflicting = conflict.getValue();
				return answer(result, GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT, "Snapshot conflict");
			}
		}
		return new PendingResult<>(result);
	}

	public synchronized PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change) {
		CommitSnapshotResult result = new CommitSnapshotResult();
		SnapshotMetadata metadata = snapshot.getMetadata();
		Snapshot newest = stored.get(metadata.getUniqueName());
		if (!client.isConnected())
			return notConnected(result);
		open.remove(snapshot);
		if (newest == null)
			return notFound(result);
		// Fields the change leaves unset become a null description and zero played time here,
		// whereas the real service keeps earlier values for unset fields.
		result.metadata = new SnapshotMetadata(metadata.getUniqueName(), metadata.getSnapshotId(), change.description, change.playedTime, now());
		Snapshot committed = new Snapshot(result.metadata, snapshot.getSnapshotContents().bytes, newest.version + 1);
		if (snapshot.version == newest.version)
			stored.put(metadata.getUniqueName(), committed);
		else
			conflicts.put("conflict-" + ++ids, committed);
		return new PendingResult<>(result);
	}

	public synchronized void discardAndClose(GoogleApiClient client, Snapshot snapshot) { open.remove(snapshot); }

	public synchronized PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client, String conflictId, Snapshot snapshot) {
		OpenSnapshotResult result = new OpenSnapshotResult();
		if (!client.isConnected())
			return notConnected(result);
		if (conflicts.remove(conflictId) == null)
			return notFound(result);
		String uniqueName = snapshot.getMetadata().getUniqueName();
		Snapshot kept = new Snapshot(snapshot.getMetadata(), snapshot.getSnapshotContents().bytes, stored.get(uniqueName).version + 1);
		stored.put(uniqueName, kept);
		result.snapshot = opened(kept);
		return new PendingResult<>(result);
	}

	public synchronized PendingResult<DeleteSnapshotResult> delete(GoogleApiClient client, SnapshotMetadata metadata) {
		DeleteSnapshotResult result = new DeleteSnapshotResult();
		if (!client.isConnected())
			return notConnected(result);
		Snapshot removed = stored.remove(metadata.getUniqueName());
		if (removed == null)
			return notFound(result);
		result.metadata = removed.getMetadata();
		return new PendingResult<>(result);
	}

	/** The saved games UI: it hands back SNAPSHOT_METADATA when one is picked, SNAPSHOT_NEW for a new one. */
	public Intent getSelectSnapshotIntent(GoogleApiClient client, String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
		// Only the title is carried; the add button, delete and maximum count options are ignored
		// in this stub, and no picker runs.
		return new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT").putExtra("title", title);
	}

	private long now() {
		lastModified = Math.max(System.currentTimeMillis(), lastModified + 1);
		return lastModified;
	}
}
