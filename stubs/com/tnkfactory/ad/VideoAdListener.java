// Stand-in for the Tnk ad SDK (an ad service, not rebuilt).
package com.tnkfactory.ad;

public interface VideoAdListener extends TnkAdListener {
	void onVideoCompleted(boolean rewarded);
}
