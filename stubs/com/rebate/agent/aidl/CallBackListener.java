// Stand-in for the game channel's SDK (see LingliuSdk): the answer to outInitLaunch.
package com.rebate.agent.aidl;

public interface CallBackListener {
	void callback(int status, boolean hasExitBox);
}
