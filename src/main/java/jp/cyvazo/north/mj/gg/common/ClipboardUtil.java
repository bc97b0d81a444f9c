/*
 * Keeps one instance built from the first activity passed to initialize. Later calls leave that
 * instance and its activity unchanged.
 */
package jp.cyvazo.north.mj.gg.common;

import android.app.Activity;

public class ClipboardUtil {
	public static ClipboardUtil instance;
	private Activity mActivity;

	public static void initialize(Activity activity) {
		if (instance == null) {
			instance = new ClipboardUtil(activity);
		}
	}

	private ClipboardUtil(Activity activity) {
		mActivity = activity;
	}
}
