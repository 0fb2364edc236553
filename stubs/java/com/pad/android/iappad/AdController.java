// Stand-in for the LeadBolt widget and interstitial ad controller. It has no ad to show: loadAd logs
// itself and, when a listener was given, reports onAdFailed so the app's own fallback runs.
package com.pad.android.iappad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pad.android.listener.AdListener;

public class AdController {
	static final String TAG = "iappad.AdController";
	final String sectionId;
	final AdListener listener;

	public AdController(Activity activity, String sectionId) {
		this(activity, sectionId, null);
	}

	public AdController(Activity activity, String sectionId, AdListener listener) {
		this.sectionId = sectionId;
		this.listener = listener;
	}

	/**
	 * No ad ever loads; a given listener always gets onAdFailed.
	 */
	public void loadAd() {
		Log.i(TAG, "loadAd " + sectionId + ": no ad");
		if (listener != null) {
			// reported later, as the SDK does after its request
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onAdFailed();
				}
			});
		}
	}

	public void destroyAd() {
		Log.i(TAG, "destroyAd " + sectionId);
	}
}
