/*
 * Checks MainActivity under Robolectric. Before each test, launch builds a fresh activity. The
 * test then calls one method the game uses and reads the effect back through Robolectric shadows
 * of the system services. The tests cover the full-screen flags and the AntiCheatPlugin instance
 * made at launch, the getUUID string before and after the device ids are set, the Wi-Fi check, the
 * store intent, and the alarm with the notification it posts.
 */
package jp.cyvazo.north.mj.gg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import jp.cyvazo.north.mj.gg.common.AntiCheatPlugin;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void launch() {
		// setup runs the activity through create, start and resume, so anything onCreate makes,
		// such as AntiCheatPlugin.instance, exists before the test body runs.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void launchGoesFullScreenAndMakesAntiCheatPlugin() {
		int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		// Masking with flags checks only that these three bits are on, so other visibility bits
		// may be set as well.
		assertEquals(flags, activity.getWindow().getDecorView().getSystemUiVisibility() & flags);
		assertNotNull(AntiCheatPlugin.instance);
	}

	@Test
	public void getUUIDMixesTheThreeIds() {
		// The first expected value is what getUUID gives with no ids set; after the device id, SIM
		// serial and ANDROID_ID are set, the string must change to the second value.
		assertEquals("00000000-0033-c587-0033-c5870033c587", activity.getUUID());
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("358240051111110");
		shadowOf(tm).setSimSerialNumber("8981100022152467");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		assertEquals("00000000-268c-a880-2821-92d35d69eb00", activity.getUUID());
	}

	@Test
	public void getNetworkTypeTellsWifiFromTheRest() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
		assertEquals("wifi", activity.GetNetworkType());
		shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
		// A connected mobile network and no active network both give "other", so only Wi-Fi gets
		// its own answer.
		assertEquals("other", activity.GetNetworkType());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("other", activity.GetNetworkType());
	}

	/**
	 * Every case gets a connected, available network, so the type is the only thing that differs
	 * between them.
	 */
	private static NetworkInfo network(int type) {
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
	}

	@Test
	public void openMarketReviewOpensTheGamesPage() {
		// The argument is null here, so the store intent must not depend on it.
		activity.OpenMarketReview(null);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=jp.cyvazo.north.mj.gg", started.getDataString());
	}

	@Test
	public void gachaAlarmPostsOneNotificationThatOpensTheGame() throws Exception {
		AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// The second call must replace the first, because only one alarm is left scheduled; before
		// and after bracket that second call.
		activity.SetGachaAlarm(5);
		long before = System.currentTimeMillis();
		activity.SetGachaAlarm(10);
		long after = System.currentTimeMillis();
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
		assertEquals(1, alarms.size());
		assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).getType());
		// Subtracting 10 minutes in milliseconds must land within a second of the call, so the
		// argument counts minutes from now: a call at time t with 10 gives a trigger of t +
		// 600000.
		long at = alarms.get(0).getTriggerAtMs() - 10 * 60000;
		assertTrue(before - 1000 <= at && at <= after + 1000);

		// Each send delivers the alarm, and idling the main looper runs it; two firings still
		// leave one notification.
		for (int i = 0; i < 2; i++) {
			alarms.get(0).operation.send();
			shadowOf(Looper.getMainLooper()).idle();
		}
		ShadowNotificationManager nm = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
		assertEquals(1, nm.getAllNotifications().size());
		// The notification is posted under this resource number as its id, so a repeat firing
		// replaces it instead of adding another.
		Notification n = nm.getNotification(R.layout.abc_action_bar_title_item);
		assertEquals("Hokutonoken", n.tickerText.toString());
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(R.drawable.abc_ab_share_pack_mtrl_alpha, n.getSmallIcon().getResId());
		// The content intent targets MainActivity, so tapping the notification opens the game.
		assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
