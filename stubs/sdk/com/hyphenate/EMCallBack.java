// Stand-in for Hyphenate's com.hyphenate.EMCallBack: the outcome of sending a message.
package com.hyphenate;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String error);

	void onProgress(int progress, String status);
}
