/*
 * Status codes that report initialisation and the outcome of a sign-in to AIR.
 */
package com.elsarix.extension.gameservices.events;

public class GameServicesEvent
{
	public static final String INITIALISED			= "gameservices:initialised";
	public static final String SIGN_IN_SUCCESS		= "gameservices:signin:success";
	public static final String SIGN_IN_FAILED		= "gameservices:signin:failed";
}
