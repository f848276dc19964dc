// Stands in for the Alibaba SDK's InitResultCallback: the end of the SDK's start.
package com.alibaba.sdk.android.callback;

public interface InitResultCallback {
	void onSuccess();

	void onFailure(int code, String message);
}
