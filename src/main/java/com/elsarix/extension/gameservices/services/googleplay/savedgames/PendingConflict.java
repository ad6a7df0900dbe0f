package com.elsarix.extension.gameservices.services.googleplay.savedgames;

import com.google.android.gms.games.snapshot.Snapshot;

/**
 * A conflict waiting for resolveConflict: snapshotA is the stored version, snapshotB the conflicting one.
 */
public class PendingConflict
{
	public String conflictId;
	public Snapshot snapshotA;
	public Snapshot snapshotB;
}
