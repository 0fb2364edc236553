// Stand-in for the Chartboost ad SDK. It has no ad to show: each call logs itself, an interstitial
// request reports didFailToLoadInterstitial to the delegate, and Back finds nothing open.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Chartboost {
	static final String TAG = "Chartboost";
	static final String DEFAULT_LOCATION = "Default";
	private static Chartboost shared;
	private ChartboostDelegate delegate;

	public static synchronized Chartboost sharedChartboost() {
		if (shared == null) {
			shared = new Chartboost();
		}
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
		Log.i(TAG, "onCreate appId=" + appId);
	}

	public void startSession() {
		Log.i(TAG, "startSession");
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	/**
	 * Never shows an ad; the delegate always gets didFailToLoadInterstitial, posted to the main
	 * looper.
	 */
	public void showInterstitial() {
		Log.i(TAG, "showInterstitial: no ad");
		final ChartboostDelegate d = delegate;
		if (d != null) {
			// reported later, as the SDK does after its request
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					d.didFailToLoadInterstitial(DEFAULT_LOCATION);
				}
			});
		}
	}

	public void cacheInterstitial(String location) {
		Log.i(TAG, "cacheInterstitial " + location);
	}

	public boolean onBackPressed() {
		Log.i(TAG, "onBackPressed: nothing open");
		return false;
	}
}
