package com.elsarix.extension.gameservices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The class that AIR loads for this extension. context is the one that events go to.
 */
public class GameServicesExtension implements FREExtension
{
	public static final String ID = "com.elsarix.extension.gameservices";
	
	public static FREContext context = null;
	
	
	@Override
	public void initialize()
	{
	}
	
	
	@Override
	public FREContext createContext( String contextType )
	{
		context = new GameServicesContext();
		return context;
	}
	
	
	@Override
	public void dispose()
	{
		context = null;
	}
}
