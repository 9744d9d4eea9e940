/*
 * Robolectric tests that launch MainActivity, make the game script's JSBridge calls, then check
 * the splash, the dialogs and the logs. The stub SDK answers at once, and the stub engine bridge
 * logs each answer it would hand the script. Assertions therefore read ShadowLog after idling the
 * main looper. Fields on JSBridge and MainActivity are static, so a test that needs a starting
 * value sets it before acting.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.rebate.agent.aidl.LingliuSdk;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

// The app's start: launches MainActivity, then makes the game script's calls on JSBridge.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void start() {
		// Runs onCreate, which gives a fresh splash and points JSBridge.mMainActivity at this
		// activity.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// What was logged under the tag, once the main looper has run.
	private static String logged(String tag) {
		// Runs anything posted to the main looper first, so answers sent that way are logged
		// before they are read.
		ShadowLooper.idleMainLooper();
		StringBuilder out = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.append(item.msg).append('\n');
		}
		return out.toString();
	}

	// The one answer that reached the script, as the engine logs it: "class function data".
	private static void assertAnswer(String call, String code, String info) {
		// For sdkInit, code 0 and info "1", this expects `demo.JSBridge sdkInit
		// {"code":0,"call":"sdkInit","info":"1"}` and a newline. Info is quoted as a JSON string,
		// so nested JSON arrives escaped. Exact equality also proves that only one answer was
		// logged.
		assertEquals("demo.JSBridge " + call + " {\"code\":" + code + ",\"call\":\"" + call + "\",\"info\":"
				+ JSONObject.quote(info) + "}\n", logged(ExportJavaFunction.TAG));
	}

	@Test
	public void startShowsSplashAndLaunchesSdk() {
		// Set to the opposite of what a launch should leave, so the asserts show that the new
		// launch set both fields. The stub reports no exit box.
		JSBridge.llSdk = null;
		JSBridge.hasExitBox = true;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(activity, JSBridge.mMainActivity);
		assertTrue(MainActivity.mSplashDialog.isShowing());
		assertNotNull(JSBridge.llSdk);
		assertFalse(JSBridge.hasExitBox);
	}

	@Test
	public void loadingShowsTipsAndPercent() throws JSONException {
		TextView info = MainActivity.mSplashDialog.mInfo;
		// With two tips, 0% picks index 0*2/101 = 0, which is "a". 100% picks 200/101 = 1, which
		// is "b".
		JSBridge.setTips(new JSONArray("[\"a\",\"b\"]"));
		JSBridge.loading(0);
		ShadowLooper.idleMainLooper();
		assertEquals("a 0%", info.getText().toString());
		JSBridge.loading(100);
		// Both calls run in one looper pass, and the text and visibility are checked together
		// afterwards.
		JSBridge.showTextInfo(false);
		ShadowLooper.idleMainLooper();
		assertEquals("b 100%", info.getText().toString());
		assertEquals(View.GONE, info.getVisibility());
		JSBridge.showTextInfo(true);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, info.getVisibility());
	}

	@Test
	public void coloursReachSplash() {
		// "#ff0000" and "#0000ff" parse to Color.RED and Color.BLUE.
		JSBridge.setFontColor("#ff0000");
		JSBridge.bgColor("#0000ff");
		ShadowLooper.idleMainLooper();
		assertEquals(Color.RED, MainActivity.mSplashDialog.mInfo.getCurrentTextColor());
		assertEquals(Color.BLUE, ((ColorDrawable) MainActivity.mSplashDialog.mLayout.getBackground()).getColor());
	}

	@Test
	public void hideSplashDismissesIt() {
		JSBridge.hideSplash();
		ShadowLooper.idleMainLooper();
		assertFalse(MainActivity.mSplashDialog.isShowing());
	}

	@Test
	public void sdkInitAnswersScript() throws JSONException {
		JSBridge.sdkInit("{\"cpid\":\"1\",\"gameid\":\"2\",\"gamekey\":\"k\"}");
		assertAnswer("sdkInit", "0", LingliuSdk.INIT_DONE);
	}

	@Test
	public void sdkLoginAnswersNotSignedIn() throws JSONException {
		JSBridge.sdkLogin("{\"gamekey\":\"k\"}");
		// NOT_SIGNED_IN appears both as the answer code and as status inside info, alongside an
		// empty account and session.
		assertAnswer("sdkLogin", LingliuSdk.NOT_SIGNED_IN, "{\"a_accountid\":\"\",\"a_sessionid\":\"\",\"status\":\""
				+ LingliuSdk.NOT_SIGNED_IN + "\",\"ext\":\"\"}");
	}

	@Test
	public void sdkPayAnswersUnpaid() throws JSONException {
		JSBridge.sdkPay("{\"customorderid\":\"o1\",\"url\":\"u\",\"sum\":\"6\",\"desc\":\"gems\",\"callBackData\":\"cb\",\"key\":\"k\"}");
		// The info echoes the order's desc, sum, customorderid and callBackData, with status
		// UNPAID and an empty chargetype. The url and the key do not appear.
		assertAnswer("sdkPay", LingliuSdk.UNPAID, "{\"desc\":\"gems\",\"status\":\"" + LingliuSdk.UNPAID
				+ "\",\"sum\":\"6\",\"chargetype\":\"\",\"customorderid\":\"o1\",\"callBackData\":\"cb\"}");
	}

	@Test
	public void twoAnswersBeforeLooperRunsBothReachScript() throws JSONException {
		JSBridge.sdkInit("{\"cpid\":\"1\",\"gameid\":\"2\",\"gamekey\":\"k\"}");
		JSBridge.sdkLogin("{\"gamekey\":\"k\"}");
		// The looper is idled only once for both calls. The test asks only that sdkInit comes
		// first and that sdkLogin follows on a later line, so neither answer is lost.
		String answers = logged(ExportJavaFunction.TAG);
		assertTrue(answers, answers.startsWith("demo.JSBridge sdkInit ") && answers.contains("\ndemo.JSBridge sdkLogin "));
	}

	@Test
	public void roleReportAndLogoutReachSdk() throws JSONException {
		JSBridge.sdkOutInGame("{\"roleid\":\"7\"}");
		JSBridge.sdkOutLogout();
		// The role data passes through unchanged. Logout gets the activity, which shows in the log
		// by its toString.
		assertEquals("outInGame {\"roleid\":\"7\"}\noutLogout " + activity + "\n", logged(LingliuSdk.TAG));
	}

	@Test
	public void badScriptDataThrowsAndReachesNothing() {
		// Each input either lacks a field the call reads (gamekey, callBackData) or is not JSON.
		// Each call must throw before anything reaches either log.
		assertThrows(JSONException.class, () -> JSBridge.sdkInit("{\"cpid\":\"1\",\"gameid\":\"2\"}"));
		assertThrows(JSONException.class, () -> JSBridge.sdkPay("{\"customorderid\":\"o1\",\"url\":\"u\",\"sum\":\"6\",\"desc\":\"d\",\"key\":\"k\"}"));
		assertThrows(JSONException.class, () -> JSBridge.sdkOutInGame("role 7"));
		assertEquals("", logged(ExportJavaFunction.TAG) + logged(LingliuSdk.TAG));
	}

	@Test
	public void backWithoutExitBoxAsksToQuit() {
		// The launch in start left hasExitBox false, so the back key opens the local confirm
		// dialog.
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("您确定退出游戏吗？", shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The negative button only closes the dialog, and the activity keeps running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backWithExitBoxLetsSdkDecide() {
		// With an exit box, the back key goes to the SDK's outQuitCallBack. The stub answers
		// false, so the activity does not finish.
		JSBridge.hasExitBox = true;
		activity.onBackPressed();
		assertEquals("outQuitCallBack " + activity + "\n", logged(LingliuSdk.TAG));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(activity.isFinishing());
	}
}
