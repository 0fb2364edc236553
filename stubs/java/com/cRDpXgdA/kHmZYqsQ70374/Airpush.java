// Stand-in for the Airpush ad SDK. It has no ad to show: each call logs itself.
package com.cRDpXgdA.kHmZYqsQ70374;

import android.content.Context;
import android.util.Log;

/**
 * Only logs; no ads appear.
 */
public class Airpush {
	static final String TAG = "Airpush";

	public Airpush(Context context) {
		Log.i(TAG, "created");
	}

	public void startPushNotification(boolean test) {
		Log.i(TAG, "startPushNotification test=" + test);
	}

	public void startIconAd() {
		Log.i(TAG, "startIconAd");
	}

	public void startSmartWallAd() {
		Log.i(TAG, "startSmartWallAd");
	}
}
