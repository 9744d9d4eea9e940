// Stand-in for the game channel's SDK (see LingliuSdk): the answer of its exit box.
package com.rebate.agent.othersdk;

public interface ExitCallBack {
	void callback(boolean isQuit);
}
