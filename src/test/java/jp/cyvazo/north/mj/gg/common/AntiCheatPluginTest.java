/*
 * Checks AntiCheatPlugin against a launched MainActivity, whose launch sets the instance that
 * getRunningPackageNames is called on. Process names come from the shadow ActivityManager. Rooting
 * is tested by pointing one entry of SU_PATHS at a real temp file. Versions and resolution are
 * compared with the emulated SDK.
 */
package jp.cyvazo.north.mj.gg.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import jp.cyvazo.north.mj.gg.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AntiCheatPluginTest {
	private MainActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void runningPackageNamesAreJoinedByCommas() {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Arrays.asList(process("com.example.a"), process("com.example.b")));
		// Names are joined in list order, with no trailing comma.
		assertEquals("com.example.a,com.example.b", AntiCheatPlugin.instance.getRunningPackageNames());
	}

	private static ActivityManager.RunningAppProcessInfo process(String name) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		info.processName = name;
		return info;
	}

	@Test
	public void rootingDeviceIsFoundByAnyListedPath() throws Exception {
		// None of the listed paths exists at first, so the result is false.
		assertFalse(AntiCheatPlugin.isRootingDevice());
		// SU_PATHS is a shared static array, so entry 3 is saved and restored in finally, and the
		// temp file is removed afterwards.
		String kept = AntiCheatPlugin.SU_PATHS[3];
		File su = File.createTempFile("su-", null);
		try {
			AntiCheatPlugin.SU_PATHS[3] = su.getPath();
			assertTrue(AntiCheatPlugin.isRootingDevice());
		} finally {
			AntiCheatPlugin.SU_PATHS[3] = kept;
			su.delete();
		}
	}

	@Test
	public void versionsAndResolutionFollowTheSdk() {
		// "15" and 35 are the Android release and API level that Robolectric emulates here.
		assertEquals("15", AntiCheatPlugin.getOSVersion());
		assertEquals(35, AntiCheatPlugin.getAPIVersion());
		Point size = new Point(1, 1);
		AntiCheatPlugin.getRealResolution(size);
		// Starting from (1, 1) shows the Point is overwritten with the (0, 0) display size.
		assertEquals(new Point(0, 0), size);
	}
}
