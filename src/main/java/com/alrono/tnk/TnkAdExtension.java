package com.alrono.tnk;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The class that AIR loads for this extension. Every context it asks for is a TnkAdContext.
 */
public class TnkAdExtension implements FREExtension {

	@Override
	public void initialize() {}

	@Override
	public FREContext createContext(String contextType) {
		return new TnkAdContext();
	}

	@Override
	public void dispose() {}
	
	
}//class end
