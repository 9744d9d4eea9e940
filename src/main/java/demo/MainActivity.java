/*
 * Starts the game: it stores itself on JSBridge, shows the splash, then has JSBridge launch the
 * SDK, and it hands the back key to JSBridge.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

//游戏入口：显示闪屏，初始化渠道SDK
public class MainActivity extends Activity {

	public static SplashDialog mSplashDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JSBridge.mMainActivity = this;
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.show();
		JSBridge.outInitLaunch();
	}

	// 返回键交给 JSBridge：SDK 的退出框或本地确认框
	@Override
	public void onBackPressed() {
		JSBridge.onBackPressed();
	}
}
