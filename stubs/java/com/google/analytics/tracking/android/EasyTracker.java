// Stand-in for the Google Analytics v2 EasyTracker: it logs activity starts and stops and hands out
// the default tracker.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();
	private Context context;

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public static Tracker getTracker() {
		return GoogleAnalytics.getInstance(INSTANCE.context).getDefaultTracker();
	}

	public void setContext(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Only logs; nothing is sent to Analytics.
	 */
	public void activityStart(Activity activity) {
		Log.i(Tracker.TAG, "start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i(Tracker.TAG, "stop " + activity.getClass().getSimpleName());
	}
}
