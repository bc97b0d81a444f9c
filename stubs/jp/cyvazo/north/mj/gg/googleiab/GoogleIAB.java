// Stand-in for Google Play billing, which is not rebuilt here. Nothing in the project starts a
// purchase, so no activity result is billing's: each is left unhandled (unpaid).
package jp.cyvazo.north.mj.gg.googleiab;

import android.content.Intent;

public class GoogleIAB {
	public static boolean HandleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
