// Stand-in for the game channel's SDK, a sign-in and billing service that can't be had here.
// It answers at once: it has no exit box, signs nobody in and leaves every order unpaid.
package com.rebate.agent.aidl;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import com.rebate.agent.othersdk.ExitCallBack;

public class LingliuSdk {
	public static final String TAG = "LingliuSdk";
	public static final int LAUNCH_DONE = 0;
	public static final String INIT_DONE = "1";
	public static final String NOT_SIGNED_IN = "-1";
	public static final String UNPAID = "-2";

	private static LingliuSdk sInstance;
	private SdkCallBack mCallBack;

	public static LingliuSdk getInstance(Activity activity) {
		if (sInstance == null) {
			sInstance = new LingliuSdk();
		}
		return sInstance;
	}

	// The stand-in has no debug output.
	public void setDebug(boolean debug) {
	}

	// Nothing to set up.
	public void outOnCreate(Activity activity) {
	}

	// The stand-in has no exit box of its own.
	public void outInitLaunch(Activity activity, boolean landscape, CallBackListener listener) {
		listener.callback(LAUNCH_DONE, false);
	}

	// Keeps the callback that init, login and pay answer through.
	public void callBack(SdkCallBack callBack, String extra) {
		mCallBack = callBack;
	}

	public void init(String cpid, String gameid, String gamekey, String channel) {
		try {
			mCallBack.initback(INIT_DONE);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	// Signs nobody in.
	public void login(Activity activity, String extra, String gamekey) {
		try {
			mCallBack.loginback("", "", NOT_SIGNED_IN, "");
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	// Always answers unpaid, with the order's own details.
	public void pay(Activity activity, String customorderid, String url, String sum, String desc,
			String callBackData, String key) {
		try {
			mCallBack.payback(desc, UNPAID, sum, "", customorderid, callBackData);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void outInGame(String roleData) {
		Log.i(TAG, "outInGame " + roleData);
	}

	public void outLogout(Activity activity) {
		Log.i(TAG, "outLogout " + activity);
	}

	public void outQuit(Activity activity) {
		Log.i(TAG, "outQuit " + activity);
	}

	// No exit box: the player stays.
	public void outQuitCallBack(Activity activity, ExitCallBack callBack) {
		Log.i(TAG, "outQuitCallBack " + activity);
		callBack.callback(false);
	}
}
