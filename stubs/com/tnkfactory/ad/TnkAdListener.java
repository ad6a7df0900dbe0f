// Stand-in for the Tnk ad SDK (an ad service, not rebuilt).
package com.tnkfactory.ad;

public interface TnkAdListener {
	int CLOSE_SIMPLE = 0, CLOSE_CLICK = 1, CLOSE_EXIT = 2;
	int FAIL_NO_AD = -1;

	void onClose(int type);
	void onShow();
	void onFailure(int errCode);
	void onLoad();
}
