// Stand-in for the game engine's bridge to the script; the engine is not part of this project.
// CallBackToJS logs what it would hand the script, so a run shows it.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
	public static final String TAG = "ExportJavaFunction";

	public static void CallBackToJS(Class<?> cls, String func, String data) {
		Log.i(TAG, cls.getName() + " " + func + " " + data);
	}
}
