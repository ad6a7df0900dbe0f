package com.elsarix.extension.gameservices.objects;

/**
 * One saved game as AIR sees it. data stays null when the contents were not read.
 */
public class SavedGame
{
	public String uniqueName;
	public String description;
	public long playedTime;
	public long lastModifiedTimestamp;
	public byte[] data;
}
