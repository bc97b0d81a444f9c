/*
 * Gathers device facts a game can check for tampering: running process or package names, whether
 * common su files exist, the OS release, the API level and the raw display size. The static
 * helpers work without setup. getRunningPackageNames reads the stored activity, so initialize must
 * run first. getRealResolution writes into a Point the caller supplies and uses Unity's current
 * activity; a result of (0, 0) means no size was read.
 */
package jp.cyvazo.north.mj.gg.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Singleton holding the activity from the latest initialize call; instance stays null until then.
 */
public class AntiCheatPlugin {
	public static AntiCheatPlugin instance;
	private Activity mActivity;

	public static void initialize(Activity activity) {
		if (instance == null) {
			instance = new AntiCheatPlugin(activity);
		}
		instance.mActivity = activity;
	}

	private AntiCheatPlugin(Activity activity) {
		mActivity = activity;
	}

	public String getRunningPackageNames(){
		ActivityManager activityApps = (ActivityManager)mActivity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		StringBuilder names = new StringBuilder();
		// From API 20 the running process names are listed. Below that, up to 100 running tasks
		// each give the package of their top activity.
		if (getAPIVersion() >= 20) {
			// Android 4.4 or above
			List<ActivityManager.RunningAppProcessInfo> processes = activityApps.getRunningAppProcesses();
			for (int i = 0; i < processes.size(); i++) {
				names.append(processes.get(i).processName); names.append(',');
			}
		} else {
			List<ActivityManager.RunningTaskInfo> tasks = activityApps.getRunningTasks(100);
			for (int i = 0; i < tasks.size(); i++) {
				names.append(tasks.get(i).topActivity.getPackageName()); names.append(',');
			}
		}
		// Drops the trailing comma, so "a,b," becomes "a,b". With no entries the builder is empty
		// and this call throws.
		names.deleteCharAt(names.length() - 1);
		return names.toString();
	}

	public final static String[] SU_PATHS = {
        "/system/bin/su",
        "/system/xbin/su",
        "/system/app/SuperUser.apk",
        "/data/data/com.noshufou.android.su"
	};

	public static boolean isRootingDevice() {
		boolean isRooting = false;
		// Stops at the first path that exists; the result is false only if none of the four paths
		// are present.
		for (int i = 0; i < SU_PATHS.length; ++i) {
			File f = new File(SU_PATHS[i]);
			if (f != null && f.exists()) {
	        	isRooting = true;
	        	break;
			}
		}
		return isRooting;
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getAPIVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static void getRealResolution(Point realSize) {
		Activity activity = UnityPlayer.currentActivity;
		int sdkVersion = getAPIVersion();
		Display rDisplay = activity.getWindowManager().getDefaultDisplay();
		// From API 17 no raw size is read here and the result is (0, 0).
		if (sdkVersion >= 17) {
			// Android 4.2 以上の場合は DisplayMetrics.widthPixels, heightPixels でいいようです
			realSize.set(0, 0);
		} else if (sdkVersion >= 13) {
			// Android 3.2 以上 Android 4.2 未満の時は getRawWidth, getRawHeight を使用する
			try {
				// getRawWidth and getRawHeight are looked up by reflection, so a failed lookup or
				// call falls through to the catch and leaves (0, 0).
				Method getRawWidth = Display.class.getMethod("getRawWidth");
				Method getRawHeight = Display.class.getMethod("getRawHeight");
				int rW = (Integer)getRawWidth.invoke(rDisplay);
				int rH = (Integer)getRawHeight.invoke(rDisplay);
				realSize.set(rW, rH);
			} catch (Exception ignore) {
				realSize.set(0, 0);			//　サポートしていないパラメータの場合には何も設定しない
			}
		} else {
			realSize.set(0, 0);				// 未サポートの場合には何もしない 
		}
	}

}
