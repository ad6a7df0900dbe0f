// Stand-in for the AIR runtime (the host program, not rebuilt).
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext ctx, FREObject[] args);
}
