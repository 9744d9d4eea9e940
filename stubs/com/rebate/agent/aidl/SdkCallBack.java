// Stand-in for the game channel's SDK (see LingliuSdk): the answers to init, login and pay.
package com.rebate.agent.aidl;

import android.os.RemoteException;

public interface SdkCallBack {
	void loginback(String a_sessionid, String a_accountid, String status, String ext) throws RemoteException;

	void payback(String desc, String status, String sum, String chargeType, String customOrderID,
			String callBackData) throws RemoteException;

	void initback(String status) throws RemoteException;

	void queryback(String queryData, String queryData1, String queryData2, String queryData3) throws RemoteException;
}
