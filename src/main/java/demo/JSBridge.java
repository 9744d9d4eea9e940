/*
 * Static entry points that the JS game layer calls, plus SDK listeners that send results back to
 * it. Splash-screen methods post their work to a main-looper handler, so the splash dialog is only
 * touched on the UI thread. outInitLaunch must run first, after mMainActivity is set, because it
 * creates the shared SDK instance that the sdk* methods, onBackPressed and the listeners all use.
 * The SDK's login, pay and init callbacks are packed into JSON and passed through onResult, which
 * posts the callback to JS on the main thread.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.rebate.agent.aidl.CallBackListener;
import com.rebate.agent.aidl.LingliuSdk;
import com.rebate.agent.aidl.SdkCallBack;
import com.rebate.agent.othersdk.ExitCallBack;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//这个类里面的静态方法是将要导出给JS进行调用的
public class JSBridge {

	/**
	 * Bound to the main looper, so every Runnable posted here runs on the UI thread, whichever
	 * thread the JS call arrives on.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());
	public static Activity mMainActivity = null;
	public static JSONObject mResult;
	/**
	 * Set by the launch callback; onBackPressed reads it to choose between the SDK's own exit box
	 * and the local confirm dialog.
	 */
	public static boolean hasExitBox;
	/**
	 * Null until outInitLaunch runs, so any sdk* call made earlier throws NullPointerException.
	 */
	public static LingliuSdk llSdk;

	public JSBridge() {

	}

	// 隐藏闪屏
	public static void hideSplash() {
		m_Handler.post(new Runnable() {

			@Override
			public void run() {
				MainActivity.mSplashDialog.dismissSplash();
			}
		});
	}
	
	public static void setFontColor(final String color) {
		m_Handler.post(new Runnable() {
			
			@Override
			public void run() {
				// parseColor runs inside the Runnable, so a bad colour string throws on the UI
				// thread rather than back to the JS caller.
				MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
			}
		});
	}
	
	public static void setTips(final JSONArray tips) {
		m_Handler.post(new Runnable() {
			
			@Override
			public void run() {
				try {
					// Copies the JSON array into a plain array; if one element fails, the copy
					// stops and the splash tips stay as they were.
					String[] tipsStrings = new String[tips.length()];
					for (int i = 0; i < tips.length(); i++) {
						tipsStrings[i] = tips.getString(i);
					}
					MainActivity.mSplashDialog.setTips(tipsStrings);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	public static void bgColor(final String color) {
		m_Handler.post(new Runnable() {
			
			@Override
			public void run() {
				MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
			}
		});
	}

	public static void loading(final int percent) {
		m_Handler.post(new Runnable() {

			@Override
			public void run() {
				MainActivity.mSplashDialog.setPercent(percent);
			}
		});
	}

	public static void showTextInfo(final boolean show) {
		m_Handler.post(new Runnable() {

			@Override
			public void run() {
				MainActivity.mSplashDialog.showTextInfo(show);
			}
		});
	}

	public static void outInitLaunch() {
		// Uses mMainActivity, so the activity must be assigned before this is called.
		llSdk = LingliuSdk.getInstance(mMainActivity);
		llSdk.setDebug(false);
		llSdk.outInitLaunch(mMainActivity, false, new CallBackListener() {
			
			@Override
			public void callback(int status, final boolean hasExitBox) {
				// Stores the flag for onBackPressed before signalling the main-thread handler with
				// message 1.
				JSBridge.hasExitBox = hasExitBox;
				m_Handler.sendEmptyMessage(1);
			}
		});
		llSdk.callBack(new SdkCallBack() {
			@Override
			public void loginback(String a_sessionid, String a_accountid, String status, String ext) throws RemoteException {
				JSONObject data = new JSONObject();
				try {
					data.put("a_accountid", a_accountid);
					data.put("a_sessionid", a_sessionid);
					data.put("status", status);
					data.put("ext", ext);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.i("登录信息",data.toString());
				// The status string becomes the result code; a non-numeric status throws
				// NumberFormatException and nothing reaches JS.
				onResult("sdkLogin",Integer.parseInt(status),data.toString());
			}
			@Override
			public void payback(String desc, String status, String sum, String chargeType, String customOrderID,
					String callBackData) throws RemoteException {
				JSONObject payData = new JSONObject();
				try {
					payData.put("desc",desc);
					payData.put("status",status);
					payData.put("sum",sum);
					payData.put("chargetype",chargeType);
					payData.put("customorderid",customOrderID);
					payData.put("callBackData", callBackData);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.i("支付结果",payData.toString());
				// Works the same as login: for example, status "0" gives code 0, with the JSON
				// above as info under the JS callback name sdkPay.
				onResult("sdkPay",Integer.parseInt(status),payData.toString());
			}

			@Override
			public void initback(String status) throws RemoteException {
				Log.i("sdk初始化结果",status);
				// The code is always 0 here; the raw status string is carried in info instead.
				onResult("sdkInit",0,status);
			}

			@Override
			public void queryback(String queryData, String queryData1, String queryData2, String queryData3) throws RemoteException {

			}
		},"");
		llSdk.outOnCreate(mMainActivity);
	}

	public static void onBackPressed(){
		if (hasExitBox){
			// The SDK's exit flow decides; the activity finishes and the process ends only when it
			// reports isQuit as true.
			llSdk.outQuitCallBack(mMainActivity, new ExitCallBack() {
				@Override
				public void callback(boolean isQuit) {
					if (isQuit){
						mMainActivity.finish();
						System.exit(0);
					}
				}
			});
		}else{
			Log.i("========>","onBackPressed 12312312");
			AlertDialog.Builder builder = new AlertDialog.Builder(mMainActivity);
			builder.setTitle("提示");
			builder.setMessage("您确定退出游戏吗？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Notifies the SDK before finishing the activity and ending the process with
					// exit code 0.
					llSdk.outQuit(mMainActivity);
					mMainActivity.finish();
					System.exit(0);
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			// Not cancelable, so a back press or an outside touch cannot dismiss it; only the two
			// buttons close it.
			builder.setCancelable(false);
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
	
	//sdk初始化
	public static void sdkInit(String param) throws JSONException {
		Log.i("成功调用init",param);
		JSONObject params=new JSONObject(param);
		// Each key is required; a missing one throws JSONException to the caller, and init is not
		// called.
		llSdk.init(params.getString("cpid"),params.getString("gameid"),params.getString("gamekey"),"mflr");
	}
	public static void sdkLogin(String param) throws JSONException {
		Log.i("sdk登录",param);
		JSONObject params=new JSONObject(param);
		llSdk.login(mMainActivity,"",params.getString("gamekey"));
	}
	//角色上报
	public static void sdkOutInGame(String roleData) throws JSONException {
		// Parsed only so that malformed JSON throws before reporting; the original string, not the
		// parsed object, is sent to the SDK.
		JSONObject params=new JSONObject(roleData);
		Log.i("角色上报",roleData);
		llSdk.outInGame(roleData);
	}
	//退出账号
	public static void sdkOutLogout(){
		llSdk.outLogout(mMainActivity);
	}
	public static void sdkPay(String orderData) throws JSONException {
		Log.i("支付订单信息",orderData);
		JSONObject params=new JSONObject(orderData);
		// All seven keys must be present; otherwise JSONException propagates and no payment
		// starts.
		llSdk.pay(mMainActivity,params.getString("customorderid"),params.getString("url"),params.getString("sum"),params.getString("desc"),params.getString("callBackData"),params.getString("key"));
	}
	public static void sdkShare(String shareData){

	}


	public static void onResult(final String callFunc, int code, String obj) {

		mResult = new JSONObject();
		try {
			mResult.put("code", code);
			mResult.put("call", callFunc);
			// info is left out when obj is null, so JS then sees only code and call.
			if (obj != null)
				mResult.put("info", obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Captured in a final local because mResult is static, and a later onResult could replace
		// it before this Runnable runs. For example, onResult("sdkInit", 0, "1") gives JS the
		// callback sdkInit with {"code":0,"call":"sdkInit","info":"1"}.
		final JSONObject result = mResult;
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					Log.i("回调数据",result.toString());
					ExportJavaFunction.CallBackToJS(JSBridge.class, result.getString("call"), result.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
