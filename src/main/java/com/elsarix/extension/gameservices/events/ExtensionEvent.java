/*
 * Holds the status code that AIR receives for an extension error.
 */
package com.elsarix.extension.gameservices.events;

public class ExtensionEvent
{
	public static final String ERROR = "extension:error";
}
