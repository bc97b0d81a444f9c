/*
 * Schedules one wake-up broadcast to AlarmGachaReciver a given number of minutes from now. The
 * constructor builds the PendingIntent once, and StartAlarmGacha hands it to AlarmManager. The
 * request code, intent and flags are the same on every build, so a new start replaces any alarm
 * still pending.
 */
package jp.cyvazo.north.mj.gg;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class AlarmGacha {
	private Context context;
	private long minutes;
	private PendingIntent pendingIntent;
	
	public AlarmGacha(Context context,long minutes){
		this.context = context;
		this.minutes = minutes;
		this.pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmGachaReciver.class),0);
	}
	
	public void StartAlarmGacha(){
		Calendar c;
		c = Calendar.getInstance();
		// AlarmGacha から指定した時間を加える
		c.add(Calendar.MINUTE, (int)minutes);
		long firstTime =  c.getTimeInMillis();
		AlarmManager am =(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP counts in wall-clock time and wakes the device if it is asleep.
		am.set(AlarmManager.RTC_WAKEUP,firstTime,this.pendingIntent);
		Log.d("==============AlarmGACHA=============","StartAlarmGacha");
	}

}
