/*
 * A full-screen splash with a coloured background and one text line at the bottom centre showing
 * the current tip and the percent. setTips and setPercent each store their value and redraw that
 * line through showInfo. The colour, visibility and dismiss calls act directly on the layout, the
 * text or the dialog.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

//闪屏：全屏背景，底部一行加载信息（当前提示和百分比）
public class SplashDialog extends Dialog {

	FrameLayout mLayout;
	TextView mInfo;
	/**
	 * Starts empty, so showInfo works before setTips is ever called.
	 */
	private String[] mTips = new String[0];
	private int mPercent;

	public SplashDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		mLayout = new FrameLayout(context);
		mLayout.setBackgroundColor(Color.WHITE);
		mInfo = new TextView(context);
		mInfo.setTextColor(Color.BLACK);
		mLayout.addView(mInfo, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
		setContentView(mLayout);
	}

	public void setBackgroundColor(int color) {
		mLayout.setBackgroundColor(color);
	}

	public void setFontColor(int color) {
		mInfo.setTextColor(color);
	}

	public void setTips(String[] tips) {
		mTips = tips;
		showInfo();
	}

	public void setPercent(int percent) {
		mPercent = percent;
		showInfo();
	}

	public void showTextInfo(boolean show) {
		mInfo.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void dismissSplash() {
		dismiss();
	}

	// 按进度平分提示：0% 为第一条，100% 为最后一条
	private void showInfo() {
		// Dividing by 101 keeps 100% inside the array for percents 0 to 100: with two tips, 50%
		// gives 100/101 = 0, the first tip, and 100% gives 200/101 = 1, the last. With no tips the
		// line reads " 0%".
		String tip = mTips.length == 0 ? "" : mTips[mPercent * mTips.length / 101];
		mInfo.setText(tip + " " + mPercent + "%");
	}
}
