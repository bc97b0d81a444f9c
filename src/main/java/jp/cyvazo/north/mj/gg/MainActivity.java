/*
 * Unity host activity that wires platform features into the game. onCreate registers itself with
 * AntiCheatPlugin and applies immersive full-screen flags. Those flags are applied again on resume
 * and on every focus change, so they are restored whenever the activity comes back. Public methods
 * build a device UUID, report the network type, schedule the gacha alarm and open the store page.
 * Billing results go to GoogleIAB before the default handling.
 */
package jp.cyvazo.north.mj.gg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.unity3d.player.UnityPlayerNativeActivity;

import java.util.UUID;

import jp.cyvazo.north.mj.gg.common.AntiCheatPlugin;
import jp.cyvazo.north.mj.gg.common.Connectivity;
import jp.cyvazo.north.mj.gg.googleiab.GoogleIAB;

public class MainActivity extends UnityPlayerNativeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initialize keeps one instance and points it at the newest activity.
		super.onCreate(savedInstanceState);
		AntiCheatPlugin.initialize(this);		      
		SetViewOption();
	}	

	public void SetViewOption(){
		View decorView = getWindow().getDecorView();		
		// Reads the current flags and ORs in three more, so any flags already set are kept.
		int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
		uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		decorView.setSystemUiVisibility(uiOptions);
	}

	/**
	 * UUID作成
	 * @return Get UUID
	 */
	public String getUUID() {
		TelephonyManager tm = (TelephonyManager)getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

		// Concatenating with "" turns a null id or serial into the text "null", so hashCode is
		// never called on null.
		final String tmDevice = ""+tm.getDeviceId();
		final String tmSerial = "" + tm.getSimSerialNumber();

		final String androidId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// The high half is the Android ID hash, sign-extended. The low half puts the device id
		// hash in its top 32 bits and the SIM serial hash, unsigned, in its bottom 32 bits.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
		return deviceUuid.toString();
	}
	
	
	/**
	 * アラームをセット
	 * @param minutes to finish
	 * 
	 */
	public void SetGachaAlarm(long minutes){
		//AlarmGacha実行
		AlarmGacha alarmGacha =  new AlarmGacha(this.getBaseContext(),minutes);
		// Each call builds a fresh AlarmGacha, but its PendingIntent matches earlier ones, so
		// calling again reschedules the alarm rather than adding a second one.
		alarmGacha.StartAlarmGacha();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SetViewOption();
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		SetViewOption();
	}


	/**
	 * Market表示
	 */
	public void OpenMarketReview(Object object){
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://details?id=jp.cyvazo.north.mj.gg"));
		startActivity(i);
		Log.d("**** MainActivity ****", "OpenMarketReview()");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d("**** MainActivity ****", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// GoogleIAB sees the result first; only results it reports as unhandled reach the
		// superclass.
		if( GoogleIAB.HandleActivityResult(requestCode, resultCode, data) )
			Log.d("**** MainActivity ****", "onActivityResult handled by IABUtil.");
		else
			super.onActivityResult(requestCode, resultCode, data);
	}


	public String GetNetworkType(){
		// Any state that is not a Wi-Fi connection, including no connection at all, yields
		// "other".
		if (Connectivity.isConnectedWifi(getBaseContext())) {
			return "wifi";
		}
		return "other";
	}

}
