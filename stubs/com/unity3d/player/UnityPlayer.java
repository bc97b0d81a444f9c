// Stand-in for the Unity engine's UnityPlayer: only the activity that the engine runs in.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}
