/*
 * Turns the alarm broadcast into a status-bar notification that opens MainActivity when tapped.
 * Below API level 11 it uses the old Notification constructor; otherwise it uses
 * NotificationCompat.Builder. Both paths set auto-cancel and post under the same id, so each alarm
 * replaces a notification still showing instead of adding another.
 */
package jp.cyvazo.north.mj.gg;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class AlarmGachaReciver extends BroadcastReceiver{
	/**
	 * Overwritten on every broadcast, so it holds only the last notification built.
	 */
	Notification notification;
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("==============AlarmGACHA=============","OnReceive");
		Log.d("==============AlarmGACHA=============",intent.getClass().getName());
		Log.d("==============AlarmGACHA=============",intent.getClass().toString());
		int currentVersion = Build.VERSION.SDK_INT;
		
		Intent nextActivity = new Intent();
		// Targets the activity by class name. FLAG_UPDATE_CURRENT on the next line reuses a
		// matching PendingIntent and replaces its extras.
		nextActivity.setClassName(context, "jp.cyvazo.north.mj.gg.MainActivity");
		// PendingIntent を作成
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, nextActivity, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notificationを作成する
		if (currentVersion < 11)
		{
			notification = new Notification(R.drawable.abc_ab_share_pack_mtrl_alpha, "Hokutonoken", System.currentTimeMillis());
			notification.setLatestEventInfo(context, "????????????","Test Hokutonoken",contentIntent );
			// 通知がタップされたらステータスバーから削除する
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// The layout resource id serves only as the notification id. It must match the id in
			// the other branch so the two paths replace each other's notification.
			notificationManager.notify(R.layout.abc_action_bar_title_item, notification);			
		}
		else
		{
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			notification = builder.setContentIntent(contentIntent)
					.setSmallIcon(R.drawable.abc_ab_share_pack_mtrl_alpha)
					.setTicker("Hokutonoken")
					.setWhen(System.currentTimeMillis())
					.setAutoCancel(true)
					.setContentTitle("????????????")
					.setContentText("??\u5360\uc3d9\uc619????\u5360\uc3d9\uc619?\u5360\uc372\uff0b?????\u5360\uc3d9\uc619????\u5360\uc3d9\uc619????\u5360\uc3d9\uc619?????\u5360\ufffd?????????\u5360\uc3d9\uc619???????\u5360\uc3d9\uc619????????\u5360\ufffd?")
					.build();
			notificationManager.notify(R.layout.abc_action_bar_title_item, notification);	
		}
	}
}
