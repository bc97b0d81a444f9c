/*
 * Walks through the app as it is used: Robolectric builds and resumes MainActivity, then the test
 * calls each method the Unity scripts call and prints what comes back instead of asserting. The
 * alarm is fired at once through its PendingIntent, and the looper is idled so the notification
 * exists before it is read. Last, the static AntiCheatPlugin instance made during launch answers
 * the device checks.
 */
package jp.cyvazo.north.mj.gg;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.cyvazo.north.mj.gg.common.AntiCheatPlugin;

/** The start: launches MainActivity as Android does, then calls it as the Unity scripts do. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("GetNetworkType: " + activity.GetNetworkType());
		System.out.println("getUUID: " + activity.getUUID());

		activity.SetGachaAlarm(1);
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// The alarm is fired at once through its PendingIntent, with no waiting for its trigger
		// time.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// This reads the first posted notification, so it needs the alarm above to have posted
		// one.
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		System.out.println("notification: " + notification.tickerText + ", opens "
				+ shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		activity.OpenMarketReview(null);
		Intent started = shadowOf(activity).getNextStartedActivity();
		System.out.println("OpenMarketReview started: " + started.getAction() + " " + started.getData());

		System.out.println("getRunningPackageNames: " + AntiCheatPlugin.instance.getRunningPackageNames());
		System.out.println("isRootingDevice: " + AntiCheatPlugin.isRootingDevice());
		System.out.println("getOSVersion: " + AntiCheatPlugin.getOSVersion());
		System.out.println("getAPIVersion: " + AntiCheatPlugin.getAPIVersion());
		Point size = new Point();
		// getRealResolution writes into the given Point rather than returning a size.
		AntiCheatPlugin.getRealResolution(size);
		System.out.println("getRealResolution: " + size);
	}
}
