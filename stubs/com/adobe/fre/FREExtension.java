// Stand-in for the AIR runtime (the host program, not rebuilt).
package com.adobe.fre;

public interface FREExtension {
	void initialize();
	FREContext createContext(String contextType);
	void dispose();
}
